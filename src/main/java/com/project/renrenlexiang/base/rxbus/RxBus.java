package com.project.renrenlexiang.base.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus: every posted object goes to the current subscribers of its type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    // serialized, because events may be posted from network threads
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** The stream of events of the given type posted from now on. */
    public <T> Observable<T> register(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
