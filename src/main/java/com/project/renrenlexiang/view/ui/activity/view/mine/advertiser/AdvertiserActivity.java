/*
 * Shows the status of real-name verification and of an advertiser account as two buttons, and
 * launches the matching flow from each. One request, sent from doBusiness and again on every
 * resume once the presenter is set, returns an AdvertiserBean. Two status codes in that bean
 * decide each button's label and whether it is enabled. The labels stored in authStr and adverStr
 * also act as state: the advertiser click reads authStr to require finished verification. A coupon
 * price and code taken from the launching intent are passed unchanged to MemberUpgardePayActivity.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.advertiser;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.mine.advertiser.AdvertiserBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.RealNameAuthActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardePayActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class AdvertiserActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Request id sent with the status request and matched in onSuccess before parsing.
    private final int BECOME_ADVERTISER_CODE = 1059;
    @BindView(R.id.advertiser_title_layout)
    CommonTitleBar advertiserTitleLayout;
    @BindView(R.id.advertiser_imge)
    ImageView advertiserImge;
    @BindView(R.id.open_auth)
    TextView openAuth;
    @BindView(R.id.open_advertiser)
    TextView openAdvertiser;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    // Button labels assigned in renderData. authStr is also compared in onClick, so its values and
    // the branches in renderData must stay in step.
    private String adverStr;
    private String authStr;

    private AdvertiserBean mAdvertiserBean;
    private boolean isAuthEnnable;
    private boolean isAdverEnnable;
    private String headUrs;

    // Set from the "price" extra in doBusiness, with 0 when the extra is missing.
    private double couponPrice;
    // Replaced in doBusiness by the "code" extra, which is null when the intent carries none.
    private String couponCode ="";

    @Override
    protected void onResume() {
        super.onResume();
        // The request is skipped while mPresenter is unset. Coming back from the auth or payment
        // screen fetches again, so both button states refresh.
        if(mPresenter!=null){
            requestData();
        }
    }

    @Override
    protected void initWindows() {

    }

    @Override
    protected int getContentView() {
        return R.layout.ac_advertiser;
    }

    @Override
    public void doBusiness() {
        couponCode = getIntent().getStringExtra("code");
        couponPrice = getIntent().getDoubleExtra("price",0);
        requestData();
        initListener();
    }

    private void initListener() {
        openAuth.setOnClickListener(this);
        openAdvertiser.setOnClickListener(this);
        advertiserTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void requestData() {
        showPleaseDialog();
        mPresenter.setCurrencyParms(true, false,
                "http://api.example/member/index/beingAd", null,
                BECOME_ADVERTISER_CODE, false, true);
    }

    @Override
    public void onSuccess(Object dataValue, Object extra, int maxid, int requestId) {
        dismissDialog();
        if( BECOME_ADVERTISER_CODE == requestId){
            // A JSON round trip turns the presenter's raw data into AdvertiserBean fields.
            mAdvertiserBean = JSONUtils.fromJson(JSONUtils.toJson(dataValue), AdvertiserBean.class);
            renderData();
        }

    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
    }

    private void renderData() {
        // The avatar comes from the value cached under "user_imge", not from this response.
        headUrs = ACache.get(mActivity).getAsString("user_imge");
        GlideImgManager.glideLoader(mActivity,headUrs,R.mipmap.ic_payment_usr_bind,R.mipmap.ic_payment_usr_bind,advertiserImge
                ,0);

        // Status 0 enables the button with the "open account" label and 2 disables it as pending.
        // Any other value, such as 1, disables it as opened.
        if(mAdvertiserBean.is_ad_approve == 0){
            adverStr ="去开户";
            isAdverEnnable = true;
        }else if(mAdvertiserBean.is_ad_approve == 2){
            adverStr ="待审核";
            isAdverEnnable = false;
        }else {
            adverStr ="已开户";
            isAdverEnnable = false;
        }

        // Same mapping for verification. Only status 0 leaves openAuth clickable.
        if(mAdvertiserBean.is_realname_approve == 0){
            authStr = "去认证";
            isAuthEnnable = true;
        }else  if(mAdvertiserBean.is_realname_approve == 2){
            authStr = "待审核";
            isAuthEnnable = false;
        }else{
            authStr = "已认证";
            isAuthEnnable = false;
        }

        openAuth.setEnabled(isAuthEnnable);
        openAuth.setText(authStr);

        openAdvertiser.setEnabled(isAdverEnnable);
        openAdvertiser.setText(adverStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_auth:
                // The button is disabled while the launch call runs and enabled again as soon as
                // startActivity returns.
                if (openAuth.isEnabled()) {
                    openAuth.setEnabled(false);
                    // The new screen scales up from the centre of the button, starting at zero
                    // size.
                    ActivityOptions options =
                            ActivityOptions.makeScaleUpAnimation(openAuth, openAuth.getWidth() / 2,
                                    openAuth.getHeight() / 2, 0, 0);
                    startActivity(new Intent(mActivity, RealNameAuthActivity.class), options.toBundle());
                    openAuth.setEnabled(true);
                }
                break;
            case R.id.open_advertiser:
                // This gate compares the shown label text, so it depends on the exact strings set
                // in renderData. authStr is null until the first render, so a tap before then does
                // nothing.
                if(authStr == null){
                    return;
                }
                // Example: with is_realname_approve 1, authStr holds the third label, so this
                // check passes. With 0 or 2 it shows the tip and stops.
                if(authStr.equals("去认证")||authStr.equals("待审核")){
                    TipsDialogUtils.showTips(mActivity,"亲，需要先实名认证",false,false,false, 30002);
                    return;
                }

                // openAdvertiser is enabled only when is_ad_approve was 0, so a pending or opened
                // account never reaches the payment screen.
                if (openAdvertiser.isEnabled()) {
                    openAdvertiser.setEnabled(false);

                    Bundle bundle = new Bundle();
                    // OPEN_TYPE 1 is sent along with the coupon price and code taken from this
                    // activity's own intent.
                    bundle.putInt(MemberUpgardePayActivity.OPEN_TYPE, 1);
                    bundle.putDouble("price",couponPrice);
                    bundle.putString("code",couponCode);
                    ActivityOptions options =
                            ActivityOptions.makeScaleUpAnimation(openAdvertiser, openAdvertiser.getWidth() / 2,
                                    openAdvertiser.getHeight() / 2, 0, 0);
                    startActivity(new Intent(mActivity, MemberUpgardePayActivity.class).putExtras(bundle), options.toBundle());
                    openAdvertiser.setEnabled(true);

                }
                break;
            default:
                break;
        }
    }
}
