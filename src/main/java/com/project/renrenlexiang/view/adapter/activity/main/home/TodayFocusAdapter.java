/*
 * Binds each today-focus news item to a row showing its summary, its time cut down to a date, its
 * title with an optional trailing tag icon chosen by n_type, and a thumbnail. Tapping the row
 * opens TodayFocusDeatilsActivity with the item's id. The whole bind runs inside a try block, so
 * an exception in any step is printed and leaves that row only partly filled instead of breaking
 * the list.
 */
package com.project.renrenlexiang.view.adapter.activity.main.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.component.GlideImgManager;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusBean;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.time.DateUtils;
import com.project.renrenlexiang.view.ui.activity.view.home.TodayFocusDeatilsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * description：今日关注适配器--新闻
 */
public class TodayFocusAdapter extends BaseQuickAdapter<TodayFocusBean, BaseViewHolder> {

    private Context mContext;//上下文对象
    /**
     * This field outlives a single bind, but a row whose n_type is neither 23 nor 24 sets it to
     * null, so such a row shows no tag.
     */
    private Drawable tagDrawable;

    public TodayFocusAdapter(Context context, @Nullable List<TodayFocusBean> data) {
        super(R.layout.ad_today_focus, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodayFocusBean item) {

        try {

            // time goes to DateUtils.getFormatDate with the source pattern yyyy-MM-dd HH:mm:ss and
            // the target pattern yyyy-MM-dd, so the row shows the date part.
            helper.setText(R.id.today_focus_content, item.summary)
                    .setText(R.id.today_focus_time, DateUtils.getFormatDate(item.time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));


            TextView todayFocusTitle = helper.getView(R.id.today_focus_title);
            ImageView todayFocusImge = helper.getView(R.id.today_focus_imge);
            AutoLinearLayout itemTodayFocusLayout = helper.getView(R.id.item_today_focus_layout);


            //根据 n_type 设置标题后的标签图标
            if (item.n_type == 23) {


                // n_type 23 picks ic_today_tag, and 24 picks ic_today_tag2.
                tagDrawable = UIUtils.getDrawable(R.mipmap.ic_today_tag);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to its minimum size; without bounds the icon would not appear.
                tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
            } else if (item.n_type == 24) {

                tagDrawable = UIUtils.getDrawable(R.mipmap.ic_today_tag2);
                tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
            } else {
                tagDrawable = null;
            }




            todayFocusTitle.setText(item.title);
            // Applied on every bind, including the null case, so a recycled row drops a tag left
            // over from an earlier item.
            todayFocusTitle.setCompoundDrawables(null, null, tagDrawable, null);
            //加载图片
            Log.e("bimromatic", "" + item.news_img);


            // The thumbnail URL is news_img with Constant.THUMB_IMGE appended, and banner_empty is
            // passed for both image slots.
            GlideImgManager.glideLoader(mContext,
                    item.news_img + Constant.THUMB_IMGE,
                    R.drawable.banner_empty,
                    R.drawable.banner_empty,
                    todayFocusImge, 1, 6);


            itemTodayFocusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle dateBundle = new Bundle();
                    dateBundle.putInt("news_id", item.id);
                    // Only news_id is sent here, without the type entry that DateSignInAdapter
                    // adds.
                    AppTools.startForwardActivity(mContext, TodayFocusDeatilsActivity.class, dateBundle, false);
                }
            });


        } catch (Exception e) {
            // Errors are only printed; the row keeps whatever was bound before the step that
            // failed.
            e.printStackTrace();
        }

    }
}
