/*
 * Finds a BottomNavigationViewEx and a DirectionViewpager by id under a root view, stores them in
 * two MainActivity fields, and unbind() later nulls both. The constructor fills the fields;
 * unbind() clears them and may run only once.
 */
package com.project.renrenlexiang.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.pager.DirectionViewpager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomBarGroups = Utils.findRequiredViewAsType(source, R.id.bottom_bar_groups, "field 'bottomBarGroups'", BottomNavigationViewEx.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", DirectionViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBarGroups = null;
    target.mainPager = null;
  }
}
