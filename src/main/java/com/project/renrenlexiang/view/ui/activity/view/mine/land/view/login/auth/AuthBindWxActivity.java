/*
 * Links an existing phone-number account to the open id passed in the launching intent, then logs
 * the user in. Tapping the button checks both fields and starts a chain of three presenter
 * requests. Each later request is started from onSuccess when the request code of the step before
 * it comes back: binding returns a token that is saved to shared preferences, user info is parsed
 * into mineBean, and the login request then routes by user type. A failure at any step shows the
 * server message in a tips dialog. The order matters because the login step reads mineBean, which
 * the user-info step sets.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.MineBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class AuthBindWxActivity extends BaseActivity implements ICurrrencyView {

    @BindView(R.id.auth_title_layout)
    CommonTitleBar authTitleLayout;
    @BindView(R.id.intro_txt)
    TextView introTxt;
    @BindView(R.id.login_username)
    ClearEditText loginUsername;
    @BindView(R.id.login_input_username)
    TextInputLayout loginInputUsername;
    @BindView(R.id.login_password)
    PasswordEditText loginPassword;
    @BindView(R.id.login_input_password)
    TextInputLayout loginInputPassword;
    @BindView(R.id.login_in)
    Button loginIn;

    @PresenterVariable
    CurrencyPresenter mPresenter;

    // Refilled from the trimmed inputs on every button tap, just before validation.
    public String accountStr, passwordStr;
    private String openIdStr;
    // Created once in doBusiness. Each submit puts the same four keys, so repeated taps replace
    // the values instead of growing the map.
    private Map<String, Object> mParms;
    private MineBean mineBean;
    // Passed to the presenter with each request and handed back as the code argument of onSuccess,
    // which is how the callback tells the three steps apart.
    private final int BIND_ACCOUNT_CODE = 100102, USER_INFO_CODE = 1099, LOGIN_IN_OPEARETE_CODE = 100103;

    @Override
    protected int getContentView() {
        return R.layout.ac_auth_bind_wx;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        // Can be null if the caller left out the extra; it is sent to the server as the "key"
        // parameter unchanged.
        openIdStr = getIntent().getStringExtra("openid");
        mParms = new HashMap<>();
        introTxt.setText(SpannableBuilder.create(mActivity)
                .append("为确保您账号的安全及正常使用，请您进行账号绑定\n", R.dimen.f7, R.color.mine_txt3)
                .append("绑定成功后进行下一步操作！", R.dimen.f7, R.color.mine_txt3).build());
        authTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        loginIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it is stopped by the
                // checks below.
                accountStr = loginUsername.getText().toString().trim();
                passwordStr = loginPassword.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(accountStr)) {
                    TipsDialogUtils.showTips(mActivity, "账号不能为空", false, false, false, 30002);
                    return;
                }
                if (StringUtils.isNullOrEmpty(passwordStr)) {
                    TipsDialogUtils.showTips(mActivity, "密码不能为空", false, false, false, 30002);
                    return;
                }
                submitData();
            }
        });
    }

    //提交数据
    private void submitData() {
        mParms.put("phone_num", accountStr);
        mParms.put("pwd", passwordStr);
        mParms.put("key", openIdStr);
        mParms.put("from", "1");
        // Tagging this request with BIND_ACCOUNT_CODE is what lets onSuccess continue the chain
        // with requestToken.
        mPresenter.setModifyCurrencyParms(true, false,
                "https://user.service.example/wchat/wxlogin/openWxBind",
                mParms,
                BIND_ACCOUNT_CODE, false, false);
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int code) {
        // The three codes are tested with separate ifs rather than else-if. Because the constants
        // differ, each callback matches at most one branch.
        if (BIND_ACCOUNT_CODE == code) {
            Log.e("BIND_ACCOUNT_CODE", "token received");
            // String.valueOf stores a null response as the text "null" rather than clearing the
            // entry.
            SharedPreferencesUtil.saveToFile(mActivity, "token", String.valueOf(data));
            requestToken();
        }
        if (USER_INFO_CODE == code) {
            // Serializing and parsing again turns whatever object the presenter delivered, such as
            // a map, into a MineBean.
            mineBean = JSONUtils.fromJson(JSONUtils.toJson(data), MineBean.class);
            doLogin();
        }
        if (LOGIN_IN_OPEARETE_CODE == code) {
            // A user_type of 0 goes to MainActivity. Any other type opens a web page with the
            // saved token appended as a query value, and only if that token is non-empty.
            // Otherwise nothing happens.
            if (mineBean.user_type == 0) {
                Log.e("USER_INFO_CODE", "" + data);
                AppTools.startForwardActivity(mActivity, MainActivity.class, null, true);
            } else {
                if (!SharedPreferencesUtil.getFromFile(mActivity, "token").isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url_key", "https://vip.service.example/adwap/#/home/home?token=" + SharedPreferencesUtil.getFromFile(mActivity, "token"));
                    AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle, false);
                }
            }
        }
    }

    @Override
    public void onFailure(String postMsg) {
        Log.e("BIND_ACCOUNT_CODE", postMsg);
        TipsDialogUtils.showTips(mActivity, postMsg, false, false, false, 30002);
    }

    //获取用户信息
    private void requestToken() {
        mPresenter.setCurrencyParms(true, false, "http://vip.service.example/member/Member/getuserInfo",
                null, USER_INFO_CODE, false, true);
    }

    //登录具体操作
    private void doLogin() {
        // Runs only from the USER_INFO_CODE branch, so mineBean is already set when its response
        // arrives.
        mPresenter.setCurrencyParms(true, false, "http://user.service.example/user/Login/doLoginTask",
                null, LOGIN_IN_OPEARETE_CODE, false, true);
    }
}
