package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** A coupon's detail and its use. */
@RunWith(RobolectricTestRunner.class)
public class CouponDeatilsActivityTest {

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
    public void detailShowsTheCouponAndItsUseOpensTheUpgradeWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDeatilsActivity.class).putExtra("code", "VIP5OFF");
        CouponDeatilsActivity a = Robolectric.buildActivity(CouponDeatilsActivity.class, intent).setup().get();
        TestHost.await(() -> texts(a).contains("立即使用"));
        assertTrue(texts(a), texts(a).contains("会员升级抵扣券") && texts(a).contains("升级白银会员时可抵扣5元")
                && texts(a).contains("¥\t5.0"));

        a.findViewById(R.id.coupon_deatils_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberUpgardeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VIP5OFF", next.getStringExtra("code"));
        assertEquals(2313, next.getIntExtra("type", 0));
    }
}
