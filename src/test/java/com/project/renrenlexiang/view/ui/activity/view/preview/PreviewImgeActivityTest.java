/*
 * Follows the route from a task's detail screen to the image preview. The detail for task 101 is
 * opened as the task list would open it, its requirement list and the nested picture list are
 * measured and laid out so that view holders exist, and the second picture is clicked. The Intent
 * this fires is checked for the picture list and then used to build PreviewImgeActivity, whose
 * pager must start on the tapped picture.
 */
package com.project.renrenlexiang.view.ui.activity.view.preview;

import static com.project.renrenlexiang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;
import com.project.renrenlexiang.view.widget.pager.PhotoViewPager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image preview pager, opened by tapping a picture of a task's requirements on the task detail. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImgeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void showsTheTaskPicturesStartingAtTheTappedOne() {
        // as the task list opens a task
        Intent task = new Intent(RuntimeEnvironment.getApplication(), DutyDeatilsActivity.class)
                .putExtra(DutyDeatilsActivity.DUTY_ID, 101).putExtra(DutyDeatilsActivity.DUTY_TYPE, 1);
        // The server data for task 101 gives one requirement group holding two pictures, as the
        // counts below show.
        DutyDeatilsActivity detail = Robolectric.buildActivity(DutyDeatilsActivity.class, task).setup().get();
        RecyclerView groups = detail.findViewById(R.id.duty_deatils_rquire_recy);
        TestHost.await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        // The adapter is filled after setup's layout pass, so the list is measured and laid out
        // here; without it findViewHolderForAdapterPosition(0) finds no holder.
        groups.measure(480, 2000);
        groups.layout(0, 0, 480, 2000);
        RecyclerView pictures = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.display_imge_recy);
        pictures.measure(480, 2000);
        pictures.layout(0, 0, 480, 2000);
        // Clears the activities started so far so that next() returns the Intent fired by the
        // click and not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent open = next();
        assertEquals(PreviewImgeActivity.class.getName(), open.getComponent().getClassName());
        List<String> list = open.getStringArrayListExtra("list");
        assertEquals(2, list.size());
        // startsWith rather than equals, so anything appended after the address still passes.
        assertTrue(list.get(1).startsWith("http://img.example/task101_b.png"));

        PreviewImgeActivity preview = Robolectric.buildActivity(PreviewImgeActivity.class, open).setup().get();
        PhotoViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Position 1 is the picture that was tapped, the second of the two.
        assertEquals(1, pager.getCurrentItem());
        // Both pages exist as children, and the second is an ImageView.
        assertEquals(2, pager.getChildCount());
        assertTrue(pager.getChildAt(1) instanceof ImageView);
    }
}
