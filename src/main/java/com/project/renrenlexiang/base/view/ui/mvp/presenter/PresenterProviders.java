package com.project.renrenlexiang.base.view.ui.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters named by the {@link CreatePresenter} annotation of a screen and holds
 * them. A screen without the annotation gets none.
 */
public class PresenterProviders {
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    private PresenterProviders(Class<?> screenClass) {
        CreatePresenter create = screenClass.getAnnotation(CreatePresenter.class);
        if (create == null) {
            return;
        }
        for (Class<? extends BasePresenter> presenterClass : create.presenter()) {
            try {
                mPresenters.add(presenterClass.getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
            }
        }
    }

    public static PresenterProviders inject(Activity activity) {
        return new PresenterProviders(activity.getClass());
    }

    public static PresenterProviders inject(Fragment fragment) {
        return new PresenterProviders(fragment.getClass());
    }

    /** The presenter at the given position of the annotation's list. */
    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter(int index) {
        return (P) mPresenters.get(index);
    }

    List<BasePresenter> getPresenters() {
        return mPresenters;
    }
}
