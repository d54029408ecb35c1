/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: slides the view out
   through the bottom while fading it. */
package com.flyco.animation.SlideExit;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected Animation createAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 1f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setFillAfter(true);
        return set;
    }
}
