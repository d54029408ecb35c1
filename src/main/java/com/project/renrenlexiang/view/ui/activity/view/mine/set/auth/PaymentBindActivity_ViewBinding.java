/*
 * Fills PaymentBindActivity's eleven view fields by looking up their ids under a root view, and
 * sets all of them back to null on unbind. The activity reads these fields to switch between the
 * bind and unbind panels and to show the WeChat profile, so every id must exist in the layout it
 * inflates.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PaymentBindActivity_ViewBinding implements Unbinder {
  private PaymentBindActivity target;

  @UiThread
  public PaymentBindActivity_ViewBinding(PaymentBindActivity target) {
    // The window's decor view is the top-level view, so lookups cover the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentBindActivity_ViewBinding(PaymentBindActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message. The two panels must therefore be AutoRelativeLayout and AutoLinearLayout, or
    // subclasses of them.
    target.paymentTitleLayout = Utils.findRequiredViewAsType(source, R.id.payment_title_layout, "field 'paymentTitleLayout'", CommonTitleBar.class);
    target.paymentTxt = Utils.findRequiredViewAsType(source, R.id.payment_txt, "field 'paymentTxt'", TextView.class);
    target.paymentIntro = Utils.findRequiredViewAsType(source, R.id.payment_intro, "field 'paymentIntro'", TextView.class);
    target.bindSubmit = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'bindSubmit'", TextView.class);
    target.bindPaymentLayout = Utils.findRequiredViewAsType(source, R.id.bind_payment_layout, "field 'bindPaymentLayout'", AutoRelativeLayout.class);
    target.unpaymentIntro = Utils.findRequiredViewAsType(source, R.id.unpayment_intro, "field 'unpaymentIntro'", TextView.class);
    target.unbindSubmit = Utils.findRequiredViewAsType(source, R.id.unbind_submit, "field 'unbindSubmit'", TextView.class);
    target.unbindPaymentLayout = Utils.findRequiredViewAsType(source, R.id.unbind_payment_layout, "field 'unbindPaymentLayout'", AutoLinearLayout.class);
    target.paymentUsrImge = Utils.findRequiredViewAsType(source, R.id.payment_usr_imge, "field 'paymentUsrImge'", ImageView.class);
    target.paymentNikeName = Utils.findRequiredViewAsType(source, R.id.payment_nike_name, "field 'paymentNikeName'", TextView.class);
    target.paymentPhoneNums = Utils.findRequiredViewAsType(source, R.id.payment_phone_nums, "field 'paymentPhoneNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentBindActivity target = this.target;
    // Binding can be cleared only once: target is nulled right after this check, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no views, and any of its code that still touches these
    // fields will see null.
    target.paymentTitleLayout = null;
    target.paymentTxt = null;
    target.paymentIntro = null;
    target.bindSubmit = null;
    target.bindPaymentLayout = null;
    target.unpaymentIntro = null;
    target.unbindSubmit = null;
    target.unbindPaymentLayout = null;
    target.paymentUsrImge = null;
    target.paymentNikeName = null;
    target.paymentPhoneNums = null;
  }
}
