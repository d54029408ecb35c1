/*
 * Runs the app from main outside a test suite: the single launch method runs under Robolectric
 * with native graphics and, if it fails, again in legacy graphics mode; the exit code is 0 only
 * when the last run succeeded. The launch starts the local AppServer, signs the app and builds the
 * activity named by the package's launch intent. Up to five times it lets the looper and network
 * catch up, prints the visible texts and follows the next started activity. The last screen is
 * drawn into target/screen.png in native mode.
 */
package com.project.renrenlexiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;

/**
 * The start command (not a test): starts the server stand-in, launches the launcher activity that the manifest
 * names under Robolectric as Android would, follows the screens it opens, prints what each shows and saves a PNG
 * of the last one. Run by {@code mvn -B test-compile exec:exec@start} (see README.md).
 */
public class Start {

    public static void main(String[] args) {
        // Request.method runs just this one method, so JUnit applies the Robolectric runner
        // without any suite.
        Result result = new JUnitCore().run(Request.method(Launch.class, "launch"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        if (!result.wasSuccessful()) {
            System.out.println("trying again without native graphics (no PNG)");
            // The subclass inherits launch but carries LEGACY graphics mode, so the retry avoids
            // native drawing.
            result = new JUnitCore().run(Request.method(Launch.LaunchWithoutPng.class, "launch"));
            result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            AppServer server = TestHost.startServer();
            TestHost.signApp();
            System.out.println("server stand-in on 127.0.0.1:" + server.getPort());
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // At most five screens, so screens that keep opening each other still end.
            for (int screen = 0; screen < 5; screen++) {
                // Let answers arrive and timers (the ad countdown) run for a while.
                for (int i = 0; i < 30; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                }
                show(activity);
                Intent next = nextScreen();
                if (next == null && activity.findViewById(R.id.splash_start) != null) {
                    // the first-launch guide waits for its start button, as a new user would tap it
                    activity.findViewById(R.id.splash_start).performClick();
                    next = nextScreen();
                }
                if (next == null) {
                    break;
                }
                // Each next activity is built from its own intent, so it receives the extras the
                // previous screen put in.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // getClass() is the legacy subclass during the retry, so the PNG is only attempted in
            // native mode.
            if (getClass() == Launch.class) {
                save(activity);
            }
            server.stop();
        }

        /** The next screen of the app that was started; other intents (permissions, installs) are printed. */
        private static Intent nextScreen() {
            Intent next;
            // Intents without a component, such as permission or install requests, are printed and
            // skipped; the first explicit one is returned, or null once the queue is empty.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && next.getComponent() == null) {
                System.out.println("   (started " + next + ")");
            }
            return next;
        }

        /** Where native graphics doesn't run on the machine. */
        @GraphicsMode(GraphicsMode.Mode.LEGACY)
        public static class LaunchWithoutPng extends Launch {
        }

        private static void show(Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            texts.forEach(t -> System.out.println("   " + t));
        }

        private static void collect(View view, List<String> texts) {
            // isShown is false when this view or any ancestor is hidden, so a hidden group's whole
            // subtree is skipped.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Line breaks become spaces so each text prints on one indented line.
                texts.add(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }

        private static void save(Activity activity) {
            try {
                View root = activity.getWindow().getDecorView();
                // createBitmap throws on a zero width or height; the catch turns that, like any
                // graphics failure, into a printed note.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File("target/screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen saved to " + png.getAbsolutePath());
            } catch (Throwable e) {
                System.out.println("no PNG: native graphics does not run here (" + e + ")");
            }
        }
    }
}
