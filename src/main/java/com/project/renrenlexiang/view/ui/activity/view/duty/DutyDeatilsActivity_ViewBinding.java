/*
 * Fills fifty-four fields of a DutyDeatilsActivity with views from its layout and clears them
 * again. The constructor looks up each view by id under one root view and casts it to the field's
 * type. Those types include a title bar, recycler views, text views, one edit text, AutoLayout
 * containers, a StretchContainer and a StandardGSYVideoPlayer. unbind() may run only after a
 * successful bind and only once: it drops the binder's target, then nulls every field the
 * constructor set. Both methods write the activity's fields directly, so those fields must be
 * visible from this package and cannot be private.
 */
package com.project.renrenlexiang.view.ui.activity.view.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DutyDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private DutyDeatilsActivity target;

  @UiThread
  public DutyDeatilsActivity_ViewBinding(DutyDeatilsActivity target) {
    // Roots every lookup at the window's decor view, so setContentView must already have run or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyDeatilsActivity_ViewBinding(DutyDeatilsActivity target, View source) {
    // Stored first, because unbind() later reads it to find the fields to clear.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the requested class. The quoted text names the field in that message. The lookups run in
    // order, so a failure partway leaves the earlier fields already assigned.
    target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
    // The binder only assigns the reference; it sets no adapter or layout manager on this or any
    // other recycler view.
    target.dutyChooseRecy = Utils.findRequiredViewAsType(source, R.id.duty_choose_recy, "field 'dutyChooseRecy'", RecyclerView.class);
    // The view with this id must be a StretchContainer or a subclass, or the cast inside the
    // lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
    // Worked case: if duty_deatils_title were missing, the lookup here would throw.
    // chatTitleLayout, dutyChooseRecy and refreshLayout would stay set, and no binder would be
    // returned to unbind them.
    target.dutyDeatilsTitle = Utils.findRequiredViewAsType(source, R.id.duty_deatils_title, "field 'dutyDeatilsTitle'", TextView.class);
    target.dutyDeatilsTypeTag = Utils.findRequiredViewAsType(source, R.id.duty_deatils_type_tag, "field 'dutyDeatilsTypeTag'", TextView.class);
    target.dutyDeatilsSurplus = Utils.findRequiredViewAsType(source, R.id.duty_deatils_surplus, "field 'dutyDeatilsSurplus'", TextView.class);
    target.dutyDeatilsSellerName = Utils.findRequiredViewAsType(source, R.id.duty_deatils_seller_name, "field 'dutyDeatilsSellerName'", TextView.class);
    target.dutyDeatilsEndTime = Utils.findRequiredViewAsType(source, R.id.duty_deatils_end_time, "field 'dutyDeatilsEndTime'", TextView.class);
    target.dutyDeatilsProfit = Utils.findRequiredViewAsType(source, R.id.duty_deatils_profit, "field 'dutyDeatilsProfit'", TextView.class);
    target.dutyDeatilsShareType = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share_type, "field 'dutyDeatilsShareType'", TextView.class);
    target.dutyDeatilsSave = Utils.findRequiredViewAsType(source, R.id.duty_deatils_save, "field 'dutyDeatilsSave'", TextView.class);
    target.dutyDeatilsDisplyRecy = Utils.findRequiredViewAsType(source, R.id.duty_deatils_disply_recy, "field 'dutyDeatilsDisplyRecy'", RecyclerView.class);
    target.dutyDeatilsCopy = Utils.findRequiredViewAsType(source, R.id.duty_deatils_copy, "field 'dutyDeatilsCopy'", TextView.class);
    target.dutyDeatilsTerm = Utils.findRequiredViewAsType(source, R.id.duty_deatils_term, "field 'dutyDeatilsTerm'", TextView.class);
    target.dutyDeatilsRquire = Utils.findRequiredViewAsType(source, R.id.duty_deatils_rquire, "field 'dutyDeatilsRquire'", TextView.class);
    // One of four RecyclerView fields, with dutyChooseRecy, dutyDeatilsDisplyRecy and
    // dutySubmitedRecy.
    target.dutyDeatilsRquireRecy = Utils.findRequiredViewAsType(source, R.id.duty_deatils_rquire_recy, "field 'dutyDeatilsRquireRecy'", RecyclerView.class);
    // The only EditText bound; every other text-like field is cast to TextView.
    target.dutyDeatilsAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.duty_deatils_additional_info, "field 'dutyDeatilsAdditionalInfo'", EditText.class);
    target.dutyDeatilsCommentCopy = Utils.findRequiredViewAsType(source, R.id.duty_deatils_comment_copy, "field 'dutyDeatilsCommentCopy'", TextView.class);
    target.dutyDeatilsComment = Utils.findRequiredViewAsType(source, R.id.duty_deatils_comment, "field 'dutyDeatilsComment'", TextView.class);
    // Containers are bound as plain references; no visibility or listener is set on them in this
    // class.
    target.dutyDeatilsLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_layout, "field 'dutyDeatilsLayout'", AutoLinearLayout.class);
    target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additional_info_layout, "field 'additionalInfoLayout'", AutoLinearLayout.class);
    target.dutyDeatilsReject = Utils.findRequiredViewAsType(source, R.id.duty_deatils_reject, "field 'dutyDeatilsReject'", TextView.class);
    target.dutyDeatilsRejectLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_reject_layout, "field 'dutyDeatilsRejectLayout'", AutoLinearLayout.class);
    // These three ids are cast to TextView, so the layout must declare a TextView or a subclass
    // for each of them.
    target.dutyDeatilsSpaceLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_space_layout, "field 'dutyDeatilsSpaceLayout'", TextView.class);
    target.dutyDeatilsSpaceLayout2 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_space_layout2, "field 'dutyDeatilsSpaceLayout2'", TextView.class);
    target.dutyDeatilsSpaceLayout3 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_space_layout3, "field 'dutyDeatilsSpaceLayout3'", TextView.class);
    target.dutyDeatilsDisplayLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_display_layout, "field 'dutyDeatilsDisplayLayout'", AutoLinearLayout.class);
    target.dutyDeatilsCountTimesTitle = Utils.findRequiredViewAsType(source, R.id.duty_deatils_count_times_title, "field 'dutyDeatilsCountTimesTitle'", TextView.class);
    target.dutyDeatilsCountTimesLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_count_times_layout, "field 'dutyDeatilsCountTimesLayout'", AutoLinearLayout.class);
    // Five separate status views, each with its own id; if any one is missing, the whole bind
    // fails.
    target.dutyDeatilsStatus = Utils.findRequiredViewAsType(source, R.id.duty_deatils_status, "field 'dutyDeatilsStatus'", TextView.class);
    target.dutyDeatilsStatus2 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_status2, "field 'dutyDeatilsStatus2'", TextView.class);
    target.dutyDeatilsStatus3 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_status3, "field 'dutyDeatilsStatus3'", TextView.class);
    target.dutyDeatilsStatus4 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_status4, "field 'dutyDeatilsStatus4'", TextView.class);
    target.dutyDeatilsStatus5 = Utils.findRequiredViewAsType(source, R.id.duty_deatils_status5, "field 'dutyDeatilsStatus5'", TextView.class);
    target.dutyDeatilsCountTimes = Utils.findRequiredViewAsType(source, R.id.duty_deatils_count_times, "field 'dutyDeatilsCountTimes'", TextView.class);
    target.dutyDeatilsLinkSee = Utils.findRequiredViewAsType(source, R.id.duty_deatils_link_see, "field 'dutyDeatilsLinkSee'", TextView.class);
    target.dutyDeatilsLinkCopy = Utils.findRequiredViewAsType(source, R.id.duty_deatils_link_copy, "field 'dutyDeatilsLinkCopy'", TextView.class);
    target.dutyDeatilsLink = Utils.findRequiredViewAsType(source, R.id.duty_deatils_link, "field 'dutyDeatilsLink'", TextView.class);
    target.dutyDeatilsLinkLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_link_layout, "field 'dutyDeatilsLinkLayout'", AutoLinearLayout.class);
    target.dutySubmitedRecy = Utils.findRequiredViewAsType(source, R.id.duty_submited_recy, "field 'dutySubmitedRecy'", RecyclerView.class);
    target.dutyDeatilsSubmitedImgeLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_submited_imge_layout, "field 'dutyDeatilsSubmitedImgeLayout'", AutoLinearLayout.class);
    target.dutyDeatilsSubmitImgeLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_submit_imge_layout, "field 'dutyDeatilsSubmitImgeLayout'", AutoLinearLayout.class);
    target.dutyDeatilsTopLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_top_layout, "field 'dutyDeatilsTopLayout'", AutoLinearLayout.class);
    target.dutyAdditionalInfoTxt = Utils.findRequiredViewAsType(source, R.id.duty_additional_info_txt, "field 'dutyAdditionalInfoTxt'", TextView.class);
    target.dutyDeatilsShareTitle = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share_title, "field 'dutyDeatilsShareTitle'", TextView.class);
    target.dutyDeatilsShare = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share, "field 'dutyDeatilsShare'", TextView.class);
    target.dutyTermTitle = Utils.findRequiredViewAsType(source, R.id.duty_term_title, "field 'dutyTermTitle'", TextView.class);
    target.bhTxtTitle = Utils.findRequiredViewAsType(source, R.id.bh_txt_title, "field 'bhTxtTitle'", TextView.class);
    // The player is bound like any other view; no playback setup or release happens in this class.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.dutyDeatilsPlayerLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_player_layout, "field 'dutyDeatilsPlayerLayout'", AutoLinearLayout.class);
    target.dutyDeatilsCopyUrl = Utils.findRequiredViewAsType(source, R.id.duty_deatils_copy_url, "field 'dutyDeatilsCopyUrl'", TextView.class);
    target.dutyDeatilsShareTimesTitle = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share_times_title, "field 'dutyDeatilsShareTimesTitle'", TextView.class);
    target.dutyDeatilsShareTimes = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share_times, "field 'dutyDeatilsShareTimes'", TextView.class);
    // The last lookup, and the only AutoRelativeLayout; every other container is cast to
    // AutoLinearLayout.
    target.dutyDeatilsShareTimesLayout = Utils.findRequiredViewAsType(source, R.id.duty_deatils_share_times_layout, "field 'dutyDeatilsShareTimesLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity stays reachable after the field is cleared two steps
    // later.
    DutyDeatilsActivity target = this.target;
    // Calling unbind() twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, which marks this binder as used.
    this.target = null;

    // From here each field set by the constructor is nulled, so the activity no longer holds its
    // views. Activity code that reads these fields afterward gets null.
    target.chatTitleLayout = null;
    target.dutyChooseRecy = null;
    target.refreshLayout = null;
    target.dutyDeatilsTitle = null;
    target.dutyDeatilsTypeTag = null;
    target.dutyDeatilsSurplus = null;
    target.dutyDeatilsSellerName = null;
    target.dutyDeatilsEndTime = null;
    target.dutyDeatilsProfit = null;
    target.dutyDeatilsShareType = null;
    target.dutyDeatilsSave = null;
    target.dutyDeatilsDisplyRecy = null;
    target.dutyDeatilsCopy = null;
    target.dutyDeatilsTerm = null;
    target.dutyDeatilsRquire = null;
    target.dutyDeatilsRquireRecy = null;
    target.dutyDeatilsAdditionalInfo = null;
    target.dutyDeatilsCommentCopy = null;
    target.dutyDeatilsComment = null;
    target.dutyDeatilsLayout = null;
    target.additionalInfoLayout = null;
    target.dutyDeatilsReject = null;
    target.dutyDeatilsRejectLayout = null;
    target.dutyDeatilsSpaceLayout = null;
    target.dutyDeatilsSpaceLayout2 = null;
    target.dutyDeatilsSpaceLayout3 = null;
    target.dutyDeatilsDisplayLayout = null;
    target.dutyDeatilsCountTimesTitle = null;
    target.dutyDeatilsCountTimesLayout = null;
    target.dutyDeatilsStatus = null;
    target.dutyDeatilsStatus2 = null;
    target.dutyDeatilsStatus3 = null;
    target.dutyDeatilsStatus4 = null;
    target.dutyDeatilsStatus5 = null;
    target.dutyDeatilsCountTimes = null;
    target.dutyDeatilsLinkSee = null;
    target.dutyDeatilsLinkCopy = null;
    target.dutyDeatilsLink = null;
    target.dutyDeatilsLinkLayout = null;
    target.dutySubmitedRecy = null;
    target.dutyDeatilsSubmitedImgeLayout = null;
    target.dutyDeatilsSubmitImgeLayout = null;
    target.dutyDeatilsTopLayout = null;
    target.dutyAdditionalInfoTxt = null;
    target.dutyDeatilsShareTitle = null;
    target.dutyDeatilsShare = null;
    target.dutyTermTitle = null;
    target.bhTxtTitle = null;
    // Only the reference is dropped; this method does not stop or release the player.
    target.detailPlayer = null;
    target.dutyDeatilsPlayerLayout = null;
    target.dutyDeatilsCopyUrl = null;
    target.dutyDeatilsShareTimesTitle = null;
    target.dutyDeatilsShareTimes = null;
    // This list must match the constructor's: a field bound there but not nulled here would keep
    // its view after unbind().
    target.dutyDeatilsShareTimesLayout = null;
  }
}
