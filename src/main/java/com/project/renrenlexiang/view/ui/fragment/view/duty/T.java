/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.view.ui.fragment.view.duty;

public class T {
}
