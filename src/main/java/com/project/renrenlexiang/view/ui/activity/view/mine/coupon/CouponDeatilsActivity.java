/*
 * Shows one coupon's details. It reads the code extra, requests that coupon's info through the
 * presenter, parses the reply into mCouponDeatilsBean and renders the title, price, validity dates
 * and rules. The use button is enabled only for a coupon whose is_expire is not 1. When tapped, it
 * forwards price, code and use_type to one of two screens, chosen by use_type. Click listeners are
 * attached in initListener, which runs only from renderData, so until a reply has been rendered
 * this class has no listener on the button or the title bar.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.coupon.CouponDeatilsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.advertiser.AdvertiserActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：优惠券详情
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class CouponDeatilsActivity extends BaseActivity implements ICurrrencyView {
    @BindView(R.id.appeal_title_layout)
    CommonTitleBar appealTitleLayout;
    @BindView(R.id.coupon_deatils_title)
    TextView couponDeatilsTitle;
    @BindView(R.id.coupon_deatils_price)
    TextView couponDeatilsPrice;
    @BindView(R.id.coupon_deatils_times)
    TextView couponDeatilsTimes;
    @BindView(R.id.coupon_deatils_btn)
    TextView couponDeatilsBtn;
    @BindView(R.id.coupon_deatils_rule)
    TextView couponDeatilsRule;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Rebuilt on each requestData call with the single coupon_code key.
    private Map<String, String> mParms;
    private String codeStr; //优惠券的code值
    private CouponDeatilsBean mCouponDeatilsBean;
    private final int COUPON_LIST_DEATILS_CODE = 10108;//优惠券详情

    @Override
    public void doBusiness() {
        codeStr = getIntent().getStringExtra("code");
        requestData();
    }

    private void requestData() {
        mParms = new HashMap<>();
        mParms.put("coupon_code", codeStr);

        mPresenter.setCurrencyParms(true, false,
                "http://api.example/member/member/couponInfo", mParms, COUPON_LIST_DEATILS_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object serverData, int maxid, int presenterRequestCode) {
        if (COUPON_LIST_DEATILS_CODE == presenterRequestCode) {
            // The whole reply data is converted to JSON and read as one CouponDeatilsBean.
            mCouponDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(data), CouponDeatilsBean.class);
            renderData();
        }

    }

    @Override
    public void onFailure(String failureInfo) {

    }

    private void renderData() {
        // Any exception while rendering is printed and skips the remaining steps, including
        // initListener, leaving the views set so far as they are.
        try {
            // An is_expire of 1 shows the expired label and disables the button; any other value
            // shows the use-now label and enables it.
            if (mCouponDeatilsBean.is_expire == 1) {
                couponDeatilsBtn.setText("已过期");
                couponDeatilsBtn.setEnabled(false);
            } else {
                couponDeatilsBtn.setText("立即使用");
                couponDeatilsBtn.setEnabled(true);
            }

            // The title holds two spans: the name followed by a newline, then use_type_name, each
            // with its own dimen and color resource.
            couponDeatilsTitle.setText(SpannableBuilder.create(mActivity)
                    .append(mCouponDeatilsBean.name + "\n", R.dimen.f7, R.color.mine_txt3)
                    .append(mCouponDeatilsBean.use_type_name, R.dimen.f8, R.color.mine_txt2)
                    .build()
            );

            couponDeatilsPrice.setText("¥\t" + mCouponDeatilsBean.price);
            // Both timestamps are formatted as yyyy-MM-dd and joined as a validity range, for
            // example start, "至", end, then "有效".
            couponDeatilsTimes.setText(DateUtils.timestampToDate(mCouponDeatilsBean.start_time, "yyyy-MM-dd") + "至"
                    + DateUtils.timestampToDate(mCouponDeatilsBean.end_time, "yyyy-MM-dd") + "有效");
            couponDeatilsRule.setText(SpannableBuilder.create(mActivity)
                    .append("\n" + mCouponDeatilsBean.rule_detail, R.dimen.f8, R.color.mine_txt2)
                    .build()
            );
            // Called after every successful render, so listeners are replaced rather than added
            // again.
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        couponDeatilsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The enabled state set in renderData is checked again here, so an expired
                    // coupon forwards nowhere.
                    if (couponDeatilsBtn.isEnabled()) {
                        // A use_type of 2312 opens AdvertiserActivity and any other value opens
                        // MemberUpgardeActivity; both receive the same price, code and type keys.
                        if (mCouponDeatilsBean.use_type == 2312) {
                            Bundle mBundle = new Bundle();
                            mBundle.putDouble("price", mCouponDeatilsBean.price);
                            mBundle.putString("code", mCouponDeatilsBean.coupon_code);
                            mBundle.putInt("type", mCouponDeatilsBean.use_type);
                            AppTools.startForwardActivity(mActivity, AdvertiserActivity.class, mBundle, false);
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putDouble("price", mCouponDeatilsBean.price);
                            mBundle.putString("code", mCouponDeatilsBean.coupon_code);
                            mBundle.putInt("type", mCouponDeatilsBean.use_type);
                            AppTools.startForwardActivity(mActivity, MemberUpgardeActivity.class, mBundle, false);
                        }

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        });

        appealTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; other title bar actions do nothing here.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // 左边按钮事件
                    finish();
                }
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.ac_coupon_deatils;
    }

    @Override
    protected void initWindows() {

    }
}
