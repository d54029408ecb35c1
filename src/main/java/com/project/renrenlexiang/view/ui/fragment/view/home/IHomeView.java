/*
 * Adds login success and failure callbacks to the base MVP view contract.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import com.project.renrenlexiang.base.view.ui.mvp.view.interfaces.BaseMvpView;

/**
 *     desc   :主页特殊回调
 */
public interface IHomeView extends BaseMvpView {
    void onLoginSucceed(Object result);
    void onLoginFaild(String message);
}
