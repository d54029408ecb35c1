/*
 * Single-method contract that receives an IDialogCallbakListener to connect dialog button clicks
 * to it.
 */
package com.project.renrenlexiang.view.widget.dialog.interfaces;

public interface IDialogOnClickListener {
    public void onCallbakListener(IDialogCallbakListener iDialogCallbakListener);

}
