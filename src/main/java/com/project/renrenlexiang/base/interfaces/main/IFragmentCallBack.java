/*
 * Declares a single getter that hands the MainActivity instance to whoever holds an
 * implementation.
 */
package com.project.renrenlexiang.base.interfaces.main;

import com.project.renrenlexiang.view.ui.MainActivity;

/**
 * <pre>
 *     desc   :  为了方便获取主页面
 * </pre>
 */
public interface IFragmentCallBack {
    public MainActivity getMainActivity();
}
