package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.post;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.printed;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** My apprentices (registered with my invite code) and their rewards. */
@RunWith(RobolectricTestRunner.class)
public class MinePupliActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        MineTestViews.captureOut();
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
        MineTestViews.restoreOut();
    }

    private static RecyclerView rows(android.app.Activity a, int id, int count) {
        RecyclerView recy = a.findViewById(id);
        TestHost.await(() -> recy.getAdapter().getItemCount() == count && recy.getChildCount() == count);
        return recy;
    }

    @Test
    public void listsMyApprenticeAndOpensTheRewards() {
        MinePupliActivity a = Robolectric.buildActivity(MinePupliActivity.class).setup().get();
        RecyclerView recy = rows(a, R.id.mine_pupli_recy, 1);
        assertTrue(texts(recy), texts(recy).contains("阿花") && texts(recy).contains("账号ID:100002")
                && texts(recy).contains("微信号:ahua"));

        ((CommonTitleBar) a.findViewById(R.id.advertiser_title_layout)).getRightCustomView().performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PupliDetailActivity.class.getName(), next.getComponent().getClassName());

        PupliDetailActivity detail = Robolectric.buildActivity(PupliDetailActivity.class, next).setup().get();
        RecyclerView rewards = rows(detail, R.id.mine_pupli_detail_recy, 2);
        assertTrue(texts(rewards), texts(rewards).contains("阿花") && texts(rewards).contains("+1.00")
                && texts(rewards).contains("徒弟阿花注册奖励"));
        assertTrue(texts(rewards), texts(rewards).contains("+0.08") && texts(rewards).contains("徒弟阿花完成任务: 转发文章"));
    }

    @Test
    public void someoneRegisteringWithMyCodeBecomesMyApprenticeAndEarnsMeTheReward() throws Exception {
        post("http://user.app.example/user/Login/sendCode", "{\"phone\":\"13900000009\"}");
        String code = printed("sms code for 13900000009: ");
        post("http://user.app.example/user/Login/register", "{\"phone_num\":\"13900000009\",\"pwd\":\"qwerty\",\"wechat\":\"newbie\","
                + "\"code\":\"" + code + "\",\"invition_code\":\"A1B2C3\"}");

        MinePupliActivity a = Robolectric.buildActivity(MinePupliActivity.class).setup().get();
        RecyclerView recy = rows(a, R.id.mine_pupli_recy, 2);
        assertTrue(texts(recy), texts(recy).contains("用户0009") && texts(recy).contains("微信号:newbie"));

        PupliDetailActivity detail = Robolectric.buildActivity(PupliDetailActivity.class).setup().get();
        RecyclerView rewards = rows(detail, R.id.mine_pupli_detail_recy, 3);
        assertTrue(texts(rewards), texts(rewards).contains("徒弟用户0009注册奖励"));
    }
}
