/*
 * A NestedScrollView that can jump back to its top: setScrolledToTop(true) scrolls at once to
 * offset zero, and false leaves the position as it is.
 */
package com.project.renrenlexiang.view.widget.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可滚动视图，可一键回到顶部
 */
public class StretchScrollView extends NestedScrollView {

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 为 true 时滚回顶部
     */
    public void setScrolledToTop(boolean toTop) {
        if (toTop) {
            scrollTo(0, 0);
        }
    }
}
