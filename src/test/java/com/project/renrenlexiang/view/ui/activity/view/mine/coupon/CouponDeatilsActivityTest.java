/*
 * Checks the coupon detail screen while logged in to the server that ServerRule starts. The test
 * opens the screen with a coupon code extra and waits for the use button's label. It then checks
 * the coupon's title, description and amount. Finally it taps the button and checks that the next
 * started activity is the member upgrade screen, carrying the same code and a type of 2313.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coupon's detail and its use. */
@RunWith(RobolectricTestRunner.class)
public class CouponDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void detailShowsTheCouponAndItsUseOpensTheUpgradeWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDeatilsActivity.class).putExtra("code", "VIP5OFF");
        CouponDeatilsActivity a = Robolectric.buildActivity(CouponDeatilsActivity.class, intent).setup().get();
        // The wait makes sure the detail answer has arrived before any text is read. texts(a)
        // becomes the failure message, so a mismatch prints everything shown on screen.
        TestHost.await(() -> has(a, "立即使用"));
        assertTrue(texts(a).toString(), has(a, "会员升级抵扣券") && has(a, "升级白银会员时可抵扣5元")
                && has(a, "¥\t5.0"));

        a.findViewById(R.id.coupon_deatils_btn).performClick();
        Intent next = next();
        assertEquals(MemberUpgardeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VIP5OFF", next.getStringExtra("code"));
        assertEquals(2313, next.getIntExtra("type", 0));
    }
}
