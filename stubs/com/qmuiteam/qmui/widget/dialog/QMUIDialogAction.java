/* Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves: a QMUIDialog button's callback. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
