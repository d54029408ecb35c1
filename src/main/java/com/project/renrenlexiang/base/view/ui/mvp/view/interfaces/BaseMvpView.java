package com.project.renrenlexiang.base.view.ui.mvp.view.interfaces;

/**
 * Marker super-interface of the MVP view callbacks.
 */
public interface BaseMvpView {
}
