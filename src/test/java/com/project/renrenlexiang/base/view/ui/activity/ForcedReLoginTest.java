/*
 * Checks that a session the server stops accepting leads to LoginActivity. The first test resets
 * the password through ModifyPassWordActivity, then opens SettingActivity, whose request with the
 * old session must send the user to login. The second posts the "1009" notice on RxBus directly,
 * confirms the dialog and checks that the stored token and the ACache entry are cleared. The third
 * checks that a destroyed screen ignores the "1005" notice. Screens helpers read the latest dialog
 * and the activity each step started.
 */
package com.project.renrenlexiang.base.view.ui.activity;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.settle;
import static com.project.renrenlexiang.Screens.type;
import static com.project.renrenlexiang.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.base.entity.token.Token;
import com.project.renrenlexiang.base.rxbus.RxBus;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify.ModifyPassWordActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7: a session the server no longer accepts sends the user back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedReLoginTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSessionEndedByAPasswordResetOpensTheLoginScreen() throws Exception {
        TestHost.logIn("13800000001", "123456");
        TokenManager.getInstance().setTokenModel(new Token("session"));
        // the password is reset (as on another phone): the server ends every session of the account
        Activity reset = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        // Tapping pswd_times asks the server for an SMS code. The test then reads that code from
        // the server's printed output by its prefix and types it in.
        type(reset, R.id.pswd_username, "13800000001");
        TextView times = reset.findViewById(R.id.pswd_times);
        times.performClick();
        type(reset, R.id.pswd_code, server.awaitPrinted("sms code for 13800000001: "));
        // The submit only proceeds once the countdown is running, so the test waits for the button
        // to be disabled first.
        TestHost.await(() -> !times.isEnabled());   // the code's countdown runs, as the screen expects on submit
        type(reset, R.id.pswd_password, "newpass1");
        reset.findViewById(R.id.pswd_submit).performClick();
        awaitDialog("密码修改成功");
        // The success dialog alone starts no activity, so the later redirect can only come from
        // SettingActivity's request with the ended session.
        assertNull(next());

        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void loggedInElsewhereAsksFirstThenClearsTheTokenAndCaches() throws Exception {
        TestHost.logIn("13800000001", "123456");
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A cached balance is stored first so the test can check that confirming the notice
        // removes it.
        ACache.get(activity).put("user_money", "90.00");
        // what the token interceptor posts for the server's code 1009
        RxBus.getInstance().post("1009");
        awaitDialog("亲,您的账号在公众号或电脑端登录了。");
        // The notice only asks; nothing is started until the user chooses.
        assertNull(next());

        // The "去登录" button in the latest dialog's window is what triggers the redirect and the
        // cleanup checked below.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去登录").performClick();
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getFromFile(activity, "token").isEmpty());
        assertNull(ACache.get(activity).getAsString("user_money"));
    }

    @Test
    public void aClosedScreenNoLongerAnswersTheNotices() {
        // The screen is taken through pause, stop and destroy before the notice is posted. settle
        // lets pending work run, and no started activity shows that the destroyed screen's
        // subscription is gone.
        Robolectric.buildActivity(ModifyPassWordActivity.class).setup().pause().stop().destroy();
        // what the token interceptor posts for the server's code 1005 (login expired)
        RxBus.getInstance().post("1005");
        settle();

        assertNull(next());
    }
}
