package com.project.renrenlexiang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens of the app.
 */
public final class AppTools {

    private AppTools() {
    }

    public static void startForwardActivity(Context context, Class<?> cls, boolean finishCurrent) {
        startForwardActivity(context, cls, null, finishCurrent, 0, 0);
    }

    public static void startForwardActivity(Context context, Class<?> cls, Bundle bundle, boolean finishCurrent) {
        startForwardActivity(context, cls, bundle, finishCurrent, 0, 0);
    }

    /**
     * Starts cls with the bundle (may be null) as extras. When context is an Activity it is
     * finished if finishCurrent is set, and the enter/exit animations are applied unless both are 0.
     */
    public static void startForwardActivity(Context context, Class<?> cls, Bundle bundle, boolean finishCurrent,
                                            int enterAnim, int exitAnim) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (enterAnim != 0 || exitAnim != 0) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            if (finishCurrent) {
                activity.finish();
            }
        }
    }
}
