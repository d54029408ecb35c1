/*
 * Callback contract with three click hooks: cancel, confirm with an entered string, and
 * acknowledge.
 */
package com.project.renrenlexiang.view.widget.dialog.interfaces;

public interface IDialogCallbakListener {
    void onCancleOnclickListener();
    void onSureOnclickListener(String contentStr);
    void onUnderstandOnclickListener();
}
