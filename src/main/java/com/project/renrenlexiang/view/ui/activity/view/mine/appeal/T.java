package com.project.renrenlexiang.view.ui.activity.view.mine.appeal;

/**
 * <p>描述：占位 <p>
 */
public class T {
}
