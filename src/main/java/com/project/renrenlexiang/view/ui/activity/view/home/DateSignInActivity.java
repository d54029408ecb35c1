/*
 * Shows the daily sign-in screen: a paged list of sign-in entries under a header with a seven-cell
 * calendar row and the points the next sign-in earns, all filled from one list request. doBusiness
 * builds the adapters and header, sends the first request and wires the listeners. Every reply
 * comes back through onSuccess or onFailure, told apart by request code. When the list adapter
 * calls back with an id, three requests run in a chain: add a point, report the share with that
 * id, then refresh from page one. pagerIndex and isLoad are shared by the refresh listener and the
 * reply handler, and decide whether a page replaces the list or extends it.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.DateSignInBean;
import com.project.renrenlexiang.base.entity.main.home.DateSignInBeans;
import com.project.renrenlexiang.base.entity.main.home.DateSignInsBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.DateSignInAdapter;
import com.project.renrenlexiang.view.adapter.activity.main.home.DateSignInsAdapter;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*******************************************************************************
 * File        :  DateSignInActivity.java
 * Description :	签到页面
 *******************************************************************************/
@CreatePresenter(presenter = CurrencyPresenter.class)
public class DateSignInActivity extends BaseActivity implements ICurrrencyView {
    /**
     * Set by DateSignInActivity_ViewBinding. The left button closes the screen and the right
     * custom view opens IntegralDetailActivity.
     */
    @BindView(R.id.chat_title_layout)
    CommonTitleBar chatTitleLayout;
    @BindView(R.id.date_sign_in_recy)
    ShimmerRecyclerView dateSignInRecy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Not assigned in this class, yet requestData uses it right away in doBusiness, so it must be
     * ready before that runs.
     */
    @PresenterVariable
    CurrencyPresenter mPresenter;


    /**
     * These codes only tag requests so onSuccess can tell the replies apart, which means they must
     * stay distinct.
     */
    private final int DATE_SIGN_IN_CODE = 1069;   //今日签到日历相关
    private final int SHARE_SCORE_CODE = 1071; //增加一个积分
    private final int SHARE_INCREASE_CODE = 1090; // 分享增加积分

    /**
     * Reset to 1 on refresh and raised by one after each list reply, even an empty one.
     */
    private int pagerIndex = 1;//开始页码

    /**
     * True when the latest list request came from load-more, so renderData appends the page
     * instead of replacing the list.
     */
    private boolean isLoad;//是否是加载更多

    /**
     * Holds the callback id between addIntegralScore and shareIncrease. Non-null means
     * shareIncrease has not yet sent it.
     */
    private String newsId;//新闻ID

    /**
     * Header labels: the wording for today or tomorrow, and the points number.
     */
    private TextView signInRecord, signInIntegral;

    /**
     * Grid inside the header that holds the seven calendar cells.
     */
    private RecyclerView dateRecy;

    /**
     * Reused across requests; requestData puts "page" here and shareIncrease "news_id", so each
     * key keeps its latest value.
     */
    private Map<String, String> mParms;

    private DateSignInAdapter mAdapter;

    private DateSignInsAdapter mInsAdapter;

    /**
     * Holds only the latest page, not every page loaded so far.
     */
    private List<DateSignInBean> mDateSignInBeanList;//签到数据

    /**
     * Rebuilt with exactly seven cells on each renderData.
     */
    private List<DateSignInsBean> mInsBeans;

    /**
     * Calendar summary from the latest list reply. renderData reads its num and today.
     */
    private DateSignInBeans mBean;

    @Override
    protected int getContentView() {
        return R.layout.ac_date_sign_in;
    }

    @Override
    protected void initWindows() {

    }

