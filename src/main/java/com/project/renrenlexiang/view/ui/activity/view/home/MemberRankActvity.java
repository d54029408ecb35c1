/*
 * Hosts the member ranking tabs. doBusiness attaches a MemberRankAdapter built on the support
 * fragment manager to the pager, then links four titled tabs to that pager through the indicator,
 * starting at tab 0. The adapter is set before the indicator is given the pager, and the title
 * bar's left button closes the screen.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.view.adapter.activity.main.home.MemberRankAdapter;
import com.project.renrenlexiang.view.widget.indicator.CaterpillarIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class MemberRankActvity extends BaseActivity {

    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.tab_group)
    CaterpillarIndicator tabGroup;
    @BindView(R.id.pager)
    ViewPager pager;
    private MemberRankAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.ac_member_rank;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        mAdapter = new MemberRankAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        // With a limit of 3, pages up to three positions away stay in memory, which with four tabs
        // keeps every visited page alive from any position.
        pager.setOffscreenPageLimit(3);//加载cacheitemcount + 1个item到内存中
        List<CaterpillarIndicator.TitleInfo> list = new ArrayList<>();
        list.add(new CaterpillarIndicator.TitleInfo("综合排名"));
        list.add(new CaterpillarIndicator.TitleInfo("积分排名"));
        list.add(new CaterpillarIndicator.TitleInfo("任务完成率"));
        list.add(new CaterpillarIndicator.TitleInfo("推荐徒弟数"));
        // Titles pair with pages by position, and index 0 is the tab selected first.
        tabGroup.init(0,list,pager);
        initLIstener();
    }

    private void initLIstener() {
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }
}
