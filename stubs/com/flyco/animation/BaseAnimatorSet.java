/* Stand-in for FlycoAnimation (com.flyco.animation), which no registry here serves: common type of the
   show/dismiss animations handed to the flyco dialogs; each one is a plain view animation. */
package com.flyco.animation;

import android.view.View;
import android.view.animation.Animation;

public abstract class BaseAnimatorSet {
    protected long duration = 400;

    /** The view animation this set plays. */
    protected abstract Animation createAnimation();

    /** Plays the animation on view; onEnd (may be null) runs on the view's thread once it has had its duration. */
    public void playOn(View view, Runnable onEnd) {
        Animation animation = createAnimation();
        animation.setDuration(duration);
        view.startAnimation(animation);
        if (onEnd != null) {
            view.postDelayed(onEnd, duration);
        }
    }
}
