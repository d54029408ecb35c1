/*
 * Opens MemberDeatilsActivity for member id "1" as the logged-in user. It waits until the combined
 * score text arrives from the server, then checks the exact text of each profile field.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.has;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's profile from the ranking: scores on the radar, level, stars, friends, invites, finishing rate. */
@RunWith(RobolectricTestRunner.class)
public class MemberDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void showsTheMembersScoresFromTheServer() {
        // The id is passed as a String extra under the key "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDeatilsActivity.class).putExtra("id", "1");
        MemberDeatilsActivity activity = Robolectric.buildActivity(MemberDeatilsActivity.class, intent).setup().get();
        // The fields fill in only after the server answers, so the test waits for the score label
        // before reading anything.
        TestHost.await(() -> has(activity.findViewById(R.id.member_integral), "综合得分"));

        // level 60, friends 32, invites 20, tasks 10, stars 100 -> 44
        assertEquals("综合得分44分", text(activity, R.id.member_integral));
        assertEquals("白银会员", text(activity, R.id.member_grade));
        assertEquals("5星级", text(activity, R.id.member_comment));
        assertEquals("320人", text(activity, R.id.member_wechat_nums));
        assertEquals("1人", text(activity, R.id.member_recommend));
        // The finishing rate is shown with one decimal place and a percent sign.
        assertEquals("50.0%", text(activity, R.id.member_finsh_rate));
        // Only the prefix is checked because the update time that follows it varies.
        assertTrue(text(activity, R.id.member_update_time).startsWith("更新时间:"));
    }
}
