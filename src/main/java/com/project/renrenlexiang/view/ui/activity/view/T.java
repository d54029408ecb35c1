/*
 * Declares another empty public class, also with no members.
 */
package com.project.renrenlexiang.view.ui.activity.view;

public class T {
}
