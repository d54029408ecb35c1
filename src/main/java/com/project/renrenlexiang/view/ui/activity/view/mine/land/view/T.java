/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view;

public class T {
}
