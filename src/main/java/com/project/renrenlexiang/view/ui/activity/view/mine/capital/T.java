/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.capital;

public class T {
}
