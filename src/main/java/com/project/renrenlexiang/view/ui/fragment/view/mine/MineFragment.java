/*
 * Runs the "mine" page: it fetches the user's profile, balances and notice flag, then fills the
 * header, balance cards, level badges and a menu list. requestData sends three presenter requests
 * with distinct request codes. onSuccess stores each reply in a field and counts arrivals, and on
 * the third it calls renderData. The shared counter is reset on resume, on becoming visible and on
 * failure, so each batch starts from zero. The menu and the header click listeners are built only
 * on the first successful render; later renders refresh the values only. Menu taps are routed by
 * item label, and header buttons by view id.
 */
package com.project.renrenlexiang.view.ui.fragment.view.mine;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.MineBean;
import com.project.renrenlexiang.base.entity.main.mine.MineMoneyBean;
import com.project.renrenlexiang.base.interfaces.main.IFragmentCallBack;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.activity.view.home.MemberDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.Invitation.InvitationApprenticeActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.advertiser.AdvertiserActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.appeal.MineAppealActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.capital.CapitalDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.coupon.CouponActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.duty.MineDutyActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.msg.MineMsgActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.person.PersonInfoActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.pupli.MinePupliActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.withdraw.WithdrawActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;
import com.project.renrenlexiang.view.widget.scrollview.DisInterceptNestedScrollView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description : 会员
 */

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class MineFragment extends BaseFragment implements ICurrrencyView, View.OnClickListener {

    // Target for the CurrencyPresenter named in @CreatePresenter; every request here goes through
    // its setCurrencyParms, and replies return through this fragment's onSuccess and onFailure.
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.container)
    AutoLinearLayout container;

    @BindView(R.id.tools_layout)
    DisInterceptNestedScrollView toolsLayout;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.frag_uc_msg_tv)
    TextView fragUcMsgTv;
    @BindView(R.id.frag_uc_follow_tv)
    TextView fragUcFollowTv;
    @BindView(R.id.mine_item_list)
    QMUIGroupListView mineItemList;
    @BindView(R.id.user_head_container)
    AutoRelativeLayout userHeadContainer;

    @BindView(R.id.mine_msg)
    ImageView mineMsg;

    @BindView(R.id.mine_set)
    ImageView mineSet;

    @BindView(R.id.mine_user)
    ImageView mineUser;
    // Shows a two-line span, the earnings label followed by the formatted amount in yuan; the two
    // cards below follow the same layout for consumption and usable money.
    @BindView(R.id.mine_accumulation_txt)
    TextView mineAccumulation;
    @BindView(R.id.mine_consumption_txt)
    TextView mineConsumption;
    @BindView(R.id.mine_account_txt)
    TextView mineAccount;
    @BindView(R.id.mine_avater)
    CircleImageView mineAvater;

    @BindView(R.id.mine_nikename)
    TextView mineNikename;

    // Visible only while the notice reply parsed to a value above zero.
    @BindView(R.id.tip_tag)
    ImageView tipTag;
    @BindView(R.id.mine_tag_group)
    LinearLayout mineTagGroup;

    @BindView(R.id.mine_center_title)
    TextView mineCenterTitle;

    @BindView(R.id.mine_title_center_layout)
    LinearLayout titleCenterLayout;
    @BindView(R.id.mine_withdraw)
    TextView mineWithdraw;
    @BindView(R.id.mine_captial)
    TextView mineCaptial;
    // Hidden when is_recommend is 0 and shown for any other value.
    @BindView(R.id.mine_gradle_auth)
    ImageView mineGradleAuth;
    // Holds the level badge picked from gardImges by the index computed in renderData.
    @BindView(R.id.mine_gradle_tag)
    ImageView mineGradleTag;
    @BindView(R.id.mine_title_avater)
    CircleImageView mineTitleAvater;
    // Shown only when is_realname_approve is non-null and non-empty.
    @BindView(R.id.mine_title_recommend)
    ImageView mineTitleRecommend;

    // Faded together with the header in groupChange, but only when set; the null checks let
    // groupChange run while these are unassigned.
    private ImageView tagImge;
    private ImageView authentImge;

    // Host activity cast in onAttach; onVisible reads its current tab position through it.
    private IFragmentCallBack mFragmentCallBack;
    // Badge images indexed 0 to 4 in the order tourist, bronze, silver, gold, diamonds; renderData
    // maps level_num onto these positions.
    private int[] gardImges = {R.mipmap.ic_tourist, R.mipmap.ic_bronze, R.mipmap.ic_silver, R.mipmap.ic_gold,
            R.mipmap.ic_diamonds};
    private int mOffset = 0;
    private int mScrollY = 0;
    // True once the centre title fade-in has been started at full offset, so the animation runs
    // only when the offset crosses the threshold and not on every scroll event.
    private boolean isShow;
    // Same crossing guard as isShow, applied to the centre title layout in handleAlphaOnTitle.
    private boolean isTitleContainer;
    // Length of every alpha animation started here, in milliseconds.
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    // Last stamp passed to groupChange; it is overwritten at the start of every call.
    private int lastState = 1;

    // Creates the fragment with an empty arguments Bundle; nothing is read back from it here.
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Casts the host to IFragmentCallBack at attach time, so a host without that interface fails
    // here with a ClassCastException instead of later in onVisible.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mFragmentCallBack = (IFragmentCallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    // Called from renderData after the first menu build, so the header buttons become clickable
    // only after mineBean exists; onClick reads mineBean for the avatar and withdraw targets.
    private void initListener() {
        mineMsg.setOnClickListener(this);
        mineSet.setOnClickListener(this);
        mineUser.setOnClickListener(this);
        mineWithdraw.setOnClickListener(this);
        mineCaptial.setOnClickListener(this);
        mineAvater.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fg_mine;
    }

    // Nothing is set up here; loading is driven by lazyLoadData, onResume and onVisible.
    @Override
    protected void init() {

    }

    // Resets the arrival counter so replies from an earlier partial batch cannot combine with the
    // new one, then refetches, but only after lazyLoadData has done the first load.
    @Override
    public void onResume() {
        super.onResume();
        dismissDialog();
        count = 0;
        if (isFristtEnter)
            requestData();

    }


    // Performs the first load and sets isFristtEnter, which lets every later onResume refetch.
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (!isFristtEnter) {
            requestData();
            isFristtEnter = true;
        }
    }

    // False until the first lazy load; it gates the refetch in onResume.
    private boolean isFristtEnter;
    // Number of replies received in the current batch; renderData runs when it reaches 3.
    private int count;
    private MineMoneyBean mMoneyBean;
    private MineBean mineBean;
    private JSONObject mineJson;
    // Request codes echoed back in onSuccess; they tell the three replies apart because arrival
    // order is not fixed.
    private final int USER_INFO_CODE = 1031;
    private final int USER_MONEY_CODE = 1032;
    private final int USER_NOTICE_CODE = 1033;

    // Sends only the user-info request; its reply raises count by one, so it triggers a render
    // only if two other replies of the batch are already counted.
    private void requestToken() {
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo",
                null, USER_INFO_CODE, false, true);
    }

    // Refetches on becoming visible only when the host reports tab position 3; the counter reset
    // keeps a stale partial batch from completing with these replies.
    @Override
    protected void onVisible() {
        super.onVisible();
        dismissDialog();
        count = 0;
        if (mFragmentCallBack.getMainActivity().getTabPosition() == 3) {
            Log.e("mFragmentCallBack", "mFragmentCallBack");
            requestData();
        }
    }

    // ACache key under which renderData stores the usable money.
    public static final String USER_MONEY = "user_money";

    // Fires the info, money and notice requests back to back; onSuccess matches each reply by its
    // code, so replies may arrive in any order.
    private void requestData() {
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo",
                null, USER_INFO_CODE, false, true);
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Member/userMoney",
                null, USER_MONEY_CODE, false, true);
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/isNotice",
                null, USER_NOTICE_CODE, false, true);
    }

    // Applies the given alpha, where 0 is transparent and 1 is opaque, to the header icons, the
    // nickname and the optional tag images, and records stamp. handleToolbarTitleVisibility then
    // uses the same value to drive the centre title. Stamps 1 and 2 reset the three header icons
    // to the same images.
    public void groupChange(float mOffset, int stamp) {
        lastState = stamp;
        mineSet.setAlpha(mOffset);
        mineMsg.setAlpha(mOffset);
        mineUser.setAlpha(mOffset);
        mineNikename.setAlpha(mOffset);
        handleToolbarTitleVisibility(mOffset);
        if (tagImge != null) {
            tagImge.setAlpha(mOffset);
        }
        if (authentImge != null) {
            authentImge.setAlpha(mOffset);
        }
        switch (stamp) {
            case 0:
                if (lastState != 0) {
                    mineUser.setImageResource(R.mipmap.ic_mine_user);
                    mineMsg.setImageResource(R.mipmap.ic_mine_msg);
                    mineSet.setImageResource(R.mipmap.ic_mine_set);
                }
                break;
            case 1:
            {
                mineUser.setImageResource(R.mipmap.ic_mine_user);
                mineMsg.setImageResource(R.mipmap.ic_mine_msg);
                mineSet.setImageResource(R.mipmap.ic_mine_set);
            }
            break;
            case 2:
                mineUser.setImageResource(R.mipmap.ic_mine_user);
                mineMsg.setImageResource(R.mipmap.ic_mine_msg);
                mineSet.setImageResource(R.mipmap.ic_mine_set);
                break;
        }
    }


    private boolean isFrist;

    // At a percentage of 1 or more, with isShow false, it fades the centre title in and sets
    // isShow. Below 1, with isShow true, it starts the same VISIBLE animation and clears isShow.
    // For example, the calls 0.5, 1.0, 1.0, 0.8 start one animation at 1.0 and another at 0.8, and
    // the repeated 1.0 does nothing.
    private void handleToolbarTitleVisibility(float percentage) {

        if (percentage >= 1f) {

            if (!isShow) {
                startAlphaAnimation(mineCenterTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isShow = true;
            }
        } else {

            if (isShow) {
                startAlphaAnimation(mineCenterTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isShow = false;
            }
        }
    }

    // Mirror of the title handler for the centre layout: at full offset it fades the layout out
    // once, and below full offset it fades it back in once, guarded by isTitleContainer.
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= 1f) {
            if (isTitleContainer) {
                startAlphaAnimation(titleCenterLayout, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                isTitleContainer = false;
            }
        } else {

            if (!isTitleContainer) {
                startAlphaAnimation(titleCenterLayout, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                isTitleContainer = true;
            }
        }
    }

    // VISIBLE animates alpha from 0 to 1, and any other value from 1 to 0. setFillAfter keeps the
    // final alpha after the animation ends. The view's visibility flag itself is not changed.
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    // Integer parsed from the notice reply; renderData shows tipTag when it is above zero.
    private int noticeCode;

    // Increments count before looking at the code, so every success counts toward the batch, even
    // one whose parsing throws. Each reply is serialised to JSON and then parsed into its bean.
    // For example, the replies money, notice and info give counts 1, 2 and 3, and rendering
    // happens on the info reply.
    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        count++;
        try {
            if (USER_INFO_CODE == requestCode) {
                Log.e("USER_INFO_CODE", data + "");
                mineJson = JSONObject.parseObject(JSONUtils.toJson(data));
                mineBean = JSONUtils.fromJson(mineJson, MineBean.class);
            }
            if (USER_MONEY_CODE == requestCode) {
                Log.e("USER_MONEY_CODE", data + "");
                JSONObject json = JSONObject.parseObject(JSONUtils.toJson(data));
                mMoneyBean = JSONUtils.fromJson(json, MineMoneyBean.class);
            }
            if (USER_NOTICE_CODE == requestCode) {
                Log.e("USER_NOTICE_CODE", data + "");
                noticeCode = TypeConvertUtils.stringToInt(data + "");
            }
            // render once all three responses have arrived
            if (count == 3) {
                // The dialog is hidden and count returned to 0 before rendering, so the next batch
                // starts clean even if renderData throws.
                dismissDialog();
                count = 0;
                renderData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Avatar URL, built by concatenating head_domain and head_imgurl; it is cached and loaded into
    // both avatar views.
    private String headUrs; // 头像
    // Keeps its value between renders, so a level_num outside the five known codes leaves the
    // previous badge index in place, which starts at 0.
    private int index;

    // Abandons the batch by zeroing the counter and hiding the dialog; beans stored from earlier
    // replies are kept and are not rendered.
    @Override
    public void onFailure(String msg) {
        count = 0;
        dismissDialog();
    }


    // Builds the menu only on the first call, chosen by user_type, then refreshes the header,
    // balances, cache, avatars and badges on every call. The whole body sits in a try, so a null
    // bean, for example from a reply that failed to parse, stops the render with a printed stack
    // trace.
    private void renderData() {
        try {
            if (!isFrist) {
                // For user_type 0 the list gets eight items in two sections, the second holding
                // only the advertiser entry.
                if (mineBean.user_type == 0) {
                    mineItemList.removeAllViews();
                    QMUICommonListItemView mineTuiJian = mineItemList.createItemView("邀请徒弟");
                    mineTuiJian.showTipImge(true);
                    mineTuiJian.setOrientation(1);
                    mineTuiJian.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

                    mineTuiJian.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_invitation));

                    QMUICommonListItemView mineStudentList = mineItemList.createItemView("我的徒弟");
                    mineStudentList.setOrientation(1);
                    mineStudentList.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineStudentList.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_apprentice));

                    QMUICommonListItemView mineTaskWallet = mineItemList.createItemView("我的任务");
                    mineTaskWallet.setOrientation(1);
                    mineTaskWallet.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineTaskWallet.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_wallet));

                    QMUICommonListItemView mineAdvertiseCenter = mineItemList.createItemView("成为广告主");
                    mineAdvertiseCenter.setOrientation(1);
                    mineAdvertiseCenter.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineAdvertiseCenter.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_advertiser));

                    QMUICommonListItemView mineMemberUpgrade = mineItemList.createItemView("会员升级");
                    mineMemberUpgrade.setOrientation(1);
                    mineMemberUpgrade.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineMemberUpgrade.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_upgrade));
                    QMUICommonListItemView mineAppeal = mineItemList.createItemView("我的申诉");
                    mineAppeal.setOrientation(1);
                    mineAppeal.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineAppeal.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_forum));

                    QMUICommonListItemView mineAdvertiseCenterNew = mineItemList.createItemView("广告主端");
                    mineAdvertiseCenterNew.setOrientation(1);
                    mineAdvertiseCenterNew.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineAdvertiseCenterNew.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_advertiser));

                    //优惠券平台
                    QMUICommonListItemView mineCoupon = mineItemList.createItemView("我的优惠券");
                    mineCoupon.setOrientation(1);
                    mineCoupon.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineCoupon.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_coupon));

                    // Item labels must match the strings tested in onClickListener exactly,
                    // because taps are dispatched by the item's text.
                    QMUIGroupListView.newSection(mActivity)
                            .setTitle("")
                            .setDescription("")
                            .addItemView(mineTuiJian, onClickListener)
                            .addItemView(mineStudentList, onClickListener)
                            .addItemView(mineTaskWallet, onClickListener)
                            .addItemView(mineCoupon, onClickListener)
                            .addItemView(mineMemberUpgrade, onClickListener)
                            .addItemView(mineAdvertiseCenter, onClickListener)
                            .addItemView(mineAppeal, onClickListener)
                            .addTo(mineItemList);
                    QMUIGroupListView.newSection(mActivity)
                            .setTitle("")
                            .setDescription("")
                            .addItemView(mineAdvertiseCenterNew, onClickListener)
                            .addTo(mineItemList);
                    // Header listeners are attached and isFrist set together, so neither the menu
                    // nor the listeners are rebuilt on later renders.
                    initListener();
                    isFrist = true;
                } else {
                    // Any non-zero user_type gets six items: no membership upgrade and no
                    // become-advertiser entry, and the second section is labelled for publishing
                    // tasks.
                    mineItemList.removeAllViews();
                    QMUICommonListItemView mineTuiJian = mineItemList.createItemView("邀请徒弟");
                    mineTuiJian.showTipImge(true);
                    mineTuiJian.setOrientation(1);
                    mineTuiJian.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

                    mineTuiJian.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_invitation));
                    QMUICommonListItemView mineStudentList = mineItemList.createItemView("我的徒弟");
                    mineStudentList.setOrientation(1);
                    mineStudentList.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineStudentList.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_apprentice));

                    QMUICommonListItemView mineTaskWallet = mineItemList.createItemView("我的任务");
                    mineTaskWallet.setOrientation(1);
                    mineTaskWallet.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineTaskWallet.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_wallet));
                    QMUICommonListItemView mineAppeal = mineItemList.createItemView("我的申诉");
                    mineAppeal.setOrientation(1);
                    mineAppeal.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineAppeal.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_forum));

                    QMUICommonListItemView mineAdvertiseCenterNew = mineItemList.createItemView("发布任务");
                    mineAdvertiseCenterNew.setOrientation(1);
                    mineAdvertiseCenterNew.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineAdvertiseCenterNew.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_mine_forum));

                    //优惠券平台
                    QMUICommonListItemView mineCoupon = mineItemList.createItemView("我的优惠券");
                    mineCoupon.setOrientation(1);
                    mineCoupon.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    mineCoupon.setImageDrawable(UIUtils.getDrawable(R.mipmap.ic_coupon));

                    QMUIGroupListView.newSection(mActivity)
                            .setTitle("")
                            .setDescription("")
                            .addItemView(mineTuiJian, onClickListener)
                            .addItemView(mineStudentList, onClickListener)
                            .addItemView(mineTaskWallet, onClickListener)
                            .addItemView(mineCoupon, onClickListener)
                            .addItemView(mineAppeal, onClickListener)
                            .addTo(mineItemList);
                    QMUIGroupListView.newSection(mActivity)
                            .setTitle("")
                            .setDescription("")
                            .addItemView(mineAdvertiseCenterNew, onClickListener)
                            .addTo(mineItemList);
                    initListener();
                    isFrist = true;
                    // Runs only on this first build for non-zero user types: it opens the
                    // advertiser web page at once, appending the token read from SharedPreferences
                    // as a query parameter.
                    Bundle bundle = new Bundle();
                    bundle.putString("url_key", "https://api.example/adwap/#/home/home?token=" + SharedPreferencesUtil.getFromFile(mActivity, "token"));
                    AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle, false);
                }
            }
            headUrs = mineBean.head_domain + mineBean.head_imgurl;
            mineNikename.setText(mineBean.nickname);
            mineCenterTitle.setText(mineBean.nickname);
            // Stores usable money, nickname and avatar URL in ACache under user_money, nike_name
            // and user_imge; this line throws if mMoneyBean is null, which skips the rest of the
            // render.
            ACache.get(mActivity).put(USER_MONEY, mMoneyBean.usable_money);

            ACache.get(mActivity).put("nike_name", mineBean.nickname);
            ACache.get(mActivity).put("user_imge", headUrs);

            // Each card is built as a small label in f8 and mine_txt followed by the amount,
            // formatted by formateRate with a yuan suffix, in f9 and mine_txt2.
            mineAccumulation.setText(SpannableBuilder.create(mActivity)
                    .append("收益金额\n", R.dimen.f8, R.color.mine_txt)
                    .append(StringUtils.formateRate(mMoneyBean.earnings) + "元", R.dimen.f9, R.color.mine_txt2)
                    .build());
            mineConsumption.setText(SpannableBuilder.create(mActivity)
                    .append("消费金额\n", R.dimen.f8, R.color.mine_txt)
                    .append(StringUtils.formateRate(mMoneyBean.consume) + "元", R.dimen.f9, R.color.mine_txt2)
                    .build());
            mineAccount.setText(SpannableBuilder.create(mActivity)
                    .append("可用金额\n", R.dimen.f8, R.color.mine_txt)
                    .append(StringUtils.formateRate(mMoneyBean.usable_money) + "元", R.dimen.f9, R.color.mine_txt2)
                    .build());
            // Loads the same avatar into the page avatar and the title-bar avatar, using the
            // default avatar image for both placeholder arguments.
            GlideImgManager.glideLoaders(mActivity, headUrs, R.mipmap.mine_avater_deaulf, R.mipmap.mine_avater_deaulf
                    , mineAvater);
            GlideImgManager.glideLoaders(mActivity, headUrs, R.mipmap.mine_avater_deaulf, R.mipmap.mine_avater_deaulf
                    , mineTitleAvater);
            if (mineBean.is_recommend == 0) {
                mineGradleAuth.setVisibility(View.GONE);
            } else {
                mineGradleAuth.setVisibility(View.VISIBLE);
            }
            //0体验用户，2008铜牌，1银牌，2金牌，1006钻石
            if (mineBean.level_num == 0) {
                index = 0;
            } else if (mineBean.level_num == 2008) {
                index = 1;
            } else if (mineBean.level_num == 1) {
                index = 2;
            } else if (mineBean.level_num == 2) {
                index = 3;
            } else if (mineBean.level_num == 1006) {
                index = 4;
            }
            mineGradleTag.setImageResource(gardImges[index]);

            // A null and an empty is_realname_approve both hide the badge; any non-empty string
            // shows it.
            if (mineBean.is_realname_approve != null) {
                if (!mineBean.is_realname_approve.isEmpty()) {
                    mineTitleRecommend.setVisibility(View.VISIBLE);
                } else {
                    mineTitleRecommend.setVisibility(View.GONE);
                }
            } else {
                mineTitleRecommend.setVisibility(View.GONE);
            }
            if (this.noticeCode > 0) {
                tipTag.setVisibility(View.VISIBLE);
            } else {
                tipTag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles menu item taps by comparing the item's label text; each matched label opens its
    // screen through AppTools.startForwardActivity, and a tap on an unmatched label does nothing.
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof QMUICommonListItemView) {
                CharSequence text = ((QMUICommonListItemView) view).getText();
                if (text.equals("我的任务")) {
                    AppTools.startForwardActivity(mActivity, MineDutyActivity.class, null, false);
                } else if (text.equals("邀请徒弟")) {
                    AppTools.startForwardActivity(mActivity, InvitationApprenticeActivity.class, null, false);

                } else if (text.equals("我的徒弟")) {
                    //我的徒弟页面
                    AppTools.startForwardActivity(mActivity, MinePupliActivity.class, null, false);
                } else if (text.equals("成为广告主")) {
                    AppTools.startForwardActivity(mActivity, AdvertiserActivity.class, null, false);

                } else if (text.equals("会员升级")) {
                    AppTools.startForwardActivity(mActivity, MemberUpgardeActivity.class, null, false);
                } else if (text.equals("我的申诉")) {
                    AppTools.startForwardActivity(mActivity, MineAppealActivity.class, null, false);
                } else if (text.equals("官方论坛")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url_key", "http://forum.example");

                    AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle1, false);

                } else if (text.equals("广告主端") || text.equals("发布任务")) {
                    /*
                      跳转 广告主端 H5平台
                     */
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url_key", "https://api.example/adwap/#/home/home?alertFlag=1&token=" + SharedPreferencesUtil.getFromFile(mActivity, "token"));

                    AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle1, false);

                } else if (text.equals("我的优惠券")) {
                    AppTools.startForwardActivity(mActivity, CouponActivity.class, null, false);
                }

            }
        }
    };

    // Opens the header targets with a scale-up transition that starts at the tapped view's centre
    // with zero size. For example, a 48 by 48 pixel icon grows from the point 24, 24.
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.mine_msg:
                ActivityOptions transitionActivity = ActivityOptions.makeScaleUpAnimation(mineMsg
                        , mineMsg.getWidth() / 2, mineMsg.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, MineMsgActivity.class), transitionActivity.toBundle());
                break;
            case R.id.mine_set:
                ActivityOptions transitionActivity1 = ActivityOptions.makeScaleUpAnimation(mineSet
                        , mineSet.getWidth() / 2, mineSet.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, SettingActivity.class), transitionActivity1.toBundle());

                break;
            // Passes the user's user_num as the int extra "id" to the member details screen.
            case R.id.mine_avater:
                bundle.putInt("id", mineBean.user_num);
                ActivityOptions transitionActivity5 = ActivityOptions.makeScaleUpAnimation(mineAvater
                        , mineAvater.getWidth() / 2, mineAvater.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, MemberDeatilsActivity.class).putExtras(bundle), transitionActivity5.toBundle());
                break;
            case R.id.mine_user:

                ActivityOptions transitionActivity2 = ActivityOptions.makeScaleUpAnimation(mineUser
                        , mineUser.getWidth() / 2, mineUser.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, PersonInfoActivity.class), transitionActivity2.toBundle());
                break;
            // Passes is_realname_approve converted by stringToInt as the int extra "realname" to
            // the withdraw screen.
            case R.id.mine_withdraw:
                bundle.putInt("realname", TypeConvertUtils.stringToInt(mineBean.is_realname_approve));
                ActivityOptions transitionActivity3 = ActivityOptions.makeScaleUpAnimation(mineWithdraw
                        , mineWithdraw.getWidth() / 2, mineWithdraw.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, WithdrawActivity.class).putExtras(bundle), transitionActivity3.toBundle());
                break;
            case R.id.mine_captial:
                ActivityOptions transitionActivity4 = ActivityOptions.makeScaleUpAnimation(mineCaptial
                        , mineCaptial.getWidth() / 2, mineCaptial.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, CapitalDeatilsActivity.class), transitionActivity4.toBundle());
                break;
        }
    }
}
