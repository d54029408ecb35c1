/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: the base UI controller
 * the project's (unused) WebController extends. Only the hooks WebController overrides; the
 * default handling does nothing.
 */
package com.just.agentweb;

import android.os.Handler;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    protected static final String TAG = AgentWebUIControllerImplBase.class.getSimpleName();

    /** A message the web layer wants shown; from names its source. */
    public void onShowMessage(String message, String from) {
    }

    /** A page asks the user to pick one of titles; the choice goes back through handler. */
    public void onSelectItemsPrompt(WebView view, String url, String[] titles, Handler.Callback handler) {
    }
}
