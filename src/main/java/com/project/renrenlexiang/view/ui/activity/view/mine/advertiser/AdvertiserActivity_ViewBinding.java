/*
 * Connects AdvertiserActivity's five view fields to their views by id and clears them on unbind.
 * Every lookup is required and checks the view's type, so a missing id or a wrong view class fails
 * right away. The descriptive string in each lookup names the field in that error.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.advertiser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class AdvertiserActivity_ViewBinding implements Unbinder {
  private AdvertiserActivity target;

  @UiThread
  public AdvertiserActivity_ViewBinding(AdvertiserActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiserActivity_ViewBinding(AdvertiserActivity target, View source) {
    this.target = target;

    target.advertiserTitleLayout = Utils.findRequiredViewAsType(source, R.id.advertiser_title_layout, "field 'advertiserTitleLayout'", CommonTitleBar.class);
    target.advertiserImge = Utils.findRequiredViewAsType(source, R.id.advertiser_imge, "field 'advertiserImge'", ImageView.class);
    target.openAuth = Utils.findRequiredViewAsType(source, R.id.open_auth, "field 'openAuth'", TextView.class);
    target.openAdvertiser = Utils.findRequiredViewAsType(source, R.id.open_advertiser, "field 'openAdvertiser'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertiserActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertiserTitleLayout = null;
    target.advertiserImge = null;
    target.openAuth = null;
    target.openAdvertiser = null;
    target.refreshLayout = null;
  }
}
