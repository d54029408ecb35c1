/*
 * Tests the advertiser screen, whose status and button text come from the server for the logged-in
 * user. The rule here has no login of its own, so each test logs in its account: one verified, one
 * not. open waits until the open-account button has text, which shows the status answer was
 * applied. The three tests cover the path to the fee payment, the verify-first refusal and a tap
 * after a failed status load.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.advertiser;

import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.Screens;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.upgarde.MemberUpgardePayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Becoming an advertiser: the status from the server and the way to the fee payment. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiserActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static AdvertiserActivity open() {
        AdvertiserActivity a = Robolectric.buildActivity(AdvertiserActivity.class).setup().get();
        TextView open = a.findViewById(R.id.open_advertiser);
        TestHost.await(() -> open.getText().length() > 0);
        return a;
    }

    @Test
    public void aVerifiedUserOpensTheAdvertiserFeePayment() throws Exception {
        // Logs in before open, so the screen is created under this account.
        TestHost.logIn("13800000001", "123456");
        AdvertiserActivity a = open();
        assertEquals("已认证", text(a, R.id.open_auth));
        assertEquals("去开户", text(a, R.id.open_advertiser));

        a.findViewById(R.id.open_advertiser).performClick();
        Intent next = next();
        assertEquals(MemberUpgardePayActivity.class.getName(), next.getComponent().getClassName());
        // The read uses 0 as its default, so a missing OPEN_TYPE extra fails the check against 1.
        assertEquals(1, next.getIntExtra(MemberUpgardePayActivity.OPEN_TYPE, 0));
    }

    @Test
    public void anUnverifiedUserIsToldToVerifyFirst() throws Exception {
        TestHost.logIn("13800000002", "654321");
        AdvertiserActivity a = open();
        assertEquals("去认证", text(a, R.id.open_auth));

        a.findViewById(R.id.open_advertiser).performClick();
        assertTrue(latestDialogText().contains("亲，需要先实名认证"));
        // The refusal dialog takes the place of navigation: no activity is started.
        assertNull(next());
    }

    @Test
    public void openAccountTappedWhileTheStatusFailedToLoadDoesNothing() throws Exception {
        TestHost.logIn("13800000001", "123456");
        // Stopping the server after login and before the build makes the status request fail.
        server.stop();
        AdvertiserActivity a = Robolectric.buildActivity(AdvertiserActivity.class).setup().get();
        // open is not used here, because its wait for button text would not end when no answer
        // ever fills the button.
        Screens.awaitAnswers();

        a.findViewById(R.id.open_advertiser).performClick();
        assertNull(next());
    }
}
