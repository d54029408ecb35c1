package com.project.renrenlexiang.view.ui.activity.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Reads a screen in the Home tests: the visible texts under a view, a view by its text, the next screen. */
public final class Screen {

    private Screen() {
    }

    /** Lets queued layout passes and short timers run, so lists bind their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first text view under root whose text contains the given text. */
    public static TextView find(View root, String text) {
        for (TextView v : textViews(root, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    public static boolean has(View root, String text) {
        for (TextView v : textViews(root, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The last screen the app started (null if none). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void collect(View v, List<String> out) {
        for (TextView t : textViews(v, new ArrayList<>())) {
            if (t.getText().length() > 0) {
                out.add(t.getText().toString());
            }
        }
    }

    private static List<TextView> textViews(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
