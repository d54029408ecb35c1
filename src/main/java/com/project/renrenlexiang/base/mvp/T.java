package com.project.renrenlexiang.base.mvp;

/**
 * <pre>
 *     desc   : mvp标识类
 * </pre>
 */
public class T {
}
