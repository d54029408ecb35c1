/*
 * Tests the my-appeals list, its status filter dialog, the appeal detail and the link from that
 * detail to the task. Setup files an appeal for task 105 through the same endpoint the task screen
 * uses, so each test starts with one pending appeal. rows waits for a given row count in the
 * appeal list. pick opens the filter dialog from the title bar's right view and taps the entry
 * with the given label, so each filter change goes through a fresh dialog. The paging test checks
 * that load-more still works after a filter switch that passed through an empty result.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.awaitRows;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.pullUp;
import static com.project.renrenlexiang.Screens.texts;
import static com.project.renrenlexiang.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ServerData;

/** My appeals: the list with its status filter, an appeal's detail and its task. */
@RunWith(RobolectricTestRunner.class)
public class MineAppealActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Before
    public void setUp() throws Exception {
        // the seeded task 105 of user 1 was rejected; appealing it is the task screen's job
        TestHost.post("http://api.example/api/task/submitComplain",
                "{\"id\":\"105\",\"reason\":\"截图是完整的\",\"token\":\"" + server.token() + "\"}");
    }

    private static RecyclerView rows(MineAppealActivity a, int count) {
        return awaitRows(a.findViewById(R.id.appeal_recy), count);
    }

    @Test
    public void appealListedOpensItsDetailWhichOpensTheTask() {
        MineAppealActivity a = Robolectric.buildActivity(MineAppealActivity.class).setup().get();
        RecyclerView recy = rows(a, 1);
        // The new appeal shows its reason and the pending status.
        assertTrue(texts(recy).toString(), has(recy, "截图是完整的") && has(recy, "待审核"));

        // Clicks the appeal_layout inside the first row, not the row itself.
        recy.getChildAt(0).findViewById(R.id.appeal_layout).performClick();
        Intent next = next();
        assertEquals(MineAppealDeatilsActivity.class.getName(), next.getComponent().getClassName());

        MineAppealDeatilsActivity detail = Robolectric.buildActivity(MineAppealDeatilsActivity.class, next).setup().get();
        // Waiting for the review heading shows the detail answer is on screen.
        TestHost.await(() -> has(detail, "申诉审核"));
        assertTrue(texts(detail).toString(), has(detail, "填写问卷调查") && has(detail, "广告主老李")
                && has(detail, "截图不完整"));

        detail.findViewById(R.id.appeal_see_task).performClick();
        Intent task = next();
        assertEquals(DutyDeatilsActivity.class.getName(), task.getComponent().getClassName());
        // The detail passes the appealed task's id, 105, as an int extra named duty_id.
        assertEquals(105, task.getIntExtra("duty_id", 0));
    }

    @Test
    public void theStatusFilterShowsOnlyAppealsInThatStatus() {
        MineAppealActivity a = Robolectric.buildActivity(MineAppealActivity.class).setup().get();
        rows(a, 1);

        pick(a, "已通过");
        RecyclerView recy = a.findViewById(R.id.appeal_recy);
        // There are no approved appeals, so the list shows its empty-state text.
        TestHost.await(() -> has(recy, "暂无数据"));

        pick(a, "待审核");
        rows(a, 1);
    }

    @Test
    public void aNewFilterAfterAnEmptyPageStillLoadsItsNextPage() {
        // Adds 10 pending appeals to the one filed in setup: 11 in all, a full first page of 10
        // and 1 on page two.
        ServerData.fileAppeals(server.running(), "13800000001", 10);   // 11 pending in all, 10 a page
        MineAppealActivity a = Robolectric.buildActivity(MineAppealActivity.class).setup().get();
        RecyclerView recy = a.findViewById(R.id.appeal_recy);
        TestHost.await(() -> recy.getAdapter().getItemCount() == 10);
        pick(a, "已通过");
        TestHost.await(() -> has(recy, "暂无数据"));

        pick(a, "待审核");
        // Switching back reloads page one with 10 rows.
        TestHost.await(() -> recy.getAdapter().getItemCount() == 10);
        pullUp(a.findViewById(R.id.appeal_refreshLayout));
        // The 11th row arrives only if the load-more asks for page two after the filter switch.
        TestHost.await(() -> recy.getAdapter().getItemCount() == 11);
    }

    @Test
    public void seeTaskTappedWhileTheDetailFailedToLoadDoesNothing() {
        // Stopping the server before the detail is built makes its load fail, so there is no task
        // to open.
        server.stop();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MineAppealDeatilsActivity.class)
                .putExtra(MineAppealDeatilsActivity.APPEAL_ID, 1);
        MineAppealDeatilsActivity detail = Robolectric.buildActivity(MineAppealDeatilsActivity.class, open).setup().get();
        awaitAnswers();

        detail.findViewById(R.id.appeal_see_task).performClick();
        assertNull(next());
    }

    private static void pick(MineAppealActivity a, String label) {
        ((CommonTitleBar) a.findViewById(R.id.appeal_title_layout)).getRightCustomView().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), label).performClick();
    }
}
