package com.project.renrenlexiang.view.ui.activity.view.mine.set;

import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.awaitNext;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.dialogText;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.next;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.row;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify.ModifyPassWordActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.about.AboutMineActivity;

import com.bimromatic.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** J13 settings overview, J19 about, J8 sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open() {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.await(() -> row(a.findViewById(R.id.set_item_list), "退出登录") != null);
        return a;
    }

    private static void tap(Activity a, String title) {
        row(a.findViewById(R.id.set_item_list), title).performClick();
    }

    @Test
    public void overviewShowsTheAccountsStateAndItsRowsLeadOn() {
        Activity a = open();
        assertTrue(texts(row(a.findViewById(R.id.set_item_list), "实名认证")).contains("已认证"));
        assertTrue(texts(row(a.findViewById(R.id.set_item_list), "绑定手机")).contains("13800000001"));
        assertTrue(texts(row(a.findViewById(R.id.set_item_list), "当前版本")).contains("1.0"));
        assertEquals("13800000001", ACache.get(a).getAsString("phone"));

        tap(a, "实名认证");
        assertTrue(dialogText().contains("已认证过了"));
        tap(a, "登录密码");
        assertEquals(ModifyPassWordActivity.class.getName(), next().getComponent().getClassName());
        tap(a, "给我评分");
        Intent rate = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        tap(a, "关于我们");
        Intent about = next();
        assertEquals(AboutMineActivity.class.getName(), about.getComponent().getClassName());

        // answers go to the screen that asked last, so the settings screen's requests finish first, as they would
        TestHost.await(() -> HttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Activity aboutScreen = Robolectric.buildActivity(AboutMineActivity.class, about).setup().get();
        TextView content = aboutScreen.findViewById(R.id.about_txt);
        TestHost.await(() -> content.getText().toString().contains("客服邮箱: help@mail.example"));
    }

    @Test
    public void signingOutClearsTheTokenAndCachesAndOpensLogin() {
        Activity a = open();
        tap(a, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_cancle).performClick();
        assertNull(next());

        tap(a, "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.sign_out).performClick();
        assertEquals(LoginActivity.class.getName(), awaitNext().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getFromFile(a, "token").isEmpty());
        assertNull(ACache.get(a).getAsString("phone"));
    }
}
