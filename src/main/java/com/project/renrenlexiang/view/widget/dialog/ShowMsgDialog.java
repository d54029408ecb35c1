/*
 * A FlycoDialog BaseDialog, 85% of the screen wide with zoom animations, that shows one message
 * and a close icon. The message comes from the static setContent, which must be called before
 * show. setUiBeforShow copies contentStr into the text view each time the dialog is about to
 * appear.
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
import com.project.renrenlexiang.utils.view.ViewFindUtils;

public class ShowMsgDialog extends BaseDialog<ShowMsgDialog> {
    /**
     * Static, so the last setContent value applies to whichever instance shows next.
     */
    private static String contentStr;
    private ImageView cicleClose;
    private TextView msgAnswerCotent;

    public static void setContent(String  str){
       contentStr=str;
    }

    public ShowMsgDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_show_msg, null);
        msgAnswerCotent = ViewFindUtils.find(inflate,R.id.msg_answer_cotent);
        cicleClose =ViewFindUtils.find (inflate,R.id.cicle_close);
        cicleClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is skipped while the host activity, cast to AppCompatActivity, is
                // finishing.
                if (!((AppCompatActivity)mContext).isFinishing()){
                    dismiss();
                }
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
          msgAnswerCotent.setText(contentStr);
    }


}
