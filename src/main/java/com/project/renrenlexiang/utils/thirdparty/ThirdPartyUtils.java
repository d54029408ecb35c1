package com.project.renrenlexiang.utils.thirdparty;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for other apps on the device.
 */
public final class ThirdPartyUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private ThirdPartyUtils() {
    }

    /** True if the WeChat package is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
