/* Stand-in for BadgeView (q.rorbin.badgeview), which no registry here serves: the badge API, chainable. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    /** Offsets from the target's top-right corner; in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Shows the badge over the target view's top-right corner. */
    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
