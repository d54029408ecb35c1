/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves.
 * A FrameLayout around one content view (and optionally a ClassicsHeader child):
 * - dragging down while the content is at its top, past a threshold, starts a refresh;
 * - dragging up while the content can't scroll further down starts a load-more (only with an
 *   OnRefreshLoadMoreListener, and not after setNoMoreData(true) until the next refresh);
 * - autoRefresh() starts a refresh from code; finishRefresh()/finishLoadMore() end them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int mTouchSlop;
    /** Pull distance (px) that starts a refresh or a load-more on release. */
    private final int mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private float mDownY;
    private int mDrag = DRAG_NONE;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Both setters write this one field, so a plain OnRefreshListener set after an
     * OnRefreshLoadMoreListener turns load-more off in this stub. In SmartRefreshLayout the
     * refresh and load-more listeners are kept apart, and setOnRefreshListener leaves load-more
     * alone.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.setVisibility(INVISIBLE);
        }
    }

    private ClassicsHeader getHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                return (ClassicsHeader) getChildAt(i);
            }
        }
        return null;
    }

    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!(getChildAt(i) instanceof ClassicsHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Moves the content by {@code offset} px and slides the header (if any) in above it. */
    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(offset - header.getHeight());
        }
    }

    private void animateOffset(float offset) {
        View content = getContent();
        if (content != null) {
            content.animate().translationY(offset).setDuration(200).start();
        }
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.animate().translationY(offset - header.getHeight()).setDuration(200)
                    .withEndAction(() -> header.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE)).start();
        }
        mOffset = offset;
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMoreData = false;
        ClassicsHeader header = getHeader();
        if (header != null) {
            header.showRefreshing();
            header.setVisibility(VISIBLE);
            animateOffset(header.getHeight() > 0 ? header.getHeight() : mTriggerDistance);
        } else {
            animateOffset(0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        // With no footer here, the content springs back at once and stays there while loading.
        // SmartRefreshLayout instead keeps its footer showing until finishLoadMore.
        animateOffset(0);
        ((OnRefreshLoadMoreListener) mRefreshListener).onLoadMore(this);
    }

    private boolean canLoadMore() {
        return mRefreshListener instanceof OnRefreshLoadMoreListener && !mNoMoreData && !mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                    mDrag = DRAG_DOWN;
                } else if (dy < -mTouchSlop && !content.canScrollVertically(1) && canLoadMore()) {
                    mDrag = DRAG_UP;
                }
                if (mDrag != DRAG_NONE) {
                    mDownY = ev.getY();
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
        if (mDrag == DRAG_NONE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, never past the start in the other direction.
                float dy = (ev.getY() - mDownY) / 2;
                setOffset(mDrag == DRAG_DOWN ? Math.max(dy, 0) : Math.min(dy, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mOffset) >= mTriggerDistance;
                if (trigger && drag == DRAG_DOWN) {
                    startRefresh();
                } else if (trigger && drag == DRAG_UP) {
                    startLoadMore();
                } else {
                    animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void autoRefresh() {
        if (!mRefreshing) {
            startRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true);
    }

    @Override
    public void finishRefresh(int delayed, boolean success) {
        if (!mRefreshing) {
            return;
        }
        ClassicsHeader header = getHeader();
        int stay = header != null ? header.getFinishDuration() : 0;
        postDelayed(() -> {
            mRefreshing = false;
            if (header != null) {
                header.showPulling();
            }
            animateOffset(0);
        }, Math.max(delayed, 0) + stay);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMore(boolean success) {
        mLoading = false;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }
}
