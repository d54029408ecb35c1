/*
 * Binds the ten views of the withdraw screen onto fields of a WithdrawActivity and clears them
 * again through the ButterKnife Unbinder contract. The one-argument constructor takes the activity
 * window's decor view as the search root and hands off to the two-argument constructor, which
 * looks up each view by resource id and assigns it. Only the first unbind call works: it drops the
 * target reference before nulling every bound field, so any later call throws
 * IllegalStateException.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view holds the activity's content only after its layout has been set, so this
    // constructor must run after that point or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view cannot be cast to
    // the given class; the quoted field name appears in that error message.
    target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
    target.inputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'inputMoney'", ClearEditText.class);
    target.currentMoney = Utils.findRequiredViewAsType(source, R.id.current_money, "field 'currentMoney'", TextView.class);
    target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.input_verification_code, "field 'inputVerificationCode'", ClearEditText.class);
    target.inputImgeVerificationCode = Utils.findRequiredViewAsType(source, R.id.input_imge_verification_code, "field 'inputImgeVerificationCode'", ClearEditText.class);
    target.verificationImage = Utils.findRequiredViewAsType(source, R.id.verification_image, "field 'verificationImage'", ImageView.class);
    target.getWithdrawCode = Utils.findRequiredViewAsType(source, R.id.get_withdraw_code, "field 'getWithdrawCode'", TextView.class);
    target.submitInfoData = Utils.findRequiredViewAsType(source, R.id.submit_info_datas, "field 'submitInfoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
    target.serviceChargeIntro = Utils.findRequiredViewAsType(source, R.id.service_charge_intro, "field 'serviceChargeIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Reading the field into a local first lets this guard reject a second unbind before anything
    // else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatTitleLayout = null;
    target.inputMoney = null;
    target.currentMoney = null;
    target.inputVerificationCode = null;
    target.inputImgeVerificationCode = null;
    target.verificationImage = null;
    target.getWithdrawCode = null;
    target.submitInfoData = null;
    target.refreshLayout = null;
    target.serviceChargeIntro = null;
  }
}
