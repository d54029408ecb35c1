/*
 * Pages a list of prebuilt Views in a ViewPager. setData replaces the whole list and notifies the
 * pager. Because getItemPosition returns POSITION_NONE, the pager then drops and re-creates every
 * page. Each View is its own page key, and isViewFromObject matches it by identity.
 */
package com.project.renrenlexiang.view.adapter.activity.main.splash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * drief describe：引导页界面ViewPager的适配器
 */
public class SplashAdapter extends PagerAdapter {
    /**
     * Created in the constructor and only cleared or refilled afterwards.
     */
    private List<View> viewList;//view数组

    public SplashAdapter(){
        viewList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so a list entry must not already be attached elsewhere
        // or addView throws.
        View view = viewList.get(position);
        container.addView(view);//添加页卡
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);//删除页卡
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setData(@Nullable List<View> views) {
        // Clearing first means null or empty input leaves zero pages.
        viewList.clear();

        if (views != null && !views.isEmpty()) {
            viewList.addAll(views);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so after setData no stale view stays attached.
        return POSITION_NONE;
    }

    @NonNull
    List<View> getData() {
        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        return viewList;
    }
}
