/*
 * Takes free-text appeal content in a zoom-animated dialog and passes it to a caller-set listener.
 * onCreateView inflates the layout, finds the input, submit and close views and attaches the click
 * handlers, so setUiBeforShow has nothing left to do. Submit trims the text and either shows an
 * empty-content tip or calls the listener, leaving the dialog open. Close dismisses the dialog
 * unless the activity is finishing.
 */
package com.project.renrenlexiang.view.widget.dialog.duty;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;

/**
 * <b>描 述</b> 申诉
 */

public class DutyAppealDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {


    private EditText editorConetnt;
    private TextView dutyDeatilsSubmit;
    private ImageView cicleClose;
    private Context mContext;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    private String contentStr;

    public DutyAppealDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());

        View inflate = View.inflate(mContext, R.layout.view_dialog_appeal, null);
        editorConetnt = ViewFindUtils.find(inflate, R.id.editor_conetnt);
        dutyDeatilsSubmit = ViewFindUtils.find(inflate, R.id.duty_deatils_submit);
        cicleClose = ViewFindUtils.find(inflate, R.id.cicle_close);
        dutyDeatilsSubmit.setOnClickListener(this);
        cicleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_close:
                // mContext must be an AppCompatActivity, or this cast throws a ClassCastException.
                if (((AppCompatActivity)mContext).isFinishing()){
                    return;
                }
                dismiss();
                break;
            case R.id.duty_deatils_submit:
                // Trimming makes blank input such as "   " empty, so it triggers the tip instead
                // of reaching the listener.
                contentStr = editorConetnt.getText().toString().trim();
                if (contentStr.isEmpty()) {
                    TipsDialogUtils.showTips(mContext,"亲，申诉内容不能为空",false,false,false, 30002);

                    return;
                }
                // A missing listener drops the text silently. The listener is read at click time,
                // so setOnCallBackListener may be called after show.
                if (null!=mICallBackInfoLIstener){
                    mICallBackInfoLIstener.callBackInfoListener(contentStr);
                }
                break;
        }

    }
    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener){
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }
}
