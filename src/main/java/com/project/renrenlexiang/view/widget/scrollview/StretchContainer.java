/*
 * A plain NestedScrollView used as a page container; it declares only the two-argument constructor
 * that layout inflation calls.
 */
package com.project.renrenlexiang.view.widget.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可滚动的页面容器（只含一个子布局）
 */
public class StretchContainer extends NestedScrollView {

    public StretchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
