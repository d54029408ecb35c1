package com.project.renrenlexiang.base.view.ui.mvp.presenter.anno;

import com.project.renrenlexiang.base.view.ui.mvp.presenter.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenters a screen (activity or fragment) gets; PresenterProviders creates one of
 * each, in this order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends BasePresenter>[] presenter();
}
