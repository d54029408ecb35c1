/*
 * Shows a zoom-animated dialog at 85% of screen width where two radio buttons choose a sex value.
 * The value is reported through a callback as soon as the checked button changes. There is no
 * submit step, and the close icon dismisses the dialog.
 */
package com.project.renrenlexiang.view.widget.dialog.user;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.view.ViewFindUtils;

public class SexDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {
    private ImageView cicleSexClose;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    private RadioGroup switchGroup;
    /**
     * Holds the last reported value, so it persists from one check change to the next.
     */
    private String sexStr;

    public SexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_sex, null);
        switchGroup = ViewFindUtils.find(inflate, R.id.switch_group);
        cicleSexClose = ViewFindUtils.find(inflate, R.id.cicle_sex_close);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        switchGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The first button maps to "1" and the second to "0". Any other id, such as -1
                // when the group is cleared, leaves sexStr at its previous value (null before any
                // pick), and that value is still sent.
                switch (i) {
                    case R.id.swith_btn:
                        sexStr = "1";
                        break;
                    case R.id.swith_btn2:
                        sexStr = "0";
                        break;
                }
                if (mICallBackInfoLIstener != null) {
                    mICallBackInfoLIstener.callBackInfoListener(sexStr);
                }
            }
        });
        // Unlike in the other dialogs, the close listener is set here rather than in onCreateView,
        // so the icon responds only after setUiBeforShow has run.
        cicleSexClose.setOnClickListener(this);
    }

    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_sex_close:
                // The context must be an AppCompatActivity for this cast. Dismiss is skipped while
                // the activity is finishing.
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }

                break;
        }
    }
}
