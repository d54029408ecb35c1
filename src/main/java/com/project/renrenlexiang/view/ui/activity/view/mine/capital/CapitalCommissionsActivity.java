/*
 * Shows the user's commission records as a paged list with pull-to-refresh and load-more.
 * doBusiness builds the adapter and empty view, then requestData asks the presenter for the page
 * held in pagerIndex, twenty rows at a time. The presenter answers through onSuccess or onFailure.
 * Both close the dialog and stop both refresh spinners. A non-empty page advances pagerIndex and
 * is either appended or swapped in, depending on isLoad, which the two swipe gestures set.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalCommissionsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.capital.CapitalCommissionsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class CapitalCommissionsActivity extends BaseActivity implements ICurrrencyView {

    @PresenterVariable
    CurrencyPresenter mPresenter;

    /**
     * Reused for every request; requestData overwrites the same two keys each time, so only the
     * current page is sent.
     */
    private Map<String, String> mParms;
    private List<CapitalCommissionsBean> mCommissionsBeans;
    private CapitalCommissionsAdapter mAdapter;
    private View emptyView;

    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.capital_detail_recy)
    RecyclerView capitalDetailRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private final int COMMISSIONRECORD_LIST_CODE = 1082;
    /**
     * Next page to ask for, starting at 1; it advances only after a non-empty page arrives, so a
     * failed or empty request retries the same page next time.
     */
    private int pagerIndex = 1;
    /**
     * Set by the swipe gestures; renderData appends when true and replaces when false, and it
     * starts false so the first load replaces.
     */
    private boolean isLoad;

    @Override
    protected void initWindows() {
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_capital_commisssions;
    }

    @Override
    public void doBusiness() {
        mParms = new HashMap<>();
        // The adapter and empty view are built only once, even if doBusiness runs again.
        if (null == mAdapter) {
            mAdapter = new CapitalCommissionsAdapter(mActivity, null);
            capitalDetailRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            capitalDetailRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            // Inflated with no parent, the view gets no layout params, so they are set here to
            // fill the list.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestData();
        initListener();
    }

    private void initListener() {
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad = true;requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 with isLoad false, so the refresh replaces whatever rows are
                // shown.
                pagerIndex = 1;isLoad = false;requestData();
            }
        });
    }

    private void requestData() {
        Log.e("pagerIndex", "" + pagerIndex);
        showPleaseDialog();
        mParms.put("length", "20");
        mParms.put("page", String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/commissionRecord", mParms, COMMISSIONRECORD_LIST_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        dismissDialog();
        // The same callback serves the first load, refresh and load-more, so both spinners are
        // stopped.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (COMMISSIONRECORD_LIST_CODE == requestCode) {
            mCommissionsBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), CapitalCommissionsBean.class);
            Log.e("mCommissionsBeans", "" + mCommissionsBeans.size());
            // Example: page 1 returns 20 rows, pagerIndex becomes 2 and the rows replace;
            // load-more sends page 2, gets 5, pagerIndex becomes 3 and the rows append; the next
            // load-more sends page 3, gets none, and since pagerIndex is not 1 the footer is
            // marked as having no more data.
            if (mCommissionsBeans.size() == 0) {
                if (pagerIndex == 1) {
                    mAdapter.replaceData(mCommissionsBeans);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                pagerIndex++;
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void renderData() {
        if (isLoad) {
            mAdapter.addData(mCommissionsBeans);
        } else{
            mAdapter.replaceData(mCommissionsBeans);
        }
    }
}
