/*
 * Supplies the four main tab pages to a ViewPager. It creates each fragment through its
 * newInstance when the pager asks for a position it has not built yet.
 */
package com.project.renrenlexiang.view.adapter.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.project.renrenlexiang.view.ui.fragment.view.duty.DutyFragment;
import com.project.renrenlexiang.view.ui.fragment.view.home.HomeFragment;
import com.project.renrenlexiang.view.ui.fragment.view.mine.MineFragment;
import com.project.renrenlexiang.view.ui.fragment.view.msg.MsgFragment;

/**
 * 主界面四个标签页的适配器：首页、任务、消息、我的（顺序与底部导航一致）
 */
public class MainAdapter extends FragmentPagerAdapter {
    /**
     * FragmentPagerAdapter only asks getItem for positions below this count, so it has to match
     * the three cases plus the default.
     */
    private static final int PAGE_COUNT = 4;

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return DutyFragment.newInstance();
            case 2:
                return MsgFragment.newInstance();
            case 3:
                return MineFragment.newInstance();
            // Position 0, and any position outside 1 to 3, gives the home page.
            default:
                return HomeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
