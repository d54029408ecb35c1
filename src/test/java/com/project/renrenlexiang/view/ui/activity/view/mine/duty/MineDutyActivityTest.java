/*
 * Drives the user's task list against the server. A finished task, once deleted, stays gone after
 * the list is reopened. A task grabbed from its detail screen can be deleted, and its share
 * returns to the detail's remaining count. The delete answer shows nothing beyond the row
 * vanishing. Its arrival is detected by counting logged success answers whose data is null, before
 * and after the tap.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.duty;

import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** "我的任务" from the Mine tab: the user's tasks and deleting one (J39, J40). */
@RunWith(RobolectricTestRunner.class)
public class MineDutyActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void deletedFinishedTaskStaysGone() {
        RecyclerView list = open();
        assertEquals("下载应用并注册", title(list, 1));

        // The count of null-data answers is saved here. Waiting for it to rise proves the delete
        // was answered before the list is reopened; without that, the reopened list could still
        // see the task.
        long answers = nullAnswers();
        list.getChildAt(1).findViewById(R.id.delete_layout).performClick();
        // The row leaves the adapter at once, before the server answers, so this count alone does
        // not show the delete reached the server.
        assertEquals(1, list.getAdapter().getItemCount());
        TestHost.await(() -> nullAnswers() > answers);

        RecyclerView again = open();
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals("填写问卷调查", title(again, 0));
    }

    @Test
    public void deletedTaskInProgressGoesAndGivesItsShareBack() {
        DutyDeatilsActivity detail = detail();
        TestHost.await(() -> text(detail, R.id.duty_deatils_status).equals("立即抢单"));
        // Grabbing the task changes the button to the submit label. That puts the task in the
        // user's list, where it is expected at row 0.
        detail.findViewById(R.id.duty_deatils_status).performClick();
        TestHost.await(() -> text(detail, R.id.duty_deatils_status).equals("提交任务"));
        RecyclerView list = open();
        assertEquals("打开链接阅读活动页", title(list, 0));

        long answers = nullAnswers();
        list.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        TestHost.await(() -> nullAnswers() > answers);

        assertEquals("填写问卷调查", title(open(), 0));
        DutyDeatilsActivity again = detail();   // open to grab again (after the grab cool-down), with its share back
        TestHost.await(() -> text(again, R.id.duty_deatils_surplus).equals("剩余50份"));
    }

    private static DutyDeatilsActivity detail() {
        Intent intent = new Intent().putExtra(DutyDeatilsActivity.DUTY_ID, 102);
        return Robolectric.buildActivity(DutyDeatilsActivity.class, intent).setup().get();
    }

    private static RecyclerView open() {
        MineDutyActivity a = Robolectric.buildActivity(MineDutyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mine_duty_recy);
        // Both counts are needed. The adapter can hold items before the RecyclerView lays out any
        // child, and title() reads laid-out children by index.
        TestHost.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** Answers without data, as the delete request's is (the app logs every answer). */
    private static long nullAnswers() {
        return ShadowLog.getLogsForTag("onSuccess").stream().filter(l -> l.msg.contains("\"data\":null")).count();
    }

    private static String title(RecyclerView list, int row) {
        return text(list.getChildAt(row), R.id.common_duty_title);
    }
}
