/*
 * Shows the member-upgrade screen. It fetches the user's rank and four purchasable tiers through
 * CurrencyPresenter, fills four description texts and four upgrade buttons, and loads a rank badge
 * and the user's head image. doBusiness reads the coupon extras, sends the first request and
 * attaches listeners, and onResume repeats the request whenever the screen returns. onSuccess
 * parses the reply into mGardeBeans and mGradeOther; renderData reads both, and onClick reads
 * tiers 0 to 3 from mGardeBeans. A tap opens MemberUpgardePayActivity with the chosen tier id and
 * the coupon code and price passed on unchanged.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.upgrade.UpGardeBean;
import com.project.renrenlexiang.base.entity.main.mine.upgrade.UpGradeOther;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class MemberUpgardeActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {

    // Every @BindView field is filled by MemberUpgardeActivity_ViewBinding, which looks the views
    // up by these ids and nulls them again in unbind.
    @BindView(R.id.appeal_title_layout)
    CommonTitleBar appealTitleLayout;
    @BindView(R.id.garde_identification)
    ImageView gardeIdentification;
    @BindView(R.id.open_brozone)
    TextView openBrozone;
    @BindView(R.id.brozone_content)
    TextView brozoneContent;
    @BindView(R.id.open_sliver)
    TextView openSliver;
    @BindView(R.id.sliver_content)
    TextView sliverContent;
    @BindView(R.id.open_gold)
    TextView openGold;
    @BindView(R.id.gold_content)
    TextView goldContent;
    @BindView(R.id.open_diamond)
    TextView openDiamond;
    @BindView(R.id.diamond_content)
    TextView diamondContent;
    @BindView(R.id.upgard_imge)
    ImageView upgardImge;
    // Tags the rank request so that onSuccess can recognise its reply by requestCode.
    private final int UPGARDE_CODE = 1057;
    // Tier list from the reply. renderData and onClick rely on indexes 0 to 3 in button order.
    private List<UpGardeBean> mGardeBeans;
    // Rank data from the reply's extra part: the head image domain and path, and level_num, which
    // picks the button states.
    private UpGradeOther mGradeOther;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    private String headUrls, identificationUrls;
    private RequestOptions options;
    // Fixed once per activity instance and used as the Glide signature for the badge request.
    private final String UPDATETIME = String.valueOf(System.currentTimeMillis());
    private String touristStr, brozoneStr, sliverStr, goldStr, diamondStr;
    private boolean isFrist;
    public static final MediaType JSON = MediaType.parse("application/json");
    // Coupon code and price from the launching intent, forwarded to the pay screen on every tier
    // tap.
    private String couponCode = "";
    private double couponPrice;


    @Override
    protected void initWindows() {

    }

    @Override
    protected int getContentView() {
        return R.layout.ac_member_upgarde;
    }

    @Override
    public void doBusiness() {
        // getStringExtra returns null when the extra is absent, replacing the empty initial value.
        // The price defaults to 0.00.
        couponCode = getIntent().getStringExtra("code");
        couponPrice = getIntent().getDoubleExtra("price", 0.00);
        Log.e("doBusiness", "doBusiness");
        // Uses an empty list rather than null, so a tap before any reply meets the size check in
        // onClick instead of failing.
        mGardeBeans = new ArrayList<>();
        requestData();
        initListener();
    }

    private void initListener() {
        openBrozone.setOnClickListener(this);
        openSliver.setOnClickListener(this);
        openGold.setOnClickListener(this);
        openDiamond.setOnClickListener(this);
        // Title bar action 2 closes the screen, and every other action is ignored.
        appealTitleLayout.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen comes back, for example from the pay screen, so the rank
        // and buttons are rebuilt from a fresh reply. The request is skipped while mPresenter is
        // null.
        if (mPresenter != null) {
            requestData();
        }
    }

    private void requestData() {
        // The dialog stays up until onSuccess or onFailure dismisses it.
        showPleaseDialog();
        // UPGARDE_CODE travels with the request and returns as requestCode in onSuccess.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/rankDetail", null, UPGARDE_CODE, false, true);

    }

    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        dismissDialog();
        // Only the rank reply replaces the two fields. Any other request code leaves the earlier
        // data, which renderData below then draws again.
        if (UPGARDE_CODE == requestCode) {
            Log.e("UPGARDE_CODE", data + "=====" + extra);
            // Both parts are serialised back to JSON and parsed into typed objects: data becomes
            // the tier list, and extra becomes the single rank object.
            mGardeBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), UpGardeBean.class);
            mGradeOther = JSONUtils.fromJson(JSONUtils.toJson(extra), UpGradeOther.class);
        }

        renderData();
    }

    @Override
    public void onFailure(String message) {
        // Only the dialog is closed; the fields and buttons keep whatever the last successful
        // render left.
        dismissDialog();
    }

    // Draws the screen from mGardeBeans and mGradeOther. Any exception, such as a null mGradeOther
    // or fewer than four tiers, is caught and printed. Rendering stops at that point, leaving the
    // views partly updated.
    private void renderData() {
        try {
            headUrls = mGradeOther.head_domain + mGradeOther.head_imgurl;

            brozoneContent.setText(mGardeBeans.get(0).remark);
            sliverContent.setText(mGardeBeans.get(1).remark);
            goldContent.setText(mGardeBeans.get(2).remark);
            diamondContent.setText(mGardeBeans.get(3).remark);
            // level_num decides which buttons stay enabled and which label each one shows. For a
            // value outside these cases, the label strings and badge URL keep their values from
            // the previous render, which are null the first time. Example: level 2 disables the
            // first three buttons and leaves only openDiamond active.
            switch (mGradeOther.level_num) {
                case 0:
                    touristStr = "立即升级";
                    brozoneStr = "立即升级";
                    sliverStr = "立即升级";
                    goldStr = "立即升级";
                    diamondStr = "立即升级";
                    openBrozone.setEnabled(true);
                    openSliver.setEnabled(true);
                    openGold.setEnabled(true);
                    openDiamond.setEnabled(true);
                    // Builds the badge address as an android.resource URI from the package name
                    // and the numeric mipmap id, and Glide loads it like any other URI.
                    identificationUrls = "android.resource://" + UIUtils.getPackageName() + "/mipmap/" + R.mipmap.ic_broze;
                    break;
                case 1:
                    openBrozone.setEnabled(false);
                    openSliver.setEnabled(false);
                    openGold.setEnabled(true);
                    openDiamond.setEnabled(true);
                    brozoneStr = "已升级";
                    sliverStr = "已升级";
                    goldStr = "立即升级";
                    diamondStr = "立即升级";
                    identificationUrls = "android.resource://" + UIUtils.getPackageName() + "/mipmap/" + R.mipmap.ic_up_broze;
                    break;
                case 2:
                    openBrozone.setEnabled(false);
                    openSliver.setEnabled(false);
                    openGold.setEnabled(false);
                    openDiamond.setEnabled(true);
                    brozoneStr = "已升级";
                    sliverStr = "已升级";
                    goldStr = "已升级";
                    diamondStr = "立即升级";
                    identificationUrls = "android.resource://" + UIUtils.getPackageName() + "/mipmap/" + R.mipmap.ic_up_sliver;
                    break;
                // Every button is disabled here, so no tier can be opened from this level.
                case 1006:
                    openBrozone.setEnabled(false);
                    openSliver.setEnabled(false);
                    openGold.setEnabled(false);
                    openDiamond.setEnabled(false);
                    brozoneStr = "已升级";
                    sliverStr = "已升级";
                    goldStr = "已升级";
                    diamondStr = "已升级";
                    identificationUrls = "android.resource://" + UIUtils.getPackageName() + "/mipmap/" + R.mipmap.ic_up_gold;
                    break;
                // Unlike the other nonzero cases, this value disables only openBrozone and leaves
                // the other three tiers open.
                case 2008:
                    openBrozone.setEnabled(false);
                    openSliver.setEnabled(true);
                    openGold.setEnabled(true);
                    openDiamond.setEnabled(true);
                    brozoneStr = "已升级";
                    sliverStr = "立即升级";
                    goldStr = "立即升级";
                    diamondStr = "立即升级";
                    identificationUrls = "android.resource://" + UIUtils.getPackageName() + "/mipmap/" + R.mipmap.ic_if_member;
                    break;
            }
            openBrozone.setText(brozoneStr);
            openSliver.setText(sliverStr);
            openGold.setText(goldStr);
            openDiamond.setText(diamondStr);

            // Both the disk cache and the memory cache are skipped, so the badge is decoded afresh
            // on every render rather than served from an earlier cached copy.
            options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.skipMemoryCache(true);
            options.signature(new ObjectKey(UPDATETIME));
            Glide.with(UIUtils.getContext())
                    .load(identificationUrls)
                    .apply(options)
                    .into(gardeIdentification);
            GlideImgManager.glideLoader(mActivity, headUrls, R.mipmap.ic_payment_usr_bind, R.mipmap.ic_payment_usr_bind, upgardImge, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Each tier button disables itself, then starts the pay screen with a scale-up animation and
    // that tier's id. It re-enables itself as soon as startActivity returns.
    @Override
    public void onClick(View view) {
        ActivityOptions options;
        // The tiers come with the rank answer; before it (or after it failed) there is none to open.
        if (mGardeBeans.size() < 4) {
            return;
        }
        switch (view.getId()) {
            case R.id.open_brozone:
                openBrozone.setEnabled(false);
                options = ActivityOptions.makeScaleUpAnimation(openBrozone, openBrozone.getWidth() / 2, openBrozone.getHeight() / 2, 0, 0);
                // Index 0 pairs openBrozone with the first tier in the reply; the sliver, gold and
                // diamond buttons use 1, 2 and 3 in the same order.
                startActivity(new Intent(mActivity, MemberUpgardePayActivity.class).putExtra(MemberUpgardePayActivity.LEVEL_ID, mGardeBeans.get(0).id).putExtra("price", couponPrice).putExtra("code", couponCode), options.toBundle());
                openBrozone.setEnabled(true);
                break;
            case R.id.open_sliver:
                openSliver.setEnabled(false);
                options = ActivityOptions.makeScaleUpAnimation(openBrozone, openBrozone.getWidth() / 2, openBrozone.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, MemberUpgardePayActivity.class).putExtra(MemberUpgardePayActivity.LEVEL_ID, mGardeBeans.get(1).id).putExtra("price", couponPrice).putExtra("code", couponCode), options.toBundle());
                openSliver.setEnabled(true);
                break;
            case R.id.open_gold:
                openGold.setEnabled(false);
                options = ActivityOptions.makeScaleUpAnimation(openBrozone, openBrozone.getWidth() / 2, openBrozone.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, MemberUpgardePayActivity.class).putExtra(MemberUpgardePayActivity.LEVEL_ID, mGardeBeans.get(2).id).putExtra("price", couponPrice).putExtra("code", couponCode), options.toBundle());
                openGold.setEnabled(true);
                break;
            case R.id.open_diamond:
                openDiamond.setEnabled(false);
                options = ActivityOptions.makeScaleUpAnimation(openBrozone, openBrozone.getWidth() / 2, openBrozone.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, MemberUpgardePayActivity.class).putExtra(MemberUpgardePayActivity.LEVEL_ID, mGardeBeans.get(3).id).putExtra("price", couponPrice).putExtra("code", couponCode), options.toBundle());
                openDiamond.setEnabled(true);
                break;
        }
    }
}
