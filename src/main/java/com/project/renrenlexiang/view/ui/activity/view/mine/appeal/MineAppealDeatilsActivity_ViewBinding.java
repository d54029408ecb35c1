/*
 * Binds the title bar, the nine detail text views, the StretchContainer and the see-task button of
 * MineAppealDeatilsActivity to views in its layout using ButterKnife. Each findRequiredViewAsType
 * call throws if an id is absent or the view has another type, and it names the field in its
 * message. unbind reverses every assignment and clears target, so the activity no longer holds
 * these view references.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class MineAppealDeatilsActivity_ViewBinding implements Unbinder {
  private MineAppealDeatilsActivity target;

  @UiThread
  public MineAppealDeatilsActivity_ViewBinding(MineAppealDeatilsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAppealDeatilsActivity_ViewBinding(MineAppealDeatilsActivity target, View source) {
    // target is kept so unbind can later null the same fields; it also serves as the flag that
    // bindings are still active.
    this.target = target;

    target.appealTitleLayout = Utils.findRequiredViewAsType(source, R.id.appeal_title_layout, "field 'appealTitleLayout'", CommonTitleBar.class);
    target.appealTaskName = Utils.findRequiredViewAsType(source, R.id.appeal_task_name, "field 'appealTaskName'", TextView.class);
    target.appealAdvertiserName = Utils.findRequiredViewAsType(source, R.id.appeal_advertiser_name, "field 'appealAdvertiserName'", TextView.class);
    target.appealRobTime = Utils.findRequiredViewAsType(source, R.id.appeal_rob_time, "field 'appealRobTime'", TextView.class);
    target.appealSubmitTime = Utils.findRequiredViewAsType(source, R.id.appeal_submit_time, "field 'appealSubmitTime'", TextView.class);
    target.appealRejectTime = Utils.findRequiredViewAsType(source, R.id.appeal_reject_time, "field 'appealRejectTime'", TextView.class);
    target.appealRejectReason = Utils.findRequiredViewAsType(source, R.id.appeal_reject_reason, "field 'appealRejectReason'", TextView.class);
    target.appealTime = Utils.findRequiredViewAsType(source, R.id.appeal_time, "field 'appealTime'", TextView.class);
    target.appealReason = Utils.findRequiredViewAsType(source, R.id.appeal_reason, "field 'appealReason'", TextView.class);
    target.appealResult = Utils.findRequiredViewAsType(source, R.id.appeal_result, "field 'appealResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
    target.appealSeeTask = Utils.findRequiredViewAsType(source, R.id.appeal_see_task, "field 'appealSeeTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAppealDeatilsActivity target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the fields in the activity sees null rather than a
    // detached view.
    target.appealTitleLayout = null;
    target.appealTaskName = null;
    target.appealAdvertiserName = null;
    target.appealRobTime = null;
    target.appealSubmitTime = null;
    target.appealRejectTime = null;
    target.appealRejectReason = null;
    target.appealTime = null;
    target.appealReason = null;
    target.appealResult = null;
    target.refreshLayout = null;
    target.appealSeeTask = null;
  }
}
