/*
 * Connects MemberRankActvity's title bar, tab indicator and pager fields to views found by ID
 * under a source view, and clears them in unbind. A lookup throws when its view is missing or has
 * a different type, and a second unbind call throws.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.indicator.CaterpillarIndicator;

public class MemberRankActvity_ViewBinding implements Unbinder {
    private MemberRankActvity target;

    @UiThread
    public MemberRankActvity_ViewBinding(MemberRankActvity target) {
        // The decor view is the source, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberRankActvity_ViewBinding(MemberRankActvity target, View source) {
        this.target = target;

        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", CaterpillarIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberRankActvity target = this.target;
        // After the first unbind target is null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatTitleLayout = null;
        target.tabGroup = null;
        target.pager = null;
    }
}
