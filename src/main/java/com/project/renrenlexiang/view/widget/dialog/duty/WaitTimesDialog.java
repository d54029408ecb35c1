/*
 * Shows a small zoom-animated wait-time dialog, 85 percent of the screen wide, whose only action
 * is a close icon. onCreateView inflates the layout, finds the text and close views and wires the
 * close click. onClick then dismisses the dialog unless the host activity is finishing.
 */
package com.project.renrenlexiang.view.widget.dialog.duty;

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
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;

/**
 * <b>描 述</b> 待接取
 */

public class WaitTimesDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {

    private ImageView cicleClose;
    private TextView waitTimes;
    private Context mContext;

    public WaitTimesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());

        View inflate = View.inflate(mContext, R.layout.view_dialog_wait_time, null);

        waitTimes = ViewFindUtils.find(inflate, R.id.wait_times);
        cicleClose = ViewFindUtils.find(inflate, R.id.cicle_close);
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
                // The cast requires mContext to be an AppCompatActivity; when that activity is
                // finishing, the click does nothing.
                if (((AppCompatActivity)mContext).isFinishing()){
                    return;
                }
                dismiss();
                break;
        }
    }
}
