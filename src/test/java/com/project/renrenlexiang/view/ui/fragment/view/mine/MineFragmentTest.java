/*
 * Robolectric tests of the Mine tab in MainActivity. Each test logs in through TestHost.logIn
 * before the activity is built and keeps the returned token. It then switches to tab index 3 and
 * waits for the profile and entry list to arrive from the server. The tests check the money
 * labels, the unread mark, and which screen or URL each entry opens. The second account gets a
 * different entry list and has the web portal opened with no click at all.
 */
package com.project.renrenlexiang.view.ui.fragment.view.mine;

import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.row;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.duty.MineDutyActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.person.PersonInfoActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9/J10: the Mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * No login here: each test logs in itself, because the token it gets back is part of the
     * expected portal URL.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        TestHost.signApp();
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the Mine tab. The switch happens after setup, once the tabs exist.
        main.setTabPosition(3);
        return main;
    }

    @Test
    public void dashboardShowsTheProfileMoneyAndUnreadMarkAndItsEntriesOpenTheirScreens() throws Exception {
        String token = TestHost.logIn("13800000001", "123456");
        MainActivity main = mineTab();
        // The nickname comes first and the entry list fills afterwards, so both are waited on
        // before anything is read.
        TestHost.await(() -> text(main, R.id.mine_nikename).equals("小明"));
        TestHost.await(() -> row(main.findViewById(R.id.mine_item_list), "我的任务") != null);

        // Each label is its caption, a newline, then the amount with two decimals and 元, for
        // example "收益金额\n4.58元".
        assertEquals("收益金额\n4.58元", text(main, R.id.mine_accumulation_txt));
        assertEquals("消费金额\n0.00元", text(main, R.id.mine_consumption_txt));
        assertEquals("可用金额\n24.58元", text(main, R.id.mine_account_txt));
        // The unread mark is visible for this account.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tip_tag).getVisibility());

        row(main.findViewById(R.id.mine_item_list), "我的任务").performClick();
        assertEquals(MineDutyActivity.class.getName(), next().getComponent().getClassName());
        row(main.findViewById(R.id.mine_item_list), "广告主端").performClick();
        Intent web = next();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // For this account the portal URL carries alertFlag=1 before the login token. For the
        // second account it is opened without that flag.
        assertEquals("https://api.example/adwap/#/home/home?alertFlag=1&token=" + token, web.getStringExtra("url_key"));
        main.findViewById(R.id.mine_set).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.mine_user).performClick();
        assertEquals(PersonInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anAdvertiserGetsThePortalOpenedAtOnce() throws Exception {
        String token = TestHost.logIn("13800000003", "abcdef");
        MainActivity main = mineTab();

        // No entry is clicked, so opening Mine alone started this activity.
        Intent web = awaitNext();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/adwap/#/home/home?token=" + token, web.getStringExtra("url_key"));
        // This account's list has "发布任务" and lacks "会员升级", unlike the first account's.
        assertTrue(row(main.findViewById(R.id.mine_item_list), "发布任务") != null);
        assertNull(row(main.findViewById(R.id.mine_item_list), "会员升级"));
    }
}
