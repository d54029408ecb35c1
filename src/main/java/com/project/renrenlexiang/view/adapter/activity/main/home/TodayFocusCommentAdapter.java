/*
 * Binds each comment on a news detail page to a row that shows its leave_message text and the
 * commenter's head_imgurl avatar. The avatar loads through GlideImgManager with
 * ic_payment_usr_bind in both image slots. Unlike the news lists, the avatar URL is used as given,
 * with no thumbnail suffix, and the loader gets a single trailing argument of 0.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusDeatilsBean;

import java.util.List;

/**
 * description：今日关注详情--评论适配器
 */
public class TodayFocusCommentAdapter extends BaseQuickAdapter<TodayFocusDeatilsBean.CommentDeatilsBean, BaseViewHolder> {

    private Context mContext;//上下文对象

    public TodayFocusCommentAdapter(Context context, @Nullable List<TodayFocusDeatilsBean.CommentDeatilsBean> data) {
        super(R.layout.ad_today_focus_comment, data);
        // The context is kept only for the image loader in convert.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodayFocusDeatilsBean.CommentDeatilsBean item) {
        ImageView todayFocusCommentImge = helper.getView(R.id.today_focus_comment_imge);
        helper.setText(R.id.today_focus_comment_content, item.leave_message);

        //加载图片
        GlideImgManager.glideLoader(mContext,
                item.head_imgurl ,
                R.mipmap.ic_payment_usr_bind,
                R.mipmap.ic_payment_usr_bind,
                todayFocusCommentImge, 0);
    }
}
