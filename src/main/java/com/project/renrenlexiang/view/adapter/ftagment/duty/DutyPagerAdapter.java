/*
 * Supplies the six duty tabs in mTitles order. The last tab opens MIneDutyFragment with an empty
 * bundle. Every other tab opens GeneralFragment with an "index" extra that is mapped from its
 * position.
 */
package com.project.renrenlexiang.view.adapter.ftagment.duty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.project.renrenlexiang.view.ui.fragment.view.duty.GeneralFragment;
import com.project.renrenlexiang.view.ui.fragment.view.duty.MIneDutyFragment;

public class DutyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This order fixes tab positions and the page count, so moving an entry changes which index
     * each tab sends.
     */
    private String[] mTitles = new String[]{"综合", "图文", "链接", "视频",  "其他","我的"};
    public DutyPagerAdapter(FragmentManager fm) {
        // As a FragmentStatePagerAdapter, it lets off-screen fragments be destroyed with their
        // state saved, and getItem is called again to rebuild them.
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 5, the last title, goes to the personal tab and carries no "index".
        if (position == mTitles.length - 1){
            return MIneDutyFragment.newInstance(bundle);
        }else{
            // Position 0 sends index 100 and position 3 sends 5, while positions 1, 2 and 4 pass
            // through unchanged; the "视频" tab at 3 thus gets index 5.
            if (position == 0){
                position = 100;
            }else if (position == 3){
                position = 5;
            }
            bundle.putInt("index",position);
        }

        return GeneralFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes mTitles directly, so a position outside 0 to 5 throws.
        return mTitles[position];
    }

}
