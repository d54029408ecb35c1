/*
 * Shows a zoom-animated dialog with a text box, a submit button and a close button, and passes the
 * trimmed text to an ICallBackInfoLIstener on submit. onCreateView builds the view and routes both
 * buttons to onClick. setOnCallBackListener must be called before submit, because a null listener
 * is skipped without any message.
 */
package com.project.renrenlexiang.view.widget.dialog.home;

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

public class CommentDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {
    /**
     * Holds the constructor's context, which onClick and TipsDialogUtils cast to
     * AppCompatActivity, so the dialog must be built with an activity of that type.
     */
    private Context                  mContext;
    private TextView                     dutyDeatilsSubmit;
    private ImageView      cicleClose;
    private EditText      editorConetnt;
    private String                 contentStr;
    private ICallBackInfoLIstener mICallBackInfoLIstener;

    public CommentDialog(Context context, int themeResId) {
        super(context,themeResId);
        mContext = context;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    public View onCreateView() {
        // Width is set to 0.85 of the base class's width scale, with zoom-in and zoom-out
        // animations, before the layout is inflated.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_comment, null);
        editorConetnt = ViewFindUtils.find(inflate,R.id.editor_conetnt);
        dutyDeatilsSubmit = ViewFindUtils.find(inflate,R.id.duty_deatils_submit);
        cicleClose = ViewFindUtils.find(inflate,R.id.cicle_close);
        dutyDeatilsSubmit.setOnClickListener(this);
        cicleClose.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duty_deatils_submit:
                    // Trimming means text made only of spaces counts as empty and shows the tip
                    // instead of reaching the callback.
                    contentStr = editorConetnt.getText().toString().trim();
                if(contentStr.isEmpty()){
                    // Code 30002 selects the info-icon branch in TipsDialogUtils, which shows this
                    // message. The three false flags mean the tip just closes after its delay,
                    // with no navigation or finishing.
                    TipsDialogUtils.showTips(mContext,"亲，申诉内容不能为空",false,false,false, 30002);
                    return;
                }
                // Submit does not dismiss the dialog. With no listener set, valid text is dropped.
                if(null != mICallBackInfoLIstener){
                    mICallBackInfoLIstener.callBackInfoListener(contentStr);
                }
                break;
            case R.id.cicle_close:
                // Dismiss is skipped while the activity is finishing.
                if (!(((AppCompatActivity) mContext).isFinishing())) {
                    dismiss();
                }
                break;
        }
    }
    /**
     * Only one listener is kept, and a new call replaces the earlier one.
     */
    public void setOnCallBackListener(ICallBackInfoLIstener mICallBackInfoLIstener) {
        this.mICallBackInfoLIstener = mICallBackInfoLIstener;
    }
}
