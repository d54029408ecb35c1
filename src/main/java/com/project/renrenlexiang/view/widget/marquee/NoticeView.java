/*
 * Vertical text ticker. addNotice replaces the children with one single-line TextView per string,
 * each tagged with its list index. ViewFlipper then shows them one at a time with fade-in and
 * fade-out. A click on the shown line goes to onClick, which passes that index and text to the
 * listener if one is set.
 */
package com.project.renrenlexiang.view.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 公告滚动条：每条公告一个单行文字，上下轮播，点击回调当前条目
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {

    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets 3000 ms between flips once flipping is running.
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /**
     * 替换全部公告
     */
    public void addNotice(List<String> notices) {
        // Existing lines are removed first; a null list leaves the view empty.
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            // Long notices are cut off with an ellipsis at the end.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(notices.get(i));
            // The index is boxed as an Integer, and onClick casts it back.
            textView.setTag(i);
            textView.setOnClickListener(this);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnNoticeClickListener != null) {
            // Nothing happens when no listener is set.
            mOnNoticeClickListener.onNotieClick((Integer) v.getTag(), ((TextView) v).getText().toString());
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        mOnNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNotieClick(int position, String notice);
    }
}
