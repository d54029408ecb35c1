/*
 * Links RealNameAuthActivity's eight view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view.
 * Utils.findRequiredViewAsType looks up each id, casts the view to the field's type and uses the
 * quoted field name when a view is missing. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the bindings as cleared.
   */
  private RealNameAuthActivity target;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // The decor view is the root of the whole window, so any id inside the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target, View source) {
    this.target = target;

    target.AuthTitleLayout = Utils.findRequiredViewAsType(source, R.id.auth_title_layout, "field 'AuthTitleLayout'", CommonTitleBar.class);
    target.displayRecy = Utils.findRequiredViewAsType(source, R.id.display_recy, "field 'displayRecy'", RecyclerView.class);
    target.authSubmit = Utils.findRequiredViewAsType(source, R.id.auth_submit, "field 'authSubmit'", TextView.class);
    target.authName = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'authName'", EditText.class);
    target.authIdcard = Utils.findRequiredViewAsType(source, R.id.auth_idcard, "field 'authIdcard'", EditText.class);
    target.authExampleTitle = Utils.findRequiredViewAsType(source, R.id.auth_example_title, "field 'authExampleTitle'", TextView.class);
    target.authExampleImge = Utils.findRequiredViewAsType(source, R.id.auth_example_imge, "field 'authExampleImge'", ImageView.class);
    target.authRealName = Utils.findRequiredViewAsType(source, R.id.auth_real_name, "field 'authRealName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Stops a second unbind from nulling the fields of an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AuthTitleLayout = null;
    target.displayRecy = null;
    target.authSubmit = null;
    target.authName = null;
    target.authIdcard = null;
    target.authExampleTitle = null;
    target.authExampleImge = null;
    target.authRealName = null;
  }
}
