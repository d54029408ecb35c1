/*
 * Binds DutyFragment's tab strip, pager and container layout to its fields and clears them again.
 * The constructor looks up each id in the source view and throws if a view is missing or of the
 * wrong type. unbind nulls the same fields and can run only once.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.navigat.tab.TabLayout;
import com.project.renrenlexiang.view.widget.pager.DirectionViewpager;

public class DutyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DutyFragment target;

  @UiThread
  public DutyFragment_ViewBinding(DutyFragment target, View source) {
    this.target = target;

    target.dutyTabGroup = Utils.findRequiredViewAsType(source, R.id.duty_tab_group, "field 'dutyTabGroup'", TabLayout.class);
    target.dutyPager = Utils.findRequiredViewAsType(source, R.id.duty_pager, "field 'dutyPager'", DirectionViewpager.class);
    target.dutyContainerLayout = Utils.findRequiredViewAsType(source, R.id.duty_container_layout, "field 'dutyContainerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyFragment target = this.target;
    // A second unbind finds no target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dutyTabGroup = null;
    target.dutyPager = null;
    target.dutyContainerLayout = null;
  }
}
