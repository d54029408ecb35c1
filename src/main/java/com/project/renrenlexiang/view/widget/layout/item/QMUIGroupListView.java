/*
 * Vertical list built from sections. createItemView makes titled rows, a Section collects rows
 * together with their click listeners, and addTo appends that section's views to a
 * QMUIGroupListView. Each addTo call writes a header (a title label or a blank 10 dp spacer), then
 * the rows separated by 1 px dividers, then an optional description label.
 */
package com.project.renrenlexiang.view.widget.layout.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.renrenlexiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：每组可带标题和说明，组内为 {@link QMUICommonListItemView} 列表项
 */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(String title) {
        QMUICommonListItemView itemView = new QMUICommonListItemView(getContext());
        itemView.setText(title);
        return itemView;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * 一组列表项
     */
    public static class Section {

        private final Context mContext;
        /**
         * Parallel lists: the listener at index i belongs to the row at index i. addItemView is
         * the only place that adds to them, which keeps their lengths equal.
         */
        private final List<QMUICommonListItemView> mItemViews = new ArrayList<>();
        private final List<View.OnClickListener> mListeners = new ArrayList<>();
        private String mTitle;
        private String mDescription;

        private Section(Context context) {
            mContext = context;
        }

        public Section setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Section setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            mItemViews.add(itemView);
            mListeners.add(listener);
            return this;
        }

        /**
         * Views are appended to the end of the target, so sections appear in the order addTo is
         * called.
         */
        public void addTo(QMUIGroupListView groupListView) {
            int gap = dp(10);
            if (!TextUtils.isEmpty(mTitle)) {
                groupListView.addView(createLabel(mTitle, gap, dp(6)));
            } else {
                // Without a title, a plain 10 dp tall view keeps the gap between sections.
                groupListView.addView(new View(mContext), new LayoutParams(LayoutParams.MATCH_PARENT, gap));
            }
            for (int i = 0; i < mItemViews.size(); i++) {
                // Dividers go only between rows, with none before the first row or after the last.
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFEEEEEE);
                    groupListView.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                QMUICommonListItemView itemView = mItemViews.get(i);
                View.OnClickListener listener = mListeners.get(i);
                // A null listener leaves whatever click listener the row already had.
                if (listener != null) {
                    itemView.setOnClickListener(listener);
                }
                groupListView.addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(mDescription)) {
                // The description gets 6 dp above it and no bottom padding.
                groupListView.addView(createLabel(mDescription, dp(6), 0));
            }
        }

        private TextView createLabel(String text, int top, int bottom) {
            TextView label = new TextView(mContext);
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(ContextCompat.getColor(mContext, R.color.mine_txt3));
            label.setPadding(dp(15), top, dp(15), bottom);
            return label;
        }

        private int dp(int value) {
            // Rounds to the nearest pixel, as the item view does; for example 10 dp at density 2
            // is 20 px.
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
