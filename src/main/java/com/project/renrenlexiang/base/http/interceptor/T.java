package com.project.renrenlexiang.base.http.interceptor;

/**
 * <pre>
 *     desc   : 拦截器标识类
 * </pre>
 */
public class T {
}
