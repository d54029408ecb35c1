/*
 * Single-choice flow of text labels. setLabels builds one TextView per string. onMeasure and
 * onLayout place the labels left to right and start a new row when the next label would pass the
 * right padding edge. onClick keeps at most one label selected. mSelected is the only selection
 * state, and every change goes through changeSelect, which repaints the label and reports it to
 * the listener with its text and child index. mSpace serves as both the gap between labels in a
 * row and the gap between rows.
 */
package com.project.renrenlexiang.view.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.utils.screen.DensityUtils;

import java.util.List;

/**
 * 流式标签：一行排不下时换行，单选，选中状态变化时回调
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * Gap in px between labels in a row and between rows, taken from 10 dp.
     */
    private final int mSpace;
    private final int mPaddingH;
    private final int mPaddingV;
    private OnLabelSelectChangeListener mListener;
    /**
     * The currently selected label, or null when none is selected.
     */
    private TextView mSelected;

    public interface OnLabelSelectChangeListener {
        /**
         * @param label    被点的标签
         * @param data     标签对应的数据（标签文字）
         * @param isSelect 现在是否选中
         * @param position 标签位置
         */
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = DensityUtils.dp2px(context, 10);
        mPaddingH = DensityUtils.dp2px(context, 14);
        mPaddingV = DensityUtils.dp2px(context, 6);
    }

    /**
     * 设置标签，替换原有的全部标签
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        // The old selection points at a removed view, so it is dropped; a null list leaves the
        // view empty.
        mSelected = null;
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            // The tag holds the label text, and it is what the listener receives as data.
            label.setTag(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(mPaddingH, mPaddingV, mPaddingH, mPaddingV);
            label.setOnClickListener(this);
            // Every new label starts with the unselected colours and triggers no callback.
            showSelected(label, false);
            addView(label);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        TextView label = (TextView) v;
        // Clicking the label that is already selected deselects it, which leaves nothing selected.
        if (label == mSelected) {
            mSelected = null;
            changeSelect(label, false);
        } else {
            // When switching, the old label is reported as deselected before the new one is
            // reported as selected, so the listener sees false and then true.
            if (mSelected != null) {
                TextView old = mSelected;
                mSelected = null;
                changeSelect(old, false);
            }
            mSelected = label;
            changeSelect(label, true);
        }
    }

    private void changeSelect(TextView label, boolean isSelect) {
        showSelected(label, isSelect);
        if (mListener != null) {
            // The position is the child index, which matches the index in the list passed to
            // setLabels.
            mListener.onLabelSelectChange(label, label.getTag(), isSelect, indexOfChild(label));
        }
    }

    private void showSelected(TextView label, boolean isSelect) {
        label.setSelected(isSelect);
        label.setTextColor(isSelect ? Color.WHITE : getResources().getColor(R.color.mine_txt2));
        label.setBackgroundColor(isSelect ? getResources().getColor(R.color.main_colors) : Color.parseColor("#F2F2F2"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available content width; in UNSPECIFIED mode it is ignored and all labels stay on one
        // row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row wraps only when it already holds a label, so a label wider than maxWidth still
            // gets a row of its own. Example with a 10 px gap and maxWidth 300: widths 120, 120,
            // 80 give 120, then 250, then 250+10+80=340 > 300, so the 80 starts row two.
            if (lineWidth > 0 && !unlimited && lineWidth + mSpace + w > maxWidth) {
                // A finished row adds its tallest label plus the row gap to the total height.
                totalHeight += lineHeight + mSpace;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpace : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The loop never closes the last row, so its height and width are added here.
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // resolveSize keeps the wanted size within the spec size under AT_MOST and uses the spec
        // size under EXACTLY.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This follows the same idea as onMeasure. x already includes the gap after the
            // previous label, so x + w > right means the row would overflow, and the first label
            // in a row never wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
