/* Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: click callback of a dialog button. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
