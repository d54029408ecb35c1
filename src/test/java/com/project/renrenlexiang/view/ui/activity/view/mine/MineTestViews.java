package com.project.renrenlexiang.view.ui.activity.view.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowDialog;

/** Small reading aids for the money and team screen tests: the texts a screen shows, the server's printed codes. */
public final class MineTestViews {

    private static ByteArrayOutputStream captured;
    private static PrintStream original;

    private MineTestViews() {
    }

    /** Every text of the views shown (not GONE), one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the newest dialog shown, or "" when none is showing. */
    public static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Starts keeping what the server prints (its SMS and captcha codes), still passing it through. */
    public static void captureOut() {
        original = System.out;
        captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new TeeStream(original, captured), true));
    }

    public static void restoreOut() {
        if (original != null) System.setOut(original);
        original = null;
    }

    /** The last value printed after the given prefix (e.g. "sms code for 13800000001: "), or null. */
    public static String printed(String prefix) {
        String out = new String(captured.toByteArray(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile(Pattern.quote(prefix) + "(\\w+)").matcher(out);
        String last = null;
        while (m.find()) last = m.group(1);
        return last;
    }

    /** Posts a JSON body to a path of the server stand-in, as the app's requests do; returns the answer. */
    public static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class TeeStream extends OutputStream {
        private final OutputStream a, b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int x) throws java.io.IOException {
            a.write(x);
            b.write(x);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
