/*
 * Binds the withdrawal record screen's title bar, shimmer list and refresh layout by id, each
 * required and cast to its field type, and nulls them in unbind. The target is held from
 * construction until unbind; a second unbind throws because the target is already gone.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CapitalRecordActivity_ViewBinding implements Unbinder {
    private CapitalRecordActivity target;

    @UiThread
    public CapitalRecordActivity_ViewBinding(CapitalRecordActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CapitalRecordActivity_ViewBinding(CapitalRecordActivity target, View source) {
        this.target = target;

        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.capitalRecordRecy = Utils.findRequiredViewAsType(source, R.id.capital_record_recy, "field 'capitalRecordRecy'", ShimmerRecyclerView.class);
        // No cast is written because the lookup returns the requested class type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CapitalRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatTitleLayout = null;
        target.capitalRecordRecy = null;
        target.refreshLayout = null;
    }
}
