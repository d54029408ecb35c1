/* Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: click callback of an action-sheet item. */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
