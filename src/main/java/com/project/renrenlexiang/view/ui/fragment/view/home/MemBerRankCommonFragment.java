/*
 * Shows one ranking list, chosen by the "index" argument, as a paged RecyclerView with
 * pull-to-refresh and load-more. lazyLoadData creates the parameter maps and fetches page 1. Each
 * refresh or load-more calls requestData, and the presenter answers through onSuccess or
 * onFailure. A successful list response advances pagerIndex and either replaces or appends the
 * adapter data, depending on isLoad. Following a member from an adapter callback sends a second
 * request, and its success triggers a full refresh.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.MemberRankBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.ftagment.home.MemberRankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *     desc   :排行榜
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class MemBerRankCommonFragment extends BaseFragment implements ICurrrencyView{

    @BindView(R.id.rank_list)
    RecyclerView rankList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Request codes let onSuccess tell a list response from a follow response, since both go
     * through the same presenter.
     */
    private final int RANK_INFO_CODE = 1067;
    private final int FOLLOW_MEMBER_CODE = 1086 ;

    @PresenterVariable
    CurrencyPresenter mPresenter;

    private List<MemberRankBean> mMemberRankBeanList;
    private Map<String,String> mParms;
    private Map<String, String> mFollowParms;
    private MemberRankAdapter mAdapter;
    /**
     * True while the last request came from load-more; renderData uses it to append instead of
     * replace.
     */
    private boolean isLoad;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and goes up by one after
     * each successful list response.
     */
    private int pagerIndex = 1;
    private int index;
    public static MemBerRankCommonFragment newInstance(Bundle bundle) {
        MemBerRankCommonFragment fragment = new MemBerRankCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // Defaults to -1 when the bundle has no "index"; the value is sent as the list type and
        // passed to the adapter.
        index = getArguments().getInt("index",-1);
        // The null check keeps an existing adapter and its data if init runs again.
        if(mAdapter == null){
            rankList.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new MemberRankAdapter(mActivity ,null, index);
            rankList.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
        }
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                // Refresh restarts from page 1, so the response replaces the whole list.
                pagerIndex = 1;
                requestData();
            }
        });
        mAdapter.setOnCallBackListener(new ICallBackInfoLIstener() {
            @Override
            public void callBackInfoListener(String val) {
                subimitFollow(val);
            }
        });

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // The maps must exist before requestData or subimitFollow runs, so refresh, load-more and
        // follow all depend on this having run first.
        mParms = new HashMap<>();
        mFollowParms = new HashMap<>();
        mMemberRankBeanList = new ArrayList<>();
        requestData();
    }

    public void requestData() {
        showPleaseDialog();
        mParms.put("type",""+index);
        // Example: index 2 on the third page sends type=2, limit=20, page=3; the same map is
        // reused, so each call overwrites the keys.
        mParms.put("limit","20");
        mParms.put("page",String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true,false, "http://api.rank.example/index/member/list",mParms,RANK_INFO_CODE,false,true);
    }

    private void subimitFollow(String val) {
        mFollowParms.put("id",val);
        mPresenter.setCurrencyParms(true,false,"http://api.rank.example/ad/ad/concernUser",mFollowParms,FOLLOW_MEMBER_CODE,false,true);
    }

    @Override
    public void onSuccess(Object result, Object extra, int maxid, int requestCode) {
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(RANK_INFO_CODE == requestCode){
            mMemberRankBeanList = JSONUtils.parseStringList(JSONUtils.toJson(result) ,MemberRankBean.class);
            // After page 1 loads, pagerIndex becomes 2, so the next load-more asks for page 2.
            pagerIndex ++ ;
            renderData();
        }
        if(FOLLOW_MEMBER_CODE == requestCode){
            // autoRefresh goes through onRefresh, which clears isLoad and fetches the list again
            // from page 1.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // pagerIndex is left unchanged, so the next load-more asks for the same page again.
        dismissDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void renderData() {
        if(isLoad){
            mAdapter.addData(mMemberRankBeanList);
        }else{
            mAdapter.setNewData(mMemberRankBeanList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_member_rank;
    }
}
