package com.project.renrenlexiang.base.view.ui.mvp.presenter.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a presenter field of a screen; PresenterDispatch fills it with the created presenter of
 * the field's type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PresenterVariable {
}
