/*
 * Shows a paged list of PupliDetailBean rows from CurrencyPresenter in a ShimmerRecyclerView, with
 * pull-to-refresh and load-more. doBusiness sends the first request, sets up the adapter, shows
 * the shimmer placeholder and prepares the empty view. The listeners set isLoad and pagerIndex
 * before requestData sends them. onSuccess and onFailure both hide the placeholder and stop the
 * spinners. pagerIndex advances on each reply with this screen's request code, empty pages
 * included.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.pupli.PupliDetailBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.pupli.MinePupliDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 吾的推广
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class PupliDetailActivity extends BaseActivity implements ICurrrencyView {
    @BindView(R.id.advertiser_title_layout)
    CommonTitleBar advertiserTitleLayout;


    @BindView(R.id.mine_pupli_detail_recy)
    ShimmerRecyclerView minePupliDetailRecy;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    private List<PupliDetailBean> mPupliDetailBeans;
    private MinePupliDetailAdapter mAdapter;
    private Map<String,String> mParms;
    // Request code for this screen's call. onSuccess parses nothing for replies carrying any other
    // code.
    private final int MINE_PUPLI_DETAIL_CODE = 1074;
    // Next page to request. It starts at 1, is reset to 1 by refresh and rises by one on each
    // matching successful reply.
    private  int pagerIndex = 1;
    private View emptyView;
    // Marks a pending load-more, so renderData appends rows and scrolls instead of replacing the
    // list.
    private boolean isLoad;

    @Override
    protected int getContentView() {
        return R.layout.ac_pupli_detail;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        mParms = new HashMap<>();
        requestData();
        if (mAdapter == null){
            mAdapter = new MinePupliDetailAdapter(mActivity,null);
            minePupliDetailRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            minePupliDetailRecy.setAdapter(mAdapter);
            // The placeholder rows stay until onSuccess or onFailure hides them.
            minePupliDetailRecy.showShimmerAdapter();// 菊花

            emptyView = getLayoutInflater().inflate(R.layout.view_empty,null);
            // MATCH_PARENT on both sides, so the empty view fills the list.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        initListener();
    }

    private void initListener() {
        advertiserTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    //左边的按钮被点击了
                    finish();

                }
            }

        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, and its reply replaces the list.
                isLoad = false;
                pagerIndex = 1;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses pagerIndex as the last matching reply left it.
                isLoad = true;
                requestData();

            }
        });

    }

    private void requestData() {
        showPleaseDialog();
        // Page size is 10 and the puts overwrite the previous values. After the first reply
        // pagerIndex is 2, so a load-more sends length=10 and page=2.
        mParms.put("length","10");
        mParms.put("page",String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true,false,"http://members.example/member/index/inviterContribution",mParms,MINE_PUPLI_DETAIL_CODE,false,true);
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The placeholder is hidden on every reply, including replies for other request codes.
        minePupliDetailRecy.hideShimmerAdapter();
        if (MINE_PUPLI_DETAIL_CODE == requestCode){
            Log.e("MINE_PUPLI_DETAIL_CODE",data+"");
            // This runs before parsing and also for empty pages. After an empty first load
            // pagerIndex is already 2.
            pagerIndex ++;
            mPupliDetailBeans = JSONUtils.parseStringList(JSONUtils.toJson(data),PupliDetailBean.class);
            // An empty page stops load-more and marks no more data. On a first load or refresh the
            // list is also cleared and the empty view is shown.
            if (mPupliDetailBeans.size() == 0){
                refreshLayout.finishLoadMore(true);//完成加载并标记没有更多数据
                refreshLayout.setNoMoreData(true);
                if (!isLoad){
                    mAdapter.replaceData(mPupliDetailBeans);
                    mAdapter.setEmptyView(emptyView);
                }
            }else {
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The placeholder is hidden on failure too, so it does not stay over the list after an
        // error. pagerIndex is left as it was.
        minePupliDetailRecy.hideShimmerAdapter();
    }


    private void renderData(){
        if (!isLoad){
            mAdapter.replaceData(mPupliDetailBeans);
        }else {
            mAdapter.addData(mPupliDetailBeans);
            // Scrolls to the last row, which is the final item of the page just appended.
            minePupliDetailRecy.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }



}
