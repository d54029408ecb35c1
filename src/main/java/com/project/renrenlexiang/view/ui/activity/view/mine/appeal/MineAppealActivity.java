/*
 * Shows the user's appeal records as a paged list that can be filtered by review state. doBusiness
 * builds the adapter, the empty view and the filter labels, sends the first request, then attaches
 * the listeners. Every request goes through requestData, which writes the current page and status
 * into the shared mParms map and hands it to the presenter. onSuccess advances pagerIndex and then
 * appends or replaces adapter rows according to isLoad. Pull-to-refresh, the filter dialog and
 * load-more only change isLoad, pagerIndex and stausStr before calling requestData again.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.appeal.MineAppealBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.appeal.MineAppealAdapter;
import com.project.renrenlexiang.view.widget.dialog.duty.DutyScreenDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：申诉记录 <p>
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class MineAppealActivity extends BaseActivity implements ICurrrencyView {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.appeal_title_layout)
    CommonTitleBar appealTitleLayout;
    @BindView(R.id.appeal_recy)
    RecyclerView appealRecy;
    @BindView(R.id.appeal_refreshLayout)
    SmartRefreshLayout appealRefreshLayout;
    private boolean isFirstEnter = true;// 记录是否进入页面,默认设置为true
    private MineAppealAdapter mAdapter;
    /**
     * Holds only the page most recently parsed in onSuccess, not the whole list; the adapter keeps
     * the accumulated rows.
     */
    private List<MineAppealBean> mMineAppealBeans;
    /**
     * Filter labels shown in the dialog; positions 0, 1 and 2 map directly to the status codes
     * sent with the request.
     */
    private List<String> mList;
    private View emptyView;
    private Map<String, String> mParms;
    /**
     * True while the pending request is a load-more, so renderData appends; false for a first
     * load, a refresh or a new filter, so rows are replaced.
     */
    private boolean isLoad;
    /**
     * Tag passed with the list request and compared with what in onSuccess, so only this request's
     * result is handled there.
     */
    private final int APPEAL_CODE = 1036;
    private String stausStr = "3";//筛选条件状态，0为待审核，1为已通过，2为未通过，刷新时为3
    /**
     * Page to request next; it starts at 1 and is incremented after every successful response.
     */
    private int pagerIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.ac_mine_appeal;
    }

    @Override
    public void doBusiness() {
        mMineAppealBeans = new ArrayList<>();
        mParms = new HashMap<>();
        mList = new ArrayList<>();
        // The adapter and empty view are created once; the null check stops a later doBusiness
        // call from replacing an adapter already attached to the RecyclerView.
        if (null == mAdapter) {
            mAdapter = new MineAppealAdapter(mActivity, null);

            appealRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            appealRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
            //无数据时显示的空布局
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mList.size() > 0) {
            mList.clear();
        }
        // Order matters: index 0, 1 and 2 become status "0", "1" and "2" in the filter callback.
        mList.add("待审核");
        mList.add("已通过");
        mList.add("未通过");
        // The first request uses the starting values: page 1, status "3" and isLoad false.
        requestData();
        initListener();
    }

    private void initListener() {
        appealTitleLayout.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label list is handed to DutyScreenDialog through a static setter before the
                // dialog is constructed.
                DutyScreenDialog.setData(mList);
                DutyScreenDialog dutyScreenDialog = new DutyScreenDialog(mActivity, R.style.basedialog_style);
                dutyScreenDialog.setCanceledOnTouchOutside(false);
                dutyScreenDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                    @Override
                    public void callBackInfoListener(String msg) {
                        if (!isFinishing()) {
                            dutyScreenDialog.dismiss();
                            // Finds the tapped label by its text and uses its index as the status.
                            // For example, tapping 已通过 matches i == 1 and sets stausStr to "1". A
                            // message that matches no label leaves the previous status unchanged.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).equals(msg)) {
                                    if (i == 0) {
                                        stausStr = "0";
                                    } else if (i == 1) {
                                        stausStr = "1";
                                    } else if (i == 2) {
                                        stausStr = "2";
                                    }
                                }
                            }
                        }
                        // Any selection restarts at page 1 with replace mode, so filtered results
                        // are not appended to the old rows, and load-more is allowed again.
                        isLoad = false;
                        pagerIndex = 1;
                        appealRefreshLayout.setNoMoreData(false);
                        requestData();
                    }
                });
                // Not shown while the activity is finishing, so no dialog is attached to a closing
                // window.
                if (!isFinishing()) {
                    dutyScreenDialog.show();
                }
            }
        });
        appealTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen; other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        appealRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pagerIndex was already advanced by the last success, so load-more requests the
                // next page and appends it.
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                pagerIndex = 1;
                appealRefreshLayout.setNoMoreData(false);
                // Refresh also resets the status to "3", so pulling to refresh drops any filter
                // chosen in the dialog.
                stausStr = "3";
                requestData();
            }
        });
    }

    private void requestData() {
        Log.e("pagerIndex", pagerIndex + "");
        showPleaseDialog();
        // The same map is reused for every request, and these puts overwrite the previous page and
        // status. The page size is fixed at 10.
        mParms.put("length", "10");
        mParms.put("page", String.valueOf(pagerIndex));
        mParms.put("status", stausStr);
        // The response arrives later in onSuccess or onFailure, tagged with APPEAL_CODE.
        mPresenter.setCurrencyParms(true, false, "http://members.example/member/index/complainList", mParms, APPEAL_CODE, false, true);
    }

    @Override
    public void onSuccess(Object result, Object other, int maxid, int requestCode) {
        dismissDialog();
        // Both the refresh and load-more indicators are stopped on every response, whichever one
        // started the request.
        appealRefreshLayout.finishRefresh();
        appealRefreshLayout.finishLoadMore();
        if (APPEAL_CODE == requestCode) {
            mMineAppealBeans = JSONUtils.parseStringList(JSONUtils.toJson(result), MineAppealBean.class);
            // Advanced even when the page is empty. For example, page 1 returns 10 rows,
            // pagerIndex becomes 2, and the next load-more asks for page 2.
            pagerIndex++;
            // An empty page marks the end of the data. On a fresh load the list is cleared and the
            // empty view is shown, while an empty load-more keeps the existing rows.
            if (mMineAppealBeans.size() == 0) {
                appealRefreshLayout.finishLoadMore(true);
                appealRefreshLayout.setNoMoreData(true);
                if (!isLoad) {
                    mAdapter.replaceData(mMineAppealBeans);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // pagerIndex is not advanced on failure, so the next load-more asks for the same page
        // again.
        dismissDialog();
        appealRefreshLayout.finishRefresh();
        appealRefreshLayout.finishLoadMore();
    }

    private void renderData() {
        if (isLoad) {
            mAdapter.addData(mMineAppealBeans);
        } else {
            mAdapter.replaceData(mMineAppealBeans);
        }
    }

    @Override
    protected void initWindows() {

    }
}
