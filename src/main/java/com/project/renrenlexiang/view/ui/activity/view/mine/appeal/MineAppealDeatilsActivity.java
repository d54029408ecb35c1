/*
 * Shows the details of one appeal, identified by an int id passed in the launching Intent.
 * doBusiness reads the id and sends a single detail request through the presenter. onSuccess
 * parses the reply into mDeatilsBean; renderData copies it into the text views, and the see-task
 * click later reads its task id. There is no paging or refresh; the request runs once per
 * doBusiness call.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.appeal.MineAppealDeatilsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.duty.DutyDeatilsActivity;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：申诉详情 <p>
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class MineAppealDeatilsActivity extends BaseActivity implements ICurrrencyView, View.OnClickListener {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.appeal_title_layout)
    CommonTitleBar appealTitleLayout;
    @BindView(R.id.appeal_task_name)
    TextView appealTaskName;
    @BindView(R.id.appeal_advertiser_name)
    TextView appealAdvertiserName;
    @BindView(R.id.appeal_rob_time)
    TextView appealRobTime;
    @BindView(R.id.appeal_submit_time)
    TextView appealSubmitTime;
    @BindView(R.id.appeal_reject_time)
    TextView appealRejectTime;
    @BindView(R.id.appeal_reject_reason)
    TextView appealRejectReason;
    @BindView(R.id.appeal_time)
    TextView appealTime;
    @BindView(R.id.appeal_reason)
    TextView appealReason;
    @BindView(R.id.appeal_result)
    TextView appealResult;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.appeal_see_task)
    TextView appealSeeTask;
    private Map<String, String> mParms;
    /**
     * Tag compared with what in onSuccess to pick out this request's result.
     */
    private final int MINE_APPEAL_DEATILS_CODE = 1085;
    private int appealId;
    /**
     * Intent extra key that callers use to pass the appeal id as an int.
     */
    public static final String APPEAL_ID = "appeal_id";
    private MineAppealDeatilsBean mDeatilsBean;

    @Override
    protected int getContentView() {
        return R.layout.ac_mine_appeal_deatils;
    }

    @Override
    public void doBusiness() {
        // If the extra is missing the id is -1, and the request is still sent with complain_id
        // "-1".
        appealId = getIntent().getIntExtra(APPEAL_ID, -1);
        mParms = new HashMap<>();
        requestData();
        initListener();
    }

    private void initListener() {
        appealSeeTask.setOnClickListener(MineAppealDeatilsActivity.this);
        appealTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    private void requestData() {
        showPleaseDialog();
        // The map holds only this one key, which is overwritten on each request.
        mParms.put("complain_id", String.valueOf(appealId));
        mPresenter.setCurrencyParms(true, false, "http://members.example/member/index/complainDetail", mParms, MINE_APPEAL_DEATILS_CODE, false, true);
    }

    @Override
    public void onSuccess(Object result, Object other, int maxid, int requestCode) {
        dismissDialog();
        // mDeatilsBean is assigned only for this tag. renderData then reads the bean's fields
        // directly, so it needs a bean set by this or an earlier success.
        if (MINE_APPEAL_DEATILS_CODE == requestCode) {
            mDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(result), MineAppealDeatilsBean.class);
        }
        renderData();
    }

    @Override
    public void onFailure(String error) {
        dismissDialog();
    }

    private void renderData() {
        appealTaskName.setText(mDeatilsBean.task_name);
        appealAdvertiserName.setText(mDeatilsBean.ad_nickname);
        // All four timestamps go through DateUtils.timestampToDate with the same full
        // date-and-time pattern.
        appealRobTime.setText(DateUtils.timestampToDate(mDeatilsBean.rob_time, "yyyy-MM-dd HH:mm:ss"));
        appealSubmitTime.setText(DateUtils.timestampToDate(mDeatilsBean.submit_task_time, "yyyy-MM-dd HH:mm:ss"));
        appealRejectTime.setText(DateUtils.timestampToDate(mDeatilsBean.reject_time, "yyyy-MM-dd HH:mm:ss"));
        appealRejectReason.setText(mDeatilsBean.reject_reason);

        appealTime.setText(DateUtils.timestampToDate(mDeatilsBean.complain_time, "yyyy-MM-dd HH:mm:ss"));
        appealReason.setText(mDeatilsBean.complain_reason);

        // Status 1 shows the success text in main_colors, and 2 shows the failure text in
        // mine_txt2. Any other value falls back to the under-review text in main_colors.
        if (mDeatilsBean.complain_status == 1) {
            appealResult.setTextColor(UIUtils.getColor(R.color.main_colors));
            appealResult.setText("申诉成功");
        } else if (mDeatilsBean.complain_status == 2) {
            appealResult.setTextColor(UIUtils.getColor(R.color.mine_txt2));
            appealResult.setText("申诉失败");
        } else {
            appealResult.setTextColor(UIUtils.getColor(R.color.main_colors));
            appealResult.setText("申诉审核");
        }
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.appeal_see_task && mDeatilsBean != null) {
            Bundle bundle = new Bundle();
            // The appeal's task_id is sent under the key "duty_id". The button does nothing until
            // a successful response has set mDeatilsBean.
            bundle.putInt("duty_id", mDeatilsBean.task_id);
            // The new screen scales up from the centre of the button, starting at size 0x0. For a
            // 200x60 button, the animation starts at point (100, 30) inside it.
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(appealSeeTask, appealSeeTask.getWidth() / 2, appealSeeTask.getHeight() / 2, 0, 0);
            startActivity(new Intent(mActivity, DutyDeatilsActivity.class).putExtras(bundle), options.toBundle());
        }
    }
}
