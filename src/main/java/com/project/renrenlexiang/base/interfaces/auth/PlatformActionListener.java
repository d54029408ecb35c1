/*
 * Callback contract for a third-party platform action: completion with a result map, an error with
 * its throwable, or cancellation.
 */
package com.project.renrenlexiang.base.interfaces.auth;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 第三方登录回调监听
 * </pre>
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int i, HashMap<String, Object> hashMap);

    void onError(Platform platform, int i, Throwable throwable);

    void onCancel(Platform platform, int i);
}
