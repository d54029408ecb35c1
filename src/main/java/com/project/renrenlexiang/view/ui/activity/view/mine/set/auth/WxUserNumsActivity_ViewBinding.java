/*
 * Links WxUserNumsActivity's five view fields to views found by id and nulls them on unbind.
 * Utils.findRequiredViewAsType looks up and casts each view and names the field when one is
 * missing. unbind clears target first, so calling it twice throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class WxUserNumsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private WxUserNumsActivity target;

  @UiThread
  public WxUserNumsActivity_ViewBinding(WxUserNumsActivity target) {
    // Searches from the window's decor view, the root that contains the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxUserNumsActivity_ViewBinding(WxUserNumsActivity target, View source) {
    this.target = target;

    target.AuthTitleLayout = Utils.findRequiredViewAsType(source, R.id.auth_title_layout, "field 'AuthTitleLayout'", CommonTitleBar.class);
    target.displayRecy = Utils.findRequiredViewAsType(source, R.id.display_recy, "field 'displayRecy'", RecyclerView.class);
    target.authSubmit = Utils.findRequiredViewAsType(source, R.id.auth_submit, "field 'authSubmit'", TextView.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", EditText.class);
    target.authUserNums = Utils.findRequiredViewAsType(source, R.id.auth_user_nums, "field 'authUserNums'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxUserNumsActivity target = this.target;
    // Stops a second unbind from nulling the fields of an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AuthTitleLayout = null;
    target.displayRecy = null;
    target.authSubmit = null;
    target.authName = null;
    target.authUserNums = null;
  }
}
