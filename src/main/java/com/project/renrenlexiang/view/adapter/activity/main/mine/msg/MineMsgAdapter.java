/*
 * Binds each message bean to a row of the ad_mine_msg layout. It fills in the title, the content
 * and a time-of-day stamp, picks a type icon whose variant depends on the read flag, and makes the
 * row open the message detail screen with the message id. The base quick adapter calls convert
 * once per row being bound. The two view fields are overwritten on each call and only hold the
 * views of the row currently being bound.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.msg.MineMsgBean;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.msg.MineMsgDeatilsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MineMsgAdapter extends BaseQuickAdapter<MineMsgBean, BaseViewHolder> {
    private Context mContext;

    private AutoLinearLayout msgLayout;
    private ImageView msgImge;
    /**
     * Indexed 0 to 4 by the branches in convert. Each slot must match the same slot in tagImgesed,
     * so that read and unread rows of one type show paired icons.
     */
    private int[] tagImges = {R.mipmap.ic_msg_hd, R.mipmap.ic_msg_sys, R.mipmap.ic_msg_kf, R.mipmap.ic_msg_tx, R.mipmap.ic_msg_duty};//消息类型图标
    private int[] tagImgesed = {R.mipmap.ic_msg_hded, R.mipmap.ic_msg_sysed, R.mipmap.ic_msg_kfed, R.mipmap.ic__msg_txed, R.mipmap.ic_msg_dutyed};//消息类型图标

    public MineMsgAdapter(Context context, @Nullable List<MineMsgBean> data) {
        super(R.layout.ad_mine_msg, data);
        // Kept so the click handler has a context to start the detail activity from.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineMsgBean item) {
        msgLayout = helper.getView(R.id.msg_layout);
        msgImge = helper.getView(R.id.msg_imges);
        // create_time is formatted with the HH:mm:ss pattern, so only the clock time is shown, not
        // the date.
        helper.setText(R.id.msg_titles, item.type_name)//标题
                .setText(R.id.msg_contents, item.a_content)//内容
                .setText(R.id.msg_times, DateUtils.timestampToDate(item.create_time, "HH:mm:ss"));//时间
        //已读和未读变灰
        if (item.is_read != 0) {//已读
            // Read rows take their icon from the greyed set; for example, type 2290 selects index
            // 1 of tagImgesed.
            if (item.type == 2289) {//分润
                msgImge.setImageResource(tagImgesed[4]);
            } else if (item.type == 2290) {//系统
                msgImge.setImageResource(tagImgesed[1]);
            } else if (item.type == 2288) {//提现
                msgImge.setImageResource(tagImgesed[3]);
            } else if (item.type == 2286) {//客服
                msgImge.setImageResource(tagImgesed[2]);
            } else if (item.type == 2285) {//活动
                msgImge.setImageResource(tagImgesed[0]);
            }
        } else {//未读
            // Unread rows use the same index per type, but from tagImges.
            if (item.type == 2289) {//分润
                msgImge.setImageResource(tagImges[4]);
            } else if (item.type == 2290) {//系统
                msgImge.setImageResource(tagImges[1]);
            } else if (item.type == 2288) {//提现
                msgImge.setImageResource(tagImges[3]);
            } else if (item.type == 2286) {//客服
                msgImge.setImageResource(tagImges[2]);
            } else if (item.type == 2285) {//活动
                msgImge.setImageResource(tagImges[0]);
            }
        }

        // The listener captures this bind's item, so a recycled row gets a new listener pointing
        // at its new message each time it is bound.
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only the id is passed to the detail activity, under the key msg_id.
                bundle.putInt("msg_id", item.id);//消息id
                AppTools.startForwardActivity(mContext, MineMsgDeatilsActivity.class, bundle, false);
            }
        });
    }
}
