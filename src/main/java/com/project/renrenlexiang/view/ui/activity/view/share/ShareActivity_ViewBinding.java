/*
 * Fills ShareActivity's annotated view fields by id from a source view, and clears them on unbind.
 */
package com.project.renrenlexiang.view.ui.activity.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", TextView.class);
    target.shareWxFriends = Utils.findRequiredViewAsType(source, R.id.share_wx_friends, "field 'shareWxFriends'", TextView.class);
    target.shareQq = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'shareQq'", TextView.class);
    target.shareQzone = Utils.findRequiredViewAsType(source, R.id.share_qzone, "field 'shareQzone'", TextView.class);
    target.shareScan = Utils.findRequiredViewAsType(source, R.id.share_scan, "field 'shareScan'", TextView.class);
    target.shareCopyLink = Utils.findRequiredViewAsType(source, R.id.share_copy_Link, "field 'shareCopyLink'", TextView.class);
    target.shareParent = Utils.findRequiredViewAsType(source, R.id.share_parent, "field 'shareParent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Can run only once: target is nulled before the fields, so a second call throws, and clearing
    // each field drops the activity's references to its views.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWx = null;
    target.shareWxFriends = null;
    target.shareQq = null;
    target.shareQzone = null;
    target.shareScan = null;
    target.shareCopyLink = null;
    target.shareParent = null;
  }
}
