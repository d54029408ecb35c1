package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.view.ui.activity.view.home.Screen.find;
import static com.project.renrenlexiang.view.ui.activity.view.home.Screen.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** Member ranking: four ranking tabs, following a member, opening a member's profile. */
@RunWith(RobolectricTestRunner.class)
public class MemberRankActvityTest {

    private AppServer server;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        TestHost.logIn("13800000001", "123456");
        root = Robolectric.buildActivity(MemberRankActvity.class).setup().get().getWindow().getDecorView();
        awaitText("综合评分:");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void awaitText(String text) {
        TestHost.await(() -> {
            Screen.settle();
            return has(root, text);
        });
    }

    /** The list row that shows the given member. */
    private View row(String nickname) {
        View v = find(root, nickname);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void followIsRecordedAndShownAfterTheListReloads() {
        TextView follow = row("广告主老李").findViewById(R.id.rank_isfollow);
        assertEquals("关注", follow.getText().toString());

        follow.performClick();
        TestHost.await(() -> {
            Screen.settle();
            return ((TextView) row("广告主老李").findViewById(R.id.rank_isfollow)).getText().toString().equals("已关注");
        });
    }

    @Test
    public void otherTabLoadsItsRankingAndARowOpensTheProfile() {
        assertFalse(has(root, "积分:"));
        find(root, "积分排名").performClick();
        awaitText("积分:");

        row("阿花").performClick();
        Intent next = Screen.next();
        assertEquals(MemberDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
