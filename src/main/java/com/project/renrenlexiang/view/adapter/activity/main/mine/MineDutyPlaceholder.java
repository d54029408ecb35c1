/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.project.renrenlexiang.view.adapter.activity.main.mine;

public class MineDutyPlaceholder {

}
