/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.tencent.qq;

/** Names the QQ platform for ShareSDK.getPlatform. */
public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
