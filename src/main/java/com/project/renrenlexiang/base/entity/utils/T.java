/*
 * Empty public class with no fields or methods.
 */
package com.project.renrenlexiang.base.entity.utils;

public class T {
}
