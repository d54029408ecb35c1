/*
 * Exercises the settings screen: its rows show the logged-in account's state, tapping a row starts
 * the expected screen or dialog, and signing out clears the stored credentials. The helper open
 * builds the activity, waits until the sign-out row exists, then waits for outstanding answers;
 * tap finds a row by its title and clicks it. Intents started by taps are read back with next, and
 * dialogs through the latest-dialog helpers.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify.ModifyPassWordActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.about.AboutMineActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13 settings overview, J19 about, J8 sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    /**
     * Waiting on the row only proves the list was built; the row details such as the verification
     * state are filled by answers that arrive later, hence the second wait.
     */
    private static Activity open() {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.await(() -> row(a.findViewById(R.id.set_item_list), "退出登录") != null);
        awaitAnswers();   // the screen has loaded, as a user sees it before tapping
        return a;
    }

    /**
     * row returns null when no row has that title, as the null checks in open rely on, so a wrong
     * title makes the click throw.
     */
    private static void tap(Activity a, String title) {
        row(a.findViewById(R.id.set_item_list), title).performClick();
    }

    @Test
    public void overviewShowsTheAccountsStateAndItsRowsLeadOn() {
        Activity a = open();
        assertTrue(has(row(a.findViewById(R.id.set_item_list), "实名认证"), "已认证"));
        assertTrue(has(row(a.findViewById(R.id.set_item_list), "绑定手机"), "13800000001"));
        assertTrue(has(row(a.findViewById(R.id.set_item_list), "当前版本"), "1.0"));
        // The phone is cached at this point; the sign-out test expects the same key to be gone
        // afterwards.
        assertEquals("13800000001", ACache.get(a).getAsString("phone"));

        tap(a, "实名认证");
        // An already verified account gets a dialog here rather than the verification screen.
        assertTrue(latestDialogText().contains("已认证过了"));
        tap(a, "登录密码");
        assertEquals(ModifyPassWordActivity.class.getName(), next().getComponent().getClassName());
        tap(a, "给我评分");
        // The started intent carries the market intent in its EXTRA_INTENT extra, aimed at this
        // package's market page.
        Intent rate = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        tap(a, "关于我们");
        Intent about = next();
        assertEquals(AboutMineActivity.class.getName(), about.getComponent().getClassName());

        // The about text arrives after setup, so the test polls until the contact line appears
        // instead of reading it at once.
        Activity aboutScreen = Robolectric.buildActivity(AboutMineActivity.class, about).setup().get();
        TextView content = aboutScreen.findViewById(R.id.about_txt);
        TestHost.await(() -> content.getText().toString().contains("客服邮箱: help@mail.example"));
    }

    @Test
    public void signingOutClearsTheTokenAndCachesAndOpensLogin() {
        Activity a = open();
        tap(a, "退出登录");
        // Cancelling must start nothing, so next() is null; the sign-out row is then tapped again
        // to confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_cancle).performClick();
        assertNull(next());

        tap(a, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_out).performClick();
        // awaitNext rather than next, so the login intent may be started after the click has
        // returned.
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        // Both the stored token and the cached phone must be cleared.
        assertTrue(SharedPreferencesUtil.getFromFile(a, "token").isEmpty());
        assertNull(ACache.get(a).getAsString("phone"));
    }
}
