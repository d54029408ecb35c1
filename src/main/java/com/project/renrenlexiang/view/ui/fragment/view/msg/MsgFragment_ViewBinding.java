/*
 * Binds the four view fields of MsgFragment by id from the inflated layout, and fails if a view is
 * missing or has the wrong type. Unbind nulls those fields and can succeed only once, since a
 * second call finds the target already null and throws.
 */
package com.project.renrenlexiang.view.ui.fragment.view.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  @UiThread
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    // Each lookup error names the field it was binding.
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.icMsgRefresh = Utils.findRequiredViewAsType(source, R.id.ic_msg_refresh, "field 'icMsgRefresh'", ImageView.class);
    target.msgRecy = Utils.findRequiredViewAsType(source, R.id.msg_recy, "field 'msgRecy'", ShimmerRecyclerView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.icMsgRefresh = null;
    target.msgRecy = null;
    target.msgTxt = null;
  }
}
