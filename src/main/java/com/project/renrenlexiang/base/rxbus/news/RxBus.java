package com.project.renrenlexiang.base.rxbus.news;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus whose subscribers get their events on the main thread. A subscriber files its
 * subscriptions under an owner with {@link #addSubscription} and drops them with
 * {@link #unSubscribe}.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    // serialized, because events are posted from worker threads too
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** Delivers each event of the given type posted from now on to onNext, on the main thread. */
    public <T> Disposable register(Class<T> eventType, Consumer<T> onNext) {
        return mBus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable disposables = mSubscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mSubscriptions.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    /** Disposes every subscription filed under the owner. */
    public void unSubscribe(Object owner) {
        CompositeDisposable disposables = mSubscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
