/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: drops the view in from
   above with a small overshoot. */
package com.flyco.animation.BounceEnter;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration = 600;
    }

    @Override
    protected Animation createAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new OvershootInterpolator());
        return animation;
    }
}
