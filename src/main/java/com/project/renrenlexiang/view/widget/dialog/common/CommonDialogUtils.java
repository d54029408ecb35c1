package com.project.renrenlexiang.view.widget.dialog.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.project.renrenlexiang.view.widget.dialog.interfaces.IDialogCallbakListener;

public class CommonDialogUtils {
    /**
     * Dialog 静态工具类
     */

    public static MaterialDialog dialog;

    /**
     * 底部三个按钮
     *
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param btnText1 左侧按钮
     * @param btnText2 中间一个按钮显示
     * @param btnText3 有侧按钮
     * @param isCancel 点击对话框外部空白区域，对话框是否消失
     * @param iDialogCallbakListener 点击事件回调
     */
    public static void showMaterialDialog(final Context context,
                                          String title, String content,
                                          String btnText1, String btnText2,
                                          String btnText3, boolean isCancel,final IDialogCallbakListener iDialogCallbakListener) {

        // The context must be an AppCompatActivity; nothing is shown while it is finishing.
        if (((AppCompatActivity)context).isFinishing()){
            return;
        }

        BounceTopEnter mBasIn = new BounceTopEnter();

        SlideBottomExit mBasOut = new SlideBottomExit();
        dialog = new MaterialDialog(context);
        // the buttons close this dialog, not a later one that has since taken the shared field
        final MaterialDialog shown = dialog;
        dialog.title(title)
                .content(content)
                .btnNum(3)
                .btnText(btnText1, btnText2, btnText3)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();
        // Set after show(); it still applies because it only affects later touches.
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Each button first closes its dialog, then calls back, so the listener
                        // must not be null and sees the dialog already gone.
                        shown.superDismiss();
                        iDialogCallbakListener.onCancleOnclickListener();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        shown.superDismiss();
                        iDialogCallbakListener.onUnderstandOnclickListener();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        shown.superDismiss();
                        // The right button always reports an empty string, since this dialog has
                        // no input.
                        iDialogCallbakListener.onSureOnclickListener("");
                    }
                });


    }

    public static void onDestroy(){
        // Safe to call when nothing was shown or it is already closed; superDismiss closes without
        // the exit animation.
        if (null!=dialog&&dialog.isShowing()){
            dialog.superDismiss();
        }
    }
}
