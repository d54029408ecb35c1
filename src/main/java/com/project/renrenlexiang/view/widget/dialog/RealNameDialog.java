/*
 * A FlycoDialog BaseDialog, 85% of the screen wide with zoom animations, built from view_realname
 * with an action text and a close icon. The action text opens RealNameAuthActivity through
 * AppTools.startForwardActivity and leaves the dialog open. The close icon dismisses the dialog
 * unless the host activity is finishing. setUiBeforShow leaves the view as it was inflated.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.set.auth.RealNameAuthActivity;

public class RealNameDialog extends BaseDialog<WithDrawDialog> implements View.OnClickListener {
   private TextView withdrawContent;
    private TextView knowWithdraw;
    private ImageView cicleClose;
    private Context mContext;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * Static fields, so their values are shared by every instance.
     */
    public static String withdrawPriceStr;
    public static String servicePriceStr;
    /**
     * Overwrites both static strings, so the values change for every instance.
     */
    public static void setData(String withdrawPrice, String servicePrice){
        withdrawPriceStr=withdrawPrice;
        servicePriceStr=servicePrice;
    }

    public RealNameDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_realname, null);
        withdrawContent = ViewFindUtils.find(inflate, R.id.withdraw_content);
        knowWithdraw=ViewFindUtils.find(inflate,R.id.know_withdraw);
        cicleClose = ViewFindUtils.find(inflate,R.id.cicle_close);
        knowWithdraw.setOnClickListener(this);
        cicleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.know_withdraw:
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the activity.
                AppTools.startForwardActivity(mContext,RealNameAuthActivity.class,null,false);
                break;
            case R.id.cicle_close:
                // Casts mContext to AppCompatActivity; a context of another type throws
                // ClassCastException on close.
                if (!((AppCompatActivity)mContext).isFinishing()){
                    dismiss();
                }

                break;
        }
    }

    public void setOnCallBackListener(ICallBackInfoLIstener mICallBackInfoLIstener) {
        this.mICallBackInfoLIstener = mICallBackInfoLIstener;
    }
}
