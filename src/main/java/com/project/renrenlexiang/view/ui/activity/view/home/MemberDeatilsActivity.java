/*
 * Shows one member's overall rating. doBusiness reads the member id from the launching intent, and
 * requestData sends that id through the shared CurrencyPresenter while a wait dialog shows. The
 * presenter answers through onSuccess or onFailure, and both of them close the dialog. onSuccess
 * parses the result into a MemberDeatilsBean when the request code matches, then renderData fills
 * the avatar, total score, radar chart and text rows from that bean. The id, the parameter map and
 * the bean are fields shared across these steps, so the id has to be read before the request is
 * built.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.home.MemberDeatilsBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.convert.type.TypeConvertUtils;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.span.SpannableBuilder;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.widget.rank.CustomRadarChartView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICurrrencyView so that request results reach this screen through onSuccess and
 * onFailure.
 */
@SuppressWarnings("all")
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class MemberDeatilsActivity extends BaseActivity implements ICurrrencyView {

    @BindView(R.id.advertiser_title_layout)
    CommonTitleBar advertiserTitleLayout;
    @BindView(R.id.customPolygonsView)
    CustomRadarChartView customPolygonsView;
    @BindView(R.id.member_grade)
    TextView memberGrade;
    @BindView(R.id.member_comment)
    TextView memberComment;
    @BindView(R.id.member_wechat_nums)
    TextView memberWechatNums;
    @BindView(R.id.member_recommend_title)
    TextView memberRecommendTitle;
    @BindView(R.id.member_recommend)
    TextView memberRecommend;
    @BindView(R.id.member_finsh_rate)
    TextView memberFinshRate;
    @BindView(R.id.member_update_time)
    TextView memberUpdateTime;
    @BindView(R.id.refreshLayout)
    StretchContainer refreshLayout;
    @BindView(R.id.member_imge)
    ImageView memberImge;
    @BindView(R.id.member_integral)
    TextView memberIntegral;
    // Request code sent with the request and compared in onSuccess, so only a reply carrying this
    // code is parsed into mBean.
    private final int MEMBER_DEATILS_CODE = 1068;
    // Layer colors for the radar chart; renderData fills this list and passes it on.
    private List<Integer> colors = new ArrayList<>();
    // Axis labels for the radar chart; their order decides which setValue index each label belongs
    // to.
    private List<String> mDataList = new ArrayList<>();
    @PresenterVariable
    CurrencyPresenter mPresenter;
    private Map<String, String> mParms;
    private String userId;
    // Parsed reply that renderData reads; it stays null until a success with the matching request
    // code arrives.
    private MemberDeatilsBean mBean;
    @Override
    protected int getContentView() {
        return R.layout.ac_member_deatils;
    }

    @Override
    protected void initWindows() {

    }

    @Override
    public void doBusiness() {
        // Read before requestData, which puts this value into the parameter map; if the extra is
        // absent, getStringExtra gives null and that null is what gets sent.
        userId = getIntent().getStringExtra("id");
        requestData();
        initLIstener();
    }

    private void initLIstener() {
        advertiserTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    private void requestData() {
        // The dialog opened here is closed again by onSuccess or onFailure, whichever callback
        // runs.
        showPleaseDialog();
        mParms = new HashMap<>();
        mParms.put("user_id", userId);
        // The reply comes back later through onSuccess or onFailure and carries
        // MEMBER_DEATILS_CODE, which lets onSuccess tell that it belongs to this request.
        mPresenter.setCurrencyParms(true,false,"http://member-api.example/member/member/userComprehensive",mParms,MEMBER_DEATILS_CODE,false,true);
    }
    @Override
    public void onSuccess(Object result, Object extra, int maxid, int requestCode) {
        dismissDialog();
        if (MEMBER_DEATILS_CODE == requestCode) {
            Log.e("MEMBER_DEATILS_CODE",""+result);
            // Serializes the loosely typed result back to JSON and parses that JSON into the bean,
            // so the reply ends up as typed fields whatever shape the presenter delivers.
            mBean = JSONUtils.fromJson(JSONUtils.toJson(result), MemberDeatilsBean.class);
        }
        // Runs on every success callback, not only the matching one, and reads whatever mBean
        // holds at that moment.
        renderData();
    }

    @Override
    public void onFailure(String message) {
        // Only closes the dialog; the views are left as they are.
        dismissDialog();
    }
    private void renderData() {
        // An exception thrown while filling the views is printed and swallowed, so every step
        // after the failing one is skipped; a null bean, for example, stops everything at the
        // avatar line.
        try {
            // The avatar address is the domain field and the path field joined together; the same
            // placeholder drawable is passed for both the loading slot and the error slot.
            GlideImgManager.glideLoader(mActivity,
                    mBean.head_domain+mBean.head_imgurl,
                    R.mipmap.ic_payment_usr_bind,
                    R.mipmap.ic_payment_usr_bind,
                    memberImge,
                    0);
            // Builds one styled line from three spans: a label, the score in the main color at a
            // larger size, then the unit, each with its own dimension and color resource.
            memberIntegral.setText(
                    SpannableBuilder.create(mActivity)
                            .append("综合得分",R.dimen.f4,R.color.white)
                            .append(""+mBean.comprehensive_score,R.dimen.f3,R.color.main_colors)
                            .append("分",R.dimen.f4,R.color.white)
                            .build());

            // These four colors go to setLayer in this order; the chart decides which layer takes
            // which color.
            colors.add(getResources().getColor(R.color.score4));
            colors.add(getResources().getColor(R.color.score3));
            colors.add(getResources().getColor(R.color.score2));
            colors.add(getResources().getColor(R.color.score));
            customPolygonsView.setLayer(colors);

            mDataList.add("微信好友量");
            mDataList.add("好评星级");
            mDataList.add("任务完成率");
            mDataList.add("推荐好友数");
            mDataList.add("会员等级");
            customPolygonsView.setTipText(mDataList);

            // Each score is cast to float before dividing, which scales 0 to 100 into 0 to 1 and
            // keeps the fraction, so 75 becomes 0.75f. Indexes 0 to 4 must follow the order of the
            // labels added above.
            customPolygonsView.setValue(0, ((float) mBean.wxfriend_score)/100);
            customPolygonsView.setValue(1,((float) mBean.star_score)/100);
            customPolygonsView.setValue(2, ((float) mBean.finish_task_score)/100);
            customPolygonsView.setValue(3, ((float) mBean.invite_friend_score)/100);
            customPolygonsView.setValue(4, ((float) mBean.level_score)/100);
            memberGrade.setText(mBean.level_name);
            // The star rating goes through TypeConvertUtils.stringToInts before the suffix is
            // appended.
            memberComment.setText(TypeConvertUtils.stringToInts(mBean.applause_rate)+"星级");
            memberWechatNums.setText(mBean.wx_friend_num+"人");
            memberRecommend.setText(mBean.one_invite_num+"人");
            memberFinshRate.setText(mBean.finishing_rate+"%");
            // Shows the device's date at the moment of rendering, not a time taken from the reply.
            memberUpdateTime.setText("更新时间:"+ DateUtils.getCurrentDate());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
