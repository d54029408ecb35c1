/*
 * Finds the title bar, the three detail TextViews and the StretchContainer of
 * MineMsgDeatilsActivity in a root view and assigns them to its fields. unbind later nulls each of
 * these fields so the views are no longer referenced.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class MineMsgDeatilsActivity_ViewBinding implements Unbinder {
  private MineMsgDeatilsActivity target;

  @UiThread
  public MineMsgDeatilsActivity_ViewBinding(MineMsgDeatilsActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMsgDeatilsActivity_ViewBinding(MineMsgDeatilsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // mismatched layout fails here, not later at a null field.
    target.msgTitleLayout = Utils.findRequiredViewAsType(source, R.id.msg_title_layout, "field 'msgTitleLayout'", CommonTitleBar.class);
    target.msgDeatilsTitle = Utils.findRequiredViewAsType(source, R.id.msg_deatils_title, "field 'msgDeatilsTitle'", TextView.class);
    target.msgDeatilsTimes = Utils.findRequiredViewAsType(source, R.id.msg_deatils_times, "field 'msgDeatilsTimes'", TextView.class);
    target.msgDeatilsIntro = Utils.findRequiredViewAsType(source, R.id.msg_deatils_intro, "field 'msgDeatilsIntro'", TextView.class);
    // The id refreshLayout is bound as a StretchContainer here, not as the SmartRefreshLayout the
    // list screen uses under the same id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMsgDeatilsActivity target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitleLayout = null;
    target.msgDeatilsTitle = null;
    target.msgDeatilsTimes = null;
    target.msgDeatilsIntro = null;
    target.refreshLayout = null;
  }
}
