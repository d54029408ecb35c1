/*
 * Exercises the Duty tab of MainActivity for the logged-in account. setUp builds the main screen
 * and clicks the Duty navigation item, and listOfTab selects a page of the DutyFragment pager and
 * returns its task list. The tests wait on adapter counts because tasks arrive from the server
 * asynchronously. Loading more is set off by scrolling to the last row and dragging the list's
 * parent upward with synthetic touch events. ServerData calls change the running server's data, so
 * they must come before listOfTab opens the list.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import static com.project.renrenlexiang.Screens.fragment;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.showPage;
import static com.project.renrenlexiang.Screens.text;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.IntStream;

import server.ServerData;

/** The Duty tab of the main screen: the task hall's tabs and the task list of each type (J14, J15). */
@RunWith(RobolectricTestRunner.class)
public class GeneralFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    /**
     * Rebuilt in setUp for each test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestHost.signApp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigat_duty).performClick();
    }

    @Test
    public void hallListsEveryOpenTaskAndATapOpensItsDetail() {
        RecyclerView list = listOfTab(0);
        // Page 0 shows the five open tasks of the server's data.
        TestHost.await(() -> list.getAdapter().getItemCount() == 5);

        assertTrue(texts(list).contains("填写问卷调查"));
        // The first row is task 105 with type 100, as the extras checked below show.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mine_duty_layout).performClick();
        Intent next = next();
        assertEquals(DutyDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(105, next.getIntExtra(DutyDeatilsActivity.DUTY_ID, 0));
        assertEquals(100, next.getIntExtra(DutyDeatilsActivity.DUTY_TYPE, 0));
    }

    @Test
    public void loadingMoreContinuesAfterTheLastTaskWithoutRepeatingIt() {
        RecyclerView list = listOfTab(0);
        TestHost.await(() -> list.getAdapter().getItemCount() == 5);

        // Scrolls to the end and waits until no further downward scroll is possible, so the drag
        // below starts at the end of the list.
        list.scrollToPosition(4);
        TestHost.await(() -> !list.canScrollVertically(1));
        dragUp((View) list.getParent());
        // the next page, asked for after the last task shown, comes back empty
        TestHost.await(() -> ShadowLog.getLogsForTag("DUTY_CODE").stream().anyMatch(l -> l.msg.equals("[]")));

        // The count stays at 5: the empty page adds nothing and no task is repeated.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void otherTabFiltersByTheTagsChosenAfterALoadMore() {
        // Adds copies of task 104 as ids 301 to 320, twenty tasks, on top of the page's two. The
        // first load fills 20 rows, and loading more brings the count to 22.
        ServerData.copyTask(server.running(), 104, IntStream.rangeClosed(301, 320).toArray());   // one page of 20 more
        RecyclerView list = listOfTab(4);
        TestHost.await(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        TestHost.await(() -> !list.canScrollVertically(1));
        dragUp((View) list.getParent());
        TestHost.await(() -> list.getAdapter().getItemCount() == 22);

        ((View) list.getParent().getParent()).findViewById(R.id.general_duty_screen).performClick();
        // the tag dialog, which opens once the tags come (a wait dialog may still show before it)
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tag_recy) != null);
        // The dialog's views are reached through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView tags = dialog.findViewById(R.id.tag_recy);
        // The tag at position 5 is the one chosen; choosing it and submitting leaves one matching
        // task.
        assertEquals("问卷", text(tags.findViewHolderForAdapterPosition(5).itemView, R.id.duty_tag_name));
        tags.findViewHolderForAdapterPosition(5).itemView.performClick();
        dialog.findViewById(R.id.editor_submit).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 1);

        assertTrue(texts(list).contains("填写问卷调查"));
        // The page's other task is gone after filtering.
        assertFalse(texts(list).contains("下载应用并注册"));
    }

    @Test
    public void aTaskInAStateWithNoLabelShowsNoneOfTheCardAbove() {
        // Puts task 104 of this account into state 1203, for which the card is expected to show no
        // label.
        ServerData.setTaskState(server.running(), "13800000001", 104, 1203);
        RecyclerView list = listOfTab(4);
        // Waits for the laid-out children as well as the count, since the assertions read
        // getChildAt.
        TestHost.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertEquals("申诉", text(list.getChildAt(0), R.id.common_duty_garb));
        assertEquals("下载应用并注册", text(list.getChildAt(1), R.id.common_duty_title));
        assertEquals("", text(list.getChildAt(1), R.id.common_duty_garb));
        // Besides being empty, the label view is disabled.
        assertFalse(list.getChildAt(1).findViewById(R.id.common_duty_garb).isEnabled());
    }

    /** The list of the Duty tab's page at the given position, after selecting it. */
    private RecyclerView listOfTab(int position) {
        // showPage selects the pager page and returns its view, which holds the list under
        // duty_recy.
        return showPage(fragment(main, DutyFragment.class).getView().findViewById(R.id.duty_pager), position)
                .findViewById(R.id.duty_recy);
    }

    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        // The drag starts 5 px above the bottom and ends 5 px below the top, nearly the full
        // height.
        int x = view.getWidth() / 2, bottom = view.getHeight() - 5;
        // All four events share the down time t and are spaced 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, bottom - 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
