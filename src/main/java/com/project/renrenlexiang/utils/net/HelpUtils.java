/*
 * Maps the active network to a small int code. No connection or a missing ConnectivityManager
 * gives 0, Wi-Fi gives 4, and any other connected network is sorted by its telephony subtype.
 */
package com.project.renrenlexiang.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of the active network.
 */
public final class HelpUtils {

    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_2G = 1;
    private static final int NETWORK_3G = 2;
    private static final int NETWORK_4G = 3;
    private static final int NETWORK_WIFI = 4;

    private HelpUtils() {
    }

    /**
     * 0 no connection, 4 Wi-Fi; a mobile connection gives 1 (2G), 2 (3G) or 3 (4G and newer),
     * and any other connected network counts as 1.
     */
    @SuppressWarnings("deprecation")
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Checked before the subtype, because only mobile networks report a meaningful telephony
        // subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // For example, LTE gives 3 and HSPA gives 2; GPRS, EDGE, CDMA, and non-mobile links such
        // as Ethernet whose subtype matches no case fall to the default and give 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            default:
                return NETWORK_2G;
        }
    }
}
