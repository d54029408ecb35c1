package com.project.renrenlexiang.view.ui.fragment.view.duty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.MainActivity;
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

/** The "我的" page of the Duty tab: the user's own tasks, filtered by state (J16). */
@RunWith(RobolectricTestRunner.class)
public class MIneDutyFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
        TestHost.signApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myTasksAreListedFilteredByStateAndOpenTheirDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigat_duty).performClick();
        DutyFragment duty = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DutyFragment) {
                duty = (DutyFragment) f;
            }
        }
        ViewPager pager = duty.getView().findViewById(R.id.duty_pager);
        pager.setCurrentItem(5);
        TestHost.await(() -> true);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 5)).getView();
        RecyclerView list = page.findViewById(R.id.mine_duty_recy);
        TestHost.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("填写问卷调查", title(list, 0));
        assertEquals("申诉", ((TextView) list.getChildAt(0).findViewById(R.id.common_duty_garb)).getText().toString());

        page.findViewById(R.id.mine_duty_screen).performClick();
        ViewGroup labels = ShadowDialog.getLatestDialog().findViewById(R.id.lable_tag_list);
        labels.getChildAt(4).performClick();
        TestHost.await(() -> list.getAdapter().getItemCount() == 1 && title(list, 0).equals("下载应用并注册"));

        list.getChildAt(0).findViewById(R.id.mine_duty_layouts).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DutyDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra(DutyDeatilsActivity.DUTY_ID, 0));
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.common_duty_title)).getText().toString();
    }
}
