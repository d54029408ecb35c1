/* Stand-in for SVProgressHUD for Android (com.bigkoo.svprogresshud), which no registry here serves: a
   progress HUD (a horizontal bar, max 100, and a line of text) addressed by static calls with its context.
   The project only updates and dismisses it and never shows it, so nothing here puts it on screen.
   One HUD is kept at a time; a call with another context starts a new one. */
package com.bigkoo.svprogresshud;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    private static SVProgressHUD current;

    private final Context context;
    private final ProgressBar progressBar;
    private final TextView textView;

    private SVProgressHUD(Context context) {
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        textView = new TextView(context);
    }

    private static SVProgressHUD of(Context context) {
        if (current == null || current.context != context) {
            current = new SVProgressHUD(context);
        }
        return current;
    }

    /** The context's HUD progress bar, created on first use. */
    public static ProgressBar getProgressBar(Context context) {
        return of(context).progressBar;
    }

    public static void setText(Context context, String text) {
        of(context).textView.setText(text);
    }

    /** Forgets the context's HUD; the next call starts a fresh one. */
    public static void dismiss(Context context) {
        if (current != null && current.context == context) {
            current = null;
        }
    }
}
