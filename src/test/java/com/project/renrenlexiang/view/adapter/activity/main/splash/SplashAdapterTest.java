/*
 * Puts SplashAdapter into a real ViewPager hosted by a Robolectric activity. It hands the adapter
 * two views, forces a measure and a layout so the pager builds its pages, then moves to page 1 and
 * clears the data with null.
 */
package com.project.renrenlexiang.view.adapter.activity.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdapterTest {

    @Test
    public void pagerShowsTheGivenPagesAndEmptiesOnNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        View first = new TextView(activity);
        View second = new TextView(activity);
        SplashAdapter adapter = new SplashAdapter();
        pager.setAdapter(adapter);

        adapter.setData(Arrays.asList(first, second));
        // ViewPager adds page views only while it is measured and laid out, so without these two
        // calls first would have no parent.
        pager.measure(480, 800);
        pager.layout(0, 0, 480, 800);
        assertEquals(2, adapter.getCount());
        assertSame(pager, first.getParent());

        // smoothScroll is false, so the current item changes immediately and no animation has to
        // run.
        pager.setCurrentItem(1, false);
        assertEquals(1, pager.getCurrentItem());

        // Null data is accepted and counts as an empty list.
        adapter.setData(null);
        assertEquals(0, adapter.getCount());
    }
}
