/*
 * Lists tasks of one type in a pull-to-refresh list, with paging driven by a cursor sent as maxid.
 * The type comes from the "index" argument. Every request goes through the presenter, and results
 * come back to onSuccess tagged with a request code, where the code picks either the task-list
 * branch or the tag-list branch. For type 4 a filter icon fetches the selectable tags and shows
 * them in a dialog. The ids picked there become the tag list sent with each task request, and the
 * list then starts again from the top. isLoad tells onSuccess whether rows are appended (load
 * more) or replaced (first load, refresh or filter).
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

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
import com.project.renrenlexiang.base.entity.main.duty.DutyBean;
import com.project.renrenlexiang.base.entity.main.duty.DutyTagBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.ftagment.duty.GeneralAdapter;
import com.project.renrenlexiang.view.widget.dialog.DutyTagsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述：</b>普通任务 <br />
 */

@CreatePresenter(presenter = CurrencyPresenter.class)
public class GeneralFragment extends BaseFragment implements ICurrrencyView, View.OnClickListener {

    /**
     * Each request made through this presenter comes back to onSuccess or onFailure, carrying the
     * request code passed in.
     */
    @PresenterVariable
    private CurrencyPresenter mPresenter;

    @BindView(R.id.duty_recy)
    RecyclerView dutyRecy;
    @BindView(R.id.general_duty_screen)
    ImageView generalDutyScreen;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    private List<DutyBean> mDutyList;
    private List<DutyTagBean> mDutyTagBeans;
    private String taskStateStr;
    /**
     * 接口返回的code
     */
    private final int DUTY_CODE = 1029;

    /**
     * 任务类型
     */
    private int mType;
    private Map<String, Object> mParms;
    private GeneralAdapter mAdapter;
    private View emptyView;
    private boolean isLoad;
    //已选任务标签
    private List<Integer> mList;
    private List<Integer> mOldList;
    private Map<String, String> mTagParms;
    //获取标签
    private final int OTHER_TAG_LIST_CODE = 1083;
    //新增标签
    private final int DUTY_TAG_CODE = 1084;
    private List<DutyTagBean> mAddDutyTagBeans;

    public static GeneralFragment newInstance(Bundle bundle) {
        GeneralFragment fragment = new GeneralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Paging cursor sent as maxid. 0 starts from the top, and each task-list response overwrites
     * it with the value the presenter passes back.
     */
    private int pagerIndex=0;
    @Override
    protected void init() {
        // A missing argument gives -1. That hides the filter icon and is sent as type "-1".
        mType = getArguments().getInt("index", -1);
        //筛选条件图标展示
        if (mType == 4) {
            generalDutyScreen.setVisibility(View.VISIBLE);
        } else {
            generalDutyScreen.setVisibility(View.GONE);
        }
        mList = new ArrayList<>();
        mOldList = new ArrayList<>();
        mTagParms = new HashMap<>();

        mAddDutyTagBeans = new ArrayList<>();
        if (mAddDutyTagBeans.size() > 0) {
            mAddDutyTagBeans.clear();
        }

        // The adapter and layout manager are created only once for each fragment instance. The
        // header shows its finished state for zero time.
        if (null == mAdapter) {
            mAdapter = new GeneralAdapter(mActivity, null);
            dutyRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            dutyRecy.setAdapter(mAdapter);
            mAdapter.openLoadAnimation(2);
            header.setFinishDuration(0);
        }
        // Registers the refresh and filter listeners. They need the adapter and views set up
        // above.
        initListener();
    }

    @DebugLog
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // This please-wait dialog is closed by onSuccess or onFailure.
        showPleaseDialog();
        // The adapter is told the task type before the first rows arrive.
        mAdapter.setDataType(mType);
        // Inflated here and shown only when a first page, refresh or filter returns no rows.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

    }


