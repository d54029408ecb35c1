/*
 * Shows a tab strip over a pager whose pages come from DutyPagerAdapter. The Butter Knife binding
 * fills the view fields, and the visibility callbacks then use them. onVisible wires the pager
 * only while it has no adapter, so the tabs are built once for each pager view. The tab strip is
 * then tied to the pager so that tab taps and swipes stay in step.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.view.adapter.ftagment.duty.DutyPagerAdapter;
import com.project.renrenlexiang.view.widget.navigat.tab.TabLayout;
import com.project.renrenlexiang.view.widget.pager.DirectionViewpager;

/**
 * Hosts the duty tabs. The pager, its adapter and the tab strip are built the first time the
 * fragment becomes visible.
 */
public class DutyFragment extends BaseFragment {

    @BindView(R.id.duty_tab_group)
    TabLayout dutyTabGroup;
    @BindView(R.id.duty_pager)
    DirectionViewpager dutyPager;
    @BindView(R.id.duty_container_layout)
    LinearLayout dutyContainerLayout;

    /**
     * The bundle is empty, and nothing in this class reads it.
     */
    public static DutyFragment newInstance() {
        Bundle bundle = new Bundle();
        DutyFragment fragment = new DutyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is set up here because the pager is wired in onVisible on first show.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onInvisible() {

        super.onInvisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The tabs are set up on the first show only, so a later show keeps the user's tab.
        if (dutyPager.getAdapter() == null) {
            initTab();
        }
    }


    private void initTab() {
        // The child fragment manager nests the pages in this fragment's lifecycle rather than the
        // activity's.
        DutyPagerAdapter adapter = new DutyPagerAdapter(getChildFragmentManager());
        dutyPager.setAdapter(adapter);
        //设置切换动画
        dutyTabGroup.setNeedSwitchAnimation(true);
        //将导航栏的指示器的宽度设置为文字的宽度
        dutyTabGroup.setIndicatorWidthWrapContent(true);
        //viewPager和整个顶部导航栏绑定
        dutyTabGroup.setupWithViewPager(dutyPager);
        dutyPager.setCurrentItem(0);
        dutyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the three bound views.
        return R.layout.fg_duty;
    }
}
