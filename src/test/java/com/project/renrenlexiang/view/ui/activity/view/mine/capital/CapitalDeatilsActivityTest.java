/*
 * Tests the balance overview and the two record lists it opens: commission records and withdrawal
 * records. The overview test checks the summed total of the money entries and the intents started
 * from the group list rows. A second test deletes the stored token so the overview request is
 * refused, then checks that the wait dialog is closed. The list tests build each record activity
 * directly and check its rows or its empty state.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.awaitRows;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.row;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Balance overview and the two record lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class CapitalDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void overviewShowsTheSummedMoneyAndOpensTheCommissionRecords() {
        CapitalDeatilsActivity a = Robolectric.buildActivity(CapitalDeatilsActivity.class).setup().get();
        // Waiting for the monthly commission label shows the overview answer is on screen.
        TestHost.await(() -> has(a, "本月佣金"));

        // seed: 20.00 recharge + 3.50 task + 1.00 apprentice reward (20 days ago) + 0.08 from the apprentice's task
        assertTrue(texts(a).toString(), has(a.findViewById(R.id.captial_roll_money), "24.58"));
        // Nothing was withdrawn, so the total is 0.00, joined to its label by a newline and to the
        // currency sign by a tab.
        assertTrue(has(a, "总提现金额\n¥\t0.00"));

        QMUIGroupListView list = a.findViewById(R.id.capital_item_list);
        // Rows of the group list are found by their titles.
        row(list, "资金明细").performClick();
        Intent next = next();
        assertEquals(CapitalCommissionsActivity.class.getName(), next.getComponent().getClassName());
        row(list, "提现记录").performClick();
        next = next();
        assertEquals(CapitalRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedOverviewClosesTheWaitDialog() {
        SharedPreferencesUtil.deleteToFile(RuntimeEnvironment.getApplication(), "token");   // no session: 请先登录
        Robolectric.buildActivity(CapitalDeatilsActivity.class).setup();
        awaitAnswers();
        // The latest dialog is the wait dialog opened for the request, and it must be closed once
        // the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commissionRecordsListEveryRecordAndARowOpensItsDetail() {
        CapitalCommissionsActivity a = Robolectric.buildActivity(CapitalCommissionsActivity.class).setup().get();
        // Four rows: one for each money entry summed in the overview.
        RecyclerView recy = awaitRows(a.findViewById(R.id.capital_detail_recy), 4);

        assertTrue(texts(recy).toString(), has(recy, "推广佣金") && has(recy, "+1.00") && has(recy, "+0.08") && has(recy, "+20.00"));

        recy.getChildAt(0).findViewById(R.id.capital_layout).performClick();
        // Tapping a row shows its detail in a dialog, not a new screen; the first row is the
        // commission from the apprentice's task.
        String dialog = latestDialogText();
        assertTrue(dialog, dialog.contains("推广佣金") && dialog.contains("徒弟阿花完成任务: 转发文章"));
    }

    @Test
    public void withdrawalRecordsAreEmptyBeforeAnyWithdrawal() {
        CapitalRecordActivity a = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        RecyclerView recy = a.findViewById(R.id.capital_record_recy);
        // The empty state, since no withdrawal exists.
        TestHost.await(() -> has(recy, "暂无数据"));
    }
}
