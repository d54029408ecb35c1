/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: places a tip layout relative
   to its highlighted view, offset by a distance in dp. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public abstract class OnBaseCallback {
    protected final float offsetDp;

    protected OnBaseCallback(float offsetDp) {
        this.offsetDp = offsetDp;
    }

    /**
     * Sets gravity and margins of lp so the tip sits next to target; both are in the coordinates of
     * parent, the overlay the tip is added to.
     */
    public abstract void place(RectF target, View parent, FrameLayout.LayoutParams lp);

    protected int offsetPx(View parent) {
        return (int) (offsetDp * parent.getResources().getDisplayMetrics().density + 0.5f);
    }
}
