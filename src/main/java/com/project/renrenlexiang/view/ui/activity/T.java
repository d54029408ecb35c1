/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.view.ui.activity;

public class T {
}
