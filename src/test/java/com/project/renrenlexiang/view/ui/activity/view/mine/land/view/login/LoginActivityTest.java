/*
 * Exercises the login screen and the WeChat binding screens against the server started by
 * ServerRule, which begins with no one logged in. Password logins go through Screens.logInWith.
 * They are judged by the next started activity and by the token saved in shared preferences. Field
 * checks are judged by TextInputLayout errors and by the latest dialog not showing. WeChat sign-in
 * is driven by calling the screen's onComplete with a profile map from weChatUser. The server then
 * either finds an account bound to that openid and main opens, or the user is sent to choose
 * between binding and registering.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.logInWith;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static com.project.renrenlexiang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import java.util.HashMap;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth.AuthBindWxActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.auth.AuthLoginTypeActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1-J4: phone + password login, WeChat sign-in through the ShareSDK stand-in, binding an account to an openid. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Reads the token the app saves after login. The tests treat an empty string as no login and a
     * 32-character string as a successful one.
     */
    private static String token() {
        return SharedPreferencesUtil.getFromFile(RuntimeEnvironment.getApplication(), "token");
    }

    @Test
    public void goodLoginStoresTheTokenOpensMainAndPrefillsTheFormNextTime() {
        logInWith("13800000001", "123456");

        Intent started = awaitNext();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(32, token().length());

        // A fresh login screen reads back the credentials saved by the previous successful login,
        // so both fields come prefilled.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.login_username));
        assertEquals("123456", text(again, R.id.login_password));
    }

    @Test
    public void advertiserLoginOpensTheAdvertiserPageWithTheToken() {
        logInWith("13800000003", "abcdef");

        Intent started = awaitNext();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        // This account is sent to a web page instead of main, with the saved token appended as a
        // query parameter. The expected URL can therefore only be built after the token is read.
        assertEquals("https://members.example/adwap/#/home/home?token=" + token(), started.getStringExtra("url_key"));
    }

    @Test
    public void tooShortAccountAndEmptyPasswordAreMarkedAndNothingIsSent() {
        // A five-digit account fails the phone check on the field itself. The latest dialog not
        // showing is taken as the sign that no request was made.
        LoginActivity activity = logInWith("13800", "abc123");
        assertEquals("请输入正确的手机号", ((TextInputLayout) activity.findViewById(R.id.login_input_username)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity = logInWith("13800000001", "");
        assertEquals("请输入6位以上的密码", ((TextInputLayout) activity.findViewById(R.id.login_input_password)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither rejected attempt stored a token.
        assertTrue(token().isEmpty());
    }

    @Test
    public void thePasswordIsHidden() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.login_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void wrongPasswordAndUnknownAccountMarkTheirFields() {
        LoginActivity activity = logInWith("13800000001", "000000");
        TextInputLayout password = activity.findViewById(R.id.login_input_password);
        // Server rejections arrive asynchronously, so the error is awaited before its text is
        // read. A wrong password marks the password field, while an unknown account marks the
        // username field.
        TestHost.await(() -> password.getError() != null);
        assertEquals("密码错误", password.getError().toString());

        activity = logInWith("13899999999", "123456");
        TextInputLayout username = activity.findViewById(R.id.login_input_username);
        TestHost.await(() -> username.getError() != null);
        assertEquals("帐号不存在", username.getError().toString());
        assertTrue(token().isEmpty());
    }

    @Test
    public void weChatSignInShowsTheAuthorisationFailure() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_wx).performClick();

        // Here the tap alone ends in the authorisation failure dialog.
        awaitDialog("授权失败.");
        // No activity was started after the failure.
        assertNull(next());
    }

    @Test
    public void anOpenidBoundToAnAccountSignsInWithIt() {
        // the bind screen as AuthLoginTypeActivity opens it
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AuthBindWxActivity.class).putExtra("openid", "wx-open-1");
        Activity activity = Robolectric.buildActivity(AuthBindWxActivity.class, bind).setup().get();
        type(activity, R.id.login_username, "13800000002");
        type(activity, R.id.login_password, "654321");
        // Submitting the bind form with an existing account's credentials ties the openid to that
        // account and logs in.
        activity.findViewById(R.id.login_in).performClick();
        Intent started = awaitNext();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // WeChat reports that openid again: the server finds the account and the login screen goes on to main
        SharedPreferencesUtil.deleteToFile(RuntimeEnvironment.getApplication(), "token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tap starts the WeChat sign-in, and onComplete then delivers the profile the way a
        // successful authorisation would.
        login.findViewById(R.id.login_wx).performClick();
        login.onComplete(null, 8, weChatUser("wx-open-1"));
        started = awaitNext();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(32, token().length());
    }

    @Test
    public void anUnknownOpenidLeadsToBindOrRegisterAndOnToBinding() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_wx).performClick();
        login.onComplete(null, 8, weChatUser("wx-open-new"));
        Intent started = awaitNext();
        assertEquals(AuthLoginTypeActivity.class.getName(), started.getComponent().getClassName());

        // The choose screen is built from the very intent that was started. The openid it passes
        // on to the bind screen is therefore the one from the profile.
        Activity choose = Robolectric.buildActivity(AuthLoginTypeActivity.class, started).setup().get();
        choose.findViewById(R.id.auth_bind_account).performClick();
        Intent bind = next();
        assertEquals(AuthBindWxActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-open-new", bind.getStringExtra("openid"));
    }

    /** The profile ShareSDK hands to onComplete after a WeChat authorisation. */
    private static HashMap<String, Object> weChatUser(String openid) {
        // Only the openid varies between calls. The unionid is derived from it, so two different
        // openids never share a unionid.
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", openid);
        user.put("unionid", "union-" + openid);
        user.put("headimgurl", "http://img.example/wx.png");
        user.put("nickname", "微信用户");
        user.put("sex", 1);
        return user;
    }
}
