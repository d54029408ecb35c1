/*
 * Signs the user in with either a phone number and password or a WeChat authorization, then
 * fetches the profile and opens the next screen. Every server call goes through mLoginPresenter
 * with a request code, and onSuccess dispatches on that code to chain the steps. Password login or
 * WeChat login stores the returned token, requestToken fetches user info, and doLogin runs a
 * follow-up call. That call's response then picks the destination from the parsed profile's
 * user_type. WeChat results arrive through the ShareSDK listener callbacks, which build mAuthInfo
 * and post authTask on mHandler. Failures come back as message strings that onFailure maps to
 * field errors or dialogs.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bimromatic.http.utils.HttpLog;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.base.entity.main.mine.MineBean;
import com.project.renrenlexiang.base.entity.main.mine.login.LoginCache;
import com.project.renrenlexiang.base.entity.main.mine.login.LoginInfo;
import com.project.renrenlexiang.base.entity.main.mine.set.WxAuthInfo;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.handler.WeakHandler;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth.AuthLoginTypeActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify.ModifyPassWordActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.regist.RegistActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;

import hugo.weaving.DebugLog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录页面
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class LoginActivity extends BaseActivity<CurrencyPresenter> implements LoginView, View.OnClickListener, PlatformActionListener {

    // Request codes passed with each presenter call and echoed back to onSuccess, which uses them
    // to tell the chained responses apart.
    private final int LOGIN_CODE = 1020; //登录接口
    private final int AUTH_LOGIN_IN_CODE = 1085; //微信登录
    private final int USER_INFO_CODE = 1099; //用户信息
    private final int LOGIN_IN_OPEARETE_CODE = 100103; //跳转操作

    private final int DELAY_TIME = 1500;
    @BindView(R.id.login_in)
    Button loginIn;
    @BindView(R.id.login_username)
    ClearEditText loginUsername;
    @BindView(R.id.login_password)
    PasswordEditText loginPassword;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_regist)
    TextView loginRegist;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wb)
    ImageView loginWb;
    @BindView(R.id.login_input_username)
    TextInputLayout loginInputUsername;
    @BindView(R.id.login_input_password)
    TextInputLayout loginInputPassword;
    // Runs authTask on the main thread; its pending callbacks are removed in onDestroy before the
    // reference is dropped.
    private WeakHandler mHandler = new WeakHandler();

    // Trimmed inputs captured on each login click; login() sends them, and the LOGIN_CODE success
    // caches them for the next prefill.
    private String inputUsername;
    private String inputPassword;
    private Platform weChat;
    private String mOpenid;
    private String mUnionid;
    private String mHeadimgurl;
    private String mNickname;
    // Built in onComplete from the WeChat profile; authLogin sends its fields, and the
    // bind-account failure case forwards its openid.
    private WxAuthInfo mAuthInfo;
    private int mUserSex;
    // Profile parsed from the USER_INFO_CODE response; its user_type picks the destination once
    // the LOGIN_IN_OPEARETE_CODE response arrives.
    private MineBean mineBean;
    private LoginInfo mLoginInfo;

    @Override
    protected int getContentView() {
        return R.layout.ac_login;
    }


    @Override
    protected void initWindows() {
        StatusBarUtil.setColor(mActivity, UIUtils.getColor(R.color.main_colors), 1);
        // Explode and setEnterTransition exist only from API 21, so older devices get the status
        // bar colour alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            getWindow().setEnterTransition(explode);
        }
    }

    @Override
    @DebugLog
    public void doBusiness() {
        Log.e("MainActivity", "doBusiness");
        // The text class combined with the password variation makes the field mask its characters.
        loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        initListener();
        HttpLog.e("doBusiness()");
    }

    private void initListener() {
        loginForget.setOnClickListener(this);
        loginRegist.setOnClickListener(this);
        loginWx.setOnClickListener(this);
        loginQq.setOnClickListener(this);
        loginWb.setOnClickListener(this);
        // throttleFirst keeps only the first tap in each 2-second window, so a double tap sends
        // one request. The progress dialog shows first, so each rejecting branch dismisses it
        // before returning. The username must be non-empty and at least 6 characters: "12345" is
        // rejected and "123456" passes. The password only has to be non-empty.
        RxView.clicks(loginIn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Log.e("TokenManager", "1==");
                showPleaseDialog();
                inputUsername = loginUsername.getText().toString().trim();
                inputPassword = loginPassword.getText().toString().trim();
                if (StringUtils.isEmpty(inputUsername) || inputUsername.length() < 6) {
                    dismissDialog();
                    onLoginUsernameError();
                    return;
                }
                if (StringUtils.isEmpty(inputPassword)) {
                    dismissDialog();
                    onLoginPasswordError();
                    return;
                }
                login();
            }
        });

        // This throttled click stream, not onClick, starts WeChat authorization.
        RxView.clicks(loginWx).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Log.e("TokenManager", "1==");
                initPlatform();
            }
        });
        // Prefills the fields from the credentials cached by the last successful password login.
        mLoginInfo = LoginCache.getInstance().get();
        if (mLoginInfo != null) {
            loginUsername.setText(mLoginInfo.getUsername());
            loginPassword.setText(mLoginInfo.getPassword());
        }

    }


    // The dialog is dismissed before any branch runs. Each if tests a distinct code, so at most
    // one branch handles a given response.
    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        dismissDialog();
        // Clears the old token, caches the credentials, and stores the returned data under "token"
        // in shared preferences. It then requests user info.
        if (requestCode == LOGIN_CODE) {
            TokenManager.getInstance().clearToken();
            LoginCache.getInstance().save(inputUsername, inputPassword);

            SharedPreferencesUtil.saveToFile(mActivity, "token", String.valueOf(data));
            requestToken();
            Log.e("LOGIN_CODE", "token saved");
        }
        if (AUTH_LOGIN_IN_CODE == requestCode) {
            Log.e("AUTH_LOGIN_IN_CODE", "token received");
            TokenManager.getInstance().clearToken();
            SharedPreferencesUtil.saveToFile(mActivity, "token", String.valueOf(data));
            requestToken();

        }
        // Starts the follow-up request and keeps the profile, which the LOGIN_IN_OPEARETE_CODE
        // branch reads to choose the next screen.
        if (USER_INFO_CODE == requestCode) {
            doLogin();
            mineBean = JSONUtils.fromJson(JSONUtils.toJson(data), MineBean.class);
        }
        if (LOGIN_IN_OPEARETE_CODE == requestCode) {
            // A user_type of 0 goes to MainActivity. Any other type opens the web view with the
            // stored token appended as a query parameter, and nothing opens when no token is
            // stored.
            if (mineBean.user_type == 0) {
                Log.e("USER_INFO_CODE", "" + data);
                AppTools.startForwardActivity(mActivity, MainActivity.class, null, true);
            } else {
                //判断是不是返回的空
                if (!SharedPreferencesUtil.getFromFile(mActivity, "token").isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url_key", "https://members.example/adwap/#/home/home" + "?token=" + SharedPreferencesUtil.getFromFile(mActivity, "token"));
                    AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class, bundle, false);
                }
            }

        }
    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
        Log.e("onFailure", message);
        // Matches the server message text exactly. The account-missing and wrong-password messages
        // shake the matching field and set an inline error. The bind-account message forwards the
        // WeChat openid to AuthLoginTypeActivity, and unmatched text shows in a tips dialog.
        switch (message) {
            case "帐号不存在":
                loginUsername.startShakeAnimation();
                loginInputUsername.setEnabled(true);
                loginInputUsername.setError(message);
                break;
            case "密码错误":
                loginPassword.startShakeAnimation();
                loginInputPassword.setEnabled(true);
                loginInputPassword.setError(message);
                break;
            case "账号或者密码错误":
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
                break;
            case "帐号不存在,请先绑定账号":
                Bundle bundle = new Bundle();
                bundle.putString("openid", mAuthInfo.openid);
                AppTools.startForwardActivity(mActivity, AuthLoginTypeActivity.class, bundle, true);
                break;
            case "帐号不存在,请先登录绑定收付款微信":

                break;
            default:
                TipsDialogUtils.showTips(mActivity, message, false, false, false, 30002);
                break;
        }
    }

    @Override
    public void onLoginUsernameError() {
        loginUsername.startShakeAnimation();
        // setErrorEnabled reserves the error line so setError can show the resource message under
        // the field.
        loginInputUsername.setErrorEnabled(true);
        loginInputUsername.setError(UIUtils.getString(R.string.error_inout_username));

    }

    @Override
    public void onLoginPasswordError() {
        loginPassword.startShakeAnimation();
        loginInputPassword.setErrorEnabled(true);
        loginInputPassword.setError(UIUtils.getString(R.string.error_input_password));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_forget:
                // The scale-up animation starts at zero size from the link's centre; for a 200x40
                // view the origin is (100, 20).
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(loginForget, loginForget.getWidth() / 2, loginForget.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, ModifyPassWordActivity.class), options.toBundle());
                break;
            case R.id.login_regist:
                ActivityOptions options1 = ActivityOptions.makeScaleUpAnimation(loginRegist, loginRegist.getWidth() / 2, loginRegist.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, RegistActivity.class), options1.toBundle());
                break;
            case R.id.login_wx:

                break;
            case R.id.login_qq:
                TipsDialogUtils.showTips(mActivity, "暂未开放...", false, false, false, 30002);
                break;
            // The QQ and loginWb icons only show a tips dialog.
            case R.id.login_wb:
                TipsDialogUtils.showTips(mActivity, "暂未开放...", false, false, false, 30002);
                break;

        }
    }

    // Sends no parameters; the profile comes back to onSuccess under USER_INFO_CODE.
    private void requestToken() {
        //获取用户信息
        mLoginPresenter.setCurrencyParms(true, false, "http://members.example/member/Member/getuserInfo", null, USER_INFO_CODE, false, true);
    }
    @PresenterVariable
    CurrencyPresenter mLoginPresenter;
    // Reused on every login; put overwrites the same three keys, so repeated attempts send only
    // the latest input.
    private Map<String, String> loginMap = new HashMap<>();

    public void login() {
        loginMap.put("from", "1");
        loginMap.put("phone_num", inputUsername);
        loginMap.put("pwd", inputPassword);
        mLoginPresenter.setCurrencyParms(true, false, "https://accounts.example/user/Login/login", loginMap, LOGIN_CODE, false, false);
    }


    private Map<String, String> authLoginMap = new HashMap<>();

    //微信登陆
    public void authLogin() {
        // The dialog is dismissed when the AUTH_LOGIN_IN_CODE response reaches onSuccess or
        // onFailure.
        showPleaseDialog();
        authLoginMap.put("openid", mAuthInfo.openid);
        authLoginMap.put("unionid", mAuthInfo.unionid);
        authLoginMap.put("nickname", mAuthInfo.nickname);
        authLoginMap.put("headimgurl", mAuthInfo.headimgurl);
        mLoginPresenter.setCurrencyParms(true, false, "https://accounts.example/wchat/wxlogin/getAccount", authLoginMap, AUTH_LOGIN_IN_CODE, false, false);

    }


    //登录操作
    private void doLogin() {
        // Its response returns under LOGIN_IN_OPEARETE_CODE and triggers the screen switch.
        mLoginPresenter.setCurrencyParms(true, false, "http://accounts.example/user/Login/doLoginTask", null, LOGIN_IN_OPEARETE_CODE, false, true);
    }

    private void initPlatform() {
        // Registers this activity as the listener, so onComplete, onError or onCancel receive the
        // result, then asks the platform for the user's profile.
        weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(LoginActivity.this);
        weChat.SSOSetting(false);
        weChat.showUser(null);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
        }
    };


    // Posted rather than called directly, so authLogin runs on the handler's thread after the
    // listener callback returns.
    private final Runnable authTask = new Runnable() {
        @Override
        public void run() {
            authLogin();
        }
    };


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        for (Map.Entry<String, Object> stringObjectEntry : hashMap.entrySet()) {
            String key = stringObjectEntry.getKey();
            Object value = stringObjectEntry.getValue();
        }
        // Reads the profile fields by key; sex is cast to Integer and unboxed into the int field.
        mOpenid = (String) hashMap.get("openid");
        mUnionid = (String) hashMap.get("unionid");
        mHeadimgurl = (String) hashMap.get("headimgurl");
        mNickname = (String) hashMap.get("nickname");
        mUserSex = (Integer) hashMap.get("sex");
        mAuthInfo = new WxAuthInfo();
        mAuthInfo.openid = mOpenid;
        mAuthInfo.unionid = mUnionid;
        mAuthInfo.headimgurl = mHeadimgurl;
        mAuthInfo.nickname = mNickname;
        mAuthInfo.sex = mUserSex;
        nextOperation();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissDialog();
        TipsDialogUtils.showTips(mActivity, "授权失败.", false, false, false, 30002);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissDialog();
        TipsDialogUtils.showTips(mActivity, "授权取消", false, false, false, 30002);
    }


    private void nextOperation() {
        // When authorization is valid, or once mAuthInfo exists, the WeChat login is posted. Only
        // when neither holds does it just show the progress dialog.
        if (weChat.isAuthValid()) {
            mHandler.post(authTask);
        } else {
            if (mAuthInfo == null) {
                showPleaseDialog();
            } else {
                mHandler.post(authTask);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnables before dropping the handler keeps a queued authTask from calling
        // authLogin on a destroyed screen.
        mHandler.removeCallbacks(task);
        mHandler.removeCallbacks(authTask);
        mHandler = null;
        loginMap = null;
        TipsDialogUtils.onDestroy();
    }
}
