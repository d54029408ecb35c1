package com.project.renrenlexiang.base.view.ui.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.project.renrenlexiang.base.view.ui.interfaces.IBaseMvpView;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;

import java.lang.reflect.Field;

/**
 * Drives the presenters of one screen: attaches the screen to them, fills its
 * {@link PresenterVariable} fields, forwards the state callbacks and detaches them.
 */
public class PresenterDispatch {
    private final PresenterProviders mProviders;

    public PresenterDispatch(PresenterProviders providers) {
        this.mProviders = providers;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Context context, IBaseMvpView view) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.attachView(context, view);
        }
        injectFields(view);
    }

    /**
     * Sets every {@link PresenterVariable} field (private ones too) of the screen and of its own
     * superclasses to the presenter whose type fits the field.
     */
    private void injectFields(Object view) {
        // the framework classes (android.*, java.*) hold no such fields, so the walk stops there
        for (Class<?> c = view.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(PresenterVariable.class)) {
                    continue;
                }
                for (BasePresenter presenter : mProviders.getPresenters()) {
                    if (field.getType().isInstance(presenter)) {
                        try {
                            field.setAccessible(true);
                            field.set(view, presenter);
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException("Cannot set presenter field " + field, e);
                        }
                        break;
                    }
                }
            }
        }
    }

    public void onCreatePresenter(Bundle savedState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onCreatePresenter(savedState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.detachView();
        }
    }
}
