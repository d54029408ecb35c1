/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: tip left of the view, tops aligned. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class OnLeftPosCallback extends OnBaseCallback {
    public OnLeftPosCallback(float offsetDp) {
        super(offsetDp);
    }

    @Override
    public void place(RectF target, View parent, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.rightMargin = (int) (parent.getWidth() - target.left) + offsetPx(parent);
        lp.topMargin = (int) target.top;
    }
}
