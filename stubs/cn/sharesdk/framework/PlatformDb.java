/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.framework;

/** The stored authorization of a platform; nothing is ever authorized here, so it stays empty. */
public class PlatformDb {

    PlatformDb() {
    }

    /** The authorized user's id; null, as no user was ever authorized. */
    public String getUserId() {
        return null;
    }
}
