/*
 * ViewPager page transformer that shrinks and fades each page as it moves away from the centre.
 */
package com.project.renrenlexiang.view.widget.pager.pagetransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换动画：离开中心的页面略微缩小并变淡
 */
public class TransFormer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Distance from the centre, capped at 1. Example: position 0.5 gives scale 0.925 and alpha
        // 0.75, and position 0 keeps both at 1.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
