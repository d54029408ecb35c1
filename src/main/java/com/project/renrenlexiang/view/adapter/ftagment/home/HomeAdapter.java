/*
 * Binds String items to ad_home rows. convert sets nothing, so every row shows the layout exactly
 * as it was inflated, whatever the item holds.
 */
package com.project.renrenlexiang.view.adapter.ftagment.home;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public HomeAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.ad_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }


}
