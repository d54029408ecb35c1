/*
 * Shows the user's points history as a paged list under a header that displays an accumulated
 * score. doBusiness builds the adapter, empty view and header once, sends the first page request
 * and wires the title bar and refresh listeners. Each reply reaches onSuccess, which advances
 * pagerIndex and hands the page to renderData. renderData appends the page on load-more and
 * replaces the list on refresh. A failure only ends the loading indicators.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.IntegralDetailBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.screen.DensityUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.IntegralDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*******************************************************************************
 * File        :  IntegralDetailActivity.java
 * Description :	积分详情
 *******************************************************************************/
@CreatePresenter(presenter = CurrencyPresenter.class)
public class IntegralDetailActivity extends BaseActivity implements ICurrrencyView {
  @BindView(R.id.chat_title_layout)
  CommonTitleBar chatTitleLayout;
  @BindView(R.id.intergral_detail_recy)
  ShimmerRecyclerView intergralDetailRecy;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  @PresenterVariable
  CurrencyPresenter mPresenter;

  /**
   * The only request code used here; onSuccess ignores replies with any other code.
   */
  private final int INTEGRAL_DETAIL_CODE = 1070;//积分详情

  /**
   * Reset to 1 on refresh and raised by one after every successful reply.
   */
  private int pagerIndex = 1;//开始页码

  /**
   * Handed to the adapter only when a reply that is not from load-more comes back empty.
   */
  private View emptyView;//无数据视图

  private boolean isLoad;//是否是加载更多

  /**
   * Reused for every request, which overwrites "length" and "page" each time.
   */
  private Map<String, String> mParms;

  /**
   * Header text that shows accumulativeScore.
   */
  private TextView intergralDetailTxt;

  /**
   * String form of the reply's second object. It is set on every successful reply.
   */
  private String accumulativeScore;

  private IntegralDetailAdapter mAdapter;
  private List<IntegralDetailBean> mIntegralDetailBeans;

  @Override
  protected int getContentView() {
    return R.layout.ac_integral_detail;
  }

  @Override
  protected void initWindows() {

  }

  @Override
  public void doBusiness() {
    // All setup sits inside this check, so a repeat call only requests the current page and sets
    // the listeners again.
    if (mAdapter == null) {
      mParms = new HashMap<>();
      mAdapter = new IntegralDetailAdapter(mActivity, null);
      intergralDetailRecy.setLayoutManager(new LinearLayoutManager(mActivity));
      intergralDetailRecy.setAdapter(mAdapter);
      intergralDetailRecy.showShimmerAdapter();
      emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
      // MATCH_PARENT parameters so the empty view fills the list area.
      emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      View headView = LayoutInflater.from(mActivity).inflate(R.layout.view_integral_detail_layout, null);
      intergralDetailTxt = (TextView) ViewFindUtils.find(headView, R.id.intergral_detail_txt);
      mAdapter.addHeaderView(headView);
      mAdapter.openLoadAnimation(2);
    }
    requestData();
    initLIstener();
  }

  private void initLIstener() {
    chatTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
          finish();
        }
      }
    });

    // Load-more keeps the page already advanced by the last reply. Refresh restarts from page 1
    // and replaces the list.
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isLoad = true;
        requestData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pagerIndex = 1;
        isLoad = false;
        requestData();
      }
    });
  }

  /**
   * 请求网络数据
   */
  private void requestData() {
    showPleaseDialog();
    String url = "http://members.example/member/index/pointRecord";
    //设置相关参数
    mParms.put("length", "10");
    mParms.put("page", String.valueOf(pagerIndex));
    mPresenter.setCurrencyParms(true, false, url, mParms, INTEGRAL_DETAIL_CODE, false, true);  //请求
  }

  @Override
  public void onSuccess(Object o, Object other, int maxid, int requestCode) {
    dismissDialog();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    intergralDetailRecy.hideShimmerAdapter();
    if (INTEGRAL_DETAIL_CODE == requestCode) {
      // Advanced before the size check, so even an empty page moves it on. For example, an empty
      // page 2 leaves it at 3.
      pagerIndex++;
      mIntegralDetailBeans = JSONUtils.parseStringList(JSONUtils.toJson(o), IntegralDetailBean.class);
      // other is shown as text, so whatever it holds is turned into a string; null becomes
      // "null".
      accumulativeScore = String.valueOf(other);
      // An empty page closes load-more. On refresh the list is emptied and the empty view set; on
      // load-more the shown rows stay. renderData still runs afterwards, so the header text is
      // updated either way.
      if (mIntegralDetailBeans.size() == 0) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.setNoMoreData(true);
        if (!isLoad) {
          mAdapter.replaceData(mIntegralDetailBeans);
          mAdapter.setEmptyView(emptyView);
        }
      }
      renderData();
    }
  }

  @Override
  public void onFailure(String errorMsg) {
    dismissDialog();
    intergralDetailRecy.hideShimmerAdapter();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  /**
   * @dw  数据加载处理
   */
  private void renderData() {
    // isLoad, set by the listener that started the request, picks appending or replacing.
    if (isLoad) {
      mAdapter.addData(mIntegralDetailBeans);
    } else {
      mAdapter.replaceData(mIntegralDetailBeans);
    }
    // A score longer than two characters switches the header to a size computed from 80 px by
    // DensityUtils.px2dp. For example, "1250" has length 4 and gets that size, while "85" keeps
    // the layout's size.
    if (accumulativeScore.length()>2){
      intergralDetailTxt.setTextSize(DensityUtils.px2dp(mActivity,80.0F));
    }
    intergralDetailTxt.setText(accumulativeScore);
  }
}
