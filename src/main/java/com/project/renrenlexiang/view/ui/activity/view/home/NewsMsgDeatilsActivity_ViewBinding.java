/*
 * Connects NewsMsgDeatilsActivity's title bar, two text views, stretch container and WebView
 * fields to views found by ID under a source view, and unbind clears them. Each lookup throws when
 * its view is absent or has another type, so the layout and the fields must match. Calling unbind
 * a second time throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class NewsMsgDeatilsActivity_ViewBinding implements Unbinder {
    private NewsMsgDeatilsActivity target;

    @UiThread
    public NewsMsgDeatilsActivity_ViewBinding(NewsMsgDeatilsActivity target) {
        // Looks up views under the decor view, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsMsgDeatilsActivity_ViewBinding(NewsMsgDeatilsActivity target, View source) {
        this.target = target;

        target.msgTitleLayout = Utils.findRequiredViewAsType(source, R.id.msg_title_layout, "field 'msgTitleLayout'", CommonTitleBar.class);
        target.msgNewsTitle = Utils.findRequiredViewAsType(source, R.id.msg_news_title, "field 'msgNewsTitle'", TextView.class);
        target.msgNewsTimes = Utils.findRequiredViewAsType(source, R.id.msg_news_times, "field 'msgNewsTimes'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
        target.htmlWeb = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'htmlWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMsgDeatilsActivity target = this.target;
        // The first unbind clears target, so any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgTitleLayout = null;
        target.msgNewsTitle = null;
        target.msgNewsTimes = null;
        target.refreshLayout = null;
        // Once this runs, code in the activity that touches htmlWeb would see null.
        target.htmlWeb = null;
    }
}
