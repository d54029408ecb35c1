package com.project.renrenlexiang.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class CustomToast {

    private CustomToast() {
    }

    /** Shows msg as a short toast and returns it. */
    public static Toast showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
