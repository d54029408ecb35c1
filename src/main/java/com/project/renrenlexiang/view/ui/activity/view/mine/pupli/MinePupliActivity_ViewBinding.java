/*
 * Binds MinePupliActivity's title bar, RecyclerView and SmartRefreshLayout fields to views found
 * by id, and nulls them on unbind. The one-argument constructor searches from the window's decor
 * view. Unbind works once and throws on a second call.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePupliActivity_ViewBinding implements Unbinder {
  private MinePupliActivity target;

  @UiThread
  public MinePupliActivity_ViewBinding(MinePupliActivity target) {
    // Uses the decor view so the ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePupliActivity_ViewBinding(MinePupliActivity target, View source) {
    this.target = target;

    // The lookup throws, with the field name in the message, if the id is missing or the view has
    // another type.
    target.advertiserTitleLayout = Utils.findRequiredViewAsType(source, R.id.advertiser_title_layout, "field 'advertiserTitleLayout'", CommonTitleBar.class);
    target.minePupliRecy = Utils.findRequiredViewAsType(source, R.id.mine_pupli_recy, "field 'minePupliRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePupliActivity target = this.target;
    // Only a second unbind on the same binding finds target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertiserTitleLayout = null;
    target.minePupliRecy = null;
    target.refreshLayout = null;
  }
}
