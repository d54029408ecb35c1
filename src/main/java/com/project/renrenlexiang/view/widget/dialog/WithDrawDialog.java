/*
 * A FlycoDialog BaseDialog that asks whether to withdraw the full balance. It shows the amount
 * received and the fee from static strings set by setData. setUiBeforShow builds the text before
 * each show, so setData must come first. The confirm text calls the registered
 * ICallBackInfoLIstener and leaves the dialog open. The close icon dismisses the dialog unless the
 * host activity is finishing.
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
import com.project.renrenlexiang.utils.view.ViewFindUtils;

public class WithDrawDialog extends BaseDialog<WithDrawDialog> implements View.OnClickListener {

    private TextView withdrawContent;
    private TextView knowWithdraw;
    private ImageView cicleClose;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    /**
     * Static, so the last setData call applies to every instance.
     */
    public static String withdrawPriceStr;
    public static String servicePriceStr;
    public static void setData(String withdrawPrice, String servicePrice){
        withdrawPriceStr=withdrawPrice;
        servicePriceStr=servicePrice;
    }

    public WithDrawDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_withdraw, null);
        withdrawContent = ViewFindUtils.find(inflate, R.id.withdraw_content);
        knowWithdraw=ViewFindUtils.find(inflate,R.id.know_withdraw);
        cicleClose = ViewFindUtils.find(inflate,R.id.cicle_close);
        knowWithdraw.setOnClickListener(this);
        cicleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
         // Example: setData("98.00", "2.00") shows 实际到账¥98.00,手续费¥2.00, then a line break and
         // 是否全部提现?. A null value prints as "null".
         withdrawContent.setText("实际到账¥"+withdrawPriceStr+",手续费¥"+servicePriceStr+"\n是否全部提现?");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.know_withdraw:
                if (mICallBackInfoLIstener!=null){
                    // With no listener set, the click does nothing. The empty string carries no
                    // data, so the callback only signals that confirm was tapped.
                    mICallBackInfoLIstener.callBackInfoListener("");
                }

                break;
            case R.id.cicle_close:
                // Casts mContext to AppCompatActivity and closes the dialog only while that
                // activity is not finishing.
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
