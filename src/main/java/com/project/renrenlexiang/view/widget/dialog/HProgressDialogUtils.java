/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new one dismisses the
 * old one first, setProgress does nothing when no dialog exists, and cancel dismisses the dialog
 * and clears the field. The maximum is 100, so progress values are read as percentages.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条对话框（下载进度）
 */
public class HProgressDialogUtils {
    private static ProgressDialog sHorizontalProgressDialog;

    private HProgressDialogUtils() {
    }

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.setMax(100);
        // "%1d/%2d" shows current/max beside the bar, and null hides that number text.
        sHorizontalProgressDialog.setProgressNumberFormat(isShowSize ? "%1d/%2d" : null);
        sHorizontalProgressDialog.setMessage(msg);
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int current) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(current);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}
