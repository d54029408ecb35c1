/*
 * Stand-in for PageIndicatorView (com.rd), which no registry here serves: a row of plain dots,
 * one per page, with the selected page's dot drawn darker; follows a ViewPager when one is set.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF999999;
    private static final int UNSELECTED_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mSelection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mSpacing = 8 * density;
    }

    public void setCount(int count) {
        mCount = Math.max(count, 0);
        if (mSelection >= mCount) {
            mSelection = Math.max(mCount - 1, 0);
        }
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        if (position >= 0 && position < mCount) {
            mSelection = position;
            invalidate();
        }
    }

    /** Takes the page count from the pager's adapter (also when it changes) and marks each page it selects. */
    public void setViewPager(ViewPager pager) {
        syncWith(pager.getAdapter(), pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                         @Nullable PagerAdapter newAdapter) {
                // Only a swap of the whole adapter updates the dot count here. No DataSetObserver
                // is registered, so notifyDataSetChanged on the same adapter leaves the count
                // stale, whereas PageIndicatorView can follow data changes when dynamic count is
                // on.
                syncWith(newAdapter, viewPager.getCurrentItem());
            }
        });
    }

    private void syncWith(PagerAdapter adapter, int current) {
        setCount(adapter == null ? 0 : adapter.getCount());
        setSelection(current);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = 2 * mRadius;
        int width = (int) Math.ceil(mCount * diameter + Math.max(mCount - 1, 0) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float diameter = 2 * mRadius;
        float rowWidth = mCount * diameter + (mCount - 1) * mSpacing;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + mRadius;
        float y = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += diameter + mSpacing;
        }
    }
}
