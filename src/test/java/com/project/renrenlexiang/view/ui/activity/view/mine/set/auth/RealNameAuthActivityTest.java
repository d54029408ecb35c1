/*
 * Tests the real-name verification form and the WeChat friend-count form, both of which need a
 * picked photo before they submit. The tests fill the text fields, attach a file from the
 * temporary folder through pickPhoto on the photo grid, submit and wait for the success dialog;
 * settingsRow then builds a fresh settings screen to read the row's status. One test watches the
 * grid adapter's notifications to check that removing the photo and bringing back the add cell are
 * both announced.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import static com.project.renrenlexiang.Screens.awaitShownDialog;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.latestDialogText;
import static com.project.renrenlexiang.Screens.pickPhoto;
import static com.project.renrenlexiang.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14 real-name verification and J15 the WeChat friend-count check: a photo uploaded, then the form. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    /**
     * Supplies fresh empty files to pick as photos; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A second account, whose real-name row starts unverified.
     */
    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000002", "654321");

    /**
     * Each call builds a new settings activity, so the row reflects the server's current state
     * rather than an earlier screen.
     */
    private static QMUICommonListItemView settingsRow(String title) {
        Activity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.await(() -> row(set.findViewById(R.id.set_item_list), title) != null);
        return row(set.findViewById(R.id.set_item_list), title);
    }

    @Test
    public void realNameWithAnIdPhotoGoesToReview() throws Exception {
        // Before submitting the row offers verification; afterwards it must read pending review.
        assertTrue(has(settingsRow("实名认证"), "立即认证"));
        Activity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("李阿花");
        ((EditText) a.findViewById(R.id.auth_idcard)).setText("11010519900101123X");
        pickPhoto(a, a.findViewById(R.id.display_recy), folder.newFile("id.png"));
        a.findViewById(R.id.auth_submit).performClick();

        awaitShownDialog("操作成功");
        assertTrue(has(settingsRow("实名认证"), "待审核"));
    }

    @Test
    public void deletingThePhotoTellsTheGridItsAddCellIsBack() throws Exception {
        Activity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.display_recy);
        pickPhoto(a, grid, folder.newFile("id.png"));
        // After picking, the grid shows one cell, and it shows the photo.
        TestHost.await(() -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.display_layout).isShown());
        int[] told = {grid.getAdapter().getItemCount()};   // the cells the grid has been told of
        // Counts every removal and insertion the adapter announces; if the adapter changed its
        // data without matching notifications, told would drift from getItemCount.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });

        grid.getChildAt(0).findViewById(R.id.display_layout).performClick();
        // Checked right after the click: a removal of one cell followed by an insertion of one
        // leaves told unchanged and equal to the real count.
        assertEquals(grid.getAdapter().getItemCount(), told[0]);
        // The single visible cell must now be the add cell, whose photo layout is hidden.
        TestHost.await(() -> grid.getChildCount() == 1 && !grid.getChildAt(0).findViewById(R.id.display_layout).isShown());
    }

    @Test
    public void realNameWithoutAPhotoIsRefused() {
        Activity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("李阿花");
        ((EditText) a.findViewById(R.id.auth_idcard)).setText("11010519900101123X");
        a.findViewById(R.id.auth_submit).performClick();
        // With no photo the dialog is there straight after the click, so it is read without
        // waiting.
        assertTrue(latestDialogText().contains("亲，您还没有选择上传图片"));
    }

    @Test
    public void friendCountWithAScreenshotGoesToReview() throws Exception {
        Activity a = Robolectric.buildActivity(WxUserNumsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("ahua_wx");
        ((EditText) a.findViewById(R.id.auth_user_nums)).setText("320");
        pickPhoto(a, a.findViewById(R.id.display_recy), folder.newFile("friends.png"));
        a.findViewById(R.id.auth_submit).performClick();

        awaitShownDialog("操作成功");
        assertTrue(has(settingsRow("微信好友数认证"), "待审核"));
        // Reads the profile straight from the server with the session token, so the new count is
        // proven stored and not only shown in the settings row.
        String profile = TestHost.post("http://api.member.example/member/member/userComprehensive",
                "{\"token\":\"" + server.token() + "\"}");
        assertTrue(profile, profile.contains("\"wx_friend_num\":320"));   // was 150
    }
}
