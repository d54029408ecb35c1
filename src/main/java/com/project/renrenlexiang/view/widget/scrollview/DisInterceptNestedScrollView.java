/*
 * A NestedScrollView that never intercepts touch events, so each gesture is offered to its
 * children first and reaches this view only when no child takes it.
 */
package com.project.renrenlexiang.view.widget.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不拦截触摸事件的 NestedScrollView：点击交给子控件，拖动交给外层滚动容器
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
