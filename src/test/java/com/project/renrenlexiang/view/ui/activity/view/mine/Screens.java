package com.project.renrenlexiang.view.ui.activity.view.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account and Mine screens show, as their tests read it. */
public final class Screens {

    private Screens() {
    }

    /** The next activity the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity and returns its intent. */
    public static Intent awaitNext() {
        Intent[] started = new Intent[1];
        TestHost.await(() -> (started[0] = next()) != null);
        return started[0];
    }

    /** All texts of the latest dialog (a tip box), or "" without one. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Waits until the latest dialog shows the text. */
    public static void awaitDialog(String text) {
        TestHost.await(() -> dialogText().contains(text));
    }

    /** Waits until some dialog shown so far (a tip may be covered by a later loading box) showed the text. */
    public static void awaitShown(String text) {
        TestHost.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (texts(d.getWindow().getDecorView()).contains(text)) return true;
            return false;
        });
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The first shown view whose text is exactly the text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The list row (QMUICommonListItemView) with the title, or null. */
    public static QMUICommonListItemView row(View v, String title) {
        if (v instanceof QMUICommonListItemView && title.equals(((QMUICommonListItemView) v).getText().toString()))
            return (QMUICommonListItemView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                QMUICommonListItemView found = row(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        return null;
    }

    /** Picks a small PNG through the add cell of a DisplayAdapter grid, as the system picker returns it. */
    public static void pickPhoto(Activity a, RecyclerView grid, File png) throws IOException {
        TestHost.await(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.display_imge).performClick();
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7});
        shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Runs the action and returns the SMS code the server printed for the phone meanwhile. */
    public static String smsCodeFor(String phone, Runnable action) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
            Pattern p = Pattern.compile("sms code for " + phone + ": (\\d+)");
            String[] code = new String[1];
            TestHost.await(() -> {
                Matcher m = p.matcher(out.toString());
                return m.find() && (code[0] = m.group(1)) != null;
            });
            return code[0];
        } finally {
            System.setOut(old);
        }
    }
}
