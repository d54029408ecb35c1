/*
 * Fills AboutMineActivity's three view fields by looking up their ids under a root view, and sets
 * them back to null on unbind.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class AboutMineActivity_ViewBinding implements Unbinder {
  private AboutMineActivity target;

  @UiThread
  public AboutMineActivity_ViewBinding(AboutMineActivity target) {
    // The window's decor view is the top-level view, so the lookups search everything the activity
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMineActivity_ViewBinding(AboutMineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.aboutTitleLayout = Utils.findRequiredViewAsType(source, R.id.about_title_layout, "field 'aboutTitleLayout'", CommonTitleBar.class);
    target.aboutDisplay = Utils.findRequiredViewAsType(source, R.id.about_display, "field 'aboutDisplay'", ImageView.class);
    target.aboutTxt = Utils.findRequiredViewAsType(source, R.id.about_txt, "field 'aboutTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMineActivity target = this.target;
    // Binding can be cleared only once: target is nulled right after this check, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitleLayout = null;
    target.aboutDisplay = null;
    target.aboutTxt = null;
  }
}
