/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: tip above the view, left edges aligned. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class OnTopPosCallback extends OnBaseCallback {
    public OnTopPosCallback() {
        super(0);
    }

    @Override
    public void place(RectF target, View parent, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.bottomMargin = (int) (parent.getHeight() - target.top) + offsetPx(parent);
        lp.leftMargin = (int) target.left;
    }
}
