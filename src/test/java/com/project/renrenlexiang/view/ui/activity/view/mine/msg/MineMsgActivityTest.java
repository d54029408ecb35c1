/*
 * Tests the message list, a message's detail and the unread flag on the Mine tab, against the
 * server started by ServerRule under a logged-in account. openList waits for rows, then for every
 * pending answer, so each test reads a settled list. openDetailIntent builds on it to capture the
 * intent that tapping the first row starts. Opening a detail marks that message read on the
 * server. Afterwards this shows up as a different first-row icon and as the Mine tab's flag being
 * hidden. ServerData.sendNotices adds notices straight to the running server, so there are enough
 * for a second page.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.msg;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.listRow;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.pullUp;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerData;

/** My messages, opened from the Mine tab's message icon: the notice list, a notice's detail, the new-message flag. */
@RunWith(RobolectricTestRunner.class)
public class MineMsgActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void listShowsTheNoticesNewestFirstAndATapOpensTheDetail() {
        MineMsgActivity list = openList();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("分成消息", text(row(list, 0), R.id.msg_titles));
        assertEquals("您的徒弟阿花注册成功，奖励1.00元。", text(row(list, 0), R.id.msg_contents));
        // Icons are compared by the drawable resource they were created from, which shadowOf
        // exposes on the row's ImageView.
        assertEquals(R.mipmap.ic_msg_duty, icon(row(list, 0)));
        assertEquals(R.mipmap.ic_msg_sysed, icon(row(list, 1)));

        // Clearing the activities started earlier makes next() return the one started by this row
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(list, 0).performClick();
        Intent next = next();
        assertEquals(MineMsgDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, next.getIntExtra(MineMsgDeatilsActivity.MSG_ID, 0) > 0);
    }

    @Test
    public void pullingUpShowsTheSecondPage() {
        ServerData.sendNotices(server.running(), "13800000001", 11);   // 13 in all, 10 a page
        MineMsgActivity list = openList();
        assertEquals(10, rows(list).getAdapter().getItemCount());

        // The first page shows 10 of the 13 notices. Pulling up loads the remaining 3, and the
        // count reaching 13 confirms the second page was appended.
        pullUp(list.findViewById(R.id.refreshLayout));
        TestHost.await(() -> rows(list).getAdapter().getItemCount() == 13);
    }

    @Test
    public void detailShowsTheNoticeAndMarksItRead() {
        Intent open = openDetailIntent();
        MineMsgDeatilsActivity detail = Robolectric.buildActivity(MineMsgDeatilsActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.msg_deatils_title);
        TestHost.await(() -> title.getText().length() > 0);
        assertEquals("徒弟注册奖励", title.getText().toString());
        assertEquals("您的徒弟阿花注册成功，奖励1.00元。",
                text(detail, R.id.msg_deatils_intro));
        // The time must be shown to the minute, as year-month-day hour:minute.
        assertEquals(true, text(detail, R.id.msg_deatils_times)
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        MineMsgActivity list = openList();
        // Reopened after the detail was viewed, the first row uses a different icon resource than
        // before.
        assertEquals(R.mipmap.ic_msg_dutyed, icon(row(list, 0)));
    }

    @Test
    public void mineTabFlagsUnreadNoticesUntilTheyAreRead() {
        ActivityController<MainActivity> main = openMineTab();
        // The flag becomes visible once the Mine tab has learned of the unread notice.
        TestHost.await(() -> main.get().findViewById(R.id.tip_tag).getVisibility() == View.VISIBLE);
        close(main);

        // Building the detail is all it takes to mark the notice read. awaitAnswers lets that
        // request finish before the tab is opened again.
        Robolectric.buildActivity(MineMsgDeatilsActivity.class, openDetailIntent()).setup();
        awaitAnswers();

        ActivityController<MainActivity> again = openMineTab();
        TextView nickname = again.get().findViewById(R.id.mine_nikename);
        // Waiting for the nickname shows the tab has loaded its data. The hidden flag then
        // reflects the read state, not a screen still loading.
        TestHost.await(() -> nickname.getText().length() > 0);
        assertEquals(View.GONE, again.get().findViewById(R.id.tip_tag).getVisibility());
        close(again);
    }

    private static ActivityController<MainActivity> openMineTab() {
        TestHost.signApp();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab position 3 is the one this helper treats as the Mine tab.
        main.get().setTabPosition(3);
        return main;
    }

    /** Closes the main screen, so that its Mine tab stops asking the server. */
    private static void close(ActivityController<MainActivity> main) {
        // The controller steps through pause, stop and destroy in lifecycle order. awaitAnswers
        // then drains requests already in flight, so they cannot land in the next test step.
        main.pause().stop().destroy();
        awaitAnswers();
    }

    private Intent openDetailIntent() {
        MineMsgActivity list = openList();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(list, 0).performClick();
        return next();
    }

    private MineMsgActivity openList() {
        MineMsgActivity list = Robolectric.buildActivity(MineMsgActivity.class).setup().get();
        TestHost.await(() -> rows(list).getAdapter().getItemCount() > 0);
        awaitAnswers();
        return list;
    }

    private static RecyclerView rows(MineMsgActivity list) {
        return list.findViewById(R.id.msg_recy);
    }

    private static View row(MineMsgActivity list, int position) {
        return listRow(rows(list), position);
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.msg_imges)).getDrawable()).getCreatedFromResId();
    }
}
