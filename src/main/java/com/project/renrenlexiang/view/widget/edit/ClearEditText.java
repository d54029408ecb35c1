/*
 * An AppCompatEditText that adds a single public call, startShakeAnimation, which plays a short
 * horizontal shake on the field; the caller decides when the input is wrong and triggers it.
 */
package com.project.renrenlexiang.view.widget.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 输入框：输入有误时左右晃动提示
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShakeAnimation() {
        // The offset runs from 0 to 10 px on x, and CycleInterpolator(5) turns the 1000 ms into
        // five sine cycles of 200 ms each, so the field swings between -10 and +10 px and ends
        // back at 0.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
