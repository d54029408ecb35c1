/*
 * Declares an empty class T with no state and a no-argument constructor.
 */
package com.project.renrenlexiang.view.ui.activity.view.msg;

public class T {
    public T() {
    }
}
