/*
 * Binds PupliDetailActivity's title bar, ShimmerRecyclerView and SmartRefreshLayout fields to
 * views found by id, and nulls them on unbind. The one-argument constructor searches from the
 * window's decor view. Unbind works once and throws if called again.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PupliDetailActivity_ViewBinding implements Unbinder {
  private PupliDetailActivity target;

  @UiThread
  public PupliDetailActivity_ViewBinding(PupliDetailActivity target) {
    // The decor view is the root, so each id is found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PupliDetailActivity_ViewBinding(PupliDetailActivity target, View source) {
    this.target = target;

    target.advertiserTitleLayout = Utils.findRequiredViewAsType(source, R.id.advertiser_title_layout, "field 'advertiserTitleLayout'", CommonTitleBar.class);
    // The view is cast to ShimmerRecyclerView, so the layout must use that class for this id or
    // the lookup throws.
    target.minePupliDetailRecy = Utils.findRequiredViewAsType(source, R.id.mine_pupli_detail_recy, "field 'minePupliDetailRecy'", ShimmerRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PupliDetailActivity target = this.target;
    // target is null only after an earlier unbind on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertiserTitleLayout = null;
    target.minePupliDetailRecy = null;
    target.refreshLayout = null;
  }
}
