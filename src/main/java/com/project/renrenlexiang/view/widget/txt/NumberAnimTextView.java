/*
 * Counts a number up from zero to a target over a set duration, with the prefix in front of each
 * frame. setNumberString parses the text as a decimal and drives a 0-to-1 animator whose fraction
 * scales the target; text that is not a number is shown as it is.
 */
package com.project.renrenlexiang.view.widget.txt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字滚动文本：从0滚动到给定数值（保留其小数位），前面加前缀
 */
public class NumberAnimTextView extends AppCompatTextView {

    private String mPrefixString = "";
    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrefixString(String prefixString) {
        mPrefixString = prefixString == null ? "" : prefixString;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setNumberString(final String numberString) {
        // Cancelling the running count first keeps an older animation from overwriting the new
        // value.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal target;
        try {
            target = new BigDecimal(numberString.trim());
        } catch (RuntimeException e) {
            // 不是数字时直接显示
            setText(mPrefixString + numberString);
            return;
        }
        // Frames keep the target's decimal places: "12.50" gives scale 2, so halfway shows 6.25; a
        // negative scale, as from "1E+3", is clamped to 0.
        final int scale = Math.max(target.scale(), 0);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // The last frame uses the target itself, so the final text matches the input
                // instead of a rounded product.
                BigDecimal value = fraction >= 1f ? target
                        : target.multiply(new BigDecimal(fraction)).setScale(scale, RoundingMode.HALF_UP);
                setText(mPrefixString + value.toPlainString());
            }
        });
        mAnimator.start();
    }
}
