/*
 * Declares an empty class with no fields or methods.
 */
package com.project.renrenlexiang.view.adapter.ftagment;

public class T {
}
