package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.dialogTexts;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.widget.layout.item.QMUIGroupListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Balance overview and the two record lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class CapitalDeatilsActivityTest {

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

    @Test
    public void overviewShowsTheSummedMoneyAndOpensTheCommissionRecords() {
        CapitalDeatilsActivity a = Robolectric.buildActivity(CapitalDeatilsActivity.class).setup().get();
        TestHost.await(() -> texts(a).contains("本月佣金"));

        // seed: 20.00 recharge + 3.50 task + 1.00 apprentice reward (20 days ago) + 0.08 from the apprentice's task
        assertTrue(texts(a), texts(a.findViewById(R.id.captial_roll_money)).contains("24.58"));
        assertTrue(texts(a).contains("总提现金额\n¥\t0.00"));

        QMUIGroupListView list = a.findViewById(R.id.capital_item_list);
        clickItem(list, "资金明细");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CapitalCommissionsActivity.class.getName(), next.getComponent().getClassName());
        clickItem(list, "提现记录");
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CapitalRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void commissionRecordsListEveryRecordAndARowOpensItsDetail() {
        CapitalCommissionsActivity a = Robolectric.buildActivity(CapitalCommissionsActivity.class).setup().get();
        RecyclerView recy = a.findViewById(R.id.capital_detail_recy);
        TestHost.await(() -> recy.getAdapter().getItemCount() == 4);
        TestHost.await(() -> recy.getChildCount() == 4);

        String rows = texts(recy);
        assertTrue(rows, rows.contains("推广佣金") && rows.contains("+1.00") && rows.contains("+0.08") && rows.contains("+20.00"));

        recy.getChildAt(0).findViewById(R.id.capital_layout).performClick();
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("推广佣金") && dialog.contains("徒弟阿花完成任务: 转发文章"));
    }

    @Test
    public void withdrawalRecordsAreEmptyBeforeAnyWithdrawal() {
        CapitalRecordActivity a = Robolectric.buildActivity(CapitalRecordActivity.class).setup().get();
        RecyclerView recy = a.findViewById(R.id.capital_record_recy);
        TestHost.await(() -> texts(recy).contains("暂无数据"));
    }

    private static void clickItem(QMUIGroupListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View section = list.getChildAt(i);
            if (section instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) section;
                for (int j = 0; j < g.getChildCount(); j++) {
                    android.view.View v = g.getChildAt(j);
                    if (v instanceof QMUICommonListItemView && text.contentEquals(((QMUICommonListItemView) v).getText())) {
                        v.performClick();
                        return;
                    }
                }
            }
            if (section instanceof QMUICommonListItemView && text.contentEquals(((QMUICommonListItemView) section).getText())) {
                section.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }
}
