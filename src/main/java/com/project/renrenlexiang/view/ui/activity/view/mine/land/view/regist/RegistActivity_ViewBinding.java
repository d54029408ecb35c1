/*
 * Connects RegistActivity's @BindView fields to the views in its layout and clears them again. The
 * one-argument constructor passes the activity window's decor view as the search root to the
 * two-argument one, which finds and casts each view. unbind nulls every field it set, so the
 * activity no longer holds the views. mPresenter is not touched here.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.chekbox.SmoothCheckBox;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while bindings are live; null means unbind has already run.
   */
  private RegistActivity target;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The decor view is the top of the activity's view tree, so every id in the content layout can
    // be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name identifies the failing field in that error.
    target.registTitleLayout = Utils.findRequiredViewAsType(source, R.id.regist_title_layout, "field 'registTitleLayout'", CommonTitleBar.class);
    target.registUsername = Utils.findRequiredViewAsType(source, R.id.regist_username, "field 'registUsername'", ClearEditText.class);
    target.registInputUsername = Utils.findRequiredViewAsType(source, R.id.regist_input_username, "field 'registInputUsername'", TextInputLayout.class);
    target.verificationImge = Utils.findRequiredViewAsType(source, R.id.verification_imge, "field 'verificationImge'", ImageView.class);
    target.registWxname = Utils.findRequiredViewAsType(source, R.id.regist_wxname, "field 'registWxname'", ClearEditText.class);
    target.registInputWxname = Utils.findRequiredViewAsType(source, R.id.regist_input_wxname, "field 'registInputWxname'", TextInputLayout.class);
    target.registPassword = Utils.findRequiredViewAsType(source, R.id.regist_password, "field 'registPassword'", PasswordEditText.class);
    target.registInputPassword = Utils.findRequiredViewAsType(source, R.id.regist_input_password, "field 'registInputPassword'", TextInputLayout.class);
    target.registVerificationCode = Utils.findRequiredViewAsType(source, R.id.regist_verification_code, "field 'registVerificationCode'", ClearEditText.class);
    target.registInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.regist_input_verification_code, "field 'registInputVerificationCode'", TextInputLayout.class);
    target.registSubmit = Utils.findRequiredViewAsType(source, R.id.regist_submit, "field 'registSubmit'", TextView.class);
    target.registChekbox = Utils.findRequiredViewAsType(source, R.id.regist_chekbox, "field 'registChekbox'", SmoothCheckBox.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
    target.registTimes = Utils.findRequiredViewAsType(source, R.id.regist_times, "field 'registTimes'", TextView.class);
    target.registCode = Utils.findRequiredViewAsType(source, R.id.regist_code, "field 'registCode'", EditText.class);
    target.registClause = Utils.findRequiredViewAsType(source, R.id.regist_clause, "field 'registClause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding itself no longer refers to the
    // activity.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity does not keep the views
    // reachable after unbinding.
    target.registTitleLayout = null;
    target.registUsername = null;
    target.registInputUsername = null;
    target.verificationImge = null;
    target.registWxname = null;
    target.registInputWxname = null;
    target.registPassword = null;
    target.registInputPassword = null;
    target.registVerificationCode = null;
    target.registInputVerificationCode = null;
    target.registSubmit = null;
    target.registChekbox = null;
    target.refreshLayout = null;
    target.registTimes = null;
    target.registCode = null;
    target.registClause = null;
  }
}
