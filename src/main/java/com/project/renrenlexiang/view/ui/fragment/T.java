/*
 * Declares an empty public class T with no fields or methods.
 */
package com.project.renrenlexiang.view.ui.fragment;

public class T {
}
