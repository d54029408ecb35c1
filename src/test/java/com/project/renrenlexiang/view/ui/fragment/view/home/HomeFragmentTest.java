package com.project.renrenlexiang.view.ui.fragment.view.home;

import static com.project.renrenlexiang.view.ui.activity.view.home.Screen.find;
import static com.project.renrenlexiang.view.ui.activity.view.home.Screen.has;
import static com.project.renrenlexiang.view.ui.activity.view.home.Screen.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonParser;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.DateSignInActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.NewsMsgDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.Screen;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** The Home tab as MainActivity hosts it: the dashboard built from the server's 7 answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        token = TestHost.logIn("13800000001", "123456");
        TestHost.signApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View openHome() {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        TestHost.await(() -> {
            Screen.settle();
            return has(root, "会员总数");
        });
        return root;
    }

    @Test
    public void dashboardShowsTheServersDataAndOpensItsScreens() {
        View root = openHome();

        assertTrue(has(root, "会员总数\n3人"));
        find(root, "系统维护通知").performClick();
        Intent bulletin = next();
        assertEquals(NewsMsgDeatilsActivity.class.getName(), bulletin.getComponent().getClassName());
        assertEquals(301, bulletin.getIntExtra("new_id", -1));

        find(root, "签到").performClick();
        assertEquals(DateSignInActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void videoTaskButtonShowsTheVideoTasks() {
        View root = openHome();
        RadioButton video = (RadioButton) find(root, "视频");
        video.performClick();
        TestHost.await(() -> {
            Screen.settle();
            return !has(root, "填写问卷调查");
        });

        assertTrue(video.isChecked());
        assertFalse(((RadioButton) find(root, "链接")).isChecked());
        assertTrue(has(root, "观看并点赞短视频"));
    }

    @Test
    public void newsTypeButtonReloadsTheNewsOfThatType() {
        View root = openHome();
        assertTrue(has(root, "平台新功能上线"));

        find(root, "资料").performClick();
        TestHost.await(() -> {
            Screen.settle();
            return has(root, "本月任务数据");
        });
        assertFalse(has(root, "平台新功能上线"));
    }

    @Test
    public void storedDistrictIsShownAndSyncedToTheServer() throws Exception {
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "AdCode", "440305");
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "AdName", "南山区");
        assertEquals(0, serverLocation());

        View root = openHome();
        View title = root.findViewById(R.id.titlebar);
        assertTrue(has(title, "南山区"));
        TestHost.await(() -> serverLocation() == 1);
    }

    /** The user's location flag as the server answers getLocation (1 once a location was set). */
    private int serverLocation() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.member.example/member/member/getLocation").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("token=" + token).getBytes(StandardCharsets.UTF_8));
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").get("location").getAsInt();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
