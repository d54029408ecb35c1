/*
 * A FlycoDialog BaseDialog that confirms sign-out. It is 85% of the screen wide, enters with a
 * swing animation and has a white rounded background. onCreateView builds and returns the view.
 * setUiBeforShow, called by BaseDialog before showing, wires the two buttons. Both handlers cast
 * mContext to AppCompatActivity and act only while that activity is not finishing.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;

public class CustomSignOutDialog extends BaseDialog<CustomSignOutDialog> {

    private TextView signCancle;
    private TextView signOut;
    public CustomSignOutDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new Swing());
        View inflate = View.inflate(mContext, R.layout.view_dialog_custom, null);
        signCancle = ViewFindUtils.find(inflate, R.id.sign_cancle);
        signOut = ViewFindUtils.find(inflate,R.id.sign_out);
        // White fill with a 5 dp corner radius converted to pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        signCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((AppCompatActivity)mContext).isFinishing()){
                    dismiss();
                }
            }
        });
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of sign-out: dismiss first, then clear the in-memory token, wipe this
                // context's ACache store, delete the "token" preferences file, and finally open
                // LoginActivity.
                if (!((AppCompatActivity)mContext).isFinishing()){
                    dismiss();
                    TokenManager.getInstance().clearToken();
                    ACache.get(mContext).clear();
                    SharedPreferencesUtil.deleteToFile(mContext, "token");
                    AppTools.startForwardActivity(mContext, LoginActivity.class, null, true);
                }
            }
        });
    }
}
