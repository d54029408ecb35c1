/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a platform action (share, user info); action is the kind of action. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
