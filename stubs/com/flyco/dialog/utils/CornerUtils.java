/* Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: rounded-corner background drawables. */
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {
    /** A solid bgColor rectangle with all corners rounded by radius (px). */
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
