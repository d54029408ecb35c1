/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.base.aop;

public class T {
}
