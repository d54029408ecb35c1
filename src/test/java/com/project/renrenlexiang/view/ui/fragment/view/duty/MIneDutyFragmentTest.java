/*
 * Checks the user's own task list on page 5 of the Duty tab for the logged-in account. Each test
 * builds MainActivity, switches to the Duty tab, selects that page and waits for the two tasks
 * from the server. The state filter is chosen by clicking a label in the dialog opened from the
 * page's screen button, which reloads the list. The title helper reads a row by child index, so
 * the rows must be laid out before it is used.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import static com.project.renrenlexiang.Screens.fragment;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.showPage;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

import server.ServerData;

/** The "我的" page of the Duty tab: the user's own tasks, filtered by state (J16). */
@RunWith(RobolectricTestRunner.class)
public class MIneDutyFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Before
    public void setUp() {
        // Runs before each test builds its MainActivity.
        TestHost.signApp();
    }

    @Test
    public void myTasksAreListedFilteredByStateAndOpenTheirDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigat_duty).performClick();
        View page = showPage(fragment(main, DutyFragment.class).getView().findViewById(R.id.duty_pager), 5);
        RecyclerView list = page.findViewById(R.id.mine_duty_recy);
        TestHost.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("填写问卷调查", title(list, 0));
        assertEquals("申诉", text(list.getChildAt(0), R.id.common_duty_garb));

        page.findViewById(R.id.mine_duty_screen).performClick();
        // The dialog is read straight after the click, with no wait, so it is expected to be
        // showing at once.
        ViewGroup labels = ShadowDialog.getLatestDialog().findViewById(R.id.lable_tag_list);
        // The label at index 4 narrows the list to task 104 alone.
        labels.getChildAt(4).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 1 && title(list, 0).equals("下载应用并注册"));

        list.getChildAt(0).findViewById(R.id.mine_duty_layouts).performClick();
        Intent next = next();
        assertEquals(DutyDeatilsActivity.class.getName(), next.getComponent().getClassName());
        // Task 104 is the only task left after filtering.
        assertEquals(104, next.getIntExtra(DutyDeatilsActivity.DUTY_ID, 0));
    }

    @Test
    public void aTaskInAStateWithNoLabelShowsNoneOfTheRowAbove() {
        // Set before MainActivity is built, so the first load already sees state 1203.
        ServerData.setTaskState(server.running(), "13800000001", 104, 1203);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigat_duty).performClick();
        View page = showPage(fragment(main, DutyFragment.class).getView().findViewById(R.id.duty_pager), 5);
        RecyclerView list = page.findViewById(R.id.mine_duty_recy);
        // Waits for the children too, since title and text read getChildAt.
        TestHost.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        assertEquals("申诉", text(list.getChildAt(0), R.id.common_duty_garb));
        assertEquals("下载应用并注册", title(list, 1));
        assertEquals("", text(list.getChildAt(1), R.id.common_duty_garb));
    }

    private static String title(RecyclerView list, int row) {
        return text(list.getChildAt(row), R.id.common_duty_title);
    }
}
