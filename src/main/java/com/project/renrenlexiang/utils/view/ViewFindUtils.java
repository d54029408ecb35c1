package com.project.renrenlexiang.utils.view;

import android.view.View;

/**
 * findViewById with the result typed by the caller.
 */
public final class ViewFindUtils {

    private ViewFindUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