    private void initListener() {
        generalDutyScreen.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Leaves pagerIndex alone, so the request continues from the cursor the last
                // response returned.
                isLoad = true;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isLoad = false;
                // A refresh starts again at cursor 0 and replaces the rows.
                pagerIndex = 0;
                requestData();
            }
        });

    }

    /**
     * Builds a fresh map on each call. Example: type 4, no tags, first page sends tag=[], limit
     * "20", maxid "0", type "4".
     */
    private void requestData() {
        mParms = new HashMap<>();
        mParms.put("tag", mList);
        mParms.put("limit", "20");
        mParms.put("maxid", String.valueOf(pagerIndex));
        mParms.put("type", String.valueOf(mType));
        mPresenter.setModifyCurrencyParms(true, false, "http://app-server.example/api/task/taskList2",
                mParms, DUTY_CODE, false, true);
    }

    /**
     * 获取可选择标签
     */
    private void requestTagData() {
        mPresenter.setCurrencyParms(true, false, "http://app-server.example/ad/sys/tag",
                null, OTHER_TAG_LIST_CODE
                , false, true);
    }

    @Override
    public void onSuccess(Object t, Object extra,int pagerIndex, int code) {
        // Both finish calls run whatever the code, so whichever gesture started the request is
        // ended.
        dismissDialog();
        refreshLayout.finishRefresh(10, true);
        refreshLayout.finishLoadMore();

        if (code == DUTY_CODE) {
            Log.e("DUTY_CODE", t + "");
            // The presenter's cursor, not a local count, becomes the maxid of the next load more.
            this.pagerIndex = pagerIndex;
            mDutyList = JSONUtils.parseStringList(JSONUtils.toJson(t), DutyBean.class);

            // An empty page turns off further load more. On load more the shown rows are kept;
            // otherwise the list is cleared and the empty view is shown.
            if (mDutyList.size() == 0) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setNoMoreData(true);

                if (!isLoad) {
                    mAdapter.replaceData(mDutyList);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                renderData();
            }
        }

        if (code == OTHER_TAG_LIST_CODE) {
            mDutyTagBeans = JSONUtils.parseStringList(JSONUtils.toJson(t), DutyTagBean.class);
            // Puts a "全部" entry with id 0 ahead of the server's tags. onClick cleared this list
            // first, so opening the filter again does not duplicate entries.
            DutyTagBean bean = new DutyTagBean();
            bean.name = "全部";
            bean.id = 0;
            bean.price = "";
            mAddDutyTagBeans.add(bean);
            mAddDutyTagBeans.addAll(mDutyTagBeans);
            // The tags are handed to the dialog class before it is constructed.
            DutyTagsDialog.setData(mAddDutyTagBeans);
            DutyTagsDialog dutyScreenDialog = new DutyTagsDialog(mActivity, R.style.basedialog_style);
            dutyScreenDialog.setCanceledOnTouchOutside(false);
            dutyScreenDialog.setOnCallBackListener(new ICallBackInfoLIstener() {
                @Override
                public void callBackInfoListener(String info) {
                    // info is a comma-separated id list, e.g. "3,7" makes mList [3, 7]. A part
                    // that is not an integer throws NumberFormatException.
                    String[] s = info.split(",");
                    if (mOldList.size() > 0) {
                        mOldList.clear();
                    }

                    for (int i = 0; i < s.length; i++) {
                        mList.add(Integer.parseInt(s[i]));
                    }
                    //只选了“全部”时不传标签
                    if (mList.size() == 1 && mList.get(0) == 0) {
                        mList.clear();
                    }
                    // dismiss and show are skipped once the activity is finishing.
                    if (!((AppCompatActivity) mActivity).isFinishing()) {
                        dutyScreenDialog.dismiss();
                    }
                    // A filter starts the list anew, as a refresh does.
                    isLoad = false;
                    GeneralFragment.this.pagerIndex = 0;
                    // Turns load more back on in case an earlier empty page turned it off.
                    refreshLayout.setNoMoreData(false);
                    requestData();
                }
            });
            if (!((AppCompatActivity) mActivity).isFinishing()) {
                dutyScreenDialog.show();
            }
        }
    }

    /**
     * isLoad picks between appending a load-more page and replacing the rows with a first page.
     */
    private void renderData() {
        if (isLoad) {
            mAdapter.addData(mDutyList);
        } else {
            mAdapter.replaceData(mDutyList);
        }
    }

    /**
     * The refresh is marked failed. The rows and cursor stay as they were, so retrying requests
     * the same page.
     */
    @Override
    public void onFailure(String message) {
        dismissDialog();
        refreshLayout.finishRefresh(10, false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_general;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.general_duty_screen) {
            // The previous tag choice is dropped before new tags are fetched. Even if the dialog
            // is left unused, the next refresh or load more then sends no tags.
            if (mList.size() > 0) {
                mList.clear();
            }

            if (mAddDutyTagBeans.size() > 0) {
                mAddDutyTagBeans.clear();
            }

            requestTagData();
            // Takes effect on the next request, whether that comes from the dialog or from a pull.
            pagerIndex =0;
        }
    }
}
