/*
 * Supplies four pages, each a MemBerRankCommonFragment built from a Bundle whose index is the page
 * position plus one.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.project.renrenlexiang.view.ui.fragment.view.home.MemBerRankCommonFragment;

/**
 * description：会员排行fragment适配器
 */
public class MemberRankAdapter extends FragmentStatePagerAdapter {


    public MemberRankAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Bundle mBundle = new Bundle();
        // index runs from 1 to 4 for pages 0 to 3, so no fragment receives 0.
        mBundle.putInt("index",i + 1);
        return MemBerRankCommonFragment.newInstance(mBundle);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
