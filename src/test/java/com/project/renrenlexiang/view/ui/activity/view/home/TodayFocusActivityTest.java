/*
 * Tests the today's-focus news list, whose RecyclerView carries a banner header above the news
 * rows. The banner helper scrolls the list back to its top and lets the main looper settle before
 * looking up the header, because a header scrolled out of view may be recycled and not found.
 * Setup waits until that header exists, and rows subtracts it from the adapter count. One test
 * taps a banner page and a list row and reads the news_id each opens. The other refreshes and then
 * loads more, taking a new banner instance as the sign that each load was applied.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.pullDown;
import static com.project.renrenlexiang.Screens.pullUp;
import static com.project.renrenlexiang.Screens.settle;
import static com.project.renrenlexiang.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's focus: the news list (20 a page) under a banner of featured news. */
@RunWith(RobolectricTestRunner.class)
public class TodayFocusActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private TodayFocusActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TodayFocusActivity.class).setup().get();
        TestHost.await(() -> banner() != null);
    }

    /** The banner header, looked up with the list at its top (null until the banner answer came). */
    private View banner() {
        settle();
        ((RecyclerView) activity.findViewById(R.id.today_recy)).scrollBy(0, -100_000);
        settle();
        return activity.findViewById(R.id.home_banner);
    }

    private int rows() {
        // The minus one removes the banner header, so four news rows give 4 here.
        return ((RecyclerView) activity.findViewById(R.id.today_recy)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void listAndBannerOpenTheTappedNews() {
        View root = activity.getWindow().getDecorView();
        assertEquals(4, rows());
        assertTrue(has(root, "平台新功能上线"));

        ((ViewGroup) ((ViewGroup) banner()).getChildAt(0)).getChildAt(0).performClick();
        Intent fromBanner = next();
        assertEquals(TodayFocusDeatilsActivity.class.getName(), fromBanner.getComponent().getClassName());
        assertEquals(201, fromBanner.getIntExtra("news_id", -1));

        tap(find(root, "本月任务数据"));
        assertEquals(202, next().getIntExtra("news_id", -1));
    }

    @Test
    public void refreshThenLoadMoreDoesNotRepeatTheFirstPage() {
        View before = banner();
        pullDown(activity.findViewById(R.id.refreshLayout));
        // The test relies on each load rebuilding the header, so a different banner instance means
        // the refresh answer arrived.
        TestHost.await(() -> banner() != before);
        View refreshed = banner();

        pullUp(activity.findViewById(R.id.refreshLayout));
        TestHost.await(() -> banner() != refreshed);
        // Still 4 after the load-more: the second page added no copy of the first page's news.
        assertEquals(4, rows());
    }
}
