/*
 * Shows a zoom-animated dialog at 85% of screen width where the user types an email address and
 * submits it. On submit the text is trimmed, then checked for emptiness and then for email format.
 * Each failure shows a tip and stops there, so only a passing address reaches the callback. The
 * dialog stays open after a successful submit, and the close icon dismisses it.
 */
package com.project.renrenlexiang.view.widget.dialog.user;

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
import com.project.renrenlexiang.utils.validator.RegexUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;

public class EmailDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {
    /**
     * Keeps the constructor's context for the tips and for the activity check on close.
     */
    private Context mContext;
    private EditText editorConetnt;
    private TextView editorSubmit;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    private ImageView cicleEmailClose;
    private String emailStr;

    public EmailDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_email, null);
        editorConetnt = ViewFindUtils.find(inflate, R.id.editor_conetnt);
        editorSubmit = ViewFindUtils.find(inflate, R.id.editor_submit);
        cicleEmailClose = ViewFindUtils.find(inflate, R.id.cicle_email_close);
        cicleEmailClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The submit listener is attached here, after onCreateView has found the button. The close
        // icon is wired during view creation instead.
        editorSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_email_close:
                // The context must be an AppCompatActivity or this cast throws. Nothing happens
                // while the activity is finishing.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }
                break;
            case R.id.editor_submit:
                emailStr = editorConetnt.getText().toString().trim();
                if (emailStr.isEmpty()) {
                    TipsDialogUtils.showTips(mContext, "亲，邮箱不能为空", false, false, false, 30002);
                    return;
                }

                if (!RegexUtils.isEmail(emailStr)) {
                    TipsDialogUtils.showTips(mContext, "邮箱格式错误", false, false, false, 30002);
                    return;
                }

                // If no listener is set, a valid address passes every check and is then dropped.
                if (mICallBackInfoLIstener != null) {
                    mICallBackInfoLIstener.callBackInfoListener(emailStr);
                }
                break;
        }
    }

    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }
}
