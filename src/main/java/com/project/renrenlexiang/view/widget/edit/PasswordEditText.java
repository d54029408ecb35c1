/*
 * A ClearEditText subclass that adds nothing, so it keeps the shake call unchanged.
 */
package com.project.renrenlexiang.view.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 密码输入框：输入有误时左右晃动提示
 */
public class PasswordEditText extends ClearEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
