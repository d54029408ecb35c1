/*
 * Runs a phone-number sign-up screen. When the phone field reaches 11 characters that pass the
 * mobile regex, it asks the server whether the number is already registered. The user can then
 * request an SMS code, fill in and validate the form, and post the registration. All four requests
 * go through the shared CurrencyPresenter, each tagged with its own request code, and the replies
 * come back through onSuccess or onFailure, which branch on that code. A successful registration
 * starts a login with the same phone and password, and the isExistence flag set by the phone check
 * gates the send-code button.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.regist;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.base.entity.main.mine.login.LoginCache;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.validator.RegexUtils;
import com.project.renrenlexiang.view.widget.chekbox.SmoothCheckBox;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class RegistActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    // Filled in through the @PresenterVariable annotation, not by the view binding, and every
    // server call on this screen goes through its setCurrencyParms.
    @PresenterVariable
    CurrencyPresenter mPresenter;

    @BindView(R.id.regist_title_layout)
    CommonTitleBar registTitleLayout;
    @BindView(R.id.regist_username)
    ClearEditText registUsername;
    @BindView(R.id.regist_input_username)
    TextInputLayout registInputUsername;
    @BindView(R.id.verification_imge)
    ImageView verificationImge;
    @BindView(R.id.regist_wxname)
    ClearEditText registWxname;
    @BindView(R.id.regist_input_wxname)
    TextInputLayout registInputWxname;
    @BindView(R.id.regist_password)
    PasswordEditText registPassword;
    @BindView(R.id.regist_input_password)
    TextInputLayout registInputPassword;
    // Read at submit time as the invitation code (sent as invition_code), while the SMS code comes
    // from registCode.
    @BindView(R.id.regist_verification_code)
    ClearEditText registVerificationCode;
    @BindView(R.id.regist_input_verification_code)
    TextInputLayout registInputVerificationCode;
    @BindView(R.id.regist_submit)
    TextView registSubmit;
    @BindView(R.id.regist_chekbox)
    SmoothCheckBox registChekbox;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.regist_times)
    TextView registTimes;//验证码
    @BindView(R.id.regist_code)
    EditText registCode;//验证码
    @BindView(R.id.regist_clause)
    TextView registClause;//服务条款

    // Each request reuses its own map, and put overwrites the same keys, so every call carries
    // only the latest values.
    private Map<String, String> mPhoneParms;//手机号
    private Map<String, String> mVerification;//手机号
    private Map<String, String> mSubmitParms;//注册
    private Map<String, String> mLogin;//登陆
    // The request codes are consecutive: 1042 for the phone check, 1043 for sending the code, 1044
    // for registering and 1045 for logging in. onSuccess tells the replies apart by these values.
    private final int CHEK_PHONE_NUM_CODE = 1042;//检查手机号码
    private final int SENT_VERIFICATION_CODE = CHEK_PHONE_NUM_CODE + 1;//发送验证码
    private final int REGIST_CODE = SENT_VERIFICATION_CODE + 1;
    private final int LOGIN_CODE = REGIST_CODE + 1;
    private String phneNumStr;//手机号码
    private String wxAccoutStr;//微信号
    private String passwordStr;//密码
    private String verificationCodeStr;//验证码
    private String invitationStr;//邀请码
    // Only the terms dialog writes this flag, and submit validation reads the checkbox state
    // directly instead.
    private boolean isAgree;
    // Set to true only when a failure reply carries the exact message 手机号已存在, and reset by a
    // successful phone check. While it is true, the send-code button is refused.
    private boolean isExistence;//手机号已存在
    //释放订阅
    private Disposable mdDisposable;

    @Override
    protected int getContentView() {
        return R.layout.ac_regist;
    }

    @Override
    protected void initWindows() {


    }

    // The maps must be created before initListener, because the text watcher and click handlers
    // call methods that put into them.
    @Override
    public void doBusiness() {
        registPassword.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mPhoneParms = new HashMap<>();
        mVerification = new HashMap<>();
        mSubmitParms = new HashMap<>();
        mLogin = new HashMap<>();
        requestData();
        initListener();
    }

    private void initListener() {
        registTimes.setOnClickListener(this);
        registSubmit.setOnClickListener(this);
        registClause.setOnClickListener(this);
        registUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check fires only when the trimmed length is exactly 11. Typing the tenth
                // digit does nothing, and deleting and retyping the last digit sends a new check
                // each time.
                if (registUsername.getText().toString().trim().length() == 11) {
                    phneNumStr = registUsername.getText().toString().trim();
                    // A number that fails the regex shows a dialog, shakes the field and sets an
                    // inline error, and no server check is sent.
                    if (!RegexUtils.isMobileExact(phneNumStr)) {
                        TipsDialogUtils.showTips(mActivity, "亲,您的手机号不合法", false, false, false, 30002);
                        registUsername.startShakeAnimation();
                        registInputUsername.setEnabled(true);
                        registInputUsername.setError("手机号不合法");
                        return;
                    }
                    chekPhoneNum();
                }
            }
        });
        registTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // throttleFirst handles the first tap and drops any taps in the following 2 seconds. For
        // taps at 0 s, 1 s and 2.5 s, only the first and the last run the validation.
        RxView.clicks(registSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                // Fields are checked in a fixed order: phone, SMS code, WeChat ID, password, then
                // the terms checkbox. The first failure shows its message and returns without
                // submitting.
                phneNumStr = registUsername.getText().toString().trim();
                if (phneNumStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "手机号不能为空", false, false, false, 30002);
                    return;
                }
                verificationCodeStr = registCode.getText().toString().trim();//验证码
                if (verificationCodeStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "验证码不能为空", false, false, false, 30002);
                    return;
                }
                wxAccoutStr = registWxname.getText().toString().trim();//微信号
                if (wxAccoutStr.isEmpty()) {
                    registWxname.startShakeAnimation();
                    registInputWxname.setEnabled(true);
                    registInputWxname.setError("微信号不能为空");
                    return;
                }
                passwordStr = registPassword.getText().toString().trim();
                if (passwordStr.isEmpty()) {
                    registPassword.startShakeAnimation();
                    registInputPassword.setEnabled(true);
                    registInputPassword.setError("密码不能为空");
                    return;
                }
                // The length limits include both ends and count the trimmed text, so 5 characters
                // are rejected while 6 and 20 are accepted.
                if (passwordStr.length() < 6 || passwordStr.length() > 20) {
                    registPassword.startShakeAnimation();
                    registInputPassword.setEnabled(true);
                    registInputPassword.setError("亲，请保证密码在6-20位之间");
                    TipsDialogUtils.showTips(mActivity, "亲，请保证密码在6-20位之间", false, false, false, 30002);
                    return;
                }
                //同意服务条款
                if (!registChekbox.isChecked()) {
                    TipsDialogUtils.showTips(mActivity, "亲，您还没勾选服务条款", false, false, false, 30002);
                    return;
                }
                // The invitation code is not checked, so an empty string is sent when the field is
                // blank.
                invitationStr = registVerificationCode.getText().toString().trim();//邀请码
                submitData();
            }
        });
    }

    private void requestData() {
        renderData();
    }

    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requetCode) {
        dismissDialog();
        if (CHEK_PHONE_NUM_CODE == requetCode) {
            // A successful check means the number is free, which clears any earlier "already
            // exists" state and re-enables sending a code.
            isExistence = false;
            Log.e("CHEK_PHONE_NUM_CODE", "" + data);
        }
        if (SENT_VERIFICATION_CODE == requetCode) {
            Log.e("SENT_VERIFICATION_CODE", "" + data);
            // The countdown starts only after the server confirms the code was sent, so a failed
            // send leaves the button usable.
            countDownTimes();
        }
        if (REGIST_CODE == requetCode) {
            Log.e("REGIST_CODE", "" + data);
            // Registration and login are chained: loginIn reuses phneNumStr and passwordStr as
            // they were at submit time.
            loginIn();
        }
        if (LOGIN_CODE == requetCode) {
            // The old token is cleared before the reply data, turned into a string, is saved under
            // "token". The phone and password are then cached for later logins.
            TokenManager.getInstance().clearToken();
            SharedPreferencesUtil.saveToFile(mActivity, "token", String.valueOf(data));
            LoginCache.getInstance().save(phneNumStr, passwordStr);
            TipsDialogUtils.showTips(mActivity, "登陆成功", true, false, true, 30002);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        dismissDialog();
        if (errorMsg.equals("手机号已存在")) {
            isExistence = true;
            registUsername.startShakeAnimation();
            registInputUsername.setEnabled(true);
            registInputUsername.setError(errorMsg);
            return;
        }
        TipsDialogUtils.showTips(mActivity, errorMsg, false, false, false, 30002);
    }

    private void renderData() {

    }

    // The submit button has no case here; its taps are handled by the throttled RxView chain set
    // up in initListener.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_times:
                phneNumStr = registUsername.getText().toString().trim();
                if (phneNumStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "手机号不能为空", false, false, false, 30002);
                    return;
                }
                // isExistence comes from the last phone check. If no check has answered yet, it is
                // still false and the send goes ahead.
                if (isExistence) {
                    TipsDialogUtils.showTips(mActivity, "手机号已存在", false, false, false, 30002);
                    return;
                }
                //发送验证码
                sentVerification();
                break;
            case R.id.regist_clause:
                showLongMessageDialog();
                break;
        }
    }

    /**
     * 用户注册
     * user/Login/register
     */
    private void submitData() {
        // The progress dialog shown here is closed by onSuccess or onFailure when the reply for
        // REGIST_CODE arrives.
        showPleaseDialog();
        mSubmitParms.put("phone_num", phneNumStr);
        mSubmitParms.put("wechat", wxAccoutStr);
        mSubmitParms.put("pwd", passwordStr);
        mSubmitParms.put("code", verificationCodeStr);
        mSubmitParms.put("invition_code", invitationStr);
        mPresenter.setCurrencyParms(true, false, "https://user.app.example/user/Login/register",
                mSubmitParms, REGIST_CODE, false, false);
    }

    /**
     * 验证号码是否已经存在
     */
    private void chekPhoneNum() {
        showPleaseDialog();
        mPhoneParms.put("phone", phneNumStr);
        mPresenter.setCurrencyParms(true, false, "https://user.app.example/user/Login/checkPhone",
                mPhoneParms, CHEK_PHONE_NUM_CODE, false, false);
    }

    /**
     * 发送验证码
     * user/Login/sendCode
     */
    private void sentVerification() {
        // The send-code request carries the phone read at click time, which may differ from the
        // number that was last checked.
        showPleaseDialog();
        mVerification.put("phone", phneNumStr);
        mPresenter.setCurrencyParms(true, false, "https://user.app.example/user/Login/sendCode",
                mVerification, SENT_VERIFICATION_CODE, false, false);
    }

    /**
     * 用户 登录
     * user/Login/login
     */
    private void loginIn() {
        showPleaseDialog();
        mLogin.put("phone_num", phneNumStr);
        mLogin.put("pwd", passwordStr);
        mPresenter.setCurrencyParms(true, false, "https://user.app.example/user/Login/login",
                mLogin, LOGIN_CODE, false, false);
    }

    //倒计时
    private void countDownTimes() {
        registTimes.setEnabled(false);
        // intervalRange emits 0 through 59, the first value at once and then one per second, for
        // 60 emissions in all.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The label shows 60 minus the emitted value: 60s at the first emission, 59s one
                // second later, down to 1s at value 59.
                registTimes.setText(SpannableBuilder.create(mActivity).append("重新获取(", R.dimen.f8, R.color.mine_txt2).append(60 - aLong + "s\t", R.dimen.f8, R.color.main_colors).append(")", R.dimen.f8, R.color.mine_txt2).build());
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // On completion the button is enabled again and its default label is restored, so
                // the user can request another code.
                registTimes.setEnabled(true);
                registTimes.setText("获取验证码");
            }
        }).subscribe();
    }


    private void showLongMessageDialog() {
        // The agree action ticks the terms checkbox, which is the state submit validation checks.
        new QMUIDialog.MessageDialogBuilder(mActivity).setTitle("示例应用服务协议").setMessage(UIUtils.getString(R.string.company_clause)).addAction("同意", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                isAgree = true;
                registChekbox.setChecked(isAgree);
                // Dismissing is skipped while the activity is finishing, so the dialog is not
                // touched as the window goes away.
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because mdDisposable is set only after a successful code send.
        // Disposing stops the countdown callbacks from updating registTimes after the screen is
        // destroyed.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }
}
