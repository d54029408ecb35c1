/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.sina.weibo;

/** Names the SinaWeibo platform for ShareSDK.getPlatform. */
public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
