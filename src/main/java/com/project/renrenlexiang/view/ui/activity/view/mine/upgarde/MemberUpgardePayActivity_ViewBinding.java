/*
 * Binds the views of the member-upgrade pay screen into the activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given root view and casts it, failing fast if a required
 * view is missing or of the wrong class. unbind may run only once: it clears the stored target
 * first, so a second call throws IllegalStateException, then nulls every field it set so the
 * activity no longer holds the views.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.zhy.autolayout.AutoRelativeLayout;

public class MemberUpgardePayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private MemberUpgardePayActivity target;

    @UiThread
    public MemberUpgardePayActivity_ViewBinding(MemberUpgardePayActivity target) {
        // Uses the whole window as the search root, so every id below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberUpgardePayActivity_ViewBinding(MemberUpgardePayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.payMemberMoney = Utils.findRequiredViewAsType(source, R.id.pay_member_money, "field 'payMemberMoney'", TextView.class);
        target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balance_txt, "field 'balanceTxt'", TextView.class);
        target.wxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'wxTxt'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
        target.balanceBtn = Utils.findRequiredViewAsType(source, R.id.balance_btn, "field 'balanceBtn'", CheckBox.class);
        target.wxBtn = Utils.findRequiredViewAsType(source, R.id.wx_btn, "field 'wxBtn'", CheckBox.class);
        target.submitPayData = Utils.findRequiredViewAsType(source, R.id.submit_pay_data, "field 'submitPayData'", TextView.class);
        target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
        target.couponNums = Utils.findRequiredViewAsType(source, R.id.coupon_nums, "field 'couponNums'", TextView.class);
        target.couponNumLayout = Utils.findRequiredViewAsType(source, R.id.coupon_num_layout, "field 'couponNumLayout'", AutoRelativeLayout.class);
        target.lastPayMoney = Utils.findRequiredViewAsType(source, R.id.last_pay_money, "field 'lastPayMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberUpgardePayActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the views so the activity does not keep a destroyed hierarchy
        // reachable.
        target.chatTitleLayout = null;
        target.payMemberMoney = null;
        target.balanceTxt = null;
        target.wxTxt = null;
        target.refreshLayout = null;
        target.balanceBtn = null;
        target.wxBtn = null;
        target.submitPayData = null;
        target.couponMoney = null;
        target.couponNums = null;
        target.couponNumLayout = null;
        target.lastPayMoney = null;
    }
}
