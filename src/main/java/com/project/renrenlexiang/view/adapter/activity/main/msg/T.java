/*
 * Declares an empty class with no fields or methods.
 */
package com.project.renrenlexiang.view.adapter.activity.main.msg;

public class T {
}
