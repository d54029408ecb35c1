package com.project.renrenlexiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /**
     * Signs in on the server (as LoginActivity does) and keeps the token where the app keeps it, for tests of
     * screens behind the login.
     */
    public static String logIn(String phone, String password) throws Exception {
        String answer = post("http://accounts.example/user/Login/login",
                "{\"from\":\"1\",\"phone_num\":\"" + phone + "\",\"pwd\":\"" + password + "\"}");
        String token = new JsonParser().parse(answer).getAsJsonObject().get("data").getAsString();
        SharedPreferencesUtil.saveToFile(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    /** Posts a JSON body to a path of the server stand-in, as the app's requests do; returns the answer. */
    public static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    /** The bytes the server stand-in serves at the address (a picture, a download). */
    public static byte[] fetch(String url) throws Exception {
        return readAll(new URL(url).openStream());
    }

    private static byte[] readAll(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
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
