/*
 * Binds each withdrawal record to an ad_capital_record row, showing its type name, apply time and
 * amount; rows have no click handling.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.capital;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalRecordBean;

import java.util.List;

public class CapitalRecordAdapter extends BaseQuickAdapter<CapitalRecordBean,BaseViewHolder> {

    private Context mContext;

    public CapitalRecordAdapter(Context context, @Nullable List<CapitalRecordBean> data) {
        super(R.layout.ad_capital_record,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CapitalRecordBean item) {
        // All three values go straight into the row without formatting, so the bean must already
        // hold display-ready text.
        helper.setText(R.id.capital_record_title,item.withdraw_type_name)
                    .setText(R.id.capital_record_time,item.apply_time)
                    .setText(R.id.capital_record_score,item.withdraw_price);

    }
}
