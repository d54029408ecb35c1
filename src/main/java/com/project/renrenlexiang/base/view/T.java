/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.base.view;

public class T {
}
