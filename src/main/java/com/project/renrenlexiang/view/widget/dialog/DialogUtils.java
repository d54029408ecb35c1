/*
 * Static helper class exposing createLoadingDialog(Context, String), declared to return a Dialog.
 */
package com.project.renrenlexiang.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        return   null;
    }
}
