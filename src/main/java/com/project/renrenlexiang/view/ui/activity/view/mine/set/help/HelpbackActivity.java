/*
 * Shows help entries fetched one page at a time into a RecyclerView that shows shimmer
 * placeholders while loading, and links to AskQuestionActivity. doBusiness sets up the adapter
 * once and requests the page at pageIndex. Tapping the refresh icon starts a rotation whose start
 * callback advances pageIndex and requests the next page. onSuccess parses the result into MsgBean
 * and replaces the list. If the page is empty, it stops the rotation, resets pageIndex to 0 after
 * a refresh, and shows a tip. The isFresh flag links a refresh tap to the response that ends it.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.set.help;

import android.app.ActivityOptions;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.msg.MsgBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.ftagment.msg.MsgAdapter;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class HelpbackActivity extends BaseActivity implements ICurrrencyView,View.OnClickListener {

    // Request code sent with the list request and checked in onSuccess.
    private final int HELP_BACK_CODE=1047;

    @BindView(R.id.help_title_layout)
    CommonTitleBar helpTitleLayout;
    @BindView(R.id.help_recy)
    ShimmerRecyclerView helpRecy;
    @BindView(R.id.ask_questions_txt)
    TextView askQuestionsTxt;
    @BindView(R.id.ic_msg_refresh)
    ImageView icMsgRefresh;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    private Map<String,String> mParms;
    private MsgAdapter mMsgAdapter;
    private MsgBean mMsgBean;
    // Page offset sent as "o": it starts at 0, and each refresh tap adds one before requesting.
    private int pageIndex=0;
    // Set by a refresh tap and cleared in onSuccess once that response is handled.
    private boolean isFresh;
    private Animation animation;//刷新动画

    @Override
    protected int getContentView() {
        return R.layout.ac_help_back;
    }

    @Override
    protected void initWindows() {
    }

    @Override
    public void doBusiness() {
        // The null checks keep a repeated doBusiness from rebuilding the map and adapter, which
        // would discard the current list.
        if(mParms==null) mParms=new HashMap<>();
        if(mMsgAdapter==null) {
            mMsgAdapter = new MsgAdapter(mActivity, null);
            helpRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            helpRecy.setAdapter(mMsgAdapter);
            // Placeholders stay until the first response; both onSuccess and onFailure hide them.
            helpRecy.showShimmerAdapter();
        }
        requestData();
        initListener();
    }

    private void requestData(){
        //如果点击刷新就要分页了
        showPleaseDialog();
        // "ut" is always "0"; only "o" changes between requests, overwriting the previous value in
        // the reused map.
        mParms.put("ut","0");
        mParms.put("o",String.valueOf(pageIndex));
        mPresenter.setCurrencyParms(true,false,"http://api.app.example/member/Set/helpBack",mParms,HELP_BACK_CODE,true,true);
    }

    private void initListener(){
        askQuestionsTxt.setOnClickListener(this);
        icMsgRefresh.setOnClickListener(this);
        //头部监听
        helpTitleLayout.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish();
            }

        });
    }

    @Override
    public void onSuccess(Object result, Object other, int maxid, int requestCode) {
        dismissDialog();
        helpRecy.hideShimmerAdapter();
        if(requestCode==HELP_BACK_CODE){
            // The result is turned into JSON and back so that whatever object the presenter
            // returns is mapped onto MsgBean.
            mMsgBean= JSONUtils.fromJson(JSONUtils.toJson(result),MsgBean.class);
            // An empty page leaves the current list in place instead of clearing it.
            if(mMsgBean.data.size()==0){
                if(isFresh) {
                    icMsgRefresh.clearAnimation();
                    isFresh=false;
                    // Example: refreshes fetch pages 1 and 2, and page 3 comes back empty, so
                    // pageIndex becomes 0 and the next refresh asks for page 1 again.
                    pageIndex=0;
                }
                TipsDialogUtils.showTips(mActivity,"亲,没有更多问题了",false,
                        false,false,30002);
                return;
            }
            if(isFresh) {
                icMsgRefresh.clearAnimation();
                isFresh=false;
            }
            // The list is replaced, not extended, so only the most recent page is shown.
            mMsgAdapter.replaceData(mMsgBean.data);
        }
    }

    @Override
    public void onFailure(String str) {
        dismissDialog();
        helpRecy.hideShimmerAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ask_questions_txt:
                // The new screen scales up from the centre of the tapped link.
                ActivityOptions activityOptions = ActivityOptions.
                        makeScaleUpAnimation(askQuestionsTxt,
                                askQuestionsTxt.getWidth()/2, askQuestionsTxt.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity, AskQuestionActivity.class), activityOptions.toBundle());
                break;
            case R.id.ic_msg_refresh:
                // The flag is set before the rotation starts because the start callback sends the
                // request, and onSuccess reads the flag.
                isFresh=true;
                rotateAnimation();
                break;
        }
    }







    /**
     * 刷新功能
     */
    public void rotateAnimation(){
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The request goes out as the rotation begins, so each tap fetches the next page
                // at once.
                pageIndex+=1;
                requestData();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The rotation is also cleared here when it finishes on its own, in case no
                // response has stopped it earlier.
                icMsgRefresh.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icMsgRefresh.startAnimation(animation);
    }
}
