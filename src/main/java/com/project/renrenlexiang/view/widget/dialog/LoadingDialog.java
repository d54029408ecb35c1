package com.project.renrenlexiang.view.widget.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LoadingDialog {
   /**
    * Never assigned here, and showLoading does nothing.
    */
   private static QMUITipDialog tipDialog;

    public static void showLoading(){
    }
}
