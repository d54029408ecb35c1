/*
 * Lists commission trade records in ad_capital_commmissions rows, showing the type name, time and
 * price exactly as the bean holds them. Tapping a row passes that record to
 * CapitalCommissionsDialog through a static setter, builds the dialog and shows it unless the host
 * activity is finishing.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine.capital;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalCommissionsBean;
import com.project.renrenlexiang.view.widget.dialog.capital.CapitalCommissionsDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CapitalCommissionsAdapter extends BaseQuickAdapter<CapitalCommissionsBean,BaseViewHolder> {

    private AutoLinearLayout capitalLayout;
    private Context mContext;

    public CapitalCommissionsAdapter(Context context, @Nullable List<CapitalCommissionsBean> data) {
        super(R.layout.ad_capital_commmissions,data);
        // The click handler casts this context to AppCompatActivity, so the adapter must be built
        // with an activity context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CapitalCommissionsBean item) {

        capitalLayout = helper.getView(R.id.capital_layout);

        helper.setText(R.id.capital_title,item.trad_type_name)
                .setText(R.id.capital_time,item.create_time)
                .setText(R.id.capital_score,item.trad_price);


        capitalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setData is static, so it is called on the class before this dialog instance is
                // constructed.
                CapitalCommissionsDialog.setData(item);
                CapitalCommissionsDialog commissionsDialog = new CapitalCommissionsDialog(mContext, R.style.basedialog_style);
                // Touches outside the dialog do not dismiss it.
                commissionsDialog.setCanceledOnTouchOutside(false);
                // Showing a dialog over a finishing activity can fail because its window is going
                // away, so the dialog is shown only while the activity is alive.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    commissionsDialog.show();
                }
            }
        });

    }
}
