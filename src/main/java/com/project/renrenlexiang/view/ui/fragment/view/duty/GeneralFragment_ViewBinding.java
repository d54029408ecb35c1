/*
 * Binds GeneralFragment's list, filter icon, refresh layout and its header to the fragment's
 * fields, and clears them again. Each lookup throws if the id is missing from the source view or
 * the view has another type. unbind nulls the four fields and may be called only once.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class GeneralFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value means the bindings are already cleared.
   */
  private GeneralFragment target;

  @UiThread
  public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
    this.target = target;

    target.dutyRecy = Utils.findRequiredViewAsType(source, R.id.duty_recy, "field 'dutyRecy'", RecyclerView.class);
    target.generalDutyScreen = Utils.findRequiredViewAsType(source, R.id.general_duty_screen, "field 'generalDutyScreen'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dutyRecy = null;
    target.generalDutyScreen = null;
    target.refreshLayout = null;
    target.header = null;
  }
}
