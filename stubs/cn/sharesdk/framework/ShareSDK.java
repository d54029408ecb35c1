/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.framework;

import java.util.HashMap;

public final class ShareSDK {

    private ShareSDK() {
    }

    /** The platform of the given NAME (e.g. Wechat.NAME). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** App keys of a platform. Nothing here uses them, as no platform client can be reached. */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    }
}
