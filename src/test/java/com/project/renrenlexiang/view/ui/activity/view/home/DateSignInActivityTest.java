/*
 * Exercises DateSignInActivity for a logged-in user. setUp waits for the share-count text so the
 * server's data is on screen before each test. A completed share is simulated by calling the
 * adapter's shareListener.onComplete directly, and pointsTotal reads the total by opening the
 * points record from the title bar. Worked numbers: the total starts at 11 and today's reward is
 * 1, so one completed share gives 12, and a second completion that day is refused and leaves 12.
 * Further tests cover the tip shown when WeChat is missing, sharing from the application context,
 * loading more items and a withdrawn news item.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.awaitText;
import static com.project.renrenlexiang.Screens.dialogTexts;
import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.pullDown;
import static com.project.renrenlexiang.Screens.pullUp;
import static com.project.renrenlexiang.Screens.settle;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.share.ShareUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.DateSignInAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerData;

/** Daily sign-in: the streak calendar, and a completed share of a news item signs in once a day. */
@RunWith(RobolectricTestRunner.class)
public class DateSignInActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private DateSignInActivity activity;
    private View root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DateSignInActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        awaitText(root, "人次分享");
    }

    /** What the share platform reports when a share goes through (the ShareSDK stand-in never does). */
    private void shareCompletes() {
        DateSignInAdapter adapter = (DateSignInAdapter) ((RecyclerView) activity.findViewById(R.id.date_sign_in_recy)).getAdapter();
        // All three arguments are null or 0; the listener is expected to act on the share the last
        // tap started.
        adapter.shareListener.onComplete(null, 0, null);
    }

    /** The points total as the points record (opened from the title bar) shows it. */
    private String pointsTotal() {
        find(root, "签到记录").performClick();
        // The tap only records the intent. Robolectric does not launch started activities, so the
        // record screen is built by hand below.
        assertEquals(IntegralDetailActivity.class.getName(), next().getComponent().getClassName());
        IntegralDetailActivity record = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        // Waiting for a "+" entry makes sure the record has loaded before its total is read.
        TestHost.await(() -> has(record.getWindow().getDecorView(), "+"));
        return texts(record.findViewById(R.id.intergral_detail_txt)).get(0);
    }

    @Test
    public void completedShareSignsInOnceADay() {
        assertTrue(has(root, "今天签到可获得"));
        // Today's reward is 1 before signing in and becomes 2 (tomorrow's) after.
        assertEquals("1", texts(root.findViewById(R.id.sign_in_integral)).get(0));
        assertTrue(has(root.findViewById(R.id.date_recy), "+7"));

        find(root, "分享").performClick();
        shareCompletes();
        awaitText(root, "明天签到可获得");
        assertEquals("2", texts(root.findViewById(R.id.sign_in_integral)).get(0));
        assertTrue(has(root, "已有1人次分享"));
        assertEquals("12", pointsTotal());

        shareCompletes();
        awaitShownDialog("今天已经签到");
        assertEquals("12", pointsTotal());
    }

    @Test
    public void failedShareAddsNothing() {
        find(root, "分享").performClick();
        // A tap without a completion report must change neither the prompt nor the total of 11.
        settle();

        assertTrue(has(root, "今天签到可获得"));
        assertEquals("11", pointsTotal());
    }

    @Test
    public void noWeChatTipShowsOnTheScreenThatShares() {
        ShareUtils.getInstance(RuntimeEnvironment.getApplication()).shareWXSomeImg(activity, new Uri[0]);
        // ShareUtils is given the application, yet the tip's dialog must be based on the activity
        // passed to shareWXSomeImg.
        assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void noWeChatTipSaysSo() {
        ShareUtils.getInstance(activity).shareWXSomeImg(activity, new Uri[0]);
        assertTrue(dialogTexts().contains("亲，您还没有安装微信客户端"));
    }

    @Test
    public void picturesShareFromTheApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        // Registering a package under WeChat's name makes it look installed, so the share goes on
        // to a chooser rather than the tip.
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        ShareUtils.getInstance(app).shareWXSomeImg(app, new Uri[] {Uri.parse("content://pictures/1.png")});

        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void loadingMoreAppendsTheNextPage() {
        // The adapter counts one item besides the news, hence 1 + 10 after the first page and 1 +
        // 12 once the second page of 2 is appended.
        ServerData.copyNews(server.running(), 201, 211, 212, 213, 214, 215, 216, 217, 218);   // 12 news, pages of 10
        RecyclerView list = activity.findViewById(R.id.date_sign_in_recy);
        pullDown(activity.findViewById(R.id.refreshLayout));
        TestHost.await(() -> list.getAdapter().getItemCount() == 1 + 10);

        pullUp(activity.findViewById(R.id.refreshLayout));
        // awaitAnswers waits for the server replies and settle lets the main thread apply them
        // before the count is read.
        awaitAnswers();
        settle();
        assertEquals(1 + 12, list.getAdapter().getItemCount());
    }

    @Test
    public void aShareOfAWithdrawnNewsItemIsRefusedOnce() {
        find(root, "分享").performClick();
        // The news is withdrawn between the tap and the completion, so the sign-in request refers
        // to an item that no longer exists.
        ServerData.withdrawTasksAndNews(server.running());
        shareCompletes();
        awaitShownDialog("文章不存在");
        // A further 500 ms gives any second refusal time to appear, so counting exactly one dialog
        // is meaningful.
        long end = System.currentTimeMillis() + 500;
        TestHost.await(() -> System.currentTimeMillis() > end);

        assertEquals(1, dialogTexts().stream().filter("文章不存在"::equals).count());
    }
}
