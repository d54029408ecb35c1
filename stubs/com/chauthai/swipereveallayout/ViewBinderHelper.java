/*
 * Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout), which no
 * registry here serves: remembers by item id whether its SwipeRevealLayout was open, so that a
 * recycled row shows the state of the item it is now bound to.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> mOpenStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        layout.mHelper = this;
        layout.mId = id;
        Boolean open = mOpenStates.get(id);
        layout.setOpen(open != null && open, false);
    }

    void onStateChanged(String id, boolean open) {
        mOpenStates.put(id, open);
    }
}
