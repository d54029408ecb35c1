/*
 * Shows one commission record in a zoom-animated dialog 85 percent of the screen wide. A caller
 * stores the record with the static setData before the dialog builds its view. onCreateView then
 * copies the record's price, type name, time, number and remark into the layout's text views. The
 * record lives in a static field, so every instance shares it and the latest setData wins. The
 * close icon dismisses the dialog unless the host activity is finishing.
 */
package com.project.renrenlexiang.view.widget.dialog.capital;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.mine.capital.CapitalCommissionsBean;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;

/**
 * Des:佣金明细dialog
 */
public class CapitalCommissionsDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {

    private TextView capitalDeatilsMoney;
    private TextView capitalDeatilsType;
    private TextView capitalDeatilsTimes;
    private TextView capitalDeatilsOrdernums;
    private TextView capitalDeatilsUsermoney;
    private TextView capitalDeatilsContent;
    private ImageView capitalDeatilsClose;

    /**
     * Being static, it outlives each dialog and holds whatever the last setData stored.
     * onCreateView reads it with no null check, so setData must run first or the first setText
     * throws a NullPointerException.
     */
    private static CapitalCommissionsBean mCommissionsBean;

    public static void setData(CapitalCommissionsBean commissionsBean) {
        mCommissionsBean = commissionsBean;
    }

    public CapitalCommissionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public View onCreateView() {
        // widthScale 0.85 sizes the dialog to 85 percent of the screen width, and the zoom-in and
        // zoom-out animations run on show and dismiss.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_capital, null);

        capitalDeatilsMoney = ViewFindUtils.find(inflate, R.id.capital_deatils_money);
        capitalDeatilsType = ViewFindUtils.find(inflate, R.id.capital_deatils_type);
        capitalDeatilsTimes = ViewFindUtils.find(inflate, R.id.capital_deatils_times);
        capitalDeatilsOrdernums = ViewFindUtils.find(inflate, R.id.capital_deatils_ordernums);
        capitalDeatilsUsermoney = ViewFindUtils.find(inflate, R.id.capital_deatils_usermoney);
        capitalDeatilsContent = ViewFindUtils.find(inflate, R.id.capital_deatils_content);
        capitalDeatilsClose = ViewFindUtils.find(inflate, R.id.capital_deatils_close);

        capitalDeatilsMoney.setText(mCommissionsBean.trad_price);
        capitalDeatilsType.setText(mCommissionsBean.trad_type_name);
        capitalDeatilsTimes.setText(mCommissionsBean.create_time);
        capitalDeatilsOrdernums.setText(mCommissionsBean.trad_number);
        capitalDeatilsContent.setText(mCommissionsBean.remark);
        capitalDeatilsClose.setOnClickListener(this);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capital_deatils_close:
                // mContext is cast to AppCompatActivity, so the dialog must be built with one; if
                // that activity is finishing, dismiss is skipped.
                if (((AppCompatActivity)mContext).isFinishing()){
                    return;
                }
                dismiss();
                break;
        }
    }
}
