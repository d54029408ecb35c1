/*
 * Covers binding a payout WeChat account from settings and unbinding it again. fromSettings opens
 * settings, waits for the payout row and returns the intent its click starts; the is_bind extra of
 * that intent decides the layout, 0 showing the bind layout and 1 the unbind one. With no WeChat
 * app under Robolectric the bind attempt fails, so the unbind test hands the screen a profile
 * through its onComplete callback and then reads the bound state back through settings.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import static com.project.renrenlexiang.Screens.awaitDialog;
import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.row;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: binding and unbinding the payout WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class PaymentBindActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    /** Settings, then its payout row: the bind screen as settings starts it. */
    private static Intent fromSettings() {
        Activity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row exists only after settings has loaded, and row returns null before then, so it
        // is awaited before clicking.
        TestHost.await(() -> row(set.findViewById(R.id.set_item_list), "收付款微信绑定") != null);
        row(set.findViewById(R.id.set_item_list), "收付款微信绑定").performClick();
        return next();
    }

    @Test
    public void bindingGoesThroughWeChatWhichNeverAuthorisesHere() {
        Intent intent = fromSettings();
        // The default of -1 keeps a missing extra apart from the unbound value 0.
        assertEquals(0, intent.getIntExtra("is_bind", -1));
        Activity a = Robolectric.buildActivity(PaymentBindActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bind_payment_layout).getVisibility());

        a.findViewById(R.id.bind_submit).performClick();
        // After the failure the bind layout must still be the one shown.
        awaitDialog("授权失败.");
        assertEquals(View.VISIBLE, a.findViewById(R.id.bind_payment_layout).getVisibility());
    }

    @Test
    public void aBoundAccountIsUnboundOnTheServer() {
        // a WeChat profile as ShareSDK would report it after an authorisation
        PaymentBindActivity bind = Robolectric.buildActivity(PaymentBindActivity.class, fromSettings()).setup().get();
        bind.findViewById(R.id.bind_submit).performClick();
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", "wx-pay-1");
        user.put("unionid", "union-1");
        user.put("headimgurl", "http://img.example/wx.png");
        user.put("nickname", "微信小明");
        user.put("sex", 1);
        // The platform argument is null and the action code 8; the screen must then send this
        // profile on and show the nickname below.
        bind.onComplete(null, 8, user);
        TestHost.await(() -> "微信小明".equals(text(bind, R.id.payment_nike_name)));

        // settings reads the bind back from the server
        Intent[] intent = new Intent[1];
        // The bind request may still be in flight, so settings is reopened until it reports 1; the
        // one-element array lets the lambda hand the last intent out.
        TestHost.await(() -> (intent[0] = fromSettings()).getIntExtra("is_bind", -1) == 1);
        Activity a = Robolectric.buildActivity(PaymentBindActivity.class, intent[0]).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.unbind_payment_layout).getVisibility());
        a.findViewById(R.id.unbind_submit).performClick();
        awaitShownDialog("操作成功");
        // Running the main looper 500 ms ahead lets the finish scheduled after the success dialog
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
        // A fresh settings visit must report the account unbound again.
        assertEquals(0, fromSettings().getIntExtra("is_bind", -1));
    }
}
