/*
 * Binds SettingActivity's title bar and group list to their fields by view id. It looks them up in
 * the window's decor view unless a source view is given, and unbind clears both fields again.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.setTitleLayout = Utils.findRequiredViewAsType(source, R.id.set_title_layout, "field 'setTitleLayout'", CommonTitleBar.class);
    target.setItemList = Utils.findRequiredViewAsType(source, R.id.set_item_list, "field 'setItemList'", QMUIGroupListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setTitleLayout = null;
    target.setItemList = null;
  }
}
