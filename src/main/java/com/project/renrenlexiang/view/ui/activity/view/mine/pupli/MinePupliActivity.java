/*
 * Shows a paged list of MinePupliBean rows fetched through CurrencyPresenter, with pull-to-refresh
 * and load-more. doBusiness sends the first request and builds the adapter and the empty view. The
 * listeners set isLoad and pagerIndex before requestData sends them as page parameters. onSuccess
 * parses the reply and appends rows, replaces them or shows the empty view. The title bar's right
 * view opens PupliDetailActivity and its left button closes the screen.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.pupli;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.pupli.MinePupliBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.pupli.MinePupliAdapter;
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
public class MinePupliActivity extends BaseActivity implements ICurrrencyView {
    @BindView(R.id.advertiser_title_layout)
    CommonTitleBar advertiserTitleLayout;

    @BindView(R.id.mine_pupli_recy)
    RecyclerView minePupliRecy;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    // Holds the latest page parsed in onSuccess, which renderData hands to the adapter.
    private List<MinePupliBean> mMinePupliBeans;
    private MinePupliAdapter mAdapter;
    private Map<String,String> mParms;
    // Request code given to the presenter and checked in onSuccess, so replies carrying other
    // codes change nothing here.
    private final int MINE_PUPLI_CODE = 1073;
    // Next page to request. It starts at 1, is reset to 1 by refresh and rises only after a
    // non-empty page.
    private  int pagerIndex = 1;
    private View emptyView;
    // True while the pending request is a load-more, so its rows are appended. False for the first
    // load and for refreshes.
    private boolean isLoad;

    @Override
    protected int getContentView() {
        return R.layout.ac_pupli;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        mParms = new HashMap<>();
        requestData();
        // The null check keeps the adapter, layout manager and empty view from being built twice
        // if doBusiness runs again.
        if (mAdapter == null){
            mAdapter = new MinePupliAdapter(mActivity,null);
            minePupliRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            minePupliRecy.setAdapter(mAdapter);

            // Inflating without a parent drops the root's layout params, which is why they are set
            // explicitly on the next line.
            emptyView = getLayoutInflater().inflate(R.layout.view_empty,null);
            // MATCH_PARENT for both sides, so the empty view fills the list area.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        initListener();
    }

    private void initListener() {
        advertiserTitleLayout.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.startForwardActivity(mActivity,PupliDetailActivity.class,null,false);
            }
        });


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
                Log.e("refreshLayout","222222");
                isLoad = false;
                // Refresh starts again from page 1 and later replaces the list instead of
                // appending to it.
                pagerIndex = 1;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("refreshLayout","111111");
                // Load-more keeps pagerIndex as onSuccess left it, one past the last non-empty
                // page received.
                isLoad = true;
                requestData();

            }
        });

    }

    private void requestData() {
        showPleaseDialog();
        // Both puts overwrite the previous values in the shared map. After a successful first page
        // pagerIndex is 2, so the next load-more sends length=20 and page=2.
        mParms.put("length","20");
        mParms.put("page",String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true,false,"http://members.example/member/index/inviteUser",mParms,MINE_PUPLI_CODE,false,true);
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        dismissDialog();
        // Both spinners are finished on every reply, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (MINE_PUPLI_CODE == requestCode){
            mMinePupliBeans = JSONUtils.parseStringList(JSONUtils.toJson(data),MinePupliBean.class);
            // An empty page ends paging: load-more is marked finished with no more data. On a
            // first load or refresh the list is also cleared and the empty view is shown. On
            // load-more the rows already shown stay.
            if (mMinePupliBeans.size() == 0){
                refreshLayout.finishLoadMore(true);//完成加载并标记没有更多数据
                refreshLayout.setNoMoreData(true);
                if (!isLoad){
                    mAdapter.replaceData(mMinePupliBeans);
                    mAdapter.setEmptyView(emptyView);
                }
            }else {
                // pagerIndex advances only here, after rows were received.
                pagerIndex ++;
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Stops the dialog and both spinners. pagerIndex and the list are unchanged, so the next
        // load-more asks for the same page again.
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    
    private void renderData(){
        // Load-more appends the page; the first load and refreshes replace the whole list.
        if (isLoad){
            mAdapter.addData(mMinePupliBeans);
        }else {
            mAdapter.replaceData(mMinePupliBeans);
        }
    }
}
