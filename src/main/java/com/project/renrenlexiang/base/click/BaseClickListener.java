/*
 * Handles view clicks with an empty callback, so clicks change nothing.
 */
package com.project.renrenlexiang.base.click;

import android.view.View;

public class BaseClickListener implements View.OnClickListener {


    @Override
    public void onClick(View view) {

    }
}
