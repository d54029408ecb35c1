/*
 * Butter Knife binding class that assigns the activity's annotated view fields from a view
 * hierarchy and clears them again. Each lookup uses findRequiredViewAsType with the field name, so
 * an id missing from the layout or a view of the wrong type fails at bind time instead of leaving
 * a null field.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;
import com.project.renrenlexiang.view.widget.scrollview.StretchScrollView;
import com.project.renrenlexiang.view.widget.thumb.ThumbUpView;
import com.zhy.autolayout.AutoLinearLayout;

public class TodayFocusDeatilsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private TodayFocusDeatilsActivity target;

    @UiThread
    public TodayFocusDeatilsActivity_ViewBinding(TodayFocusDeatilsActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole content set by
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayFocusDeatilsActivity_ViewBinding(TodayFocusDeatilsActivity target, View source) {
        this.target = target;

        // Each id is resolved and cast to the field's declared type; the quoted field name appears
        // in the error if the view is absent.
        target.chatTitleLayout = Utils.findRequiredViewAsType(source, R.id.chat_title_layout, "field 'chatTitleLayout'", CommonTitleBar.class);
        target.todayFocusTitle = Utils.findRequiredViewAsType(source, R.id.today_focus_title, "field 'todayFocusTitle'", TextView.class);
        target.todayFocusTime = Utils.findRequiredViewAsType(source, R.id.today_focus_time, "field 'todayFocusTime'", TextView.class);
        target.todayFocusImge = Utils.findRequiredViewAsType(source, R.id.today_focus_imge, "field 'todayFocusImge'", ImageView.class);
        target.todayFocusContent = Utils.findRequiredViewAsType(source, R.id.today_focus_content, "field 'todayFocusContent'", XRichText.class);
        target.todayFocusOtherTitle = Utils.findRequiredViewAsType(source, R.id.today_focus_other_title, "field 'todayFocusOtherTitle'", AutoLinearLayout.class);
        target.newThumbUpView = Utils.findRequiredViewAsType(source, R.id.newThumbUpView, "field 'newThumbUpView'", ThumbUpView.class);
        target.todayFocusRecy = Utils.findRequiredViewAsType(source, R.id.today_focus_recy, "field 'todayFocusRecy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
        target.todayFocusOtherPre = Utils.findRequiredViewAsType(source, R.id.today_focus_other_pre, "field 'todayFocusOtherPre'", TextView.class);
        target.todayFocusOtherNext = Utils.findRequiredViewAsType(source, R.id.today_focus_other_next, "field 'todayFocusOtherNext'", TextView.class);
        target.todayFocusTagImge = Utils.findRequiredViewAsType(source, R.id.today_focus_tag_imge, "field 'todayFocusTagImge'", ImageView.class);
        target.todayFocusComment = Utils.findRequiredViewAsType(source, R.id.today_focus_comment, "field 'todayFocusComment'", TextView.class);
        target.todayFocusRednum = Utils.findRequiredViewAsType(source, R.id.today_focus_rednum, "field 'todayFocusRednum'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", StretchScrollView.class);
        target.htmlWeb = Utils.findRequiredViewAsType(source, R.id.html_web, "field 'htmlWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws, so unbind can run only once per
        // binding.
        TodayFocusDeatilsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the activity's references to the views after it is
        // unbound.
        target.chatTitleLayout = null;
        target.todayFocusTitle = null;
        target.todayFocusTime = null;
        target.todayFocusImge = null;
        target.todayFocusContent = null;
        target.todayFocusOtherTitle = null;
        target.newThumbUpView = null;
        target.todayFocusRecy = null;
        target.refreshLayout = null;
        target.todayFocusOtherPre = null;
        target.todayFocusOtherNext = null;
        target.todayFocusTagImge = null;
        target.todayFocusComment = null;
        target.todayFocusRednum = null;
        target.scrollview = null;
        target.htmlWeb = null;

    }
}
