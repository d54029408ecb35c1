package com.project.renrenlexiang.view.ui.fragment.view.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.AppServer;

/** The Duty tab of the main screen: the task hall's tabs and the task list of each type (J14, J15). */
@RunWith(RobolectricTestRunner.class)
public class GeneralFragmentTest {

    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
        TestHost.signApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigat_duty).performClick();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hallListsEveryOpenTaskAndATapOpensItsDetail() {
        RecyclerView list = listOfTab(0);
        TestHost.await(() -> list.getAdapter().getItemCount() == 5);

        assertTrue(texts(list).contains("填写问卷调查"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_duty_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DutyDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(105, next.getIntExtra(DutyDeatilsActivity.DUTY_ID, 0));
        assertEquals(100, next.getIntExtra(DutyDeatilsActivity.DUTY_TYPE, 0));
    }

    @Test
    public void loadingMoreContinuesAfterTheLastTaskWithoutRepeatingIt() {
        RecyclerView list = listOfTab(0);
        TestHost.await(() -> list.getAdapter().getItemCount() == 5);

        list.scrollToPosition(4);
        TestHost.await(() -> !list.canScrollVertically(1));
        dragUp((View) list.getParent());
        // the next page, asked for after the last task shown, comes back empty
        TestHost.await(() -> ShadowLog.getLogsForTag("DUTY_CODE").stream().anyMatch(l -> l.msg.equals("[]")));

        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void otherTabFiltersByTheTagsChosen() {
        RecyclerView list = listOfTab(4);
        TestHost.await(() -> list.getAdapter().getItemCount() == 2);

        ((View) list.getParent().getParent()).findViewById(R.id.general_duty_screen).performClick();
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView tags = dialog.findViewById(R.id.tag_recy);
        assertEquals("问卷", ((TextView) tags.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.duty_tag_name)).getText());
        tags.findViewHolderForAdapterPosition(5).itemView.performClick();
        dialog.findViewById(R.id.editor_submit).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 1);

        assertTrue(texts(list).contains("填写问卷调查"));
        assertFalse(texts(list).contains("下载应用并注册"));
    }

    /** The list of the Duty tab's page at the given position, after selecting it. */
    private RecyclerView listOfTab(int position) {
        DutyFragment duty = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DutyFragment) {
                duty = (DutyFragment) f;
            }
        }
        ViewPager pager = duty.getView().findViewById(R.id.duty_pager);
        pager.setCurrentItem(position);
        TestHost.await(() -> true);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(R.id.duty_recy);
    }

    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, bottom = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, bottom - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
