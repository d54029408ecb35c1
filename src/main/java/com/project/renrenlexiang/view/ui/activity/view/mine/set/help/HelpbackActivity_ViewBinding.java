/*
 * Assigns HelpbackActivity's four annotated view fields (title bar, list, ask link, refresh icon)
 * from the layout and clears them again. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. Each lookup throws if the id is missing or the view
 * has another type. unbind nulls all four fields, and a second call throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;

public class HelpbackActivity_ViewBinding implements Unbinder {
  private HelpbackActivity target;

  @UiThread
  public HelpbackActivity_ViewBinding(HelpbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpbackActivity_ViewBinding(HelpbackActivity target, View source) {
    this.target = target;

    target.helpTitleLayout = Utils.findRequiredViewAsType(source, R.id.help_title_layout, "field 'helpTitleLayout'", CommonTitleBar.class);
    target.helpRecy = Utils.findRequiredViewAsType(source, R.id.help_recy, "field 'helpRecy'", ShimmerRecyclerView.class);
    target.askQuestionsTxt = Utils.findRequiredViewAsType(source, R.id.ask_questions_txt, "field 'askQuestionsTxt'", TextView.class);
    target.icMsgRefresh = Utils.findRequiredViewAsType(source, R.id.ic_msg_refresh, "field 'icMsgRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpbackActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind on this binding fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTitleLayout = null;
    target.helpRecy = null;
    target.askQuestionsTxt = null;
    target.icMsgRefresh = null;
  }
}
