package com.project.renrenlexiang.base.interfaces;

/**
 * <pre>
 *     desc   : 方便回调界面  已过时
 * </pre>
 */
@Deprecated
public interface ICallBackInfoLIstener {
    /**
     * Passes a single message back to the screen; the two-argument version should be used instead.
     */
    void callBackInfoListener(String msg);
}
