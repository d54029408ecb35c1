/*
 * Binds the countdown view and the ad image of WelcomeActivity from a root view into its fields,
 * and clears them on unbind. The one-argument constructor takes the window's decor view as the
 * root. The required lookups fail at bind time when an id is missing or has an unexpected type.
 */
package com.project.renrenlexiang.view.ui.activity.view.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.countdowm.times.CountDownView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeCountdown = Utils.findRequiredViewAsType(source, R.id.welcome_countdown, "field 'welcomeCountdown'", CountDownView.class);
    target.welcomeImge = Utils.findRequiredViewAsType(source, R.id.welcome_imge, "field 'welcomeImge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeCountdown = null;
    target.welcomeImge = null;
  }
}
