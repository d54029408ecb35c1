package com.project.renrenlexiang.base.view.ui.interfaces;

/**
 * What every screen base (BaseActivity, BaseFragment) offers: its own loading dialog.
 */
public interface IBaseMvpView {
    void showPleaseDialog();

    void dismissDialog();
}
