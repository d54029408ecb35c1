package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.post;
import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** My appeals: the list with its status filter, an appeal's detail and its task. */
@RunWith(RobolectricTestRunner.class)
public class MineAppealActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        String token = TestHost.logIn("13800000001", "123456");
        // the seeded task 105 of user 1 was rejected; appealing it is the task screen's job
        post("http://api.example/api/task/submitComplain", "{\"id\":\"105\",\"reason\":\"截图是完整的\",\"token\":\"" + token + "\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView rows(MineAppealActivity a, int count) {
        RecyclerView recy = a.findViewById(R.id.appeal_recy);
        TestHost.await(() -> recy.getAdapter().getItemCount() == count && recy.getChildCount() == count);
        return recy;
    }

    @Test
    public void appealListedOpensItsDetailWhichOpensTheTask() {
        MineAppealActivity a = Robolectric.buildActivity(MineAppealActivity.class).setup().get();
        RecyclerView recy = rows(a, 1);
        assertTrue(texts(recy), texts(recy).contains("截图是完整的") && texts(recy).contains("待审核"));

        recy.getChildAt(0).findViewById(R.id.appeal_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineAppealDeatilsActivity.class.getName(), next.getComponent().getClassName());

        MineAppealDeatilsActivity detail = Robolectric.buildActivity(MineAppealDeatilsActivity.class, next).setup().get();
        TestHost.await(() -> texts(detail).contains("申诉审核"));
        assertTrue(texts(detail), texts(detail).contains("填写问卷调查") && texts(detail).contains("广告主老李")
                && texts(detail).contains("截图不完整"));

        detail.findViewById(R.id.appeal_see_task).performClick();
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DutyDeatilsActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(105, task.getIntExtra("duty_id", 0));
    }

    @Test
    public void theStatusFilterShowsOnlyAppealsInThatStatus() {
        MineAppealActivity a = Robolectric.buildActivity(MineAppealActivity.class).setup().get();
        rows(a, 1);

        pick(a, "已通过");
        RecyclerView recy = a.findViewById(R.id.appeal_recy);
        TestHost.await(() -> texts(recy).contains("暂无数据"));

        pick(a, "待审核");
        rows(a, 1);
    }

    private static void pick(MineAppealActivity a, String label) {
        ((CommonTitleBar) a.findViewById(R.id.appeal_title_layout)).getRightCustomView().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), label).performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
