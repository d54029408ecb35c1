package com.project.renrenlexiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The host around the app in tests and the start command: the server stand-in on a free port, with every request
 * of the app pointed at it through the JVM's proxy setting (the app's URLs stay as written); a signing certificate
 * for the installed app, as a device has; waits for answers that come back on the main thread.
 */
public final class TestHost {

    private TestHost() {
    }

    /** A fresh server with the seed data; stop it when the test is done. */
    public static AppServer startServer() {
        AppServer server = AppServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Gives the installed app a signing certificate (MainActivity logs its SHA1), which Robolectric leaves out. */
    public static void signApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
