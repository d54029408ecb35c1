/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: shrinks and fades the view out. */
package com.flyco.animation.ZoomExit;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.flyco.animation.BaseAnimatorSet;

public class ZoomOutExit extends BaseAnimatorSet {
    public ZoomOutExit() {
        duration = 200;
    }

    @Override
    protected Animation createAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setFillAfter(true);
        return set;
    }
}
