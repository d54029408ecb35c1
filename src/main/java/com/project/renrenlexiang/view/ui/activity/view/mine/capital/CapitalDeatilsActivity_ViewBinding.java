/*
 * Binds the six annotated views of the money summary screen by id, checking each one and casting
 * it to its field type, and releases them in unbind. The one-argument constructor searches the
 * decor view, so any view in the window can be found; the target is held only until unbind runs.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.txt.NumberAnimTextView;

public class CapitalDeatilsActivity_ViewBinding implements Unbinder {
    private CapitalDeatilsActivity target;

    @UiThread
    public CapitalDeatilsActivity_ViewBinding(CapitalDeatilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CapitalDeatilsActivity_ViewBinding(CapitalDeatilsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and names the
        // field in the message. A layout change that drops one of these ids therefore fails here
        // at bind time rather than later.
        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.lastMonthCommission = Utils.findRequiredViewAsType(source, R.id.last_month_commission, "field 'lastMonthCommission'", TextView.class);
        target.thisMonthCommission = Utils.findRequiredViewAsType(source, R.id.this_month_commission, "field 'thisMonthCommission'", TextView.class);
        target.totalWithdraw = Utils.findRequiredViewAsType(source, R.id.total_withdraw, "field 'totalWithdraw'", TextView.class);
        target.captialRollMoney = Utils.findRequiredViewAsType(source, R.id.captial_roll_money, "field 'captialRollMoney'", NumberAnimTextView.class);
        target.capitalItemList = Utils.findRequiredViewAsType(source, R.id.capital_item_list, "field 'capitalItemList'", QMUIGroupListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CapitalDeatilsActivity target = this.target;
        // Nulling the target before the fields means a second call throws at the check above
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatTitleLayout = null;
        target.lastMonthCommission = null;
        target.thisMonthCommission = null;
        target.totalWithdraw = null;
        target.captialRollMoney = null;
        target.capitalItemList = null;
    }
}
