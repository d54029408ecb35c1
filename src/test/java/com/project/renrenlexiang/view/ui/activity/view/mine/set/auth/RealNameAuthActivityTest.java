package com.project.renrenlexiang.view.ui.activity.view.mine.set.auth;

import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.awaitShown;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.dialogText;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.pickPhoto;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.row;
import static com.project.renrenlexiang.view.ui.activity.view.mine.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** J14 real-name verification and J15 the WeChat friend-count check: a photo uploaded, then the form. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000002", "654321");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String settingsRow(String title) {
        Activity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestHost.await(() -> row(set.findViewById(R.id.set_item_list), title) != null);
        return texts(row(set.findViewById(R.id.set_item_list), title));
    }

    @Test
    public void realNameWithAnIdPhotoGoesToReview() throws Exception {
        assertTrue(settingsRow("实名认证").contains("立即认证"));
        Activity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("李阿花");
        ((EditText) a.findViewById(R.id.auth_idcard)).setText("11010519900101123X");
        pickPhoto(a, a.findViewById(R.id.display_recy), folder.newFile("id.png"));
        a.findViewById(R.id.auth_submit).performClick();

        awaitShown("操作成功");
        assertTrue(settingsRow("实名认证").contains("待审核"));
    }

    @Test
    public void realNameWithoutAPhotoIsRefused() {
        Activity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("李阿花");
        ((EditText) a.findViewById(R.id.auth_idcard)).setText("11010519900101123X");
        a.findViewById(R.id.auth_submit).performClick();
        assertTrue(dialogText().contains("亲，您还没有选择上传图片"));
    }

    @Test
    public void friendCountWithAScreenshotGoesToReview() throws Exception {
        Activity a = Robolectric.buildActivity(WxUserNumsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.auth_name)).setText("ahua_wx");
        ((EditText) a.findViewById(R.id.auth_user_nums)).setText("320");
        pickPhoto(a, a.findViewById(R.id.display_recy), folder.newFile("friends.png"));
        a.findViewById(R.id.auth_submit).performClick();

        awaitShown("操作成功");
        assertTrue(settingsRow("微信好友数认证").contains("待审核"));
    }
}
