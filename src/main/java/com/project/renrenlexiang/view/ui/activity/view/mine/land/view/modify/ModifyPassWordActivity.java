/*
 * Resets a user's password from a phone number, an SMS code and a new password. Typing an
 * 11-character number checks its format and then sends a checkPhone request. A successful answer
 * to that request marks the number unregistered, which blocks both the send-code and submit
 * buttons until the number is edited. A successful send-code request starts a 60-second countdown
 * on the resend button. Submitting checks the code and the password length before the forgetPwd
 * request. All three requests go through one shared presenter, and each answer comes back to
 * onSuccess tagged with its request code.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.validator.RegexUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 修改密码
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class ModifyPassWordActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    @BindView(R.id.pswd_title_layout)
    CommonTitleBar pswdTitleLayout;
    @BindView(R.id.pswd_username)
    ClearEditText pswdUsername;
    @BindView(R.id.pswd_input_username)
    TextInputLayout pswdInputUsername;
    @BindView(R.id.verification_imge)
    ImageView verificationImge;
    @BindView(R.id.pswd_times)
    TextView pswdTimes;
    @BindView(R.id.pswd_password)
    PasswordEditText pswdPassword;
    @BindView(R.id.pswd_input_password)
    TextInputLayout pswdInputPassword;
    @BindView(R.id.pswd_code)
    EditText pswdCode;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.pswd_submit)
    TextView pswdSubmit;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // The request codes tell onSuccess which of the three requests an answer belongs to, so they
    // must stay distinct.
    private final int CHEK_PHONE_NUM_CODE = 1044;
    private final int SENT_VERIFICATION_CODE = 1045;
    private final int SUBIMT_MODIFY_CODE = 1046;
    // The three parameter maps are created once in doBusiness and reused; each put overwrites the
    // same keys, so a request always carries the latest values.
    private Map<String, String> mPhoneParms;
    private Map<String, String> mVerification;
    private Map<String, String> mModifyParms;
    // Set by the watcher when the number reaches 11 characters, and read again from the field on
    // each button click.
    private String phneNumStr;
    // Set true only by a successful checkPhone answer and cleared by every edit of the number
    // field.
    private boolean isUnregistered;
    private String pswdCodeStr;
    private String passwordStr;
    // Handle of the running resend countdown; it stays null until a code has been sent from this
    // screen.
    private Disposable mdDisposable;

    @Override
    protected int getContentView() {
        return R.layout.ac_modify_password;
    }

    @Override
    protected void initWindows() {

    }


    @Override
    public void doBusiness() {
        // Masks the typed password as plain password text.
        pswdPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPhoneParms = new HashMap<>();
        mVerification = new HashMap<>();
        mModifyParms = new HashMap<>();
        initListener();
    }

    private void initListener() {
        pswdTimes.setOnClickListener(this);
        pswdSubmit.setOnClickListener(this);

        pswdUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An edited number is no longer the one reported as unregistered.
                isUnregistered = false;
                // Only a trimmed length of exactly 11 starts a check. Typing the 11th digit fires
                // it, and any later edit that keeps the length at 11 fires it again. Shorter or
                // longer input is never checked here.
                if (pswdUsername.getText().toString().trim().length() == 11) {
                    phneNumStr = pswdUsername.getText().toString().trim();
                    // A number that fails the format test only gets the tip, shake and field
                    // error, and no request is sent.
                    if (!RegexUtils.isMobileExact(phneNumStr)) {
                        TipsDialogUtils.showTips(mActivity, "亲,您的手机号不合法", false, false, false, 30002);
                        pswdUsername.startShakeAnimation();
                        pswdInputUsername.setEnabled(true);
                        pswdInputUsername.setError("手机号不合法");
                    } else
                        chekPhoneNum();
                }
            }
        });
        pswdTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //  左边图标
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        // A successful checkPhone response means the number has no account. The flag set here then
        // blocks both sending a code and submitting until the number is edited.
        if (CHEK_PHONE_NUM_CODE == requestCode) {
            isUnregistered = true;
            TipsDialogUtils.showTips(mActivity, "手机号不存在", false, false, false, 30002);
        } else if (SENT_VERIFICATION_CODE == requestCode) {
            countDownTimes();
        }
        if (SUBIMT_MODIFY_CODE == requestCode) {
            // Stops the resend countdown once the password has been changed; there is none when no
            // code was sent from this screen.
            if (mdDisposable != null) {
                mdDisposable.dispose();
            }
            TipsDialogUtils.showTips(mActivity, "密码修改成功", false, false, true, 30002);
        }
    }

    @Override
    public void onFailure(String message) {
        // A switch on a String needs a non-null message.
        switch (message) {
            // For this message the field is shaken and re-enabled, but no tip dialog is shown.
            case "手机号已存在":
                pswdUsername.startShakeAnimation();
                pswdInputUsername.setEnabled(true);
                break;
            default:
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pswd_submit:
                // The number is read again here rather than taken from the watcher, so numbers
                // that never reached 11 characters are still submitted.
                phneNumStr = pswdUsername.getText().toString().trim();
                // The unregistered flag is checked before the empty check, so a number already
                // reported as unregistered is rejected first.
                if (isUnregistered) {
                    TipsDialogUtils.showTips(mActivity, "手机号不存在", false, false, true, 30002);
                    return;
                }
                // Trimming first makes a whitespace-only entry count as empty.
                if (phneNumStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "手机号码为空", false, false, false, 30002);
                    return;
                }
                pswdCodeStr = pswdCode.getText().toString().trim();
                if (pswdCodeStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "验证码不能为空", false, false, false, 30002);
                    return;
                }
                passwordStr = pswdPassword.getText().toString().trim();
                if (passwordStr.isEmpty()) {
                    pswdPassword.startShakeAnimation();
                    pswdInputPassword.setEnabled(true);
                    pswdInputPassword.setError("密码不能为空");
                    return;
                }
                // The bounds apply to the trimmed text. For example "abc12" (5 characters) is
                // rejected, while anything from 6 to 20 characters passes.
                if (passwordStr.length() < 6 || passwordStr.length() > 20) {
                    pswdPassword.startShakeAnimation();
                    pswdInputPassword.setEnabled(true);
                    pswdInputPassword.setError("亲，请保证密码在6-20位之间");
                    TipsDialogUtils.showTips(mActivity, "亲，请保证密码在6-20位之间", false, false, false, 30002);
                    return;
                }
                submitModifyData();
                break;
            // Requesting a code needs only a non-empty number that is not flagged unregistered;
            // its format is not checked on this path.
            case R.id.pswd_times:
                phneNumStr = pswdUsername.getText().toString().trim();
                if (isUnregistered) {
                    TipsDialogUtils.showTips(mActivity, "手机号不存在", false, false, true, 30002);
                    return;
                }
                if (phneNumStr.isEmpty()) {
                    TipsDialogUtils.showTips(mActivity, "手机号码为空", false, false, false, 30002);
                    return;
                }
                sentVerification();
                break;
            default:
                break;
        }
    }

    private void chekPhoneNum() {
        // Sends the number whose registration is checked; the answer arrives in onSuccess under
        // CHEK_PHONE_NUM_CODE.
        mPhoneParms.put("phone", phneNumStr);
        mPresenter.setCurrencyParms(true, false, "https://user.api.example/user/Login/checkPhone", mPhoneParms, CHEK_PHONE_NUM_CODE, false, false);
    }

    private void sentVerification() {
        mVerification.put("phone", phneNumStr);
        // Each call sends the number and a fixed type value; a successful answer starts the
        // countdown.
        mVerification.put("type", "1");
        mPresenter.setCurrencyParms(true, false, "https://user.api.example/user/Login/sendCode", mVerification, SENT_VERIFICATION_CODE, false, false);
    }

    private void submitModifyData() {
        // Sends the number, code and new password as validated in onClick.
        mModifyParms.put("phone_num", phneNumStr);
        mModifyParms.put("code", pswdCodeStr);
        mModifyParms.put("pwd", passwordStr);
        mPresenter.setCurrencyParms(true, false, "https://user.api.example/user/Login/forgetPwd", mModifyParms, SUBIMT_MODIFY_CODE, false, false);
    }

    private void countDownTimes() {
        // Disabling the button stops a second code request while the countdown runs.
        pswdTimes.setEnabled(false);
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, one per second and starting at
        // once. The label therefore shows 60s down to 1s and completes right after the last value.
        mdDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        pswdTimes.setText(SpannableBuilder.create(mActivity)
                                .append("重新获取(", R.dimen.f8, R.color.mine_txt2)
                                .append((60 - aLong) + "s\t", R.dimen.f8, R.color.main_colors)
                                .append(")", R.dimen.f8, R.color.mine_txt2)
                                .build());
                    }
                })
                .doOnComplete(new Action() {
                    // Completion restores the button and its label, so a new code can be
                    // requested.
                    @Override
                    public void run() throws Exception {
                        pswdTimes.setEnabled(true);
                        pswdTimes.setText("获取验证码");
                    }
                })
                .subscribe();
    }
}
