/*
 * Lists the user's coupons page by page and, when opened with a non-zero type extra, also works as
 * a picker with a row for choosing no coupon. doBusiness reads the intent extras, sets up the
 * adapter, title bar and refresh listeners, then loads. requestData fills mParms and sends the
 * list request through the presenter. onSuccess sorts replies by request code: list replies go to
 * renderData, and a redeem reply dismisses the dialog and reloads page one. pageIndex and isLoad
 * are shared by all these paths: refresh, resume and redeem replace the list, while load-more
 * appends to it.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.coupon.CouponBean;
import com.project.renrenlexiang.base.entity.main.mine.coupon.StatusBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.adapter.activity.main.mine.coupon.CouponAdapter;
import com.project.renrenlexiang.view.widget.dialog.coupon.CouponDialog;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：我的优惠券 && 点单可选优惠券列表
 */

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class CouponActivity extends BaseActivity implements ICurrrencyView {
    // These fields are assigned by id in CouponActivity_ViewBinding, which writes them directly
    // from the same package, so they cannot be private.
    @BindView(R.id.appeal_title_layouts)
    CommonTitleBar appealTitleLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.coupon_recy)
    RecyclerView couponRecy;
    @BindView(R.id.exchange_layout)
    AutoRelativeLayout exchangeLayout;
    @BindView(R.id.no_coupon_btn)
    CheckBox noCouponBtn;

    // All network calls go through this presenter; onSuccess tells the replies apart by comparing
    // the request code against COUPON_LIST_CODE and COUPON_GET_CODE.
    @PresenterVariable
    CurrencyPresenter mPresenter;
    private CouponAdapter mAdapter;
    private CouponDialog couponDialog;
    private List<CouponBean> mCouponBeanList;
    // Reused for every list request; requestData overwrites all four of its keys each time, so no
    // value from an earlier page lingers.
    private Map<String, Object> mParms;// 我的优惠券获取列表
    private Map<String, String> mCouponParms;//兑换优惠券
    private final int COUPON_LIST_CODE = 10105;//获取列表
    private final int COUPON_GET_CODE = 10106;//兑换优惠券
    // True only for a load-more; onSuccess uses it to advance from the current page instead of
    // jumping to 2, and renderData uses it to append instead of replace.
    private boolean isLoad;

    // Non-zero turns on picker mode: the no-coupon row is shown, and the value is handed to the
    // adapter.
    private int type;//type等于0不显示
    private int userType;
    private int pageIndex = 1;
    private int isCoupon = 0;
    // Code of the coupon the caller has chosen; null if the extra is absent. It is handed to the
    // adapter and decides whether the no-coupon box starts checked.
    private String couponCode = "";

    @Override
    public void doBusiness() {
        try {
            type = getIntent().getIntExtra("type", 0);
            userType = getIntent().getIntExtra("user_type", 1);
            isCoupon = getIntent().getIntExtra("is_coupon", 0);
            couponCode = getIntent().getStringExtra("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParms = new HashMap<>();
        mCouponParms = new HashMap<>();
        if (mAdapter == null) {
            mAdapter = new CouponAdapter(mActivity, null, type, couponCode);
            couponRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            couponRecy.setAdapter(mAdapter);
        }
        // In picker mode the box is checked only when no coupon code came in: an empty code checks
        // it, and a code such as "A1" leaves it unchecked.
        if (type != 0) {
            exchangeLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrEmpty(couponCode)) {
                noCouponBtn.setChecked(false);
            } else {
                noCouponBtn.setChecked(true);
            }
        } else {
            exchangeLayout.setVisibility(View.GONE);
        }


        // Choosing no coupon posts a StatusBean with code 10001, an empty id and price 0 on RxBus,
        // then closes the screen.
        exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noCouponBtn.setChecked(true);
                StatusBean mStatusBean = new StatusBean();
                mStatusBean.code = 10001;
                mStatusBean.id = "";
                mStatusBean.price = 0;
                RxBus.getInstance().post(mStatusBean);
                finish();
            }
        });

        appealTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // A new dialog is built on each tap of the right text and kept in couponDialog so
                // the redeem reply can dismiss it; action 2 closes the screen.
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    //右侧按钮事件
                    couponDialog = new CouponDialog(mActivity, R.style.basedialog_style);
                    couponDialog.setCanceledOnTouchOutside(false);
                    if (!CouponActivity.this.isFinishing()) {
                        couponDialog.show();
                    }

                    // The entered text is sent as coupon_code with COUPON_GET_CODE, so its reply
                    // takes the redeem branch of onSuccess.
                    couponDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                        @Override
                        public void callBackInfoListener(String request) {
                            mCouponParms.put("coupon_code", request);
                            mPresenter.setCurrencyParms(true, false,
                                    "http://api.example/member/member/getCoupon", mCouponParms, COUPON_GET_CODE, false, true);
                        }
                    });
                } else if (action == 2) {
                    finish();
                }
            }
        });
        // Load-more keeps pageIndex, which the last successful list reply already advanced;
        // refresh starts again from page 1 and replaces the list.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoad = false;
                pageIndex = 1;
                requestData();
            }
        });
        requestData();
    }

    // use_type is empty only when userType is 1 and isCoupon is 0; otherwise it is userType
    // itself. For example, user_type 1 with is_coupon 1 sends 1, and user_type 3 sends 3 whatever
    // isCoupon is.
    private void requestData() {
        if (userType == 1) {
            if (isCoupon == 0) {
                mParms.put("use_type", "");
            } else {
                mParms.put("use_type", userType);
            }
        } else {
            mParms.put("use_type", userType);
        }
        // coupon_code is always empty here and the page size is the string "20", while page
        // carries the int counter.
        mParms.put("coupon_code", "");
        mParms.put("page", pageIndex);
        mParms.put("length", "20");
        mPresenter.setModifyCurrencyParms(true, false,
                "http://api.example/member/index/myCoupons",
                mParms, COUPON_LIST_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object serverData, int maxid, int presenterRequestCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (COUPON_LIST_CODE == presenterRequestCode) {
            // A first page (the screen asks for it on setup and again on resume) leaves page 2 next.
            pageIndex = isLoad ? pageIndex + 1 : 2;
            // Example: a load-more that fetched page 2 leaves pageIndex at 3 for the next one.
            Log.e("COUPON_LIST_CODE", "" + data);
            mCouponBeanList = JSONUtils.parseStringList(JSONUtils.toJson(data), CouponBean.class);
            renderData();
        }

        // After a redeem, page one is fetched again with isLoad cleared, so the list is rebuilt
        // rather than appended to.
        if (COUPON_GET_CODE == presenterRequestCode) {
            if (!CouponActivity.this.isFinishing()) {
                couponDialog.dismiss();
            }

            pageIndex = 1;
            isLoad = false;
            requestData();
        }
    }

    @Override
    public void onFailure(String failureInfo) {
        // pageIndex changes only on success, so after a failed load-more the next one asks for the
        // same page again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        TipsDialogUtils.showTips(mActivity, failureInfo, false, false, false, 30002);
    }

    // A load-more reply is appended as it is. A first-page reply replaces the list: if it is
    // empty, the no-coupon box is checked; if it has items and the screen is in picker mode, the
    // box is set again from couponCode as in doBusiness.
    private void renderData() {
        if (isLoad) {
            mAdapter.addData(mCouponBeanList);
        } else {
            if (mCouponBeanList.size() == 0) {
                noCouponBtn.setChecked(true);

            } else {
                if (exchangeLayout.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isNullOrEmpty(couponCode)) {
                        noCouponBtn.setChecked(false);
                    } else {
                        noCouponBtn.setChecked(true);
                    }
                }
            }
            mAdapter.setNewData(mCouponBeanList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isLoad here makes the resume reply replace the list rather than append to it.
        pageIndex = 1;
        isLoad = false;
        requestData();
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_coupon;
    }

    @Override
    protected void initWindows() {

    }
}
