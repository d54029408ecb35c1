/*
 * Drives the member ranking screen under Robolectric against the local server rule, logged in as a
 * fixed account. Setup builds the activity and keeps its decor view as the root for every lookup.
 * It then waits for the composite-score label, so the first ranking has rendered before any test
 * starts. The row helper climbs from a matched nickname up to the RecyclerView's direct child,
 * which lets a test reach sibling views such as the follow button. One test follows a member and
 * polls until a reloaded row shows the followed label; the other switches tab and checks the
 * intent a row starts.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.awaitText;
import static com.project.renrenlexiang.Screens.find;
import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member ranking: four ranking tabs, following a member, opening a member's profile. */
@RunWith(RobolectricTestRunner.class)
public class MemberRankActvityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    private View root;

    @Before
    public void setUp() {
        // The root is the window's decor view, so text searches also cover views outside the list,
        // such as the tab labels.
        root = Robolectric.buildActivity(MemberRankActvity.class).setup().get().getWindow().getDecorView();
        awaitText(root, "综合评分:");
    }

    /** The list row that shows the given member. */
    private View row(String nickname) {
        View v = find(root, nickname);
        // Stops at the RecyclerView's direct child, the item view. If the nickname is not inside
        // the list, the climb passes the decor view, whose parent is not a View, and the cast
        // fails.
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
        // The row is looked up again on each poll because the reload may rebind or replace the
        // view that held the first follow button.
        TestHost.await(() -> {
            settle();
            return ((TextView) row("广告主老李").findViewById(R.id.rank_isfollow)).getText().toString().equals("已关注");
        });
    }

    @Test
    public void otherTabLoadsItsRankingAndARowOpensTheProfile() {
        assertFalse(has(root, "积分:"));
        find(root, "积分排名").performClick();
        awaitText(root, "积分:");

        row("阿花").performClick();
        Intent next = next();
        assertEquals(MemberDeatilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }
}
