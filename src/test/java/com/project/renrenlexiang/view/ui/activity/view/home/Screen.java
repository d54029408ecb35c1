package com.project.renrenlexiang.view.ui.activity.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reads and works a screen in the Home tests: texts under a view, a view by its text, taps, pulls, tips, the next screen. */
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

    /** Taps a view as a finger would: the nearest view (itself or a parent) that listens for clicks. */
    public static void tap(View v) {
        View target = v;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Drags the list in a refresh layout down from its top and lets go, as for "refresh". */
    public static void pullDown(View refreshLayout) {
        pull(refreshLayout, 1);
    }

    /** Drags the list in a refresh layout up past its end and lets go, as for "load more". */
    public static void pullUp(View refreshLayout) {
        pull(refreshLayout, -1);
    }

    private static void pull(View refreshLayout, int direction) {
        View content = ((ViewGroup) refreshLayout).getChildAt(((ViewGroup) refreshLayout).getChildCount() - 1);
        content.scrollBy(0, -direction * 100_000);
        settle();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + direction * 40, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + direction * 290, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + direction * 290, 0));
    }

    /** The texts of the dialogs shown so far (tips, comment box). */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            out.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return out;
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
