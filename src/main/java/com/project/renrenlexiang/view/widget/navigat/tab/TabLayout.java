/*
 * Design-library TabLayout with two switches. When needSwitchAnimation is false, selecting a tab
 * moves the linked pager straight to that page without a smooth scroll.
 * setIndicatorWidthWrapContent maps onto the full-width indicator setting.
 */
package com.project.renrenlexiang.view.widget.navigat.tab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 顶部导航栏：可设置点选标签时页面是否滑动切换、指示器是否与文字同宽
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    private boolean needSwitchAnimation = true;
    /**
     * The pager saved by setupWithViewPager; the direct jump happens only once a pager is set.
     */
    private ViewPager mViewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 点选标签时：不要切换动画就直接跳到对应页
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (!needSwitchAnimation && mViewPager != null) {
                    // Passing false turns off the smooth scroll.
                    mViewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 点选标签时页面是否滑动切换
     */
    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    /**
     * 指示器宽度是否与标签文字同宽（否则占满整个标签）
     */
    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        // The flag is inverted: wrap content means the indicator is not full width.
        setTabIndicatorFullWidth(!wrapContent);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        mViewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }
}
