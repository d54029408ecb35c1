/*
 * A horizontal like button made of a 20dp ThumbView icon and a count label, with the whole row as
 * the click target. The icon holds the liked flag and mCount mirrors the number shown. A tap reads
 * the icon's flag, flips it, recolours the label, moves the count by one and then tells the
 * optional listener which way it went, so the listener sees the updated state.
 */
package com.project.renrenlexiang.view.widget.thumb;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.renrenlexiang.R;

/**
 * 点赞控件：图标加点赞数，点击在赞与取消之间切换，数目随之加减，并回调监听
 */
public class ThumbUpView extends LinearLayout implements View.OnClickListener {

    private final ThumbView mThumbView;
    private final TextView mCountView;
    private int mCount;
    private ThumbView.ThumbUpClickListener mThumbUpClickListener;

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mThumbView = new ThumbView(context);
        // 20dp converted to pixels for the screen density, e.g. 60px at density 3; the label's
        // left padding is a quarter of it (15px).
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        addView(mThumbView, new LayoutParams(size, size));
        mCountView = new TextView(context);
        mCountView.setPadding(size / 4, 0, 0, 0);
        mCountView.setTextColor(ContextCompat.getColor(context, R.color.mine_txt3));
        addView(mCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setCount(0);
        setOnClickListener(this);
    }

    public void setThumbUp(boolean thumbUp) {
        mThumbView.setThumbUp(thumbUp);
        mCountView.setTextColor(ContextCompat.getColor(getContext(),
                thumbUp ? R.color.main_colors : R.color.mine_txt3));
    }

    public void setCount(int count) {
        mCount = count;
        mCountView.setText(String.valueOf(count));
    }

    public void setThumbUpClickListener(ThumbView.ThumbUpClickListener listener) {
        mThumbUpClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean thumbUp = !mThumbView.isThumbUp();
        setThumbUp(thumbUp);
        // Unliking never takes the count below zero: from 0 it stays 0, while liking from 0 gives
        // 1.
        setCount(thumbUp ? mCount + 1 : Math.max(0, mCount - 1));
        if (mThumbUpClickListener != null) {
            if (thumbUp) {
                mThumbUpClickListener.thumbUpFinish();
            } else {
                mThumbUpClickListener.thumbDownFinish();
            }
        }
    }
}
