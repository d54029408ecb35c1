/*
 * Opens the bulletin detail screen directly, with the bulletin id as an int extra named new_id, as
 * a logged-in user against the local server rule. It checks the three places the server answer
 * lands: the title view, the time view and the WebView's HTML.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bulletin from the Home marquee: its title, time and HTML content. */
@RunWith(RobolectricTestRunner.class)
public class NewsMsgDeatilsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");

    @Test
    public void showsTheBulletinTheMarqueeOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsMsgDeatilsActivity.class).putExtra("new_id", 301);
        NewsMsgDeatilsActivity activity = Robolectric.buildActivity(NewsMsgDeatilsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.msg_news_title);
        // The title starts empty, so a non-empty title shows the answer was applied before the
        // assertions read any view.
        TestHost.await(() -> title.getText().length() > 0);

        assertEquals("系统维护通知：周日凌晨2点至4点", title.getText().toString());
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, not the value, so the check holds
        // whatever instant or time zone produced the text.
        assertTrue(text(activity, R.id.msg_news_times)
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The content is read from the last loadDataWithBaseURL call that Robolectric recorded,
        // because the shadow WebView renders nothing.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.html_web)).getLastLoadDataWithBaseURL().data
                .contains("系统将于周日凌晨2点至4点维护"));
    }
}
