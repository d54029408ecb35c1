/*
 * Runs the launch flow against the server without logging in. setUp signs the app and grants the
 * storage permissions before any WelcomeActivity is built. The helper waits until the countdown
 * view becomes visible, which marks the ad's arrival, checks that nothing has been started yet,
 * and then advances the main looper three seconds, one at a time. The first_open preference picks
 * the branch: when it is unset the flow leads to SplashActivity, and when it is false it leads
 * straight to MainActivity.
 */
package com.project.renrenlexiang.view.ui.activity.view.splash;

import static com.project.renrenlexiang.Screens.awaitNext;
import static com.project.renrenlexiang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.utils.sharedpreferencesutil.SharedPreferencesUtils;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerData;

/** The start: the ad from ad/general/appVersion with its countdown, then the guide (first launch) or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before any test builds its WelcomeActivity.
        TestHost.signApp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToMain() {
        WelcomeActivity welcome = showAdAndWaitOutTheCountdown();

        Intent guide = next();
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        // The welcome screen finishes itself once it has started the guide.
        assertTrue(welcome.isFinishing());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        splash.findViewById(R.id.splash_start).performClick();

        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // Leaving the guide stores first_open as false, so a later launch skips the guide.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "first_open", true));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // first_open set to false before launch selects the path straight to the main screen.
        SharedPreferencesUtils.putBoolean(app, "first_open", false);
        showAdAndWaitOutTheCountdown();

        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void tappingTheAdOpensItsLinkAndComingBackMovesOn() {
        SharedPreferencesUtils.putBoolean(app, "first_open", false);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        TestHost.await(() -> welcome.findViewById(R.id.welcome_countdown).getVisibility() == View.VISIBLE);

        welcome.findViewById(R.id.welcome_imge).performClick();
        Intent web = next();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://promo.example/adwap/welcome", web.getStringExtra(CommonWebViewActivity.URL_KEY));

        // the countdown ending while the ad page is open does not move on
        controller.pause().stop();
        countDown();
        assertNull(next());

        // Coming back to the foreground after the countdown has ended is what starts MainActivity.
        controller.restart().resume();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aSingleVersionOnTheServerHasNoAdAndMovesOn() {
        SharedPreferencesUtils.putBoolean(app, "first_open", false);
        // With only the newest version kept on the server there is no ad and no countdown, so
        // awaitNext polls for the started activity instead.
        ServerData.keepNewestVersionOnly(server.running());
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        assertEquals(MainActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    /** Launches the welcome screen, waits for the ad image from the server and lets the 3-second countdown run out. */
    private WelcomeActivity showAdAndWaitOutTheCountdown() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View countdown = welcome.findViewById(R.id.welcome_countdown);
        TestHost.await(() -> countdown.getVisibility() == View.VISIBLE);
        // Nothing may start before the countdown has run.
        assertNull(next());

        countDown();
        return welcome;
    }

    /** Lets the countdown run its three seconds, one tick at a time. */
    private static void countDown() {
        // One-second steps let each tick run and schedule the next before the clock moves on,
        // rather than jumping all three seconds at once.
        for (int second = 0; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
