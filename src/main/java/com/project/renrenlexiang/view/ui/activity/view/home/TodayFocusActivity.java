/*
 * Shows a paged news list with an optional banner carousel header, inside a pull-to-refresh
 * layout. Every request goes through mPresenter, and replies come back to onSuccess or onFailure
 * tagged with a request code. A list reply advances pagerIndex and then asks for banners. Only the
 * banner reply calls renderData, which puts the header and the latest page into the adapter. The
 * isLoad flag carries across callbacks whether that page is appended or replaces the list, and the
 * lifecycle hooks start and stop the carousel.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusBannerBean;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.glide.GlideImageLoader;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.TodayFocusAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation names the presenter type that the mPresenter field, marked with
 * PresenterVariable, is tied to.
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class TodayFocusActivity extends BaseActivity implements ICurrrencyView {

    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.today_recy)
    RecyclerView todayRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TodayFocusAdapter mAdapter;
    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Holds only the page parsed from the most recent list reply, not every page; renderData hands
    // this one page to the adapter.
    private List<TodayFocusBean> mFocusBeanList;//今日关注实体类集合

    // Filled in the same order as mBannerBeanList, so a carousel click position also indexes the
    // matching bean.
    private List<String> imgeUrls;//图片地址集合
    // Reused for every list request; the page and limit entries are overwritten each time.
    private Map<String, String> mParms;//请求参数集合
    private List<TodayFocusBannerBean> mBannerBeanList;//轮播实体类集合
    private View bannerView;
    private Banner banner;
    private boolean isFirstEnter = true;
    // The 1-based page sent as "page": the first load sends 1, its reply bumps this to 2, and the
    // next load-more sends 2.
    private int pagerIndex = 1;
    private boolean isAddBanners = true;
    // These codes tag replies so onSuccess can tell a list reply from a banner reply.
    private final int HOME_NEWSLIST_CODE = 1065;
    private final int TODAY_FOCUS_BANNER_CODE = 1066;
    // True while a load-more is pending, so renderData appends instead of replacing.
    private boolean isLoad;
    private int count;

    @Override
    protected int getContentView() {
        return R.layout.ac_today_focus;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        // Builds the collections and adapter only once; requestData and initLIstener still run on
        // every call.
        if (mAdapter == null) {
            mFocusBeanList = new ArrayList<TodayFocusBean>();
            mBannerBeanList = new ArrayList<>();
            imgeUrls = new ArrayList<>();
            mParms = new HashMap<>();
            this.mAdapter = new TodayFocusAdapter(mActivity, null);
            this.todayRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            this.todayRecy.setAdapter(mAdapter);
            this.mAdapter.openLoadAnimation(2);
        }
        requestData();
        initLIstener();
    }

    private void initLIstener() {
        this.chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {//返回
                    finish();//关闭当前页面
                }
            }
        });
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves pagerIndex as it is, so it fetches the page after the last one
                // received.
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                // Refresh restarts at page 1, as the first load does; pagerIndex is bumped after
                // every list reply.
                pagerIndex = 1;
                requestData();
            }
        });
    }


    private void requestData() {
        // The dialog is closed in onSuccess or onFailure, whichever reply comes back.
        showPleaseDialog();
        mParms.put("page", String.valueOf(pagerIndex));
        // The page size is fixed at 20 items.
        mParms.put("limit", "20");
        this.mPresenter.setCurrencyParms(true, false, "http://api.example/index/news/newsList", mParms, HOME_NEWSLIST_CODE, false, true);
    }

    private void requestBanners() {
        // The banner list is requested without parameters.
        this.mPresenter.setCurrencyParms(true, false, "http://api.example/index/news/bannerList", null, TODAY_FOCUS_BANNER_CODE, false, true);
    }


    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        // These run for both reply codes, so a list reply ends the refresh or load-more animation
        // before its banner request is even sent.
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        count++;

        if (HOME_NEWSLIST_CODE == requestCode) {
            Log.e("HOME_NEWSLIST_CODE", data + "");
            // Converts the reply to a JSON string and parses it into beans, replacing the previous
            // page.
            mFocusBeanList = JSONUtils.parseStringList(JSONUtils.toJson(data), TodayFocusBean.class);
            // Advances on every list reply, including an empty one.
            pagerIndex++;

            // An empty page switches off further load-more; on a refresh it also empties the
            // adapter right away.
            if (mFocusBeanList.size() == 0) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);
                if (!isLoad) {
                    mAdapter.replaceData(mFocusBeanList);
                }
            }
            // A page with items is only shown after this banner request returns and renderData
            // runs.
            requestBanners();
        }

        if (TODAY_FOCUS_BANNER_CODE == requestCode) {
            Log.e("TODAY_FOCUS_BANNER_CODE", data + "");

            // Clears the URLs left from an earlier reply so they don't pile up across refreshes.
            if (imgeUrls.size() > 0) {
                imgeUrls.clear();
            }

            mBannerBeanList = JSONUtils.parseStringList(JSONUtils.toJson(data), TodayFocusBannerBean.class);
            for (TodayFocusBannerBean bean : mBannerBeanList) {
                // Each URL is the banner's image path with Constant.CONMPRESS_IMGE appended.
                imgeUrls.add(bean.news_img + Constant.CONMPRESS_IMGE);
            }
            renderData();
        }

    }

    @Override
    public void onFailure(String message) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void renderData() {
        try {
            // The header is inflated again on each banner reply, and the old one is removed first,
            // so there is at most one banner header.
            if (mBannerBeanList.size() > 0) {
                bannerView = LayoutInflater.from(mActivity).inflate(R.layout.view_banner, todayRecy, false);
                banner = (Banner) ViewFindUtils.find(bannerView, R.id.home_banner);
                banner.update(imgeUrls);
                // Each slide is shown for 5000 ms.
                banner.setDelayTime(5000);
                banner.setImageLoader(new GlideImageLoader());
                banner.start();

                //轮播点击事件
                this.banner.setOnBannerListener(new OnBannerListener() {

                    @Override
                    public void OnBannerClick(int position) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the clicked banner's id under the "news_id"
                        // key.
                        bundle.putInt("news_id", mBannerBeanList.get(position).id);
                        AppTools.startForwardActivity(mActivity, TodayFocusDeatilsActivity.class, bundle, false);
                    }
                });

                this.mAdapter.removeAllHeaderView();
                this.mAdapter.addHeaderView(bannerView);
            } else {
                this.mAdapter.removeAllHeaderView();
            }
            // After a refresh, page 1 replaces the whole list; after a load-more, the new page
            // goes at the end.
            if (isLoad) {
                this.mAdapter.addData(mFocusBeanList);
            } else {
                this.mAdapter.replaceData(mFocusBeanList);
            }

        } catch (Exception e) {
            // Any exception while rendering is only printed, and the adapter keeps whatever it
            // already held.
            e.printStackTrace();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Stays null until a banner reply with at least one item has been rendered.
        if (banner != null) {
            //开始轮播
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto play stops in both onPause and onStop and restarts in onResume.
        if (banner != null) {
            //停止轮播
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            //停止轮播
            banner.stopAutoPlay();
        }
    }
}
