/*
 * Binds the activity's three annotated view fields to the views with matching ids, and sets them
 * back to null on unbind.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayFocusActivity_ViewBinding implements Unbinder {
  private TodayFocusActivity target;

  @UiThread
  public TodayFocusActivity_ViewBinding(TodayFocusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayFocusActivity_ViewBinding(TodayFocusActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
    target.todayRecy = Utils.findRequiredViewAsType(source, R.id.today_recy, "field 'todayRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayFocusActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.chatTitleLayout = null;
    target.todayRecy = null;
    target.refreshLayout = null;
  }
}
