/*
 * Binds each daily sign-in news item to a card row that shows a title, summary, share count and
 * thumbnail, and handles two taps per row. Tapping share records the row's item in mBean and posts
 * the story to WeChat Moments through ShareUtils, using the single shareListener. When the
 * platform reports completion, that listener passes the recorded item's id to the
 * ICallBackInfoLIstener registered through setOnCallBackListener. Tapping the card opens
 * TodayFocusDeatilsActivity for that item. One listener serves every row, so mBean is what ties a
 * completion back to the most recently tapped share.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.home.DateSignInBean;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.file.SaveUtils;
import com.project.renrenlexiang.utils.share.ShareUtils;
import com.project.renrenlexiang.view.ui.activity.view.home.TodayFocusDeatilsActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;

/**
 * description：每日签到新闻适配器
 */
public class DateSignInAdapter extends BaseQuickAdapter<DateSignInBean, BaseViewHolder> {


    private Context mContext;//上下文对象
    private ICallBackInfoLIstener mICallBackInfoLIstener;//接口回调
    /**
     * Item whose share button was tapped last; onComplete reads its id, so it has to be set before
     * a share starts.
     */
    private DateSignInBean mBean;//数据实体类

    public DateSignInAdapter(Context context, @Nullable List<DateSignInBean> data) {
        super(R.layout.ad_date_sign_in, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DateSignInBean item) {

        ImageView dateSignInImge = helper.getView(R.id.date_sign_in_imge);
        TextView dateSignInShare = helper.getView(R.id.date_sign_in_share);
        AutoRelativeLayout onClickLayout = helper.getView(R.id.item_today_focus_layout);
        // The share count is built as 已有 + share_times + 人次分享, so a share_times of 12 reads
        // 已有12人次分享.
        helper.setText(R.id.date_sign_in_title, item.title)
                .setText(R.id.date_sign_in_content, item.summary)
                .setText(R.id.date_sign_in_share_num, "已有" + item.share_times + "人次分享");

        //加载图片
        GlideImgManager.glideLoader(mContext,
                item.news_img + Constant.THUMB_IMGE,
                R.drawable.banner_empty,
                R.drawable.banner_empty,
                dateSignInImge, 1, 6);


        dateSignInShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before sharing because shareListener is shared by all rows and has no
                // other way to know which item was sent.
                mBean = item;
                //分享功能
                String newsUrl = "http://members.example/#/home/daily/detail?id=" + item.id;
                // The share image is the fixed host prefix joined with news_img as stored, without
                // the THUMB_IMGE suffix that the list image uses.
                String imgUrl = "http://images.example/admin" + item.news_img;
                ShareUtils.getInstance(mContext).shareToWechat(WechatMoments.NAME, Platform.SHARE_WEBPAGE, item.title, item.summary, newsUrl, imgUrl, null, SaveUtils.getSaveImge(), shareListener);

            }
        });

        onClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle dateBundle = new Bundle();
                dateBundle.putInt("news_id", item.id);
                // type 3 travels with news_id; TodayFocusAdapter opens the same screen with
                // news_id alone.
                dateBundle.putInt("type", 3);
                AppTools.startForwardActivity(mContext, TodayFocusDeatilsActivity.class, dateBundle, false);

            }
        });

    }


    /**
     * 分享回调
     */
    public PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {


            Log.e("platform", "onComplete");
            if (mICallBackInfoLIstener != null) {
                // The id is reported as a String, and only a completed share reaches the callback;
                // if no listener was set, nothing is reported.
                mICallBackInfoLIstener.callBackInfoListener(String.valueOf(mBean.id));
            }
        }

        // Errors and cancellations are only logged, and the registered callback is not told about
        // them.
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("platform", "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {

            Log.e("platform", "onCancel");
        }
    };


    /**
     * 设置分享成功后的回调
     */
    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {
        // Replaces any earlier listener; passing null stops completion reporting.
        mICallBackInfoLIstener = iCallBackInfoLIstener;
    }


}
