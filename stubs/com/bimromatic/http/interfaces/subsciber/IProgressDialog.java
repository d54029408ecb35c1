/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * supplies the dialog a ProgressDialogCallBack shows while its request runs. */
package com.bimromatic.http.interfaces.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
