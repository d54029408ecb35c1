/*
 * Extends AgentWeb's base UI controller and keeps the Activity passed in. Message display and
 * item-selection prompts are handed to the base implementation unchanged. Each shown message is
 * also logged at info level under the base class's TAG.
 */
package com.project.renrenlexiang.base.component;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class WebController extends AgentWebUIControllerImplBase {

    private Activity mActivity;

    public WebController(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        Log.i(TAG, "message:" + message);
    }


    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] titles, Handler.Callback handler) {

        super.onSelectItemsPrompt(view, url, titles, handler);


    }
}
