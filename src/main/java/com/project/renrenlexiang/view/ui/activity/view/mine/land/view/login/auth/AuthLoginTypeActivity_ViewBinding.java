/*
 * Binds the four annotated views of AuthLoginTypeActivity by id under a root view and releases
 * them in unbind. Lookups go through findRequiredViewAsType, so a missing view or one of the wrong
 * type fails at bind time. A second unbind throws IllegalStateException.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class AuthLoginTypeActivity_ViewBinding implements Unbinder {
  private AuthLoginTypeActivity target;

  @UiThread
  public AuthLoginTypeActivity_ViewBinding(AuthLoginTypeActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthLoginTypeActivity_ViewBinding(AuthLoginTypeActivity target, View source) {
    this.target = target;

    target.authTitleLayout = Utils.findRequiredViewAsType(source, R.id.auth_title_layout, "field 'authTitleLayout'", CommonTitleBar.class);
    target.authImge = Utils.findRequiredViewAsType(source, R.id.auth_imge, "field 'authImge'", TextView.class);
    target.authBindAccount = Utils.findRequiredViewAsType(source, R.id.auth_bind_account, "field 'authBindAccount'", TextView.class);
    target.authRegist = Utils.findRequiredViewAsType(source, R.id.auth_regist, "field 'authRegist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthLoginTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so calling unbind again throws.
    this.target = null;

    target.authTitleLayout = null;
    target.authImge = null;
    target.authBindAccount = null;
    target.authRegist = null;
  }
}
