/*
 * Logs in as the second test account, opens IntegralDetailActivity and waits until the
 * registration entry is shown. It then checks the total of 10, a "+10" entry, and that the entry's
 * time is shown as a full date and time.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points record: the user's point entries, newest first, under the points total. */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheUsersPointsAndTheirTotal() throws Exception {
        // The login comes before the activity is built, so the screen's first request already
        // carries this account.
        TestHost.logIn("13800000002", "654321");
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestHost.await(() -> has(root, "新用户注册"));

        assertEquals("10", texts(activity.findViewById(R.id.intergral_detail_txt)).get(0));
        assertTrue(has(root, "+10"));
        // The first text that find matches for "-" must look like yyyy-MM-dd HH:mm:ss.
        assertTrue(find(root, "-").getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
