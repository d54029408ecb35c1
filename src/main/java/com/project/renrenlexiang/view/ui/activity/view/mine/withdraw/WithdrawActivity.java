/*
 * Runs the balance-withdrawal screen: it loads the member's balance and withdrawal rules, shows
 * the fee for the typed amount, requests an SMS code after an image captcha, and submits the
 * withdrawal. doBusiness builds the parameter maps and dialog, fires the info request and wires
 * the listeners. onSuccess routes presenter results by request code, storing the two info beans
 * and rendering them. The amount watcher and the click handlers share the float fields
 * can_be_presented, service_charge and totalMoney, so whichever ran last decides the amount and
 * fee that later checks read. No input handling runs until mOtherInfoBean is filled by the info
 * response.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.withdraw;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.project.renrenlexiang.base.entity.main.mine.withdraw.WithDrawInfoBean;
import com.project.renrenlexiang.base.entity.main.mine.withdraw.WithDrawOtherInfoBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.screen.DensityUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.RealNameAuthActivity;
import com.project.renrenlexiang.view.widget.dialog.RealNameDialog;
import com.project.renrenlexiang.view.widget.dialog.WithDrawDialog;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class WithdrawActivity extends BaseActivity implements ICurrrencyView,View.OnClickListener{
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.current_money)
    TextView currentMoney;
    @BindView(R.id.input_imge_verification_code)
    ClearEditText inputImgeVerificationCode;
    @BindView(R.id.get_withdraw_code)
    TextView getWithdrawCode;
    @BindView(R.id.input_verification_code)
    ClearEditText inputVerificationCode;
    @BindView(R.id.service_charge_intro)
    TextView serviceChargeIntro;
    @BindView(R.id.submit_info_datas)
    TextView submitInfoData;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.verification_image)
    ImageView verificationImage;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.input_money)
    ClearEditText inputMoney;
    /**
     * Parameters for the SMS code request; the same map is reused, so each request overwrites the
     * same keys.
     */
    private Map<String, String> mParms;
    /**
     * Parameters for the withdrawal submission, reused the same way.
     */
    private Map<String, String> mWithDrawParms;
    private float handlingFee;
    private float totalMoney;
    /**
     * Amount to withdraw excluding the fee; set either from the typed text or derived from the
     * full balance.
     */
    private float can_be_presented;
    private RequestOptions options;
    /**
     * Fixed when the activity is created and used as the Glide signature, so every captcha load
     * shares one key; fresh images come from disabling the caches, not from this key.
     */
    private final String UPDATETIME = String.valueOf(System.currentTimeMillis());
    /**
     * The three request codes tag presenter calls so onSuccess can tell the responses apart; they
     * must stay distinct.
     */
    private final int WITHDRAW_VERIFICATION_CODE = 1060;
    private final int WITHDRAW_INFO_CODE = 1061;
    private final int WITHDRAW_CODE = 1062;
    /**
     * Filled from the data part of the info response; supplies usable_money and phone_num.
     */
    private WithDrawInfoBean mInfoBean;
    /**
     * Filled from the other part of the info response; supplies min_money, max_money and
     * withdraw_charge, which is a percentage.
     */
    private WithDrawOtherInfoBean mOtherInfoBean;
    /**
     * Fee in money units for the current amount.
     */
    private float service_charge;
    private float choice_service_charge;
    private float choice_can_be_presented;
    /**
     * Subscription of the code countdown; disposed after a successful withdrawal and in onDestroy.
     */
    private Disposable mdDisposable;
    /**
     * Becomes true after the first render, so later renders keep whatever line the watcher drew.
     */
    private boolean isFirst;
    private String inputImgeStr;
    private String inputPhoneCodeStr;
    private String inputmoneyStr;
    /**
     * From the "realname" extra, -1 when absent; only 0 triggers the real-name dialog.
     */
    private int realmenCode;
    private String tokenStr;
    /**
     * True only while the withdraw-all handler sets the amount text, so the watcher keeps the fee
     * derived from the balance.
     */
    private boolean isWhole;
    private WithDrawDialog mDialog;


    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {

        mParms = new HashMap<>();
        mWithDrawParms = new HashMap<>();
        // Only the value 0 shows the dialog; a missing extra or any other value shows nothing.
        realmenCode = getIntent().getIntExtra("realname",-1);
        if(realmenCode == 0){
            RealNameDialog realNameDialog = new RealNameDialog(mActivity);
            if(!isFinishing()){
                realNameDialog.show();
            }
        }
        tokenStr = SharedPreferencesUtil.getFromFile(mActivity, "token");
        // The decimal keyboard lets a lone "." through, which the watcher and handlers treat as no
        // amount.
        inputMoney.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mDialog = new WithDrawDialog(mActivity);

        // The info request goes out before the listeners are wired; the listeners return early
        // until its response sets mOtherInfoBean.
        requestData();
        initListener();
    }

    private void requestData() {
        // The wait dialog is dismissed in onSuccess or onFailure.
        showPleaseDialog();
        // Tagged with WITHDRAW_INFO_CODE so onSuccess stores the beans and calls renderData; no
        // parameters are sent.
        mPresenter.setCurrencyParms(true,false, "http://api.example/member/index/withdrawInfo",null,WITHDRAW_INFO_CODE,false,true);


    }

    private void initListener() {
        getWithdrawCode.setOnClickListener(this);
        currentMoney.setOnClickListener(this);
        submitInfoData.setOnClickListener(this);
        verificationImage.setOnClickListener(this);
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fee and balance shown here come with the withdraw info.
                if(mOtherInfoBean == null){
                    return;
                }
                inputmoneyStr = inputMoney.getText().toString().trim();
                // A lone decimal point is no amount yet.
                if(inputmoneyStr.length()>0 && !".".equals(inputmoneyStr)){
                    inputMoney.setTextSize(DensityUtils.dp2px(mActivity, 8.0f));
                    if(!isWhole){
                        // Fee equals amount times the percentage; for example, 100 typed at
                        // withdraw_charge 2 gives 100 × 0.02 = 2.0. This is skipped during
                        // withdraw-all, whose fee is already set from the balance.
                        service_charge = (float) (Float.parseFloat(inputmoneyStr) * (mOtherInfoBean.withdraw_charge * 0.01));
                    }
                    currentMoney
                            .setText(SpannableBuilder.create(mActivity)
                                    .append("提现手续费￥"+ StringUtils.formateRate(String.valueOf(service_charge))+",\t\t\t", R.dimen.f7,R.color.mine_txt4)
                                    .append("全部提现", R.dimen.f7, R.color.mine_txt)
                                    .build());

                    // Records the typed amount, excluding the fee, for the minimum check in the
                    // code-request handler.
                    can_be_presented = Float.parseFloat(inputmoneyStr);
                }else {
                    // Empty text or a lone dot restores the balance line; service_charge and
                    // can_be_presented keep their previous values.
                    inputMoney.setTextSize(DensityUtils.dp2px(mActivity, 5.0f));
                    currentMoney
                            .setText(SpannableBuilder.create(mActivity)
                                    .append("当前余额￥"+ StringUtils.formateRate(mInfoBean.usable_money)+"\t\t\t", R.dimen.f7,R.color.mine_txt4)
                                    .append("全部提现", R.dimen.f7, R.color.mine_txt)
                                    .build());
                }
            }
        });

        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left title button is handled; it closes the screen.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }
    //倒计时
    private void countDownTimes() {
        // Disabled so repeated taps cannot request new codes during the countdown.
        getWithdrawCode.setEnabled(false);
        // Emits 0 to 59, one per second, starting at once; for example, tick 0 shows "60s" and
        // tick 59 shows "1s". Ticks arrive on RxJava's computation thread, so they are moved to
        // the main thread before touching the view.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getWithdrawCode.setText(SpannableBuilder.create(mActivity)
                                .append("重新获取(", R.dimen.f8, R.color.mine_txt2)
                                .append(60-aLong+"s\t", R.dimen.f8, R.color.main_colors)
                                .append(")", R.dimen.f8, R.color.mine_txt2)
                                .build());
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only if the countdown finishes; disposing it early skips this,
                        // leaving the button disabled.
                        getWithdrawCode.setEnabled(true);
                        getWithdrawCode.setText("获取验证码");
                    }
                })
                .subscribe();






    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        // Every response closes the wait dialog, whatever its request code.
        dismissDialog();
        if(WITHDRAW_INFO_CODE == requestCode){
            // Round-trips through JSON to turn the presenter's untyped objects into typed beans.
            mInfoBean = JSONUtils.fromJson(JSONUtils.toJson(data), WithDrawInfoBean.class);
            mOtherInfoBean = JSONUtils.fromJson(JSONUtils.toJson(other), WithDrawOtherInfoBean.class);
            renderData();
        }
        if(WITHDRAW_VERIFICATION_CODE == requestCode){
            // The countdown starts only after the server accepts the code request.
            countDownTimes();
        }
        if(WITHDRAW_CODE == requestCode){

            // Stops the countdown; because its completion action is skipped, the code button stays
            // disabled after a successful withdrawal.
            if(mdDisposable!=null){
                mdDisposable.dispose();
            }
            TipsDialogUtils.showTips(mActivity, "亲，提现申请成功，等待系统审核", false, false, true, 30001);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        dismissDialog();
        // An exact match on this error text sends the user to real-name authentication; any other
        // message is shown as a tip.
        if("请先实名认证!".equals(errorMsg)){
            AppTools.startForwardActivity(mActivity, RealNameAuthActivity.class, null, false);
        }else {
            TipsDialogUtils.showTips(mActivity, errorMsg, false, false, false, 30002);

        }

    }

    @Override
    public void onClick(View view) {
        // Every action here reads the withdraw info, which has not come yet (or its request failed).
        if(mOtherInfoBean == null){
            return;
        }
        switch (view.getId()){
            case R.id.get_withdraw_code:
                inputImgeStr = inputImgeVerificationCode.getText().toString().trim();
                inputPhoneCodeStr = inputVerificationCode.getText().toString().trim();
                inputmoneyStr = inputMoney.getText().toString().trim();
                if(inputmoneyStr.isEmpty() || ".".equals(inputmoneyStr)){
                    TipsDialogUtils.showTips(mActivity, "亲，提现金额不能为空", false, false, false, 30002);
                    return;
                }
                // Checks amount plus fee against the minimum; for example, 9 typed at rate 2 gives
                // 9 + 0.18 = 9.18 compared with min_money.
                if((can_be_presented + service_charge) < mOtherInfoBean.min_money){

                    TipsDialogUtils.showTips(mActivity, "亲，提现金额低于最小提现金额", false, false, false, 30002);
                    return;
                }
                if(inputImgeStr.isEmpty()){
                    TipsDialogUtils.showTips(mActivity, "图形验证码不能为空", false, false, false, 30002);
                    return;
                }

                // Derives the largest amount whose amount plus fee fits the balance: balance / (1
                // + rate). For example, balance 102 at rate 2 gives 102 / 1.02 = 100 with fee 2.
                // This overwrites can_be_presented and service_charge with that maximum.
                totalMoney = Float.parseFloat(StringUtils.formatMoney(mInfoBean.usable_money));

                can_be_presented = (float) (totalMoney / (1 + (mOtherInfoBean.withdraw_charge * 0.01)));
                service_charge = (float) (can_be_presented * mOtherInfoBean.withdraw_charge * 0.01);
                // When the typed amount exceeds the maximum, the dialog offers the maximum and no
                // code is requested; its callback fills the amount field with the maximum.
                if(Float.parseFloat(inputmoneyStr) > can_be_presented){
                    WithDrawDialog.setData(StringUtils.formateRate(String.valueOf(can_be_presented)),StringUtils.formateRate(String.valueOf(service_charge)));
                    if(!isFinishing()){
                        mDialog.show();
                    }
                    // The listener is set after show and replaced on each tap, so only the latest
                    // one fires.
                    mDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                        @Override
                        public void callBackInfoListener(String info) {
                            if(!isFinishing()){
                                inputMoney.setText(StringUtils.formateRate(String.valueOf(can_be_presented)));
                                mDialog.dismiss();
                            }
                        }
                    });
                    return;
                }
                // Reached only when the typed amount is within the maximum; the wait dialog covers
                // the code request.
                showPleaseDialog();
                getCode();
                break;
            case R.id.verification_image:

                inputmoneyStr = inputMoney.getText().toString().trim();
                if(inputmoneyStr.isEmpty()){
                    TipsDialogUtils.showTips(mActivity, "亲，提现金额不能为空", false, false, false, 30002);
                    return;
                }
                // A tip is shown only when can_be_presented exceeds totalMoney and also falls
                // outside min_money to max_money; otherwise the captcha and labels are
                // re-rendered.
                if(can_be_presented > totalMoney){
                    if((can_be_presented < mOtherInfoBean.min_money) || (can_be_presented > mOtherInfoBean.max_money)){
                        TipsDialogUtils.showTips(mActivity, "亲，提现金额大于可用余额", false, false, false, 30002);
                        return;
                    }

                }
                renderData();

                break;
            case R.id.submit_info_datas:
                inputPhoneCodeStr = inputVerificationCode.getText().toString().trim();
                inputmoneyStr = inputMoney.getText().toString().trim();
                Log.e("inputmoneyStr",""+inputmoneyStr+"<========>"+service_charge);
                if(inputmoneyStr.isEmpty() || ".".equals(inputmoneyStr)){
                    TipsDialogUtils.showTips(mActivity, "亲，提现金额不能为空", false, false, false, 30002);
                    return;
                }
                // Uses service_charge as last computed by the watcher or another handler, not a
                // fee derived from this text.
                if(((Float.parseFloat(inputmoneyStr)+service_charge) < mOtherInfoBean.min_money)){
                    TipsDialogUtils.showTips(mActivity, "亲，提现金额低于最小提现金额", false, false, false, 30002);
                    return;
                }
                if(inputPhoneCodeStr.isEmpty()){
                    TipsDialogUtils.showTips(mActivity, "验证码不能为空", false, false, false, 30002);
                    return;
                }
                if(inputmoneyStr.isEmpty()){
                    TipsDialogUtils.showTips(mActivity, "亲，提现金额不能为空", false, false, false, 30002);
                    return;
                }
                showPleaseDialog();
                // Recomputes amount and fee from the typed text just before submitting, replacing
                // the maximum that the code-request path may have left.
                service_charge = (float) (Float.parseFloat(inputmoneyStr) * (mOtherInfoBean.withdraw_charge * 0.01));
                can_be_presented = Float.parseFloat(inputmoneyStr);

                submitData();
                break;
            case R.id.current_money:
                // setText fires afterTextChanged synchronously, so the flag is raised around it to
                // keep the watcher from recomputing the fee. The watcher still resets
                // can_be_presented to the formatted text.
                isWhole = true;
                totalMoney = Float.parseFloat(StringUtils.formateRate(mInfoBean.usable_money));
                // Same derivation as the code-request path; for example, balance 51 at rate 2
                // gives 50 to withdraw and a fee of 1.
                can_be_presented = (float) (totalMoney / (1 + (mOtherInfoBean.withdraw_charge * 0.01)));
                service_charge = (float) (can_be_presented * mOtherInfoBean.withdraw_charge * 0.01);

                inputMoney.setText(StringUtils.formateRate(String.valueOf(can_be_presented)));
                isWhole = false;

                break;
        }

    }

    private void renderData() {
        // Refreshes the balance used by the withdraw-all and captcha checks.
        totalMoney = Float.parseFloat(StringUtils.formatMoney(mInfoBean.usable_money));
        options = new RequestOptions();
        // With both caches off, each render fetches a new captcha image; the token in the query
        // ties it to this member's session.
        options.diskCacheStrategy(DiskCacheStrategy.NONE); //禁用磁盘缓存
        options.skipMemoryCache(true);//跳过内存缓存
        options.signature(new ObjectKey(UPDATETIME));
        Glide
                .with(UIUtils.getContext())
                .load("http://api.example/member/Member/getVerify?token="+tokenStr)
                .apply(options)
                .into(verificationImage);
        // The balance line is drawn only on the first render, so a captcha refresh does not
        // replace a fee line the watcher drew.
        if(!isFirst){
            currentMoney
                    .setText(SpannableBuilder.create(mActivity)
                            .append("当前余额￥"+ StringUtils.formateRate(mInfoBean.usable_money)+"\t\t\t", R.dimen.f7,R.color.mine_txt4)
                            .append("全部提现", R.dimen.f7, R.color.mine_txt)
                            .build());
            isFirst = true;
        }

        // Shows the allowed range and the fee percentage from the rules bean.
        serviceChargeIntro
                .setText(SpannableBuilder.create(mActivity)
                        .append("*提现金额范围 "+ TypeConvertUtils.stringToInts(String.valueOf(mOtherInfoBean.min_money))+"~"+TypeConvertUtils.stringToInts(String.valueOf(mOtherInfoBean.max_money))+"之间,收取"+ StringUtils.formatRate(String.valueOf(mOtherInfoBean.withdraw_charge))+"手续费", R.dimen.f9,R.color.main_colors)
                        .build());
    }

    //获取验证码
    private void getCode(){
        mParms.put("code",inputImgeStr);
        // Sends the captcha text, the phone number from the info response and the stored token.
        mParms.put("phone",mInfoBean.phone_num);
        mParms.put("token", tokenStr);
        // Tagged with WITHDRAW_VERIFICATION_CODE so a success starts the countdown.
        mPresenter.setCurrencyParms(true,false,"http://api.example/member/index/sendWithdrawCode",mParms,WITHDRAW_VERIFICATION_CODE,false,false);
    }

    //提现
    private void submitData(){
        Log.e("WithdrawActivity",""+StringUtils.formatMoney(can_be_presented));
        mWithDrawParms.put("phone",mInfoBean.phone_num);
        mWithDrawParms.put("code",inputPhoneCodeStr);
        // Sends the amount excluding the fee, as set just before submitData in the submit handler.
        mWithDrawParms.put("money",StringUtils.formatMoney(can_be_presented));
        mWithDrawParms.put("is_app","1");
        // Tagged with WITHDRAW_CODE so a success stops the countdown and shows the pending-review
        // tip.
        mPresenter.setCurrencyParms(true,false,"http://api.example/member/index/userWithdraw",mWithDrawParms,WITHDRAW_CODE,false,true);
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_withdraw;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the countdown from updating views after the activity is destroyed.
        if(mdDisposable!=null){
            mdDisposable.dispose();
        }

    }
}
