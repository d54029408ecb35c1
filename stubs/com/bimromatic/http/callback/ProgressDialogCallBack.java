/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * a request callback that shows the dialog of an IProgressDialog while the request runs. */
package com.bimromatic.http.callback;

import android.app.Dialog;

import com.bimromatic.http.exception.ApiException;
import com.bimromatic.http.interfaces.subsciber.IProgressDialog;

/** All methods are called on the main thread. */
public abstract class ProgressDialogCallBack<T> {

    private final IProgressDialog progressDialog;
    private final boolean isShowProgress;
    private final boolean isCancel;
    private Dialog dialog;

    /**
     * @param progressDialog supplies the dialog (may be null)
     * @param isShowProgress whether the dialog is shown while the request runs
     * @param isCancel       whether the user may cancel the dialog (back key / outside touch)
     */
    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        this.isShowProgress = isShowProgress;
        this.isCancel = isCancel;
    }

    public abstract void onSuccess(T t);

    /** Called for a network failure or a non-2xx reply; closes the dialog. */
    public void onError(ApiException e) {
        dismissProgress();
    }

    /** Called before the request is sent: shows the dialog when asked to. */
    public void onStart() {
        if (isShowProgress && progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null) {
                dialog.setCancelable(isCancel);
                dialog.setCanceledOnTouchOutside(isCancel);
                dialog.show();
            }
        }
    }

    /** Called after onSuccess or onError: closes the dialog. */
    public void onCompleted() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
