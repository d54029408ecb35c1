/*
 * Fills MineDutyActivity's four @BindView fields with views found by id, and sets them back to
 * null in unbind.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MineDutyActivity_ViewBinding implements Unbinder {
  private MineDutyActivity target;

  @UiThread
  public MineDutyActivity_ViewBinding(MineDutyActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDutyActivity_ViewBinding(MineDutyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
    target.mineDutyRecy = Utils.findRequiredViewAsType(source, R.id.mine_duty_recy, "field 'mineDutyRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDutyActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.chatTitleLayout = null;
    target.mineDutyRecy = null;
    target.refreshLayout = null;
    target.header = null;
  }
}
