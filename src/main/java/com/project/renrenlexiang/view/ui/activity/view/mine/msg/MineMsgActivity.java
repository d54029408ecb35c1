/*
 * Shows the user's notice list as a paged RecyclerView with pull-to-refresh and load-more. Every
 * fetch goes through requestData, which sends the shared mParms map (page size 10 plus the current
 * pagerIndex) to the presenter under MINE_MSG_CODE. The presenter answers through onSuccess or
 * onFailure. onSuccess advances pagerIndex and either shows the empty state or hands the list to
 * renderData. The isLoad flag, set by whichever path started the request, decides whether the rows
 * are appended or replace the current list.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.msg;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.msg.MineMsgBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.msg.MineMsgAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class MineMsgActivity extends BaseActivity implements ICurrrencyView {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.msg_title_layout)
    CommonTitleBar msgTitleLayout;
    @BindView(R.id.msg_recy)
    RecyclerView msgRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Gates creation of mParms in doBusiness; no shown code sets it to false. The first request
     * is onResume's.
     */
    private boolean isFristEnter = true;
    /**
     * Request code that the presenter passes back to onSuccess, used to match the response to this
     * list request.
     */
    private final int MINE_MSG_CODE=1037;
    private Map<String,String> mParms;
    private  MineMsgAdapter mAdapter;
    /**
     * True only while a load-more request is in flight, so that renderData appends instead of
     * replacing and an empty page does not show the empty view.
     */
    private boolean isLoad;
    /**
     * One-based number of the next page to request; refresh and onResume reset it to 1, and each
     * successful response increments it.
     */
    private int pagerIndex=1;
    private List<MineMsgBean> mMineMsgBeanList;
    private View emptyView;

    @Override
    protected void initWindows() {

    }

    @Override
    protected int getContentView() {
        return R.layout.ac_mine_msg;
    }

    @Override
    public void doBusiness() {
        if (isFristEnter) {
            mParms=new HashMap<>();
        }
        if (mAdapter==null){
            // The adapter starts with no data and gets its rows from replaceData or addData once
            // responses arrive.
            mAdapter=new MineMsgAdapter(mActivity,null);
            msgRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            msgRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
        }
         emptyView=getLayoutInflater().inflate(R.layout.view_empty,null);
        // The view is inflated without a parent, so it has no layout params of its own; these make
        // it fill the list area when set as the adapter's empty view.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        initListener();
    }
    private void initListener(){
        msgTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String content) {
                switch (action) {
                    // Action value 2 closes the screen; other actions are ignored.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad=true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad=false;
                // Refresh goes back to page 1 and clears isLoad so the response replaces the list.
                pagerIndex=1;
                requestData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen reloads page 1 and replaces the list; the null check skips the
        // reload when no presenter has been injected.
        if (mPresenter!=null){
            isLoad=false;
            pagerIndex=1;
            requestData();
        }
    }

    private void requestData(){
        showPleaseDialog();
        // mParms is reused, so each call overwrites the same two keys and no stale page value
        // survives.
        mParms.put("length", "10");
        mParms.put("page", String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/myNoticeList",
                mParms, MINE_MSG_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object info, int maxid, int requestCode) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        switch (requestCode){
            case MINE_MSG_CODE:
                // The increment runs on every successful response, including an empty one.
                // Example: a refresh asks for page 1, success sets pagerIndex to 2, and the next
                // load-more asks for page 2 and leaves it at 3.
                pagerIndex++;
                // The raw data object is turned back into JSON and parsed as a list of
                // MineMsgBean.
                mMineMsgBeanList=JSONUtils.parseStringList(JSONUtils.toJson(data),MineMsgBean.class);
                if (mMineMsgBeanList.size()==0){
                    // No more pages; the empty view is shown only when the first page is empty
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                    if (!isLoad) {
                        mAdapter.setEmptyView(emptyView);
                    }
                }else {
                    renderData();
                }
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    private void renderData(){
        // Load-more keeps the earlier pages and appends the new rows. A refresh or first load
        // swaps in the new page so that old rows are not duplicated.
        if (isLoad){
            mAdapter.addData(mMineMsgBeanList);
        }else {
            mAdapter.replaceData(mMineMsgBeanList);
        }
    }
}
