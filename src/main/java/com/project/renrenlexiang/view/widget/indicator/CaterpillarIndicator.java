/*
 * Row of equal-width title tabs kept in step with a ViewPager, with a short line drawn under the
 * tabs that slides as pages scroll. init must be called first: it builds the tabs, registers this
 * view as the pager's page listener and sets the start page. onPageScrolled stores the position
 * and offset that onDraw uses for the line, and onPageSelected recolours the titles from the
 * pager's current item.
 */
package com.project.renrenlexiang.view.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.renrenlexiang.R;

import java.util.List;

/**
 * 标签栏：一排等宽标题，选中项变色，下方指示线随 ViewPager 滑动
 */
public class CaterpillarIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineHeight;
    private ViewPager mViewPager;
    /**
     * Index of the page on the left of the scroll, and the fraction from 0 to 1 scrolled toward
     * the next page, as given by onPageScrolled.
     */
    private int mPosition;
    private float mOffset;

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this turns drawing on so the line gets painted.
        setWillNotDraw(false);
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.main_colors));
        mLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * 建立标题并与 pager 联动
     *
     * @param startPosition 初始选中的页
     */
    public void init(int startPosition, List<TitleInfo> titles, ViewPager viewPager) {
        removeAllViews();
        mViewPager = viewPager;
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(titles.get(i).title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab the same width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Removing the listener first stops repeated init calls from registering it twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(startPosition);
        mPosition = startPosition;
        mOffset = 0;
        updateTabs();
    }

    private void updateTabs() {
        int selected = ContextCompat.getColor(getContext(), R.color.main_colors);
        int normal = ContextCompat.getColor(getContext(), R.color.mine_txt2);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mViewPager.getCurrentItem() ? selected : normal);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // The index is clamped, so a pager with more pages than tabs still draws under the last
        // tab.
        View tab = getChildAt(Math.min(mPosition, getChildCount() - 1));
        // The line is half a tab wide, starts a quarter tab in, and is shifted by offset tab
        // widths. Example: a tab at left 0 with width 200 and offset 0.5 gives left 100, so the
        // line runs from 150 to 250.
        float left = tab.getLeft() + tab.getWidth() * mOffset;
        float width = tab.getWidth() / 2f;
        float start = left + tab.getWidth() / 4f;
        // The line fills the bottom mLineHeight px (2 dp) of the view.
        canvas.drawRect(start, getHeight() - mLineHeight, start + width, getHeight(), mLinePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 一个标题
     */
    public static class TitleInfo {
        String title;

        public TitleInfo(String title) {
            this.title = title;
        }
    }
}
