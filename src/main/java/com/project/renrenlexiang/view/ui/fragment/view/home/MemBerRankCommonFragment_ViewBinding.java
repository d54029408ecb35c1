/*
 * ButterKnife view binding for MemBerRankCommonFragment. The constructor finds the rank list and
 * refresh layout by id and assigns them to the fragment. unbind nulls both and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemBerRankCommonFragment_ViewBinding implements Unbinder {
  private MemBerRankCommonFragment target;

  @UiThread
  public MemBerRankCommonFragment_ViewBinding(MemBerRankCommonFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field.
    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemBerRankCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankList = null;
    target.refreshLayout = null;
  }
}
