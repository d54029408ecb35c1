/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which no registry here serves.
 * A FrameLayout with two children: the last one is the main (front) view, the first one lies
 * behind it at the right edge. Dragging the main view to the left reveals the one behind; on
 * release it opens fully or closes, whichever is nearer. A ViewBinderHelper remembers the state.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private final int mTouchSlop;
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    /** Set by ViewBinderHelper.bind: who records the state, and under which id. */
    ViewBinderHelper mHelper;
    String mId;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getRevealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View behind = getChildAt(0);
            int width = right - left - getPaddingRight();
            behind.layout(width - behind.getMeasuredWidth(), behind.getTop(), width, behind.getBottom());
        }
        // The width behind is known only now, so an open state set before layout takes effect here.
        View main = getMainView();
        if (main != null && !mDragging) {
            main.setTranslationX(mOpen ? -getRevealWidth() : 0);
        }
    }

    /** Opens or closes; without animation the main view jumps to its place. */
    void setOpen(boolean open, boolean animate) {
        mOpen = open;
        View main = getMainView();
        if (main != null) {
            float target = open ? -getRevealWidth() : 0;
            main.animate().cancel();
            if (animate) {
                main.animate().translationX(target).setDuration(200).start();
            } else {
                main.setTranslationX(target);
            }
        }
        if (mHelper != null && mId != null) {
            mHelper.onStateChanged(mId, open);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                View main = getMainView();
                mStartTranslation = main != null ? main.getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getRevealWidth() > 0) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = getMainView();
        if (main == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float x = mStartTranslation + ev.getX() - mDownX;
                    main.setTranslationX(Math.max(-getRevealWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    setOpen(main.getTranslationX() < -getRevealWidth() / 2f, true);
                }
                return true;
            default:
                return true;
        }
    }
}
