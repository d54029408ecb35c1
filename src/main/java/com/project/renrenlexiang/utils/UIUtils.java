/*
 * Resource and view shortcuts that all resolve through App.getContext(), so colors, drawables,
 * strings and inflated views come from that one context rather than from any screen. Each call
 * fetches the context again, so nothing is held between calls.
 */
package com.project.renrenlexiang.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.project.renrenlexiang.app.App;

/**
 * Resource shortcuts on the application context.
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static Context getContext() {
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * With a null parent the inflated root gets no layout params from its XML layout_ attributes
     * until the caller adds it to a parent.
     */
    public static View inflate(int layoutRes) {
        return View.inflate(getContext(), layoutRes, null);
    }
}
