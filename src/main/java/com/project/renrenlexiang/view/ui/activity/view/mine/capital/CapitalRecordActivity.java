/*
 * Lists the user's withdrawal records from a single request with no paging; pull-to-refresh
 * repeats that request and replaces the list. A shimmer placeholder is shown on the list before
 * the first request and is hidden on both success and failure, as is the refresh spinner. An empty
 * result clears old rows and shows a full-size empty view.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalRecordBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.capital.CapitalRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class CapitalRecordActivity extends BaseActivity implements ICurrrencyView {

    @PresenterVariable
    CurrencyPresenter mPresenter;

    private Map<String, String> mParms;
    private List<CapitalRecordBean> mCapitalRecordBeans;
    private CapitalRecordAdapter mAdapter;
    private View emptyView;

    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.capital_record_recy)
    ShimmerRecyclerView capitalRecordRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Checked in onSuccess so only the withdrawal record response is parsed.
     */
    private final int WITHDRAWRECORD_LIST_CODE = 1083;

    @Override
    protected void initWindows() {
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_capital_record;
    }

    @Override
    public void doBusiness() {
        mParms = new HashMap<>();
        if (null == mAdapter) {
            mAdapter = new CapitalRecordAdapter(mActivity, null);
            capitalRecordRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            capitalRecordRecy.setAdapter(mAdapter);
            // The placeholder stays visible until a response arrives; both callbacks hide it.
            capitalRecordRecy.showShimmerAdapter();
            mAdapter.openLoadAnimation(2);
            // Inflated with no parent, so the layout params are set by hand to make it fill the
            // list.
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestData();
        initListener();
    }

    /*
     *事件监听方法
     */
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
        // Only a refresh listener is set, so there is no load-more and every refresh fetches the
        // full list again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    private void requestData() {
        showPleaseDialog();
        // No parameters and so no page are sent; the response is taken as the complete list.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/withdrawRecord", null, WITHDRAWRECORD_LIST_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object extra, int maxid, int requestCode) {
        dismissDialog();
        // finishRefresh also runs for the first load, since this callback cannot tell which
        // request triggered it.
        refreshLayout.finishRefresh();
        capitalRecordRecy.hideShimmerAdapter();
        if (WITHDRAWRECORD_LIST_CODE == requestCode) {
            // The untyped result is turned into JSON and parsed as a list of CapitalRecordBean.
            mCapitalRecordBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), CapitalRecordBean.class);
            // Replacing with the empty list removes rows from a previous load before the empty
            // view is set.
            if (mCapitalRecordBeans.size() == 0) {
                mAdapter.replaceData(mCapitalRecordBeans);
                mAdapter.setEmptyView(emptyView);
            } else {
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
        refreshLayout.finishRefresh();
        capitalRecordRecy.hideShimmerAdapter();
    }

    /**
     * Always replaces and never appends, matching the single unpaged request.
     */
    private void renderData() {
        mAdapter.replaceData(mCapitalRecordBeans);
    }
}
