/*
 * Shows the user's task list page by page in a RecyclerView, with pull-to-refresh, load-more, a
 * filter dialog and swipe-free per-row deletion through an adapter callback. Every request goes
 * through CurrencyPresenter.setCurrencyParms with a request code, and replies come back to
 * onSuccess or onFailure, which tell list replies apart by MINE_DUTY_CODE. The shared fields
 * pagerIndex, isLoad, isAppointStr and taskStateStr decide what requestData asks for and whether
 * renderData appends or replaces rows. doBusiness must build the adapter before initListener runs,
 * since the listeners use mAdapter.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.duty;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.duty.MineDutyBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIsteners;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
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

@CreatePresenter(presenter = CurrencyPresenter.class)
public class MineDutyActivity  extends BaseActivity implements ICurrrencyView {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.mine_duty_recy)
    RecyclerView mineDutyRecy;
    /*刷新*/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    /**
     * 页码
     */
    private int pagerIndex = 1;
    /**
     * onSuccess compares the reply's request code with this to pick out list replies; delete
     * replies carry DELETE_DUTY_CODE and get no branch there.
     */
    private final int MINE_DUTY_CODE=1072;//我的任务列表
    private final int DELETE_DUTY_CODE=1092;//删除任务列表
    private Map<String,String> mParms;
    /**
     * Stays null until the filter dialog sets it, so the first request puts null under is_assign.
     */
    private String isAppointStr;//是否指定 1 指定任务  0 所有任务
    /**
     * Last parsed page; renderData adds or replaces rows with it.
     */
    private List<MineDutyBean> mMineDutyBeans;
    private MineDutyAdapter mAdapter;
    /*判断是否加载更多*/
    private boolean isLoad;
    /**
     * Filter labels for the dialog; the filter callback maps each label by its index, so
     * reordering the entries changes which values each label sends.
     */
    private List<String> mList;
    /**
     * Comma-separated codes sent as task_state; empty for the first two filter entries and null
     * until a filter is chosen.
     */
    private String taskStateStr;//任务状态
    /**
     * Id of the row last removed in the adapter callback, read by deleteData.
     */
    private String delteIdStr;
    /**
     * Rebuilt for each delete so only the current id is sent.
     */
    private Map<String, String> mDeleteParms;
    @Override
    protected void initWindows() {

    }
    /**
     * Placeholder for an empty first page; inflated once in doBusiness.
     */
    private  View emptyView;

    @Override
    protected int getContentView() {
        return R.layout.ac_mine_duty;
    }
    @Override
    public void doBusiness() {
        // Reused for every list request; requestData overwrites all four keys each time.
        mParms = new HashMap<>();
        mList = new ArrayList<>();
         if (mList.size() > 0) mList.clear();
        /* 筛选项 */
        mList.add("全部");
        mList.add("指定任务");
        mList.add("待完成");
        mList.add("待审核");
        mList.add("已通过");
        mList.add("未通过");

       // Sends the first page request with pagerIndex 1 and the filters still unset.
       requestData();
        // The guard keeps the adapter, layout manager and empty view from being rebuilt if
        // doBusiness runs again.
        if (mAdapter==null){
            // Starts without rows; they arrive through replaceData or addData once replies come
            // in.
            mAdapter= new MineDutyAdapter(mActivity,null);
            mineDutyRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            mineDutyRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
            emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A zero finish duration closes the header as soon as finishRefresh is called.
            header.setFinishDuration(0);
        }
        // Must come after the block above, since initListener registers a callback on mAdapter.
        initListener();
    }



    private void initListener() {
        chatTitleLayout.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //筛选
                DutyScreenDialog.setData(mList);
                // A new dialog is built on each click; the labels are handed over through the
                // static setData before construction.
                final DutyScreenDialog dutyScreenDialog = new DutyScreenDialog(mActivity, R.style.basedialog_style);
                dutyScreenDialog.setCanceledOnTouchOutside(false);
                dutyScreenDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                    @Override
                    public void callBackInfoListener(String info) {
                        // Filter values change only while the activity is alive, but the page
                        // reset and request below run either way.
                        if (!isFinishing()){
                            dutyScreenDialog.dismiss();
                            // Finds the chosen label's index and maps it to an
                            // is_assign/task_state pair; picking the third label (index 2) sets
                            // task_state to "1116,1023" and is_assign to "0". A label that matches
                            // nothing keeps the previous values.
                            for (int i = 0; i < mList.size(); i++) {
                                if(mList.get(i).equals(info)){
                                    if (i==0) {
                                        taskStateStr="";
                                        isAppointStr="0";
                                    }
                                    else if (i==1) {
                                        taskStateStr="";
                                        isAppointStr="1";
                                    }
                                    else if (i==2) {
                                        taskStateStr="1116,1023";
                                        isAppointStr="0";
                                     }
                                    else if (i==3)  {
                                        taskStateStr="1117";
                                        isAppointStr="0";
                                    }
                                    else if (i==4) {
                                        taskStateStr="1119";
                                        isAppointStr="0";
                                     }
                                    else if (i==5) {
                                        taskStateStr="1118,2293,2296";
                                        isAppointStr="0";
                                    }
                                }
                            }
                        }
                        // A new filter restarts at page 1 and replaces the rows instead of
                        // appending.
                        pagerIndex=1;
                        isLoad=false;
                       requestData();



                    }
                });
                if (!isFinishing()){
                    dutyScreenDialog.show();
                }
            }
        });
        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 左侧返回按钮
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish();
                }
            }
        });

        /*刷新*/
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pagerIndex already points past the last page received, so load-more requests the
                // next page and appends it.
                isLoad=true;
               requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and replaces all rows.
                isLoad=false;
                pagerIndex=1;
                requestData();
            }
        });
        mAdapter.setOnCallBackListener(new ICallBackInfoLIsteners() {
            @Override
            public void callBackInfoListener(int position, String id) {
                try {
                    // The bounds check skips stale positions; the row leaves the list at once,
                    // before the server delete is sent.
                    if (position < mAdapter.getItemCount()) {
                        mAdapter.remove(position);
                        //删除数据
                        delteIdStr=id;
                        deleteData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




    }

    /**
     * 获取数据
     */
    private void requestData() {
        //我的任务列表
        showPleaseDialog();
        // All four keys are set on each call so the map always matches the current page and
        // filter; limit fixes a page at 20 rows.
        mParms.put("is_assign",isAppointStr);
        mParms.put("limit",20+"");
        mParms.put("page",pagerIndex+"");
        mParms.put("task_state",taskStateStr);
        // MINE_DUTY_CODE tags this as a list reply for onSuccess; deleteData passes the same flag
        // values.
        mPresenter.setCurrencyParms(true,false,"http://api.example/api/task/userTaskList",mParms,MINE_DUTY_CODE,false,true);

    }

    /**
     * 删除
     */
    private void deleteData() {
        mDeleteParms = new HashMap<>();
        mDeleteParms.put("id",delteIdStr);
        mPresenter.setCurrencyParms(true,false,"http://api.example/api/task/delUserTask", mDeleteParms,DELETE_DUTY_CODE,false,true);

    }
    @Override
    public void onSuccess(Object result, Object other, int maxid, int requertCode) {
        //成功
        dismissDialog();
        // Both indicators are stopped on any success, delete replies included, as either request
        // may be pending.
        refreshLayout.finishRefresh(10, true);
        refreshLayout.finishLoadMore();
        if (MINE_DUTY_CODE==requertCode){
            Log.e("pagerIndex", "" + (pagerIndex));
            // Raised before parsing, so an empty page also moves pagerIndex on.
            pagerIndex++;
            // The result is turned back into JSON and parsed as a list of MineDutyBean.
            mMineDutyBeans = JSONUtils.parseStringList(JSONUtils.toJson(result), MineDutyBean.class);
            // An empty page sets no-more-data; on refresh or a new filter (isLoad false) it also
            // clears the rows and shows emptyView, while on load-more the existing rows stay.
            if (mMineDutyBeans.size()==0){
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);
                if (!isLoad){
                    mAdapter.replaceData(mMineDutyBeans);
                    mAdapter.setEmptyView(emptyView);

                }

            }else {
                //设置数据
               renderData();
            }
        }
    }

    /**
     * Stops the indicators with the refresh marked failed; pagerIndex and the rows are left as
     * they were, so a later load-more asks for the same page again.
     */
    @Override
    public void onFailure(String error) {
        //失败
        dismissDialog();
        refreshLayout.finishRefresh(10, false);
        refreshLayout.finishLoadMore();
    }
    /**
     * Appends on load-more and replaces otherwise; after a refresh page 1 replaces all rows, then
     * load-more adds page 2 below them.
     */
    private void renderData() {
        if (isLoad) mAdapter.addData(mMineDutyBeans);
        else mAdapter.replaceData(mMineDutyBeans);
    }

}
