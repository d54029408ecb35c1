/*
 * Shows a paged list of help messages in a shimmer-loading recycler view, and fetches the user's
 * profile so the avatar URL can be cached. Both requests go through the presenter with a request
 * code, and onSuccess branches on that code: message pages replace the adapter contents, and the
 * profile result is stored in ACache. The refresh icon starts a rotation whose start callback
 * advances pageIndex and requests the next page. isFresh marks a pending refresh so the reply can
 * stop the rotation, and an empty page resets pageIndex to 0. The host activity must implement
 * IFragmentCallBack, which onAttach enforces and onVisible uses to read the selected tab.
 */
package com.project.renrenlexiang.view.ui.fragment.view.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.MineBean;
import com.project.renrenlexiang.base.entity.main.msg.MsgBean;
import com.project.renrenlexiang.base.interfaces.main.IFragmentCallBack;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.view.adapter.ftagment.msg.MsgAdapter;
import com.project.renrenlexiang.view.ui.activity.view.msg.chat.ChatActivity;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = CurrencyPresenter.class)
public class MsgFragment extends BaseFragment implements ICurrrencyView, View.OnClickListener {


    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.ic_msg_refresh)
    ImageView icMsgRefresh;
    @BindView(R.id.msg_recy)
    ShimmerRecyclerView msgRecy;
    @BindView(R.id.msg_txt)
    TextView msgTxt;


    /**
     * Set in onAttach; onVisible reads the host's current tab position through it.
     */
    private IFragmentCallBack mFragmentCallBack;
    /**
     * One map reused for every help request; "ut" and "o" are overwritten on each call.
     */
    private Map<String, String> mParms;
    /**
     * Request codes tag each presenter call so onSuccess can tell the replies apart.
     */
    private final int HELP_BACK_CODE = 1030;
    private final int USER_INFO_CODE = 1089;

    @PresenterVariable
    CurrencyPresenter mPresenter;
    private Animation animation;
    /**
     * Sent as "o"; 0 for the first load, then raised by one on each refresh click.
     */
    private int pageIndex = 0;
    /**
     * True from a refresh click until the next help reply stops the rotation.
     */
    private boolean isFresh;
    private MineBean mineBean;
    private String headUrs;
    private MsgAdapter mMsgAdapter;


    public MsgFragment() {
        // Required empty public constructor
    }

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for any host that does not implement IFragmentCallBack, and it is
        // rethrown with the host's name in the message.
        try {
            mFragmentCallBack = (IFragmentCallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    protected void init() {
        // The null checks let init run again without rebuilding the map or the adapter; the
        // adapter starts with null data and shows the shimmer placeholder until the first help
        // reply.
        if (mParms == null) {
            mParms = new HashMap<>();
        }
        if (mMsgAdapter == null) {
            mMsgAdapter = new MsgAdapter(mActivity, null);
            msgRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            msgRecy.setAdapter(mMsgAdapter);
            msgRecy.showShimmerAdapter();
        }
        initListener();
    }

    private void initListener() {
        msgTxt.setOnClickListener(this);
        icMsgRefresh.setOnClickListener(this);
    }


    @Override
    protected void onVisible() {
        super.onVisible();

        // Refetches the current page only when tab index 2 is selected and the presenter exists.
        if (mPresenter != null && mFragmentCallBack.getMainActivity().getTabPosition() == 2) {
            requestData();
        }

    }

    @Override
    protected void lazyLoadData() {
        // The first load fetches page 0 of the messages and the user profile.
        super.lazyLoadData();
        requestData();

        getUserInfoData();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    private void requestData() {
        mParms.put("ut", "0");
        mParms.put("o", String.valueOf(pageIndex));
        // The reply reaches onSuccess tagged with HELP_BACK_CODE.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Set/helpBack", mParms, HELP_BACK_CODE, true, true);

    }


    private void getUserInfoData() {

        // No parameters are sent; the reply comes back tagged with USER_INFO_CODE.
        mPresenter.setCurrencyParms(true, false, "http://api.example/member/Member/getuserInfo", null, USER_INFO_CODE, false, true);
    }


    @Override
    public void onSuccess(Object success, Object records, int maxid, int requestCode) {
        dismissDialog();

        if (requestCode == HELP_BACK_CODE) {
            // The shimmer is hidden on every help reply, even an empty one.
            msgRecy.hideShimmerAdapter();
            Log.e("HELP_BACK_CODE", "" + success);
            // Converts the untyped result by serializing it to JSON and parsing that as MsgBean.
            MsgBean mMsgBean = JSONUtils.fromJson(JSONUtils.toJson(success), MsgBean.class);
            // 没有更多数据时停止刷新动画，并回到第一页
            if (mMsgBean.data.size() == 0) {
                if (isFresh) {
                    icMsgRefresh.clearAnimation();
                    isFresh = false;
                    pageIndex = 0;
                }


                // The tip shows on any empty page, even one that was not requested by a refresh,
                // and the adapter keeps its previous rows.
                TipsDialogUtils.showTips(mActivity, "亲,没有更多问题了", false, false, false, 30002);

                return;
            }

            // For a non-empty page, pageIndex is kept so the next refresh moves on: after page 1
            // is shown, the next click asks for page 2.
            if (isFresh) {
                icMsgRefresh.clearAnimation();
                isFresh = false;
            }

            // The new page replaces the old rows instead of being appended to them.
            mMsgAdapter.replaceData(mMsgBean.data);
            renderData();
        }

        if (USER_INFO_CODE == requestCode) {
            mineBean = JSONUtils.fromJson(JSONUtils.toJson(success), MineBean.class);
            // The avatar URL is the domain string joined directly to the image path.
            headUrs = mineBean.head_domain + mineBean.head_imgurl;
            ACache.get(mActivity).put("user_imge", headUrs);
        }
    }

    /**
     * Greets the user with the cached nickname; the title is left unchanged when no nickname is
     * cached or it is empty, and any cache error is caught.
     */
    private void renderData() {
        try {
            Log.e("renderData", "renderData");
            if (ACache.get(mActivity).getAsString("nike_name") != null && !ACache.get(mActivity).getAsString("nike_name").isEmpty()) {
                msgTitle.setText("Hi,\t"+ACache.get(mActivity).getAsString("nike_name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the dialog is closed, so the shimmer, the rotation and isFresh keep their current
     * state.
     */
    @Override
    public void onFailure(String failureMsg) {
        dismissDialog();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_msg_refresh:

                // Set before the rotation starts, so the reply to the request it triggers stops
                // the spin.
                isFresh = true;
                //刷新数据
                rotateAnimation();

                break;
            case R.id.msg_txt:
                AppTools.startForwardActivity(mActivity, ChatActivity.class, null, false);
                break;
            default:
                break;
        }
    }


    /**
     * A fresh animation is built on each click; its start callback fetches the page and its end
     * callback clears the icon. With pageIndex 0, the first click requests page 1.
     */
    public void rotateAnimation() {
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pageIndex++;
                requestData();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                icMsgRefresh.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        icMsgRefresh.startAnimation(animation);
    }
}
