/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.base.entity.main.mine;

public class T {
}
