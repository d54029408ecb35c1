/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout), which no
 * registry here serves: a text line that a SmartRefreshLayout parent shows above its content while
 * it is pulled down or refreshing.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    private int mFinishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        showPulling();
    }

    /** How long (ms) the header stays after a refresh ends. */
    public void setFinishDuration(int duration) {
        mFinishDuration = duration;
    }

    public int getFinishDuration() {
        return mFinishDuration;
    }

    public void showPulling() {
        setText("下拉刷新");
    }

    public void showRefreshing() {
        setText("正在刷新...");
    }
}
