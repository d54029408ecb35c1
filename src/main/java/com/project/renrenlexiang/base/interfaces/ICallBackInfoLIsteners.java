package com.project.renrenlexiang.base.interfaces;

/**
 * <pre>
 *     desc   : 方便回调界面
 * </pre>
 */
public interface ICallBackInfoLIsteners {
    /**
     * Passes a result code and its data back to the screen.
     */
    void callBackInfoListener(int code,String data);
}
