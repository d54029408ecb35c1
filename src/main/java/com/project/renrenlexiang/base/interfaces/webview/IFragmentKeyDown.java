package com.project.renrenlexiang.base.interfaces.webview;

import android.view.KeyEvent;

/**
 * <pre>
 *     desc   :  Fragment 处理按键事件
 * </pre>
 */
public interface IFragmentKeyDown {

    /**
     * Returns true when the fragment has handled the key, so the host does not handle it again.
     */
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
