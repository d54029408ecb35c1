/*
 * Binds the activity's annotated view fields by looking each id up in a source view and casting it
 * to the field's type; unbind clears the fields again. The one-argument constructor searches the
 * whole window through its decor view, and the binder keeps the target only until unbind.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CapitalCommissionsActivity_ViewBinding implements Unbinder {
    private CapitalCommissionsActivity target;

    @UiThread
    public CapitalCommissionsActivity_ViewBinding(CapitalCommissionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CapitalCommissionsActivity_ViewBinding(CapitalCommissionsActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes findRequiredViewAsType throw, with the
        // quoted field name in the message.
        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.capitalDetailRecy = Utils.findRequiredViewAsType(source, R.id.capital_detail_recy, "field 'capitalDetailRecy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CapitalCommissionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind fail at the check above.
        this.target = null;

        target.chatTitleLayout = null;
        target.capitalDetailRecy = null;
        target.refreshLayout = null;
    }
}
