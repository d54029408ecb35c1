/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.wechat.friends;

/** Names the Wechat platform for ShareSDK.getPlatform. */
public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
