package com.project.renrenlexiang.view.ui.activity.view.mine.upgarde;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** The membership tiers as the user's level sets them, and the way to the payment. */
@RunWith(RobolectricTestRunner.class)
public class MemberUpgardeActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");   // a silver member
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tiersFollowMyLevelAndAHigherTierOpensItsPayment() {
        MemberUpgardeActivity a = Robolectric.buildActivity(MemberUpgardeActivity.class).setup().get();
        TextView gold = a.findViewById(R.id.open_gold);
        TestHost.await(() -> gold.getText().length() > 0);

        assertEquals("已升级", ((TextView) a.findViewById(R.id.open_sliver)).getText().toString());
        assertFalse(a.findViewById(R.id.open_sliver).isEnabled());
        assertEquals("立即升级", gold.getText().toString());
        assertEquals("可抢黄金任务，佣金加成10%", ((TextView) a.findViewById(R.id.gold_content)).getText().toString());

        gold.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberUpgardePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(MemberUpgardePayActivity.LEVEL_ID, 0));
    }
}
