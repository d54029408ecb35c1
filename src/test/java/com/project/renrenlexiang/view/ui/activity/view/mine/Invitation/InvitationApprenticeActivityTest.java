/*
 * Tests the invite screen: the code and reward text from the server, the QR picture, saving that
 * picture through a long-press sheet, and handing the code to the share screen. The main test runs
 * these steps in one order, because the save needs the QR bitmap loaded and the share intent needs
 * the loaded code. The second test stops the server before launch and checks that a share tap then
 * starts nothing.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.Invitation;

import static com.project.renrenlexiang.Screens.awaitAnswers;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.texts;
import static com.project.renrenlexiang.Screens.viewOfType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.file.SaveUtils;
import com.project.renrenlexiang.view.ui.activity.view.share.ShareActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Inviting apprentices: my invite code and its QR picture, saved to the pictures, shared. */
@RunWith(RobolectricTestRunner.class)
public class InvitationApprenticeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void showsMyCodeAndRewardSavesTheQrPictureAndSharesIt() {
        InvitationApprenticeActivity a = Robolectric.buildActivity(InvitationApprenticeActivity.class).setup().get();
        // Waiting on the label alone first ensures the answer is on screen before the exact
        // strings are checked; those strings join label and value with tabs, and the texts dump is
        // the failure message.
        TestHost.await(() -> has(a, "邀请码"));
        assertTrue(texts(a).toString(), has(a, "邀请码:\t\tA1B2C3") && has(a, "小明"));
        assertTrue(texts(a).toString(), has(a, "您已获得\t1.08元奖励"));   // the seeded rewards from apprentice 阿花

        ImageView qr = a.findViewById(R.id.invication_code_imge);
        // the server's square QR picture (the placeholder is 360x160)
        TestHost.await(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getHeight() == ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        qr.performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = viewOfType(sheet.getWindow().getDecorView(), ListView.class);
        // Clicks the first entry of the sheet's list at position 0, the entry that saves the
        // picture.
        items.performItemClick(items.getChildAt(0), 0, 0);

        assertTrue(latestDialogText(), latestDialogText().contains("操作成功"));
        // The path reported by SaveUtils must name a non-empty file inside the app's external
        // pictures directory.
        File saved = new File(SaveUtils.getSaveImge());
        assertTrue(saved.length() > 0);
        assertEquals(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // The first insert recorded by the shadow content resolver is the gallery entry, and its
        // display name must match the saved file's name.
        ShadowContentResolver.InsertStatement gallery = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getUri());
        assertEquals(saved.getName(), gallery.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        a.findViewById(R.id.invitation_tag).performClick();
        Intent next = next();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The loaded code reaches the share screen under the ShareActivity.INVITATION_CODE key.
        assertEquals("A1B2C3", next.getStringExtra(ShareActivity.INVITATION_CODE));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        share.findViewById(R.id.share_wx).performClick();
        // The condition is already true, so this wait is used only to let the work queued by the
        // tap run before the checks.
        TestHost.await(() -> true);
        assertFalse(share.isFinishing());   // the ShareSDK stand-in reaches no WeChat: nothing is shared
        // The share tap still writes the picture to image_share.png in the app's files directory.
        assertTrue(new File(share.getFilesDir(), "image_share.png").length() > 0);
    }

    @Test
    public void shareTappedWhileTheInvitationFailedToLoadDoesNothing() {
        // With the server stopped, the invitation request fails, so no code is loaded when share
        // is tapped.
        server.stop();
        InvitationApprenticeActivity a = Robolectric.buildActivity(InvitationApprenticeActivity.class).setup().get();
        awaitAnswers();

        a.findViewById(R.id.invitation_tag).performClick();
        // A null from next() means no activity was started.
        assertNull(next());
    }
}
