/*
 * Binds each points-history entry to a row: remark as the title, integral_num with a plus sign in
 * front, and create_time converted by DateUtils.timestampToDate into a yyyy-MM-dd HH:mm:ss string.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.home.IntegralDetailBean;
import com.project.renrenlexiang.utils.time.DateUtils;

import java.util.List;

/**
 * description：积分明细
 */
public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean, BaseViewHolder> {


    public IntegralDetailAdapter(Context context, @Nullable List<IntegralDetailBean> data) {
        super(R.layout.ad_integral_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralDetailBean item) {


        // The plus sign is put in front of integral_num as it is, so 20 shows as +20.
        helper.setText(R.id.integral_title, item.remark)
                .setText(R.id.integral_score, "+" + item.integral_num)
                .setText(R.id.integral_time, DateUtils.timestampToDate(item.create_time, "yyyy-MM-dd HH:mm:ss"));

    }


}
