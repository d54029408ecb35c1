/*
 * Connects CouponDeatilsActivity's six view fields to views found by id under a root view, and
 * clears them again on unbind. findRequiredViewAsType throws when an id is missing or the view has
 * another type, naming the field in its message. Dropping the target reference first makes unbind
 * usable only once.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class CouponDeatilsActivity_ViewBinding implements Unbinder {
  private CouponDeatilsActivity target;

  @UiThread
  public CouponDeatilsActivity_ViewBinding(CouponDeatilsActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDeatilsActivity_ViewBinding(CouponDeatilsActivity target, View source) {
    this.target = target;

    target.appealTitleLayout = Utils.findRequiredViewAsType(source, R.id.appeal_title_layout, "field 'appealTitleLayout'", CommonTitleBar.class);
    target.couponDeatilsTitle = Utils.findRequiredViewAsType(source, R.id.coupon_deatils_title, "field 'couponDeatilsTitle'", TextView.class);
    target.couponDeatilsPrice = Utils.findRequiredViewAsType(source, R.id.coupon_deatils_price, "field 'couponDeatilsPrice'", TextView.class);
    target.couponDeatilsTimes = Utils.findRequiredViewAsType(source, R.id.coupon_deatils_times, "field 'couponDeatilsTimes'", TextView.class);
    target.couponDeatilsBtn = Utils.findRequiredViewAsType(source, R.id.coupon_deatils_btn, "field 'couponDeatilsBtn'", TextView.class);
    target.couponDeatilsRule = Utils.findRequiredViewAsType(source, R.id.coupon_deatils_rule, "field 'couponDeatilsRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDeatilsActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException rather than clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appealTitleLayout = null;
    target.couponDeatilsTitle = null;
    target.couponDeatilsPrice = null;
    target.couponDeatilsTimes = null;
    target.couponDeatilsBtn = null;
    target.couponDeatilsRule = null;
  }
}
