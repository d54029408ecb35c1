/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.view.widget;

public class T {
}
