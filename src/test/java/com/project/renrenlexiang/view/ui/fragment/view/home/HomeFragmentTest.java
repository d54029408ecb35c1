/*
 * Robolectric tests of the Home tab as MainActivity shows it while a member is logged in on the
 * test server. Each test opens Home through openHome, which waits for the member-total label, and
 * then reads text from the window or clicks entries. Clicks are checked through the next started
 * activity's intent. ServerData changes the server's data during a test, and a pull-down refresh
 * brings those changes to the screen. Stored preferences and server data have to be set before the
 * activity is built so that the first load reads them.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import static com.project.renrenlexiang.Screens.awaitText;
import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.fragment;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonParser;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.DateSignInActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.NewsMsgDeatilsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerData;

/** The Home tab as MainActivity hosts it: the dashboard built from the server's 7 answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Logging in as this member gives requests a token, and serverLocation sends that same token
     * to ask the server about this account.
     */
    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Before
    public void setUp() {
        // Runs before any activity is built, so every test starts from a signed app.
        TestHost.signApp();
    }

    private View openHome() {
        // setup() takes the activity through create, start and resume. The decor view lets later
        // searches cover the whole window, dialogs in the window included.
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // The member-total label appears only once the dashboard has loaded, so callers can read
        // the data as soon as this returns.
        awaitText(root, "会员总数");
        return root;
    }

    @Test
    public void dashboardShowsTheServersDataAndOpensItsScreens() {
        View root = openHome();

        // The label and the count are one text split by a newline, and the server's seeded data
        // holds 3 members.
        assertTrue(has(root, "会员总数\n3人"));
        find(root, "系统维护通知").performClick();
        Intent bulletin = next();
        assertEquals(NewsMsgDeatilsActivity.class.getName(), bulletin.getComponent().getClassName());
        // The notice's id travels as the "new_id" extra. The -1 default makes a missing extra fail
        // the check rather than pass as 0.
        assertEquals(301, bulletin.getIntExtra("new_id", -1));

        find(root, "签到").performClick();
        assertEquals(DateSignInActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pullingDownShowsTheServersNewTotalsAndTheButtonsStillWork() {
        View root = openHome();
        // This copies member 13800000002 under 13800000009 on the server. The screen keeps showing
        // 3 until the refresh below reloads the total.
        ServerData.join(server.running(), "13800000002", "13800000009");

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        // The new total proves the refresh asked the server again. The clicks after it check that
        // the news-type buttons still switch lists after a reload.
        awaitText(root, "会员总数\n4人");

        find(root, "资料").performClick();
        awaitText(root, "本月任务数据");
        find(root, "动态").performClick();
        awaitText(root, "平台新功能上线");
    }

    @Test
    public void videoTaskButtonShowsTheVideoTasks() {
        View root = openHome();
        find(root, "视频").performClick();
        // settle() runs inside each check so queued main-thread work is done before the text is
        // read. The link task's questionnaire disappearing marks the video list as loaded.
        TestHost.await(() -> {
            settle();
            return !has(root, "填写问卷调查");
        });

        assertTrue(((RadioButton) find(root, "视频")).isChecked());
        assertFalse(((RadioButton) find(root, "链接")).isChecked());
        assertTrue(has(root, "观看并点赞短视频"));
    }

    @Test
    public void newsTypeButtonReloadsTheNewsOfThatType() {
        View root = openHome();
        assertTrue(has(root, "平台新功能上线"));

        find(root, "资料").performClick();
        awaitText(root, "本月任务数据");
        // The "资料" list replaces the "动态" news rather than adding to it.
        assertFalse(has(root, "平台新功能上线"));
    }

    @Test
    public void storedDistrictIsShownAndSyncedToTheServer() throws Exception {
        // Saved before the activity exists, so Home finds the district code and name at start.
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "AdCode", "440305");
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "AdName", "南山区");
        assertEquals(0, serverLocation());

        View root = openHome();
        View title = root.findViewById(R.id.titlebar);
        assertTrue(has(title, "南山区"));
        // The server flag turns from 0 to 1 only after Home sends the stored district. This proves
        // the sync and not just the title text.
        TestHost.await(() -> serverLocation() == 1);
    }

    @Test
    public void emptyTaskAndNewsListsBothSayNoData() {
        // Withdrawn before the activity is built, so the very first load already finds no tasks
        // and no news.
        ServerData.withdrawTasksAndNews(server.running());
        // The searches are scoped to the fragment's own view. Each list's "暂无数据" is checked inside
        // that list.
        View home = fragment(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeFragment.class).getView();
        awaitText(home, "会员总数");

        awaitText(home.findViewById(R.id.news_recy), "暂无数据");
        awaitText(home.findViewById(R.id.duty_recy), "暂无数据");
    }

    /** The user's location flag as the server answers getLocation (1 once a location was set). */
    private int serverLocation() {
        try {
            String answer = TestHost.post("http://api.member.example/member/member/getLocation",
                    "{\"token\":\"" + server.token() + "\"}");
            return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("location").getAsInt();
        } catch (Exception e) {
            // Any failure, network or parsing, becomes an AssertionError. The method declares no
            // checked exception, and a failed request fails the test with its cause.
            throw new AssertionError(e);
        }
    }
}
