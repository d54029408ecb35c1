/*
 * Shows the fee for a member-level upgrade or, when the open type is 1, an advertiser upgrade, and
 * lets the user pay it from the account balance or through WeChat, optionally with a coupon.
 * doBusiness reads the intent extras and the cached balance, then starts one of two fee requests
 * through the presenter. onSuccess routes each answer by request code. A fee answer fills
 * mChargeBean or mInfoBean, preselects balance or WeChat by comparing the balance with the fee
 * minus the coupon, and then calls renderData. A payment answer either shows a success tip or
 * hands the signed fields to wxPay. Coupon choices arrive later as StatusBean events on RxBus and
 * update the same views and couponCode.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.coupon.StatusBean;
import com.project.renrenlexiang.base.entity.main.mine.upgrade.UpGardeInfoBean;
import com.project.renrenlexiang.base.entity.main.mine.upgrade.UpGardeReChargeBean;
import com.project.renrenlexiang.base.entity.main.mine.wapay.WxpayBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.operation.ArithmeticUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.coupon.CouponActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.PaymentBindActivity;
import com.project.renrenlexiang.view.widget.dialog.common.CommonDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.interfaces.IDialogCallbakListener;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tmall.wireless.tangram.util.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 会员升级 支付
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class MemberUpgardePayActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    // Every request in this class goes through this presenter. Its answers come back to onSuccess
    // with one of the request codes below, or to onFailure with a message.
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Intent extra keys read in doBusiness.
    public static String LEVEL_ID = "level_id";
    // An open type of 1 selects the advertiser flow. Any other value, including the default 0,
    // selects the member flow.
    public static String OPEN_TYPE = "open_type";
    //余额支付
    @BindView(R.id.balance_btn)
    CheckBox balanceBtn;
    //微信支付
    @BindView(R.id.wx_btn)
    CheckBox wxBtn;
    //余额提示
    @BindView(R.id.balance_txt)
    TextView balanceTxt;
    //微信提示
    @BindView(R.id.wx_txt)
    TextView wxTxt;
    //实际支付字体
    @BindView(R.id.last_pay_money)
    TextView lastPayMoney;
    //优惠券层
    @BindView(R.id.coupon_num_layout)
    AutoRelativeLayout couponNumLayout;
    //会员费用
    @BindView(R.id.pay_member_money)
    TextView payMemberMoney;
    //优惠券张数
    @BindView(R.id.coupon_nums)
    TextView couponNums;
    //优惠券金额
    @BindView(R.id.coupon_money)
    TextView couponMoney;
    //确定提交
    @BindView(R.id.submit_pay_data)
    TextView submitPayData;
    //公共头布局
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;

    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    // Holds only level_id, for the member fee request. The advertiser fee request sends no
    // parameters.
    private Map<String, String> mParms;
    // Both payment submissions share this one map. A repeated submit overwrites the same keys.
    private Map<String, String> mPayParms;
    //余额状态文本提示，设置余额够不够
    private String balance_insufficient;
    // Raw cached balance string. It is parsed into userMoney and also shown, formatted, on the
    // balance line.
    private String user_money;
    //支付方式（默认为空0，余额为2，微信为3）
    private int payType = 0;
    //请求返回的Bean数据
    private UpGardeReChargeBean mChargeBean;
    // Filled only by the advertiser fee answer. mChargeBean is filled only by the member fee
    // answer, so at most one of the two is set for a given open type.
    private UpGardeInfoBean mInfoBean;
    //会员等级ID
    private int levelId;
    //微信支付解析对象
    private WxpayBean mWxpayBean;
    // Created in doBusiness and used by wxPay to hand the signed request to WeChat.
    private IWXAPI api;
    //初始化请求码
    private final int UPGARDE_PAY_CODE = 1057;
    //初始化支付请求码
    private final int UPGARDE_PAY_SIGN_CODE = 1058;
    //初始化请求码广告
    private final int UPGARDE_ADVERTISER_PAY_CODE = 1081;
    //初始化支付请求码广告
    private final int UPGARDE_PAY_ADVERTISER_SIGN_CODE = 1082;
    // An empty string means no coupon. The intent "code" extra sets it, a coupon event changes it,
    // and clearing a coupon resets it.
    private String couponCode = "";
    //用户金额
    private double userMoney;
    //优惠券金额
    private double couponPrice;
    //1为广告主升级，其他为会员升级
    private int openType;
    // Recomputed on every tap of the coupon row before being sent to the coupon screen.
    private int userType = 1;

    @Override
    protected int getContentView() {
        return R.layout.ac_member_upgarde_pay;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        // Falls back to 1314 when the extra is absent. That value is then sent as level_id, and
        // because it is not 1 it gives coupon user type 1.
        levelId = getIntent().getIntExtra(LEVEL_ID, 1314);
        openType = getIntent().getIntExtra(OPEN_TYPE, 0);
        // Zero means no coupon was preselected. The fee handling and renderData both branch on
        // this value being zero.
        couponPrice = getIntent().getDoubleExtra("price", 0);
        // getStringExtra returns null when the extra is absent, and that null replaces the empty
        // default.
        couponCode = getIntent().getStringExtra("code");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        user_money = ACache.get(mActivity).getAsString("user_money");
        mParms = new HashMap<>();
        mPayParms = new HashMap<>();
        // The balance is parsed once here. Every later affordability check uses this snapshot, not
        // a fresh cache read.
        userMoney = Double.parseDouble(user_money);
        // Both onSuccess and onFailure dismiss this dialog, so each request path closes it.
        showPleaseDialog();

        // The open type picks both the title and which fee request runs. That choice then decides
        // which request code comes back.
        if (openType == 1) {
            chatTitleLayout.setCenterTitle("广告主升级");
            requestData2();
        } else {
            chatTitleLayout.setCenterTitle("会员升级");
            requestData();
        }
        // Listeners are attached before any data arrives so that submit and the coupon row respond
        // at once. renderData attaches them again later.
        initListener();
        // A coupon event recomputes the amount to pay and the preselected method from the loaded
        // fee.
        Disposable disposable = RxBus.getInstance().register(StatusBean.class, new Consumer<StatusBean>() {
            @Override
            public void accept(@NonNull StatusBean bean) throws Exception {
                // Without the fee (its request failed or has not answered) there is nothing to
                // take a coupon from.
                if (mInfoBean == null && mChargeBean == null) {
                    return;
                }
                // Code 10000 applies the event's coupon. Any other code falls back to the full fee
                // and clears couponCode.
                if (bean.code == 10000) {
                    couponMoney.setText("-" + "\t\u00A5" + bean.price);
                    couponCode = bean.id;
                    if (openType == 1) {
                        // Example: with a balance of 50, a fee of 80 and a coupon of 30, 50 − (80
                        // − 30) = 0 ≥ 0, so balance is preselected with no warning.
                        if (userMoney - (mInfoBean.advertiser_price - bean.price) >= 0) {
                            balance_insufficient = "";
                            wxBtn.setChecked(false);
                            balanceBtn.setChecked(true);
                        } else {
                            balance_insufficient = "余额不足";
                            wxBtn.setChecked(true);
                            balanceBtn.setChecked(false);
                        }
                        lastPayMoney.setText("实际支付:" + "\t" + ArithmeticUtils.sub(String.valueOf(mInfoBean.advertiser_price), String.valueOf(bean.price)));
                    } else {
                        Log.e("UPGARDE_PAY_CODE", userMoney + "========>" + mChargeBean.recharge_limit + "=====>" + bean.price);

                        // This is the same test rearranged: the balance plus the coupon must reach
                        // the recharge limit. With 40 + 20 − 70 = −10, WeChat is preselected and
                        // the warning is set.
                        if (userMoney + bean.price - mChargeBean.recharge_limit >= 0) {

                            balance_insufficient = "";
                            wxBtn.setChecked(false);
                            balanceBtn.setChecked(true);
                        } else {
                            balance_insufficient = "余额不足";
                            wxBtn.setChecked(true);
                            balanceBtn.setChecked(false);
                        }
                        lastPayMoney.setText("实际支付:" + "\t" + ArithmeticUtils.sub(String.valueOf(mChargeBean.recharge_limit), String.valueOf(bean.price)));
                    }
                    Log.e("balance_insufficient", balance_insufficient);

                    // Rebuilds the balance line so that the warning text matches the check just
                    // made.
                    balanceTxt.setText(SpannableBuilder.create(mActivity)
                            .append("账户余额" + "\t\t" + StringUtils.formatMoney(user_money) + "\t\t", R.dimen.f8, R.color.mine_txt3)
                            .append(balance_insufficient, R.dimen.f7, R.color.mine_txt2)
                            .build());
                } else {
                    // Without a coupon, the amount to pay is the full fee formatted by
                    // StringUtils.
                    if (openType == 1) {
                        lastPayMoney.setText("实际支付:" + "\t" + StringUtils.formatMoney(mInfoBean.advertiser_price));
                    } else {
                        lastPayMoney.setText("实际支付:" + "\t" + StringUtils.formatMoney(mChargeBean.recharge_limit));
                    }
                    couponCode = "";
                    couponMoney.setText("暂不使用");
                }
            }

        });
        RxBus.getInstance().addSubscription(this, disposable);
    }

    /**
     * @desc 发起请求
     */
    private void requestData() {
        mParms.put("level_id", String.valueOf(levelId));
        mPresenter.setCurrencyParms(true, false, "https://member-api.example/member/index/rankRecharge", mParms, UPGARDE_PAY_CODE, false, true);
    }

    private void requestData2() {
        mPresenter.setCurrencyParms(true, false, "https://member-api.example/member/Member/userPromotion", null, UPGARDE_ADVERTISER_PAY_CODE, false, true);

    }

    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        // The dialog is closed before routing. The blocks below are independent ifs keyed on
        // requestCode, and only the matching one runs.
        dismissDialog();
        //第一次请求
        if (UPGARDE_PAY_CODE == requestCode) {
            Log.e("UPGARDE_PAY_CODE", "" + data.toString());
            // The answer is turned back into JSON and parsed into the member fee bean.
            mChargeBean = JSONUtils.fromJson(JSONUtils.toJson(data), UpGardeReChargeBean.class);
            // If filling these views throws, the error is printed and renderData still runs.
            try {
                //判断支付
                if (userMoney - (mChargeBean.recharge_limit - couponPrice) >= 0) {
                    balance_insufficient = "";
                    wxBtn.setChecked(false);
                    balanceBtn.setChecked(true);
                } else {
                    balance_insufficient = "余额不足";
                    wxBtn.setChecked(true);
                    balanceBtn.setChecked(false);
                }
                payMemberMoney.setText(SpannableBuilder.create(mActivity)
                        .append(mChargeBean.l_name + "\t" + "\uFFE5" + mChargeBean.recharge_limit + "\n", R.dimen.f0, R.color.white)
                        .append("提示：开户费用将不会进入账户余额，不能用作发布任务", R.dimen.f11, R.color.white)
                        .build());
                // With no preselected coupon, the row shows the count of available coupons, or
                // "暂无可用" when the count is 0. Otherwise it shows the discount.
                if (couponPrice == 0) {
                    if (mChargeBean.all_coupon == 0) {
                        couponMoney.setTextColor(UIUtils.getColor(R.color.mine_txt2));
                        couponMoney.setText("暂无可用");
                    } else {
                        couponMoney.setTextColor(UIUtils.getColor(R.color.main_colors));
                        couponMoney.setText(mChargeBean.all_coupon + "张可用");

                    }
                } else {
                    couponMoney.setTextColor(UIUtils.getColor(R.color.main_colors));
                    couponMoney.setText("-\u00A5" + "\t" + couponPrice);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sets the amount to pay and the balance line from the fields just filled.
            renderData();
        }
        //充值(确定支付)
        if (UPGARDE_PAY_SIGN_CODE == requestCode) {
            Log.e("UPGARDE_PAY_SIGN_CODE", "" + data.toString());
            //非微信支付直接提示成功，微信支付则拉起微信
            if (payType != 3) {
                TipsDialogUtils.showTips(mActivity, "充值成功", false, false, true, 30001);
            } else {
                // The answer is re-parsed into a fastjson JSONObject so that wxPay can read the
                // signed fields by key.
                wxPay(JSONObject.parseObject(JSONUtils.toJson(data)));
            }
        }
        if (UPGARDE_ADVERTISER_PAY_CODE == requestCode) {
            Log.e("UPGARDE_PAY_SIGN_CODE", "" + data.toString());

            // The advertiser fee bean is parsed the same way as the member one.
            mInfoBean = JSONUtils.fromJson(JSONUtils.toJson(data), UpGardeInfoBean.class);
            /**
             * 开户余额操作
             */
            Log.e("balance", userMoney + "====" + mInfoBean.advertiser_price + "====" + couponPrice);

            // The same affordability rule as the member branch, using the advertiser price.
            if (userMoney - (mInfoBean.advertiser_price - couponPrice) >= 0) {
                balance_insufficient = "";
                wxBtn.setChecked(false);
                balanceBtn.setChecked(true);
            } else {
                balance_insufficient = "余额不足";
                wxBtn.setChecked(true);
                balanceBtn.setChecked(false);
            }
            // Unlike the member branch, the heading is the fixed label "开户费用" rather than a level
            // name from the answer.
            payMemberMoney.setText(SpannableBuilder.create(mActivity)
                    .append("开户费用" + "\t" + "\uFFE5" + mInfoBean.advertiser_price + "\n", R.dimen.f0, R.color.white)
                    .append("提示：开户费用将不会进入账户余额，不能用作发布任务", R.dimen.f11, R.color.white)
                    .build());
            // The coupon row logic mirrors the member branch, using the advertiser coupon count.
            if (couponPrice == 0) {
                if (mInfoBean.all_coupon == 0) {
                    couponMoney.setTextColor(UIUtils.getColor(R.color.mine_txt2));
                    couponMoney.setText("暂无可用");
                } else {
                    couponMoney.setTextColor(UIUtils.getColor(R.color.main_colors));
                    couponMoney.setText(mInfoBean.all_coupon + "张可用");
                }
            } else {
                couponMoney.setTextColor(UIUtils.getColor(R.color.main_colors));
                couponMoney.setText("-\u00A5" + "\t" + couponPrice);
            }


            renderData();

        }
        // The advertiser payment answer is handled exactly like the member one: a tip for balance,
        // WeChat otherwise.
        if (UPGARDE_PAY_ADVERTISER_SIGN_CODE == requestCode) {
            Log.e("UPGARDE_PAY_ADVERTISER", "" + data.toString());
            if (payType != 3) {
                TipsDialogUtils.showTips(mActivity, "充值成功", false, false, true, 30001);
            } else {
                wxPay(JSONObject.parseObject(JSONUtils.toJson(data)));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
        // Failures are told apart only by their message text. One message opens the authorization
        // dialog, the "already bound" message is dropped with no UI, and anything else is shown as
        // a tip.
        switch (message) {
            case "请先微信授权":
                CommonDialogUtils.showMaterialDialog(mActivity, "微信授权", "亲,请您先进行微信授权。", "取消", "去授权", "", false, new IDialogCallbakListener() {
                    @Override
                    public void onCancleOnclickListener() {

                    }

                    @Override
                    public void onUnderstandOnclickListener() {
                        // Only this callback acts. It opens the payment binding screen, and the
                        // other two callbacks do nothing.
                        AppTools.startForwardActivity(mActivity, PaymentBindActivity.class, null, true);
                    }

                    @Override
                    public void onSureOnclickListener(String msg) {

                    }


                });
                break;
            case "微信号已被其他账号绑定":
                break;
            default:
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
                break;
        }


    }

    /**
     * 渲染数据
     */
    private void renderData() {
        // The amount to pay is the fee minus couponPrice when a coupon was preselected, and
        // otherwise the fee itself. Anything thrown here is printed, and the listeners are still
        // attached afterwards.
        try {
            if (couponPrice != 0) {
                if (openType == 1) {
                    lastPayMoney.setText("实际支付:" + "\t" + ArithmeticUtils.sub(String.valueOf(mInfoBean.advertiser_price), String.valueOf(couponPrice)));
                } else {
                    lastPayMoney.setText("实际支付:" + "\t" + ArithmeticUtils.sub(String.valueOf(mChargeBean.recharge_limit), String.valueOf(couponPrice)));
                }
            } else {
                if (openType == 1) {
                    // This path prints the raw double. The coupon-cleared path in the bus handler
                    // formats the same value with StringUtils instead.
                    lastPayMoney.setText("实际支付:" + "\t" + mInfoBean.advertiser_price);
                } else {
                    lastPayMoney.setText("实际支付:" + "\t" + mChargeBean.recharge_limit);
                }
            }

            balanceTxt.setText(SpannableBuilder.create(mActivity)
                    .append("账户余额" + "\t\t" + StringUtils.formatMoney(user_money) + "\t\t", R.dimen.f8, R.color.mine_txt3)
                    .append(balance_insufficient, R.dimen.f7, R.color.mine_txt2)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called on every fee answer, so setOn... replaces the listeners attached in doBusiness
        // rather than stacking them.
        initListener();

    }

    // Wires the two checkboxes, the submit button, the title bar back action and the coupon row.
    // Any failure is printed and not rethrown.
    private void initListener() {
        try {
            balanceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The two checkboxes act as a radio pair. Checking balance while it reads
                    // "余额不足" reverts the choice to WeChat and shows a tip. balance_insufficient
                    // stays null until a fee response has arrived.
                    if (balanceBtn.isChecked()) {
                        if ("余额不足".equals(balance_insufficient)) {
                            balanceBtn.setChecked(false);
                            wxBtn.setChecked(true);
                            TipsDialogUtils.showTips(mActivity, "亲,您的可用余额不足", false, false, false, 30002);
                        } else {
                            // Balance is affordable here, so WeChat is cleared to keep at most one
                            // method checked.
                            wxBtn.setChecked(false);
                        }
                    }
                }
            });

            wxBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking WeChat always clears balance. Unchecking either box by hand can
                    // leave both unchecked, which the submit handler catches.
                    if (wxBtn.isChecked()) {
                        balanceBtn.setChecked(false);
                    }
                }
            });

            submitPayData.setOnClickListener(this);

            chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    // Only the left title-bar button acts, and it closes the screen.
                    if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                        finish();
                    }
                }
            });

            couponNumLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_pay_data:
                // The member payment names the level of the fee answer, so it waits for that answer.
                if (openType != 1 && mChargeBean == null) {
                    break;
                }
                // With nothing checked, the tip appears only while payType is still 0. After one
                // submit, a later tap with nothing checked does nothing.
                if (!wxBtn.isChecked() && !balanceBtn.isChecked()) {
                    if (payType == 0) {
                        TipsDialogUtils.showTips(mActivity, "亲，还没选择支付方式", false, false, false, 30002);
                    }
                } else {
                    // payType is taken from the checkboxes just before submitting. If both were
                    // checked, the later assignment makes balance (2) win.
                    if (wxBtn.isChecked()) {
                        payType = 3;
                    }
                    if (balanceBtn.isChecked()) {
                        payType = 2;
                    }
                    // The progress dialog covers the payment request until onSuccess or onFailure
                    // closes it.
                    showPleaseDialog();
                    if (openType == 1) {
                        submitDatas();
                    } else {
                        submitData();
                    }

                }
                break;
            case R.id.coupon_num_layout:
                Bundle bundle = new Bundle();

                //优惠券的用户类型
                if (openType == 1) {
                    userType = 2312;
                } else if (levelId == 1) {
                    userType = 2313;
                } else {
                    userType = 1;
                }
                bundle.putInt("type", 1);
                bundle.putInt("user_type", userType);
                bundle.putInt("is_coupon", 1);
                // The current coupon code is passed on to the coupon screen.
                bundle.putString("code", couponCode);
                AppTools.startForwardActivity(mActivity, CouponActivity.class, bundle, false);
                break;
            default:
                break;

        }
    }

    //支付确定
    private void submitData() {
        // The level sent for payment is the id from the fee answer, not levelId from the intent.
        mPayParms.put("level_id", String.valueOf(mChargeBean.id));
        mPayParms.put("pay_type", String.valueOf(payType));
        mPayParms.put("coupon_code", couponCode);
        mPresenter.setCurrencyParms(true, false, "https://member-api.example/member/Wechatpay/rankPay", mPayParms, UPGARDE_PAY_SIGN_CODE, false, true);
    }

    //广告主的支付确定
    private void submitDatas() {

        Log.e("payType", "" + payType);
        // The advertiser payment carries only the payment method and coupon code, with no level.
        mPayParms.put("pay_type", String.valueOf(payType));
        mPayParms.put("coupon_code", couponCode);
        mPresenter.setCurrencyParms(true, false, "https://member-api.example/member/Wechatpay/adAccountPay", mPayParms, UPGARDE_PAY_ADVERTISER_SIGN_CODE, false, true);
    }

    // Copies the server-signed fields into a WeChat PayReq, sends it, and closes this screen
    // straight away without waiting for the payment result. A null object is only logged, and any
    // exception is caught and logged.
    public void wxPay(JSONObject paySignBean) {
        try {
            if (paySignBean != null) {
                PayReq request = new PayReq();
                request.appId = paySignBean.getString("appid");
                request.partnerId = paySignBean.getString("partnerid");
                request.prepayId = paySignBean.getString("prepayid");
                request.nonceStr = paySignBean.getString("noncestr");
                request.timeStamp = paySignBean.getString("timestamp");
                request.packageValue = paySignBean.getString("package");
                request.sign = paySignBean.getString("sign");
                // The extData value is a fixed string and does not come from the answer.
                request.extData = "app data";
                api.sendReq(request);
                finish();
            } else {
                LogUtils.d("PAY_GET", "服务器请求错误");
            }
        } catch (Exception e) {
            LogUtils.e("PAY_GET", "异常：" + e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the StatusBean subscription that doBusiness registered under this activity, so
        // coupon events stop reaching these views.
        RxBus.getInstance().unSubscribe(this);
    }

}
