/*
 * Shows one notice in detail. doBusiness reads the notice id from the launching Intent and sends
 * it as notice_id in a single request under MINE_MSG_DEATILS_CODE. onSuccess parses the response
 * into a MineMsgDeatilsBean, and renderData writes its title, formatted creation time and content
 * into three TextViews. Failures only dismiss the progress dialog and leave the fields as they
 * were.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.msg.MineMsgDeatilsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class MineMsgDeatilsActivity extends BaseActivity implements ICurrrencyView {
    /**
     * Intent extra key under which the caller must put the notice id as an int.
     */
    public static final String MSG_ID = "msg_id";
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.msg_title_layout)
    CommonTitleBar msgTitleLayout;
    @BindView(R.id.msg_deatils_title)
    TextView msgDeatilsTitle;
    @BindView(R.id.msg_deatils_times)
    TextView msgDeatilsTimes;
    @BindView(R.id.msg_deatils_intro)
    TextView msgDeatilsIntro;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;

    /**
     * Request code used to match the presenter's response to the detail request.
     */
    private final int MINE_MSG_DEATILS_CODE = 1084;
    private Map<String, String> mParms;
    private int msgId;
    private MineMsgDeatilsBean mDeatilsBean;

    @Override
    protected void initWindows() {

    }

    @Override
    protected int getContentView() {
        return R.layout.ac_mine_msg_deatils;
    }

    @Override
    public void doBusiness() {
        // Without the extra the id defaults to 0, and requestData then sends "0" as notice_id.
        msgId = getIntent().getIntExtra(MSG_ID, 0);

        mParms = new HashMap<>();
        requestData();
        initLIstener();
    }
    private void initLIstener(){
        msgTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String content) {
                switch (action) {
                    // Action value 2 closes the screen; other title bar actions do nothing.
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                }
            }
        });
    }

    private void requestData() {
        showPleaseDialog();
        mParms.put("notice_id", String.valueOf(msgId));
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/index/myNoticeDetail",
                mParms, MINE_MSG_DEATILS_CODE, false, true);
    }

    @Override
    public void onSuccess(Object data, Object info, int maxid, int requestCode) {
        dismissDialog();
        switch (requestCode) {
            case MINE_MSG_DEATILS_CODE:
                mDeatilsBean = JSONUtils.fromJson(JSONUtils.toJson(data), MineMsgDeatilsBean.class);
                break;
        }
        // renderData runs after the switch for any request code. It relies on mDeatilsBean having
        // been parsed, which the one request this screen issues ensures.
        renderData();
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog();
    }

    private void renderData() {
        msgDeatilsTitle.setText(mDeatilsBean.title);
        // create_time is passed to DateUtils together with a pattern, so the time is shown to the
        // minute as year-month-day hour:minute.
        msgDeatilsTimes.setText(DateUtils.timestampToDate(mDeatilsBean.create_time, "yyyy-MM-dd HH:mm"));
        msgDeatilsIntro.setText(mDeatilsBean.a_content);
    }
}
