/*
 * Connects MemberUpgardeActivity's @BindView fields to views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given view and assigns it to the matching field, failing if
 * a view is missing or of the wrong type. unbind nulls every field and the stored target, so a
 * second call throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;

public class MemberUpgardeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the bindings count as cleared.
   */
  private MemberUpgardeActivity target;

  @UiThread
  public MemberUpgardeActivity_ViewBinding(MemberUpgardeActivity target) {
    // Searches the whole window, so every id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberUpgardeActivity_ViewBinding(MemberUpgardeActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message thrown when the id is absent or the view
    // has another type.
    target.appealTitleLayout = Utils.findRequiredViewAsType(source, R.id.appeal_title_layout, "field 'appealTitleLayout'", CommonTitleBar.class);
    target.gardeIdentification = Utils.findRequiredViewAsType(source, R.id.garde_identification, "field 'gardeIdentification'", ImageView.class);
    target.openBrozone = Utils.findRequiredViewAsType(source, R.id.open_brozone, "field 'openBrozone'", TextView.class);
    target.brozoneContent = Utils.findRequiredViewAsType(source, R.id.brozone_content, "field 'brozoneContent'", TextView.class);
    target.openSliver = Utils.findRequiredViewAsType(source, R.id.open_sliver, "field 'openSliver'", TextView.class);
    target.sliverContent = Utils.findRequiredViewAsType(source, R.id.sliver_content, "field 'sliverContent'", TextView.class);
    target.openGold = Utils.findRequiredViewAsType(source, R.id.open_gold, "field 'openGold'", TextView.class);
    target.goldContent = Utils.findRequiredViewAsType(source, R.id.gold_content, "field 'goldContent'", TextView.class);
    target.openDiamond = Utils.findRequiredViewAsType(source, R.id.open_diamond, "field 'openDiamond'", TextView.class);
    target.diamondContent = Utils.findRequiredViewAsType(source, R.id.diamond_content, "field 'diamondContent'", TextView.class);
    target.upgardImge = Utils.findRequiredViewAsType(source, R.id.upgard_imge, "field 'upgardImge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberUpgardeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.appealTitleLayout = null;
    target.gardeIdentification = null;
    target.openBrozone = null;
    target.brozoneContent = null;
    target.openSliver = null;
    target.sliverContent = null;
    target.openGold = null;
    target.goldContent = null;
    target.openDiamond = null;
    target.diamondContent = null;
    target.upgardImge = null;
  }
}
