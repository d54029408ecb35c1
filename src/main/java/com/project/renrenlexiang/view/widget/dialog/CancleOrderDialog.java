/*
 * Wraps a platform Dialog with a title, a message and two buttons. The dialog is built on the
 * first showDialog call and reused after that. showDialog inflates the layout, wires both buttons
 * to this object's onClick, then shows the dialog and stretches its window to 90% of the display
 * width. A click on either button is passed to the registered OnPositiveClickListener, if one is
 * set, and the dialog is then dismissed.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.renrenlexiang.R;

public class CancleOrderDialog implements View.OnClickListener {

    private Dialog dialog;
    private Activity context;
    private TextView title;
    private TextView msg_content;
    private TextView btn_positive, btn_nagitive;
    private OnPositiveClickListener onPositiveClickListener;

    public CancleOrderDialog(Activity context) {
        this.context = context;
    }

    /**
     * The text is set only while the dialog is first being built. A later call with a different
     * titles or msg reuses the existing views and keeps showing the first text.
     */
    public void showDialog(String titles, String msg) {
        if (null == dialog) {
            dialog = new Dialog(context, R.style.FullHeightDialog);
            dialog.setCancelable(true);
            View view_home = View.inflate(context, R.layout.view_dialog_cancle,
                    null);
            title = view_home.findViewById(R.id.title);
            msg_content = view_home.findViewById(R.id.content);
            btn_positive = view_home.findViewById(R.id.confirm_txt_enter);
            btn_nagitive = view_home.findViewById(R.id.confirm_txt_exit);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(view_home, params);
            // The title is replaced only when both titles and msg are non-null and non-empty;
            // otherwise the layout's own title stays. msg is set on the next line whatever its
            // value.
            if (titles != null && !titles.equals("") && msg != null && !msg.equals("")) {
                title.setText(titles);
            }
            msg_content.setText(msg);
            btn_positive.setOnClickListener(this);
            btn_nagitive.setOnClickListener(this);
        }
        dialog.show();
        // The width is applied again after show() on every call. For example, a display 1080
        // pixels wide gives a dialog 972 pixels wide.
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p); // 设置生效
    }


    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_txt_enter) {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onPositiveClick();
            }
        } else if (v.getId() == R.id.confirm_txt_exit) {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onCancleClick();
            }
        }
        // Runs after either listener call, and also for a click on any other view, so the dialog
        // always closes.
        dismiss();
    }

    public interface OnPositiveClickListener {

        void onPositiveClick();

        void onCancleClick();
    }


    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Dereferences dialog directly, so it must be called after showDialog has created it, or it
     * throws NullPointerException.
     */
    public void setcancle() {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
