/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.tencent.qzone;

/** Names the QZone platform for ShareSDK.getPlatform. */
public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
