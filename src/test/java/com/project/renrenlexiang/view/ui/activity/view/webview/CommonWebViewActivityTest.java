package com.project.renrenlexiang.view.ui.activity.view.webview;

import static com.project.renrenlexiang.Screens.viewOfType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generic web page: the web fragment opens the given address; back goes back in the page first. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void opensTheGivenPageAndBackGoesBackInThePageFirst() {
        // as the Mine tab opens the forum
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.URL_KEY, "http://forum.example");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = viewOfType(activity.findViewById(R.id.webview_container), WebView.class);
        assertEquals("http://forum.example", shadowOf(web).getLastLoadedUrl());

        // the page has loaded and a link inside it was followed (a WebView loads nothing here)
        shadowOf(web).pushEntryToHistory("http://forum.example");
        shadowOf(web).pushEntryToHistory("http://forum.example/thread/1");
        back(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // at the first page, back leaves the screen
        back(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    private static void back(CommonWebViewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
