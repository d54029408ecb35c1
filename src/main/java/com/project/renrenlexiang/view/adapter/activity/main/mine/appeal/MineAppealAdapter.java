/*
 * Binds each appeal record to a row of the ad_appeal layout. The row shows the complaint text, the
 * creation time formatted as a full date and time, and a status label whose text and color depend
 * on complain_status. Tapping the row opens MineAppealDeatilsActivity and passes the record's id
 * under the key "appeal_id".
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.appeal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.appeal.MineAppealBean;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.appeal.MineAppealDeatilsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MineAppealAdapter extends BaseQuickAdapter<MineAppealBean,BaseViewHolder> {

    private String isStatusStr;
    
    private AutoLinearLayout appealLayout;

    public MineAppealAdapter(Context context, @Nullable List<MineAppealBean> data) {
        // The context argument is not stored; the click handler uses the mContext that
        // BaseQuickAdapter provides.
        super(R.layout.ad_appeal,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineAppealBean item) {

        appealLayout = helper.getView(R.id.appeal_layout);
        TextView statusTxt = helper.getView(R.id.appeal_duty_status);

        helper.setText(R.id.appeal_duty_name,item.complain_text)
                .setText(R.id.appeal_duty_time, DateUtils.timestampToDate(item.create_time,"yyyy-MM-dd HH:mm:ss"));

        // Status 0, 1 and 2 each set their own color and label before the text is applied below.
        if (item.complain_status == 0){
            statusTxt.setTextColor(UIUtils.getColor(R.color.main_colors));
            isStatusStr = "待审核";
        }else if (item.complain_status == 1){
            statusTxt.setTextColor(UIUtils.getColor(R.color.mine_txt6));
            isStatusStr = "已通过";
        }else if (item.complain_status == 2){
            statusTxt.setTextColor(UIUtils.getColor(R.color.mine_txt2));
            isStatusStr = "未通过";
        }
        statusTxt.setText(isStatusStr);

        // The listener captures this bind's final item, and each bind replaces the listener, so a
        // recycled row opens the id of the record it now shows.
        appealLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("appeal_id",item.id);
                AppTools.startForwardActivity(mContext, MineAppealDeatilsActivity.class,bundle,false);
            }
        });
    }
}
