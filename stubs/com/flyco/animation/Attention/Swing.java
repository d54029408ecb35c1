/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: swings the view a few
   degrees left and right around its centre. */
package com.flyco.animation.Attention;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

import com.flyco.animation.BaseAnimatorSet;

public class Swing extends BaseAnimatorSet {
    public Swing() {
        duration = 800;
    }

    @Override
    protected Animation createAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(2));
        return animation;
    }
}
