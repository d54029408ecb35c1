/*
 * Extends ICurrrencyView with username and password validation-error callbacks for the login
 * screen.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login;

import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;

public interface LoginView extends ICurrrencyView {
    void onLoginUsernameError();

    void onLoginPasswordError();
}
