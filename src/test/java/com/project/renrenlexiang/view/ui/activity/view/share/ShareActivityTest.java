/*
 * Reaches the share sheet the way a user does: openFromInvitation waits for the invitation screen
 * to show the code from the server, clicks its share icon and returns the Intent that was fired.
 * Before returning, it resets the toast and dialog shadows so that later checks see only what the
 * sheet does. Each test builds ShareActivity from that Intent and calls animate after every
 * action, because the sheet's views change through animations that only run when the main looper's
 * clock is advanced.
 */
package com.project.renrenlexiang.view.ui.activity.view.share;

import static com.project.renrenlexiang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.Invitation.InvitationApprenticeActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite friends: the share sheet opened from the invitation screen, its share buttons and its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void sheetGetsTheServersCodesAndSharesEndQuietlyAsNoPlatformIsInstalled() {
        Intent intent = openFromInvitation();
        // The sheet receives both codes as extras, with the values the server gives for the
        // logged-in account.
        assertEquals("http://img.example/qrcode/a1b2c3.png", intent.getStringExtra(ShareActivity.SCAN_CODE));
        assertEquals("A1B2C3", intent.getStringExtra(ShareActivity.INVITATION_CODE));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        animate();
        // Clicks the four platform buttons in turn, letting the animations finish after each
        // click.
        for (int id : new int[] {R.id.share_wx, R.id.share_wx_friends, R.id.share_qq, R.id.share_qzone}) {
            share.findViewById(id).performClick();
            animate();
        }
        // the platform reports itself not installed to the share, whose callbacks do nothing: the sheet stays as it is
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(share.isFinishing());
    }

    @Test
    public void copyLinkPutsTheShareLinkOnTheClipboard() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, openFromInvitation()).setup().get();
        animate();
        share.findViewById(R.id.share_copy_Link).performClick();

        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("分享链接已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanShowsTheQrCodeAndBackHidesItBeforeClosing() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, openFromInvitation()).setup().get();
        animate();
        share.findViewById(R.id.share_scan).performClick();
        animate();
        View qr = share.findViewById(R.id.scan_imge);
        assertEquals(View.VISIBLE, qr.getVisibility());
        // A scale of 1 means the grow animation has run to its end.
        assertEquals(1f, qr.getScaleX(), 0.01f);

        // The first back only hides the code image, and the sheet stays open.
        share.onBackPressed();
        animate();
        assertEquals(View.INVISIBLE, qr.getVisibility());
        assertFalse(share.isFinishing());

        // The second back, with the code already hidden, closes the sheet.
        share.onBackPressed();
        animate();
        assertTrue(share.isFinishing());
    }

    /** The invitation screen loads the codes from the server; its share icon opens the sheet with them. */
    private Intent openFromInvitation() {
        InvitationApprenticeActivity invitation = Robolectric.buildActivity(InvitationApprenticeActivity.class).setup().get();
        TextView code = invitation.findViewById(R.id.invication_code);
        TestHost.await(() -> code.getText().toString().contains("A1B2C3"));
        // Clears earlier starts so that next() returns the Intent from the share icon.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        invitation.findViewById(R.id.invitation_tag).performClick();
        Intent next = next();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // Resetting here makes the later latest-toast and latest-dialog checks reflect the sheet
        // alone.
        ShadowDialog.reset();
        ShadowToast.reset();
        return next;
    }

    /** Lets the sheet's animations (500 ms) run to their end. */
    private static void animate() {
        // 800 ms covers the 500 ms animations with room to spare; idleFor moves the main looper's
        // clock forward and runs every message that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }
}
