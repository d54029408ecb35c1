/*
 * Binds the title bar, list and refresh layout fields of MineAppealActivity to views in its layout
 * using ButterKnife. The one-argument constructor looks them up from the window's decor view, and
 * each lookup throws if the id is missing or the view has another type. unbind nulls the same
 * fields and clears target.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineAppealActivity_ViewBinding implements Unbinder {
  private MineAppealActivity target;

  @UiThread
  public MineAppealActivity_ViewBinding(MineAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAppealActivity_ViewBinding(MineAppealActivity target, View source) {
    this.target = target;

    target.appealTitleLayout = Utils.findRequiredViewAsType(source, R.id.appeal_title_layout, "field 'appealTitleLayout'", CommonTitleBar.class);
    target.appealRecy = Utils.findRequiredViewAsType(source, R.id.appeal_recy, "field 'appealRecy'", RecyclerView.class);
    target.appealRefreshLayout = Utils.findRequiredViewAsType(source, R.id.appeal_refreshLayout, "field 'appealRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAppealActivity target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appealTitleLayout = null;
    target.appealRecy = null;
    target.appealRefreshLayout = null;
  }
}
