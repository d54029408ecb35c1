/*
 * Connects MemberDeatilsActivity's @BindView fields to its views and later disconnects them. A
 * constructor looks up each ID under a source view and stores the typed view in the matching
 * field, and unbind sets all of those fields back to null. Each lookup throws, naming the field,
 * when its view is missing or has another type, so the layout and the field list must agree. The
 * activity is held in target until unbind, which can succeed only once.
 */
package com.project.renrenlexiang.view.ui.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.rank.CustomRadarChartView;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class MemberDeatilsActivity_ViewBinding implements Unbinder {
    private MemberDeatilsActivity target;

    /**
     * Uses the window's decor view as the source, so the activity's content view must already be
     * set or the lookups fail.
     */
    @UiThread
    public MemberDeatilsActivity_ViewBinding(MemberDeatilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any given view; each description string appears only in the error raised when
     * that lookup fails.
     */
    @UiThread
    public MemberDeatilsActivity_ViewBinding(MemberDeatilsActivity target, View source) {
        this.target = target;

        target.advertiserTitleLayout = Utils.findRequiredViewAsType(source, R.id.advertiser_title_layout, "field 'advertiserTitleLayout'", CommonTitleBar.class);
        target.customPolygonsView = Utils.findRequiredViewAsType(source, R.id.customPolygonsView, "field 'customPolygonsView'", CustomRadarChartView.class);
        target.memberGrade = Utils.findRequiredViewAsType(source, R.id.member_grade, "field 'memberGrade'", TextView.class);
        target.memberComment = Utils.findRequiredViewAsType(source, R.id.member_comment, "field 'memberComment'", TextView.class);
        target.memberWechatNums = Utils.findRequiredViewAsType(source, R.id.member_wechat_nums, "field 'memberWechatNums'", TextView.class);
        target.memberRecommendTitle = Utils.findRequiredViewAsType(source, R.id.member_recommend_title, "field 'memberRecommendTitle'", TextView.class);
        target.memberRecommend = Utils.findRequiredViewAsType(source, R.id.member_recommend, "field 'memberRecommend'", TextView.class);
        target.memberFinshRate = Utils.findRequiredViewAsType(source, R.id.member_finsh_rate, "field 'memberFinshRate'", TextView.class);
        target.memberUpdateTime = Utils.findRequiredViewAsType(source, R.id.member_update_time, "field 'memberUpdateTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
        target.memberImge = Utils.findRequiredViewAsType(source, R.id.member_imge, "field 'memberImge'", ImageView.class);
        target.memberIntegral = Utils.findRequiredViewAsType(source, R.id.member_integral, "field 'memberIntegral'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberDeatilsActivity target = this.target;
        // target doubles as the guard: the first unbind clears it, so a second call throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder no longer holds the activity once unbind
        // starts.
        this.target = null;

        // Drops the activity's references to its views; after this, code in the activity that
        // touches these fields would see null.
        target.advertiserTitleLayout = null;
        target.customPolygonsView = null;
        target.memberGrade = null;
        target.memberComment = null;
        target.memberWechatNums = null;
        target.memberRecommendTitle = null;
        target.memberRecommend = null;
        target.memberFinshRate = null;
        target.memberUpdateTime = null;
        target.refreshLayout = null;
        target.memberImge = null;
        target.memberIntegral = null;
    }
}
