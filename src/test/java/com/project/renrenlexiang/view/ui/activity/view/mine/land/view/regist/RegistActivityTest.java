/*
 * Checks the registration screen against the server started by ServerRule. It covers a full
 * registration with the code read from the server's printed output, accepting the terms through
 * their dialog, and the automatic login that follows. It also checks the order in which empty or
 * malformed fields are reported, and the rejection of an already registered phone. Most checks
 * report in a dialog, read with latestDialogText. The WeChat name check instead sets an error on
 * its TextInputLayout.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.regist;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.type;
import static com.project.renrenlexiang.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.Checkable;
import android.widget.TextView;

import java.time.Duration;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.entity.main.mine.login.LoginCache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J5: registering with an SMS code, then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static Activity open() {
        return Robolectric.buildActivity(RegistActivity.class).setup().get();
    }

    @Test
    public void registersWithTheSmsCodeAgreesToTheTermsAndLogsIn() {
        Activity a = open();
        type(a, R.id.regist_username, "13900000009");
        TextView times = a.findViewById(R.id.regist_times);
        times.performClick();
        String code = server.awaitPrinted("sms code for 13900000009: ");
        // The countdown label and disabled button confirm that the code request succeeded before
        // the rest of the form is filled.
        TestHost.await(() -> times.getText().toString().startsWith("重新获取(") && !times.isEnabled());

        type(a, R.id.regist_code, code);
        type(a, R.id.regist_wxname, "wx_new");
        type(a, R.id.regist_password, "secret1");
        a.findViewById(R.id.regist_clause).performClick();
        assertTrue(latestDialogText().contains("示例应用服务协议"));
        // Tapping the agree text inside the terms dialog ticks the terms checkbox, which the
        // submit checks require.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        assertTrue(((Checkable) a.findViewById(R.id.regist_chekbox)).isChecked());
        a.findViewById(R.id.regist_submit).performClick();

        awaitDialog("登陆成功");
        // Idling 500 ms on the main looper lets the move to main after the success dialog take
        // place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
        // Registration also logs in: a 32-character token is saved, and the login cache holds the
        // new phone as the username.
        assertEquals(32, SharedPreferencesUtil.getFromFile(a, "token").length());
        assertEquals("13900000009", LoginCache.getInstance().get().getUsername());
    }

    @Test
    public void formChecksComeInTheCodesOrder() {
        // each step on a fresh screen: the submit button takes one tap in two seconds
        Activity a = open();
        a.findViewById(R.id.regist_submit).performClick();
        assertTrue(latestDialogText().contains("手机号不能为空"));

        a = open();
        // Ten digits are enough to pass the empty-phone check, so each following step reaches the
        // next missing field in turn.
        type(a, R.id.regist_username, "1390000000");
        a.findViewById(R.id.regist_submit).performClick();
        assertTrue(latestDialogText().contains("验证码不能为空"));

        type(a = open(), R.id.regist_username, "1390000000");
        type(a, R.id.regist_code, "123456");
        a.findViewById(R.id.regist_submit).performClick();
        // Unlike the other checks, this one shows on the field's TextInputLayout rather than in a
        // dialog.
        assertEquals("微信号不能为空", ((TextInputLayout) a.findViewById(R.id.regist_input_wxname)).getError().toString());

        type(a = open(), R.id.regist_username, "1390000000");
        type(a, R.id.regist_code, "123456");
        type(a, R.id.regist_wxname, "wx_new");
        // Five characters fall one short of the six-character minimum the message names.
        type(a, R.id.regist_password, "12345");
        a.findViewById(R.id.regist_submit).performClick();
        assertTrue(latestDialogText().contains("亲，请保证密码在6-20位之间"));

        type(a = open(), R.id.regist_username, "1390000000");
        type(a, R.id.regist_code, "123456");
        type(a, R.id.regist_wxname, "wx_new");
        type(a, R.id.regist_password, "123456");
        a.findViewById(R.id.regist_submit).performClick();
        assertTrue(latestDialogText().contains("亲，您还没勾选服务条款"));
        // With every check passing except the terms, no activity is started.
        assertNull(next());
    }

    @Test
    public void aRegisteredPhoneIsMarkedAndGetsNoCode() {
        Activity a = open();
        type(a, R.id.regist_username, "13800000001");
        TextInputLayout phone = a.findViewById(R.id.regist_input_username);
        // The registered phone is flagged as soon as it is typed, before any tap.
        TestHost.await(() -> phone.getError() != null);
        assertEquals("手机号已存在", phone.getError().toString());

        a.findViewById(R.id.regist_times).performClick();
        assertTrue(latestDialogText().contains("手机号已存在"));
        // The code button stays enabled, so no countdown was started for the rejected phone.
        assertTrue(((TextView) a.findViewById(R.id.regist_times)).isEnabled());
    }
}
