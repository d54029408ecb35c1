/*
 * Lists the user's own tasks page by page, with pull-to-refresh, row deletion and a status filter.
 * A page number starting at 1 is sent with each request and goes up after every list response.
 * isLoad decides whether a page is appended or replaces the rows. The filter dialog shows six
 * labels, and the position of the chosen label sets the is_assign and task_state values sent with
 * later requests. Deleting a row removes it from the adapter and then sends the delete call
 * through the same presenter. onSuccess acts only on the list code, so a delete response only ends
 * the dialog and refresh states.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.duty.MineDutyBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIsteners;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.MineDutyAdapter;
import com.project.renrenlexiang.view.widget.dialog.duty.DutyScreenDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：</b>我的任务 <br />
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class MIneDutyFragment extends BaseFragment implements ICurrrencyView, View.OnClickListener {

    @PresenterVariable
    private CurrencyPresenter mPresenter;

    /**
     * 接口返回的code
     */
    private final int MINE_DUTY_CODE = 1081;

    /**
     * 删除任务唯一标识
     */
    private String delteIdStr;
    /**
     * onSuccess has no branch for this code.
     */
    private final int DELETE_DUTY_CODE = 1093;

    private Map<String, String> mParms;

    private List<MineDutyBean> mMineDutyBeans;
    private MineDutyAdapter mAdapter;
    private View emptyView;
    private boolean isLoad;
    @BindView(R.id.mine_duty_recy)
    RecyclerView mineDutyRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mine_duty_screen)
    ImageView mineDutyScreen;

    @BindView(R.id.header)
    ClassicsHeader header;

    private Paint paint;
    private List<String> mList;
    private Map<String, String> mDeleteParms;
    /**
     * Both filter fields are null until a filter is chosen. Until then they go into the request
     * map as null values.
     */
    private String isAppointStr;
    private String taskStateStr;

    public static MIneDutyFragment newInstance(Bundle bundle) {
        MIneDutyFragment fragment = new MIneDutyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        if (null == mAdapter) {
            mAdapter = new MineDutyAdapter(mActivity, null);
            mineDutyRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            mineDutyRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
            header.setFinishDuration(0);
        }
        // Must run after the adapter exists, since the listener setup registers the delete
        // callback on it.
        initListener();
    }


    private void initListener() {
        mineDutyScreen.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isLoad = false;
                // Refresh starts again at page 1 and replaces the rows.
                pagerIndex = 1;
                requestData();
            }
        });

        mAdapter.setOnCallBackListener(new ICallBackInfoLIsteners() {
            @Override
            public void callBackInfoListener(int position, String id) {
                // The row is removed from the list first, and the delete request is sent after
                // that.
                mAdapter.remove(position);
                delteIdStr = id;
                deleteData();
            }
        });

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The labels' order matters, because onClick maps a label's position to filter values.
        mList = new ArrayList<>();
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.add("全部");
        mList.add("指定任务");
        mList.add("待完成");
        mList.add("待审核");
        mList.add("已通过");
        mList.add("未通过");
        requestData();
    }

    /**
     * The page number sent as "page". onSuccess raises it after each list response, and refresh
     * and filter set it back to 1.
     */
    private int pagerIndex = 1;

    private void requestData() {
        Log.e("DUTY_CODE", pagerIndex + "");

        // With no presenter yet, the call sends nothing and leaves the state unchanged.
        if (null != mPresenter) {
            mParms = new HashMap<>();
            mParms.put("is_assign", isAppointStr);
            mParms.put("limit", "20");
            mParms.put("page", String.valueOf(pagerIndex));
            mParms.put("task_state", taskStateStr);
            mPresenter.setCurrencyParms(true, false, "http://app-server.example/api/task/userTaskList",
                    mParms, MINE_DUTY_CODE
                    , false, true);
        }
    }

    private void deleteData() {
        mDeleteParms = new HashMap<>();
        mDeleteParms.put("id", delteIdStr);
        mPresenter.setCurrencyParms(true, false, "http://app-server.example/api/task/delUserTask",
                mDeleteParms, DELETE_DUTY_CODE
                , false, true);
    }

    @Override
    public void onSuccess(Object t, Object extra,int maxid, int code) {
        dismissDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh(10, true);
        if (MINE_DUTY_CODE == code) {
            Log.e("DUTY_CODE", t + "");
            // Raised even when the page is empty. Example: the first load sends page 1 and moves
            // to 2, and the next load more sends page 2.
            pagerIndex++;
            mMineDutyBeans = JSONUtils.parseStringList(JSONUtils.toJson(t), MineDutyBean.class);

            // An empty page turns off load more. Only a first page, refresh or filter clears the
            // rows and shows the empty view.
            if (mMineDutyBeans.size() == 0) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);

                if (!isLoad) {
                    mAdapter.replaceData(mMineDutyBeans);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                renderData();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Ends both gestures and marks the refresh failed. The page number is not raised, so a
        // retry asks for the same page.
        dismissDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh(10, false);
    }


    /**
     * A load-more page is appended; any other page replaces what is shown.
     */
    private void renderData() {
        if (isLoad) {
            mAdapter.addData(mMineDutyBeans);
        } else {
            mAdapter.replaceData(mMineDutyBeans);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_mine_duty;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_duty_screen) {
            // The labels are handed to the dialog class before it is constructed.
            DutyScreenDialog.setData(mList);
            DutyScreenDialog dutyScreenDialog = new DutyScreenDialog(mActivity, R.style.basedialog_style);
            dutyScreenDialog.setCanceledOnTouchOutside(false);
            dutyScreenDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                @Override
                public void callBackInfoListener(String info) {
                    if (!((AppCompatActivity) mActivity).isFinishing()) {
                        dutyScreenDialog.dismiss();

                        // Matches the chosen label by text. Example: "待审核" is at position 3,
                        // giving task_state "1117" and is_assign "0". Text that matches no label
                        // keeps the previous filter.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).equals(info)) {
                                if (i == 0) {
                                    //传递空字符串
                                    taskStateStr = "";
                                    isAppointStr = "0";
                                } else if (i == 1) {
                                    //指定任务
                                    taskStateStr = "";
                                    isAppointStr = "1";
                                } else if (i == 2) {
                                    //待完成
                                    taskStateStr = "1116,1023";
                                    isAppointStr = "0";
                                } else if (i == 3) {
                                    //待审核
                                    taskStateStr = "1117";
                                    isAppointStr = "0";
                                } else if (i == 4) {
                                    //已通过
                                    taskStateStr = "1119";
                                    isAppointStr = "0";
                                } else if (i == 5) {
                                    //未通过
                                    taskStateStr = "1118,2293,2296";
                                    isAppointStr = "0";
                                }
                            }
                        }
                    }
                    // Any choice restarts the list at page 1 and replaces the rows.
                    pagerIndex = 1;
                    isLoad = false;
                    requestData();
                }
            });
            if (!((AppCompatActivity) mActivity).isFinishing()) {
                dutyScreenDialog.show();
            }
        }
    }
}
