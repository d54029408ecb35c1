/*
 * Checks the membership tier screen. Its buttons follow the logged-in member's level, and a higher
 * tier opens the pay screen with the level and any coupon extras, which are read back from the
 * intent captured by next. A tier tapped before the tiers have loaded starts nothing.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The membership tiers as the user's level sets them, and the way to the payment. */
@RunWith(RobolectricTestRunner.class)
public class MemberUpgardeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");   // a silver member

    @Test
    public void tiersFollowMyLevelAndAHigherTierOpensItsPaymentWithTheCoupon() {
        Intent withCoupon = new Intent(RuntimeEnvironment.getApplication(), MemberUpgardeActivity.class)
                .putExtra("price", 5.0).putExtra("code", "VIP5OFF");   // as 我的优惠券's 去使用 opens it
        MemberUpgardeActivity a = Robolectric.buildActivity(MemberUpgardeActivity.class, withCoupon).setup().get();
        TextView gold = a.findViewById(R.id.open_gold);
        // The gold button's text is set only once the tiers arrive, so empty text means they have
        // not loaded yet.
        TestHost.await(() -> gold.getText().length() > 0);

        // The member's own silver tier is marked upgraded and disabled, while gold is still
        // offered.
        assertEquals("已升级", text(a, R.id.open_sliver));
        assertFalse(a.findViewById(R.id.open_sliver).isEnabled());
        assertEquals("立即升级", gold.getText().toString());
        assertEquals("可抢黄金任务，佣金加成10%", text(a, R.id.gold_content));

        gold.performClick();
        Intent next = next();
        assertEquals(MemberUpgardePayActivity.class.getName(), next.getComponent().getClassName());
        // Gold goes to the pay screen as level 2, and the price and code are passed on unchanged
        // from the incoming intent.
        assertEquals(2, next.getIntExtra(MemberUpgardePayActivity.LEVEL_ID, 0));
        assertEquals(5.0, next.getDoubleExtra("price", 0), 0);
        assertEquals("VIP5OFF", next.getStringExtra("code"));
    }

    @Test
    public void aTierTappedBeforeTheTiersCameOpensNothing() {
        server.stop();   // the tiers never come
        MemberUpgardeActivity a = Robolectric.buildActivity(MemberUpgardeActivity.class).setup().get();
        // With no tier data the click must not start the pay screen, so next() stays null.
        a.findViewById(R.id.open_gold).performClick();
        assertNull(next());
    }
}
