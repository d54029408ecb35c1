/*
 * Binds the view fields of a MineFragment from an inflated layout and releases them. The
 * constructor resolves twenty-six views by resource id and casts each to its declared type, and
 * unbind nulls those same twenty-six fields. All the lookups are required, so an id missing from
 * the layout or bound to a different view class makes construction throw. The layout and the field
 * types must therefore change together.
 */
package com.project.renrenlexiang.view.ui.fragment.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.scrollview.DisInterceptNestedScrollView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when a lookup fails.
    target.mineItemList = Utils.findRequiredViewAsType(source, R.id.mine_item_list, "field 'mineItemList'", QMUIGroupListView.class);
    target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.mine_title_center_layout, "field 'titleCenterLayout'", LinearLayout.class);
    target.mineAvater = Utils.findRequiredViewAsType(source, R.id.mine_avater, "field 'mineAvater'", CircleImageView.class);
    target.mineTitleAvater = Utils.findRequiredViewAsType(source, R.id.mine_title_avater, "field 'mineTitleAvater'", CircleImageView.class);
    target.mineMsg = Utils.findRequiredViewAsType(source, R.id.mine_msg, "field 'mineMsg'", ImageView.class);
    target.mineUser = Utils.findRequiredViewAsType(source, R.id.mine_user, "field 'mineUser'", ImageView.class);
    target.mineSet = Utils.findRequiredViewAsType(source, R.id.mine_set, "field 'mineSet'", ImageView.class);
    target.mineCenterTitle = Utils.findRequiredViewAsType(source, R.id.mine_center_title, "field 'mineCenterTitle'", TextView.class);
    target.mineNikename = Utils.findRequiredViewAsType(source, R.id.mine_nikename, "field 'mineNikename'", TextView.class);
    // Here and in the next two lines the resource id ends in _txt while the field name does not,
    // so the id, not the field name, is what must match the layout.
    target.mineAccumulation = Utils.findRequiredViewAsType(source, R.id.mine_accumulation_txt, "field 'mineAccumulation'", TextView.class);
    target.mineConsumption = Utils.findRequiredViewAsType(source, R.id.mine_consumption_txt, "field 'mineConsumption'", TextView.class);
    target.mineAccount = Utils.findRequiredViewAsType(source, R.id.mine_account_txt, "field 'mineAccount'", TextView.class);
    target.mineTitleRecommend = Utils.findRequiredViewAsType(source, R.id.mine_title_recommend, "field 'mineTitleRecommend'", ImageView.class);
    target.mineTagGroup = Utils.findRequiredViewAsType(source, R.id.mine_tag_group, "field 'mineTagGroup'", LinearLayout.class);
    target.mineWithdraw = Utils.findRequiredViewAsType(source, R.id.mine_withdraw, "field 'mineWithdraw'", TextView.class);
    target.fragUcMsgTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_msg_tv, "field 'fragUcMsgTv'", TextView.class);
    target.fragUcFollowTv = Utils.findRequiredViewAsType(source, R.id.frag_uc_follow_tv, "field 'fragUcFollowTv'", TextView.class);
    target.mineCaptial = Utils.findRequiredViewAsType(source, R.id.mine_captial, "field 'mineCaptial'", TextView.class);
    // Bound as a project scroll view class, so the layout element at this id must be that class or
    // a subclass.
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, "field 'toolsLayout'", DisInterceptNestedScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mineGradleTag = Utils.findRequiredViewAsType(source, R.id.mine_gradle_tag, "field 'mineGradleTag'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", AutoLinearLayout.class);
    target.mineGradleAuth = Utils.findRequiredViewAsType(source, R.id.mine_gradle_auth, "field 'mineGradleAuth'", ImageView.class);
    target.userHeadContainer = Utils.findRequiredViewAsType(source, R.id.user_head_container, "field 'userHeadContainer'", AutoRelativeLayout.class);
    target.tipTag = Utils.findRequiredViewAsType(source, R.id.tip_tag, "field 'tipTag'", ImageView.class);
    // The refreshLayout id resolves to a StretchContainer here, so the layout must declare that
    // type at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // Nulling every bound field lets the views be collected if the fragment outlives its view
    // hierarchy.
    target.mineItemList = null;
    target.titleCenterLayout = null;
    target.mineAvater = null;
    target.mineTitleAvater = null;
    target.mineMsg = null;
    target.mineUser = null;
    target.mineSet = null;
    target.mineCenterTitle = null;
    target.mineNikename = null;
    target.mineAccumulation = null;
    target.mineConsumption = null;
    target.mineAccount = null;
    target.mineTitleRecommend = null;
    target.mineTagGroup = null;
    target.mineWithdraw = null;
    target.fragUcMsgTv = null;
    target.fragUcFollowTv = null;
    target.mineCaptial = null;
    target.toolsLayout = null;
    target.titleLayout = null;
    target.mineGradleTag = null;
    target.container = null;
    target.mineGradleAuth = null;
    target.userHeadContainer = null;
    target.tipTag = null;
    target.refreshLayout = null;
  }
}
