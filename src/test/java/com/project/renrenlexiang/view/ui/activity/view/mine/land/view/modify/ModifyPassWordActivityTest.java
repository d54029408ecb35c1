/*
 * Covers the password reset screen against the server started by ServerRule. It checks requesting
 * an SMS code, the countdown on the code button, submitting a new password, and logging in with
 * the old and new passwords afterwards. The code is never read from the screen; it comes from the
 * server's printed output through awaitPrinted. An unregistered phone is rejected as soon as it is
 * typed. Idling the main looper for 500 ms after the result dialog is what lets the screen reach
 * its finishing state.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.logInWith;
import static com.project.renrenlexiang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import java.time.Duration;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: resetting the password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPassWordActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void newPasswordReplacesTheOldOne() {
        Activity a = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        type(a, R.id.pswd_username, "13800000001");
        TextView times = a.findViewById(R.id.pswd_times);
        times.performClick();
        // awaitPrinted waits until the server prints the line with this prefix, then returns the
        // text after it, which is the code typed below.
        String code = server.awaitPrinted("sms code for 13800000001: ");
        // Once the code is sent, the button shows a re-request countdown and stays disabled.
        TestHost.await(() -> times.getText().toString().startsWith("重新获取(") && !times.isEnabled());
        type(a, R.id.pswd_code, code);
        type(a, R.id.pswd_password, "newpass1");
        a.findViewById(R.id.pswd_submit).performClick();
        awaitDialog("密码修改成功");
        // Advancing the main looper by 500 ms lets the screen's finish after the success dialog
        // take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());

        // The old password now fails with the wrong-password error on its field, and the new one
        // opens main.
        TextInputLayout password = logInWith("13800000001", "123456").findViewById(R.id.login_input_password);
        TestHost.await(() -> password.getError() != null);
        assertEquals("密码错误", password.getError().toString());
        logInWith("13800000001", "newpass1");
        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        Activity a = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        type(a, R.id.pswd_username, "13911112222");
        // The rejection comes right after typing, without any tap.
        awaitDialog("手机号不存在");

        a.findViewById(R.id.pswd_times).performClick();
        assertTrue(latestDialogText().contains("手机号不存在"));
        // The button stays enabled, which shows no countdown was started.
        assertTrue(a.findViewById(R.id.pswd_times).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPhoneCorrectedToARegisteredOneGetsItsCode() {
        Activity a = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        type(a, R.id.pswd_username, "13911112222");
        awaitDialog("手机号不存在");
        type(a, R.id.pswd_username, "13800000001");
        a.findViewById(R.id.pswd_times).performClick();
        server.awaitPrinted("sms code for 13800000001: ");
    }

    @Test
    public void aCodeSentEarlierChangesThePassword() throws Exception {
        // the code came while the screen was open before; this screen sends none (a new one would be 发送频繁)
        TestHost.post("http://user.api.example/user/Login/sendCode", "{\"phone\":\"13800000001\",\"type\":\"1\"}");
        Activity a = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        type(a, R.id.pswd_username, "13800000001");
        // The code printed for the direct request above is the one typed here.
        type(a, R.id.pswd_code, server.awaitPrinted("sms code for 13800000001: "));
        type(a, R.id.pswd_password, "newpass1");
        a.findViewById(R.id.pswd_submit).performClick();
        awaitDialog("密码修改成功");
    }

    @Test
    public void theNewPasswordIsHidden() {
        Activity a = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.pswd_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
