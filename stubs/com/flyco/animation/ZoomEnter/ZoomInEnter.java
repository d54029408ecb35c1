/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: grows and fades the view in. */
package com.flyco.animation.ZoomEnter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomInEnter extends BaseAnimatorSet {
    public ZoomInEnter() {
        duration = 200;
    }

    @Override
    protected Animation createAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        return set;
    }
}
