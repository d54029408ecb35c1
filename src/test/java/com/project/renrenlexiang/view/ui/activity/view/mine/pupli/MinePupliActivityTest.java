/*
 * Drives the apprentice list screen and its reward detail screen under Robolectric, against a test
 * server logged in as one account. Each test builds the list activity, waits until its
 * RecyclerView holds the expected number of rows, then checks the row texts. The first test
 * follows the title bar's right button to the detail screen through the captured intent. The
 * second first registers a new account by posting straight to the server with the invite code,
 * then expects one more apprentice and one more reward row.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import static com.project.renrenlexiang.Screens.awaitRows;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My apprentices (registered with my invite code) and their rewards. */
@RunWith(RobolectricTestRunner.class)
public class MinePupliActivityTest {

    /**
     * The rule supplies the logged-in session every screen here reads, and its server keeps what
     * the direct posts change, so the activities built afterwards see the new account.
     */
    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void listsMyApprenticeAndOpensTheRewards() {
        MinePupliActivity a = Robolectric.buildActivity(MinePupliActivity.class).setup().get();
        RecyclerView recy = awaitRows(a.findViewById(R.id.mine_pupli_recy), 1);
        // Passing the joined row texts as the message shows what the list actually held when the
        // check fails.
        assertTrue(texts(recy).toString(), has(recy, "阿花") && has(recy, "账号ID:100002")
                && has(recy, "微信号:ahua"));

        ((CommonTitleBar) a.findViewById(R.id.advertiser_title_layout)).getRightCustomView().performClick();
        // The detail screen is then built from this very intent, so it receives whatever extras
        // the list screen put in.
        Intent next = next();
        assertEquals(PupliDetailActivity.class.getName(), next.getComponent().getClassName());

        PupliDetailActivity detail = Robolectric.buildActivity(PupliDetailActivity.class, next).setup().get();
        // Two reward rows for the one apprentice: a registration reward and a task reward, checked
        // separately below.
        RecyclerView rewards = awaitRows(detail.findViewById(R.id.mine_pupli_detail_recy), 2);
        assertTrue(texts(rewards).toString(), has(rewards, "阿花") && has(rewards, "+1.00")
                && has(rewards, "徒弟阿花注册奖励"));
        assertTrue(texts(rewards).toString(), has(rewards, "+0.08") && has(rewards, "徒弟阿花完成任务: 转发文章"));
    }

    @Test
    public void someoneRegisteringWithMyCodeBecomesMyApprenticeAndEarnsMeTheReward() throws Exception {
        TestHost.post("http://user.app.example/user/Login/sendCode", "{\"phone\":\"13900000009\"}");
        // The code is taken from what the server printed for this phone, so the test depends on no
        // fixed SMS code.
        String code = server.printed("sms code for 13900000009: ");
        TestHost.post("http://user.app.example/user/Login/register", "{\"phone_num\":\"13900000009\",\"pwd\":\"qwerty\",\"wechat\":\"newbie\","
                + "\"code\":\"" + code + "\",\"invition_code\":\"A1B2C3\"}");

        MinePupliActivity a = Robolectric.buildActivity(MinePupliActivity.class).setup().get();
        // Two rows now: the seeded apprentice plus the one just registered, whose name ends in the
        // phone's last four digits.
        RecyclerView recy = awaitRows(a.findViewById(R.id.mine_pupli_recy), 2);
        assertTrue(texts(recy).toString(), has(recy, "用户0009") && has(recy, "微信号:newbie"));

        // Built without an intent, unlike the first test, so the screen must load its rewards
        // itself; three rows means the new registration reward joined the seeded two.
        PupliDetailActivity detail = Robolectric.buildActivity(PupliDetailActivity.class).setup().get();
        RecyclerView rewards = awaitRows(detail.findViewById(R.id.mine_pupli_detail_recy), 3);
        assertTrue(texts(rewards).toString(), has(rewards, "徒弟用户0009注册奖励"));
    }
}