    /**
     * Creates mParms and mInsBeans before any request needs them. The adapters are built only
     * once, guarded by their null checks.
     */
    @Override
    public void doBusiness() {
        showPleaseDialog();//展示加载效果
        mParms = new HashMap<>();
        mInsBeans = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new DateSignInAdapter(mActivity, null);
            dateSignInRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            dateSignInRecy.setAdapter(mAdapter);
            // The shimmer placeholder stays until onSuccess or onFailure hides it.
            dateSignInRecy.showShimmerAdapter();
            mAdapter.openLoadAnimation(2);
        }
        // The header is inflated with a null parent and then attached as the list adapter's
        // header, so the calendar scrolls with the entries.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.view_sign_in_layout, null);
        dateRecy = (RecyclerView) ViewFindUtils.find(headView, R.id.date_recy);
        signInIntegral = (TextView) ViewFindUtils.find(headView, R.id.sign_in_integral);
        signInRecord = (TextView) ViewFindUtils.find(headView, R.id.sign_in_record);
        if (mInsAdapter == null) {
            mInsAdapter = new DateSignInsAdapter(mActivity, null);
            // Seven columns, so the seven cells built in renderData fill one row.
            dateRecy.setLayoutManager(new GridLayoutManager(mActivity, 7));
            dateRecy.setAdapter(mInsAdapter);
        }
        mAdapter.addHeaderView(headView);
        // Must follow the creation of mParms above, because requestData writes into it.
        requestData();//请求服务器数据
        initListener();

    }

    /**
     * @dw 数据监听
     */
    private void initListener() {
        chatTitleLayout.getRightCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.startForwardActivity(mActivity, IntegralDetailActivity.class, null, false); //签到记录
            }
        });

        // The id is kept in newsId. The reply to addIntegralScore then calls shareIncrease, which
        // sends it.
        mAdapter.setOnCallBackListener(new ICallBackInfoLIstener() {
            @Override
            public void callBackInfoListener(String info) {
                newsId = info;
                addIntegralScore();
            }
        });

        chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // Load-more keeps pagerIndex, which the last reply already advanced. Refresh resets it to
        // 1 so the first page replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                pagerIndex = 1;
                requestData();
            }
        });
    }

    /**
     * @dw 请求网络数据
     */
    private void requestData() {
        showPleaseDialog();
        String url = "http://members.example/member/index/pointSignin";
        // Sends the page to load; pagerIndex is advanced after each list reply.
        mParms.put("page", String.valueOf(pagerIndex));
        mPresenter.setCurrencyParms(true, false, url, mParms, DATE_SIGN_IN_CODE, false, true);  //请求
    }

    /**
     * @dw 增加积分
     */
    private void addIntegralScore() {
        String url = "http://members.example/member/index/addPoint";
        // Sends no parameters. Its reply, tagged SHARE_SCORE_CODE, makes onSuccess call
        // shareIncrease.
        mPresenter.setCurrencyParms(true, false, url, null, SHARE_SCORE_CODE, false, true);  //请求
    }

    /**
     * @dw 分享增加
     */
    private void shareIncrease() {
        String url = "http://members.example/member/member/shareInc";
        // newsId is set by the adapter callback and cleared once sent, so a share counts once.
        mParms.put("news_id", newsId);
        newsId = null;
        // Its successful reply triggers autoRefresh.
        mPresenter.setCurrencyParms(true, false, url, mParms, SHARE_INCREASE_CODE, false, true);  //请求
    }

    /**
     * A failure of any request ends the loading UI and shows the error. If newsId is still set,
     * the share report is sent anyway, so a failed addIntegralScore still reaches shareIncrease.
     * Because newsId is cleared once sent, a failed share report does not send it again.
     */
    @Override
    public void onFailure(String errorMsg) {
        dismissDialog();
        dateSignInRecy.hideShimmerAdapter();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (newsId != null) {
            shareIncrease();
        }
        TipsDialogUtils.showTips(mActivity, errorMsg, false, false, false, 30002);//提示
    }

    /**
     * The dialog, shimmer and refresh indicators are cleared first for every reply, and then the
     * reply is routed by requestCode.
     */
    @Override
    public void onSuccess(Object o, Object other, int maxid, int requestCode) {
        dismissDialog();
        dateSignInRecy.hideShimmerAdapter();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (DATE_SIGN_IN_CODE == requestCode) {
            // o carries the sign-in list, other the calendar summary; both go through JSON to
            // reach their bean types.
            mDateSignInBeanList = JSONUtils.parseStringList(JSONUtils.toJson(o), DateSignInBean.class);//签到数据
            mBean = JSONUtils.fromJson(JSONUtils.toJson(other), DateSignInBeans.class);//日历数据
            // This runs before the empty check. For example, an empty page 3 leaves pagerIndex at
            // 4.
            pagerIndex++;
            // An empty page stops load-more. On refresh the list is emptied; on load-more the
            // shown entries stay. renderData is skipped, so the header keeps its previous values.
            if (mDateSignInBeanList.size() == 0) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);
                if (!isLoad) {
                    mAdapter.replaceData(mDateSignInBeanList);
                }
            } else {
                renderData();
            }
        }

        if (SHARE_SCORE_CODE == requestCode) {
            //展示提示信息
            TipsDialogUtils.showTips(mActivity, "签到成功", false, false, false, 30001);
            // The share report goes out only after the point has been added, using the newsId kept
            // from the callback.
            shareIncrease();
        }

        if (SHARE_INCREASE_CODE == requestCode) {
            // Reloads through onRefresh from page 1, which updates both the header and the list.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * @dw  数据加载处理
     */
    private void renderData() {
        // Cleared so the grid always receives seven fresh cells, never fourteen.
        if (mInsBeans.size() > 0) {
            mInsBeans.clear();
        }
        // With num 0 the header shows 1. Otherwise it shows num + 1, labelled for tomorrow when
        // today is non-zero and for today when today is 0. For example, num 3 with today 1 shows 4
        // for tomorrow.
        if (mBean.num == 0) {
            signInRecord.setText("今天签到可获得");
            signInIntegral.setText("1");
        } else {
            if (mBean.today != 0) {
                signInRecord.setText("明天签到可获得");
                signInIntegral.setText(String.valueOf(mBean.num + 1));
            } else {
                signInRecord.setText("今天签到可获得");
                signInIntegral.setText(String.valueOf(mBean.num + 1));
            }

        }
        // All seven cells get the same type, num and continuity; only integral differs, running 1
        // to 7. Type is 1 when num equals today, otherwise 2 when num is non-zero, otherwise 0. So
        // num 0 with today 0 gives type 1, and num 3 with today 1 gives type 2.
        for (int i = 0; i < 7; i++) {
            DateSignInsBean dateSignInsBean = new DateSignInsBean();
            if (mBean.num == mBean.today) {
                dateSignInsBean.setType(1);
                dateSignInsBean.setNum(mBean.num);
            } else {
                if (mBean.num != 0) {
                    dateSignInsBean.setType(2);
                    dateSignInsBean.setNum(mBean.num);//连续签到的天数
                } else {
                    dateSignInsBean.setType(0);
                }
            }
            if (mBean.num != 0) {
                dateSignInsBean.setContinuity(true);
            } else {
                dateSignInsBean.setContinuity(false);
            }
            dateSignInsBean.setIntegral(i + 1);
            mInsBeans.add(dateSignInsBean);
        }
        mInsAdapter.replaceData(mInsBeans);

        // On load-more the list scrolls to its current last position before the new page is
        // appended. On refresh the page replaces everything.
        if (isLoad) {
            dateSignInRecy.scrollToPosition(mAdapter.getItemCount() - 1);
            mAdapter.addData(mDateSignInBeanList);
        } else {
            mAdapter.replaceData(mDateSignInBeanList);
        }
    }
}
