/*
 * Connects the activity's annotated view fields to views looked up by id under a root view, and
 * later disconnects them. The one-argument constructor uses the window's decor view as that root.
 * Each lookup passes a field description that findRequiredViewAsType uses in its error when the
 * view is missing or has the wrong type. unbind works only once: it nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;

public class AuthBindWxActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private AuthBindWxActivity target;

  @UiThread
  public AuthBindWxActivity_ViewBinding(AuthBindWxActivity target) {
    // The decor view only contains these ids after the content view is set, so the activity must
    // be laid out before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthBindWxActivity_ViewBinding(AuthBindWxActivity target, View source) {
    this.target = target;

    target.authTitleLayout = Utils.findRequiredViewAsType(source, R.id.auth_title_layout, "field 'authTitleLayout'", CommonTitleBar.class);
    target.introTxt = Utils.findRequiredViewAsType(source, R.id.intro_txt, "field 'introTxt'", TextView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", ClearEditText.class);
    target.loginInputUsername = Utils.findRequiredViewAsType(source, R.id.login_input_username, "field 'loginInputUsername'", TextInputLayout.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", PasswordEditText.class);
    target.loginInputPassword = Utils.findRequiredViewAsType(source, R.id.login_input_password, "field 'loginInputPassword'", TextInputLayout.class);
    target.loginIn = Utils.findRequiredViewAsType(source, R.id.login_in, "field 'loginIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthBindWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the exception above.
    this.target = null;

    // Nulling each field releases the activity's references to the views.
    target.authTitleLayout = null;
    target.introTxt = null;
    target.loginUsername = null;
    target.loginInputUsername = null;
    target.loginPassword = null;
    target.loginInputPassword = null;
    target.loginIn = null;
  }
}
