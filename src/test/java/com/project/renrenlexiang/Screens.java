package com.project.renrenlexiang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bimromatic.http.HttpUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.widget.layout.item.QMUICommonListItemView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reads and works the app's screens in tests: texts, views, rows, taps, pulls, dialogs, the next screen. */
public final class Screens {

    private Screens() {
    }

    // ---- what a screen shows

    /** The texts of the shown text views under root (empty ones left out), in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView v : shownTextViews(root, new ArrayList<>())) {
            if (v.getText().length() > 0) {
                out.add(v.getText().toString());
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether a shown text view under root contains the text. */
    public static boolean has(View root, String text) {
        for (TextView v : shownTextViews(root, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean has(Activity activity, String text) {
        return has(activity.getWindow().getDecorView(), text);
    }

    /** The text of the text view with the id. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown text view under root whose text contains the text. */
    public static TextView find(View root, String text) {
        for (TextView v : shownTextViews(root, new ArrayList<>())) {
            if (v.getText().toString().contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }

    /** The first view under root (shown or not) whose text is exactly the text, or null. */
    public static TextView withText(View root, String text) {
        return viewOfType(root, TextView.class, v -> text.equals(v.getText().toString()));
    }

    /** The list row (QMUICommonListItemView) with the title, or null. */
    public static QMUICommonListItemView row(View root, String title) {
        return viewOfType(root, QMUICommonListItemView.class, v -> title.equals(v.getText().toString()));
    }

    /** The first view of the type under root (root itself included), or null. */
    public static <T extends View> T viewOfType(View root, Class<T> type) {
        return viewOfType(root, type, v -> true);
    }

    private static <T extends View> T viewOfType(View v, Class<T> type, Predicate<T> test) {
        if (type.isInstance(v) && test.test(type.cast(v))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = viewOfType(((ViewGroup) v).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list at the adapter position, the list laid out on a 480x800 screen (null if it has none). */
    public static View listRow(RecyclerView list, int position) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Waits until the list holds the number of rows and has bound them all; returns the list. */
    public static RecyclerView awaitRows(RecyclerView list, int count) {
        TestHost.await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** The fragment of the type that the activity shows (it has its view), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Turns the pager to the page and returns the page's view. */
    public static View showPage(ViewPager pager, int position) {
        pager.setCurrentItem(position);
        TestHost.await(() -> true);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    // ---- working a screen

    /** Types the text into the field with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view as a finger would: the nearest view (itself or a parent) that listens for clicks. */
    public static void tap(View v) {
        View target = v;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Fills the login screen with the account and taps its login button, as a user signs in. */
    public static LoginActivity logInWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_username, phone);
        type(activity, R.id.login_password, password);
        activity.findViewById(R.id.login_in).performClick();
        return activity;
    }

    /** Picks a small PNG through the add cell of a DisplayAdapter grid, as the system picker returns it. */
    public static void pickPhoto(Activity activity, RecyclerView grid, File png) throws IOException {
        TestHost.await(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.display_imge).performClick();
        Files.write(png.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7});
        shadowOf(activity).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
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

    // ---- waiting

    /** Lets queued layout passes and short timers run, so lists bind their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until a shown text under root contains the text, letting layout passes and short timers run. */
    public static void awaitText(View root, String text) {
        TestHost.await(() -> {
            settle();
            return has(root, text);
        });
    }

    /** Waits until every request the app sent has had its answer. */
    public static void awaitAnswers() {
        TestHost.await(() -> HttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    // ---- dialogs

    /** The texts of every dialog shown so far (a tip may be covered by a later loading box). */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            out.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return out;
    }

    /** All texts of the dialog on top, one a line, or "" when none is showing. */
    public static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    /** Waits until the dialog on top shows the text. */
    public static void awaitDialog(String text) {
        TestHost.await(() -> latestDialogText().contains(text));
    }

    /** Waits until some dialog shown so far showed the text (as one of its texts). */
    public static void awaitShownDialog(String text) {
        TestHost.await(() -> dialogTexts().contains(text));
    }

    // ---- the next screen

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

    private static List<TextView> shownTextViews(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownTextViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
