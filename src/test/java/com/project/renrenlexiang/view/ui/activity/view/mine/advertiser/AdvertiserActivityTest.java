package com.project.renrenlexiang.view.ui.activity.view.mine.advertiser;

import static com.project.renrenlexiang.view.ui.activity.view.mine.MineTestViews.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardePayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Becoming an advertiser: the status from the server and the way to the fee payment. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiserActivityTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AdvertiserActivity open() {
        AdvertiserActivity a = Robolectric.buildActivity(AdvertiserActivity.class).setup().get();
        TextView open = a.findViewById(R.id.open_advertiser);
        TestHost.await(() -> open.getText().length() > 0);
        return a;
    }

    @Test
    public void aVerifiedUserOpensTheAdvertiserFeePayment() throws Exception {
        TestHost.logIn("13800000001", "123456");
        AdvertiserActivity a = open();
        assertEquals("已认证", ((TextView) a.findViewById(R.id.open_auth)).getText().toString());
        assertEquals("去开户", ((TextView) a.findViewById(R.id.open_advertiser)).getText().toString());

        a.findViewById(R.id.open_advertiser).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberUpgardePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MemberUpgardePayActivity.OPEN_TYPE, 0));
    }

    @Test
    public void anUnverifiedUserIsToldToVerifyFirst() throws Exception {
        TestHost.logIn("13800000002", "654321");
        AdvertiserActivity a = open();
        assertEquals("去认证", ((TextView) a.findViewById(R.id.open_auth)).getText().toString());

        a.findViewById(R.id.open_advertiser).performClick();
        assertTrue(dialogTexts().contains("亲，需要先实名认证"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
