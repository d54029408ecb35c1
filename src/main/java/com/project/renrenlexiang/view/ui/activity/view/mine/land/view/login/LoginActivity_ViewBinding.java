/*
 * Binds the login screen's ten view fields to their layout ids and clears them again. The
 * constructor looks up each id under the given root view, or the window's decor view when none is
 * passed, and assigns the typed view to the matching LoginActivity field. unbind nulls those
 * fields and its own target reference, so each binding can be unbound once.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view is another type, so layout mismatches surface at bind time.
    target.loginIn = Utils.findRequiredViewAsType(source, R.id.login_in, "field 'loginIn'", Button.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", ClearEditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", PasswordEditText.class);
    target.loginForget = Utils.findRequiredViewAsType(source, R.id.login_forget, "field 'loginForget'", TextView.class);
    target.loginRegist = Utils.findRequiredViewAsType(source, R.id.login_regist, "field 'loginRegist'", TextView.class);
    target.loginWx = Utils.findRequiredViewAsType(source, R.id.login_wx, "field 'loginWx'", ImageView.class);
    target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", ImageView.class);
    target.loginWb = Utils.findRequiredViewAsType(source, R.id.login_wb, "field 'loginWb'", ImageView.class);
    target.loginInputUsername = Utils.findRequiredViewAsType(source, R.id.login_input_username, "field 'loginInputUsername'", TextInputLayout.class);
    target.loginInputPassword = Utils.findRequiredViewAsType(source, R.id.login_input_password, "field 'loginInputPassword'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIn = null;
    target.loginUsername = null;
    target.loginPassword = null;
    target.loginForget = null;
    target.loginRegist = null;
    target.loginWx = null;
    target.loginQq = null;
    target.loginWb = null;
    target.loginInputUsername = null;
    target.loginInputPassword = null;
  }
}
