/*
 * Tests the news article screen against the local server rule. open builds the screen from an
 * intent carrying news_id, plus a type extra for any type other than 0. It then waits until the
 * read-count view shows its label, so every activity it returns has its article loaded. The like
 * test reopens the article after each tap, because the count on screen comes from the server and
 * not from a local increment. The comment test checks both the empty-input refusal and the stored
 * comment. The navigation test checks the previous and next links, and that the next link is
 * absent for type 3.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.awaitText;
import static com.project.renrenlexiang.Screens.dialogTexts;
import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A news article: read it, like or unlike it, comment on it, go to the previous or next article. */
@RunWith(RobolectricTestRunner.class)
public class TodayFocusDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    /** Opens the article as the news list does (type 0) or as the sign-in list does (type 3). */
    private TodayFocusDeatilsActivity open(int newsId, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayFocusDeatilsActivity.class)
                .putExtra("news_id", newsId);
        // Type 0 is sent as no extra at all, matching how the news list opens the article.
        if (type != 0) {
            intent.putExtra("type", type);
        }
        TodayFocusDeatilsActivity activity = Robolectric.buildActivity(TodayFocusDeatilsActivity.class, intent).setup().get();
        TestHost.await(() -> has(activity.findViewById(R.id.today_focus_rednum), "阅读"));
        return activity;
    }

    private static String likes(TodayFocusDeatilsActivity activity) {
        return texts(activity.findViewById(R.id.newThumbUpView)).get(0);
    }

    @Test
    public void likeIsCountedByTheServerAndUnlikeTakesItBack() {
        TodayFocusDeatilsActivity activity = open(201, 0);
        assertEquals("12", likes(activity));

        activity.findViewById(R.id.newThumbUpView).performClick();
        // The success dialog shows the like was stored; the freshly opened screen then loads 13,
        // one more than the 12 shown before.
        awaitShownDialog("操作成功");
        assertEquals("13", likes(open(201, 0)));

        TodayFocusDeatilsActivity again = open(201, 0);
        again.findViewById(R.id.newThumbUpView).performClick();
        // Clears the dialogs recorded so far, so the like's earlier success dialog cannot satisfy
        // the wait for the unlike's.
        ShadowDialog.reset();
        awaitShownDialog("操作成功");
        // A second tap on an already-liked article takes the like back, and the count returns to
        // 12.
        assertEquals("12", likes(open(201, 0)));
    }

    @Test
    public void commentIsStoredAndShownButAnEmptyOneIsRefused() {
        TodayFocusDeatilsActivity activity = open(201, 0);
        activity.findViewById(R.id.today_focus_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        // Submitting with an empty editor shows a refusal message instead of posting the comment.
        box.findViewById(R.id.duty_deatils_submit).performClick();
        assertTrue(dialogTexts().contains("亲，申诉内容不能为空"));

        activity.findViewById(R.id.today_focus_comment).performClick();
        // The latest dialog is fetched again after the second tap instead of reusing the first
        // box.
        box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.editor_conetnt)).setText("写得真好");
        box.findViewById(R.id.duty_deatils_submit).performClick();
        View root = activity.getWindow().getDecorView();
        awaitText(root, "写得真好");
        // The box closes once the comment is accepted.
        assertFalse(box.isShowing());
    }

    @Test
    public void nextArticleLoadsInPlaceButNotFromTheSignInList() {
        TodayFocusDeatilsActivity activity = open(201, 0);
        View root = activity.getWindow().getDecorView();
        // The first article has no previous link.
        assertFalse(has(root, "上一篇"));

        find(root, "下一篇").performClick();
        TestHost.await(() -> has(activity.findViewById(R.id.today_focus_title), "本月任务数据"));
        // The previous link joins its label and the prior article's title with two tabs.
        assertTrue(has(root, "上一篇:\t\t平台新功能上线"));

        View fromSignIn = open(202, 3).getWindow().getDecorView();
        assertTrue(has(fromSignIn, "每日签到"));
        // Opened with type 3, the article shows the sign-in text and no next link.
        assertFalse(has(fromSignIn, "下一篇"));
    }
}
