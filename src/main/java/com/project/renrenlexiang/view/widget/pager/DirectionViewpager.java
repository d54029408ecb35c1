/*
 * A ViewPager whose swipe handling can be turned off with a single flag.
 */
package com.project.renrenlexiang.view.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的ViewPager：setScrollable(false)后只能通过setCurrentItem切换页面
 */
public class DirectionViewpager extends ViewPager {
    private boolean scrollable = true;

    public DirectionViewpager(Context context) {
        super(context);
    }

    public DirectionViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this returns false without calling super, so the pager neither intercepts
        // nor consumes touches and its children still get them; setCurrentItem is unaffected.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
