/*
 * Pages through image URLs, creating one FIT_CENTER ImageView per page when the ViewPager asks for
 * it and removing it when the page is destroyed. The index argument is not stored, so the screen
 * has to set the starting page itself.
 */
package com.project.renrenlexiang.view.adapter.activity.main.duty;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片预览的适配器：每页一张用Glide加载的图片
 */
public class PreviewPagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final List<String> mList;

    /**
     * @param index 打开时显示的位置（由界面自己 setCurrentItem）
     */
    public PreviewPagerAdapter(Activity activity, List<String> list, int index) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide.with(mActivity) ties the load to the activity's lifecycle.
        Glide.with(mActivity).load(mList.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }
}
