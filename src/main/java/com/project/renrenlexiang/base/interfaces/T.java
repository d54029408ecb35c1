package com.project.renrenlexiang.base.interfaces;

/**
 * <pre>
 *     desc   : 接口标识类
 * </pre>
 */
public class T {
}
