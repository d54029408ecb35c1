/*
 * Shows three first-launch guide pages, built in code from parallel image and caption arrays, in a
 * ViewPager with a page indicator. The views come from ButterKnife-bound fields. Only the start
 * button has this activity as its click listener. Tapping it stores false under "first_open" in
 * shared preferences and then moves to MainActivity through AppTools.startForwardActivity.
 */
package com.project.renrenlexiang.view.ui.activity.view.splash;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.sharedpreferencesutil.SharedPreferencesUtils;
import com.project.renrenlexiang.view.adapter.activity.main.splash.SplashAdapter;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：几张引导图，点击"立即体验"后不再显示并进入主界面
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.splash_start)
    TextView splashStart;

    /**
     * The two arrays are paired by index. createPages loops over guideImges.length, so guideTexts
     * must have at least as many entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private final int[] guideImges = {R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3};
    private final String[] guideTexts = {"做任务，轻松赚佣金", "每日签到，积分天天领", "邀请好友，收益翻倍"};

    @Override
    protected int getContentView() {
        return R.layout.ac_splash;
    }

    @Override
    protected void initWindows() {
    }

    @Override
    public void doBusiness() {
        SplashAdapter adapter = new SplashAdapter();
        viewPager.setAdapter(adapter);
        adapter.setData(createPages());
        pageIndicatorView.setViewPager(viewPager);
        splashStart.setOnClickListener(this);
    }

    private List<View> createPages() {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < guideImges.length; i++) {
            LinearLayout page = new LinearLayout(mActivity);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);

            ImageView imge = new ImageView(mActivity);
            imge.setImageResource(guideImges[i]);
            page.addView(imge);

            TextView text = new TextView(mActivity);
            text.setText(guideTexts[i]);
            // The plain float setTextSize is in sp. The padding below is in raw pixels, so the gap
            // between image and caption changes with screen density.
            text.setTextSize(18);
            text.setTextColor(getResources().getColor(R.color.mine_txt));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 40, 0, 0);
            page.addView(text);

            pages.add(page);
        }
        return pages;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_start) {
            // The key "first_open" and the value false must match whatever reads this flag at
            // launch.
            SharedPreferencesUtils.putBoolean(mActivity, "first_open", false);
            AppTools.startForwardActivity(mActivity, MainActivity.class, true);
        }
    }
}
