/*
 * Binds four views from an inflated layout onto fields of a MIneDutyFragment and clears them
 * again. The constructor looks each view up by resource id and casts it, so it must run after the
 * layout exists; unbind then nulls the same four fields and can run only once per binding.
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

public class MIneDutyFragment_ViewBinding implements Unbinder {
  private MIneDutyFragment target;

  @UiThread
  public MIneDutyFragment_ViewBinding(MIneDutyFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.mineDutyRecy = Utils.findRequiredViewAsType(source, R.id.mine_duty_recy, "field 'mineDutyRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mineDutyScreen = Utils.findRequiredViewAsType(source, R.id.mine_duty_screen, "field 'mineDutyScreen'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MIneDutyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind call fail the null check above.
    this.target = null;

    target.mineDutyRecy = null;
    target.refreshLayout = null;
    target.mineDutyScreen = null;
    target.header = null;
  }
}
