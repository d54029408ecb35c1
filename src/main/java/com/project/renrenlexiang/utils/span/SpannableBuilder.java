/*
 * Builds one piece of styled text by appending pieces that each get their own absolute size and
 * color span. Each append returns the builder for chaining, and build hands back the accumulated
 * text.
 */
package com.project.renrenlexiang.utils.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each piece gets a text size (a dimen resource) and a
 * color (a color resource).
 */
public class SpannableBuilder {

    private final Context mContext;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private SpannableBuilder(Context context) {
        mContext = context;
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(CharSequence text, int dimenRes, int colorRes) {
        // start and end cover exactly the text just appended; e.g. appending "ab" then "cde" gives
        // the second piece the range 2 to 5.
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        // The dimen is resolved to whole pixels; SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended
        // text from inheriting this piece's size or color.
        mBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(dimenRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, colorRes)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // The builder itself is returned, so appending after build also changes text already
        // handed out.
        return mBuilder;
    }
}
