/*
 * Shows each label string in one ad_duty_lable row. GeneralAdapter places it in a three-column
 * grid to show up to three task labels. The Context argument is not stored.
 */
package com.project.renrenlexiang.view.adapter.ftagment.duty;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;

import java.util.List;

public class DutyLableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DutyLableAdapter(Context mContext,@Nullable List<String> data) {
        super(R.layout.ad_duty_lable, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes into duty_lable unchanged, and a null entry is passed as is.
        helper.setText(R.id.duty_lable,item);
    }

}
