/*
 * Row view built in code inside a RelativeLayout: an optional 24 dp icon on the left, an accessory
 * frame on the right, and between them a text block with the title, a small dot and a detail line.
 * Each part starts as GONE; setImageDrawable, setDetailText, showTipImge and setAccessoryType each
 * show or hide their part depending on what they are given. setOrientation replaces only the
 * detail line's layout params, placing it below or beside the title. Sizes go through dp, which
 * rounds to the nearest pixel.
 */
package com.project.renrenlexiang.view.widget.layout.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.renrenlexiang.R;

/**
 * 列表项：左侧图标、标题、详情文字（右侧或标题下方）、右侧附件（无 / ">" / 自定义视图）
 */
public class QMUICommonListItemView extends RelativeLayout {

    /**
     * Accessory type values. Type 1 shows the text chevron, type 3 leaves the frame empty for
     * addAccessoryCustomView, and any value other than 0 keeps the frame visible, so an unknown
     * value shows an empty frame.
     */
    private static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    private static final int ACCESSORY_TYPE_CUSTOM = 3;

    /** 详情文字在标题下方 */
    private static final int VERTICAL = 0;
    /** 详情文字在右侧 */
    private static final int HORIZONTAL = 1;

    private final ImageView mImageView;
    private final LinearLayout mTextLayout;
    private final TextView mTextView;
    private final ImageView mTipImageView;
    private final TextView mDetailTextView;
    private final FrameLayout mAccessoryView;
    /**
     * Kept so addAccessoryCustomView can check that the custom type was chosen first.
     */
    private int mAccessoryType = ACCESSORY_TYPE_NONE;

    public QMUICommonListItemView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setMinimumHeight(dp(52));
        setPadding(dp(15), dp(8), dp(15), dp(8));

        mImageView = new ImageView(context);
        // Generated ids let the text block refer to the icon and the accessory through its
        // RIGHT_OF and LEFT_OF rules.
        mImageView.setId(View.generateViewId());
        mImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(24), dp(24));
        imageParams.addRule(ALIGN_PARENT_LEFT);
        imageParams.addRule(CENTER_VERTICAL);
        imageParams.rightMargin = dp(12);
        addView(mImageView, imageParams);

        mAccessoryView = new FrameLayout(context);
        mAccessoryView.setId(View.generateViewId());
        mAccessoryView.setVisibility(GONE);
        LayoutParams accessoryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accessoryParams.addRule(ALIGN_PARENT_RIGHT);
        accessoryParams.addRule(CENTER_VERTICAL);
        accessoryParams.leftMargin = dp(8);
        addView(mAccessoryView, accessoryParams);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.mine_txt));
        // The title stays on one line.
        mTextView.setSingleLine();

        // The dot is an oval filled with the theme colour, sized 7×7 dp in the title row.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.main_colors));
        mTipImageView = new ImageView(context);
        mTipImageView.setImageDrawable(dot);
        mTipImageView.setVisibility(GONE);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.addView(mTextView);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(dp(7), dp(7));
        tipParams.leftMargin = dp(4);
        titleLayout.addView(mTipImageView, tipParams);

        mDetailTextView = new TextView(context);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mDetailTextView.setVisibility(GONE);

        // Holds the title row and the detail text; its direction is set by setOrientation.
        mTextLayout = new LinearLayout(context);
        mTextLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTextLayout.addView(titleLayout);
        mTextLayout.addView(mDetailTextView);
        // MATCH_PARENT between the icon and the accessory makes the text block take the remaining
        // width.
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RIGHT_OF, mImageView.getId());
        textParams.addRule(LEFT_OF, mAccessoryView.getId());
        textParams.addRule(CENTER_VERTICAL);
        addView(mTextLayout, textParams);

        // Detail beside the title is the default, and this call also gives mDetailTextView its
        // first layout params.
        setOrientation(HORIZONTAL);
    }

    void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    /**
     * @param orientation 0：详情文字在标题下方；1：详情文字在右侧
     */
    public void setOrientation(int orientation) {
        LinearLayout.LayoutParams detailParams;
        if (orientation == VERTICAL) {
            mTextLayout.setOrientation(LinearLayout.VERTICAL);
            mTextLayout.setGravity(Gravity.START);
            // Below the title, the detail sizes to its text and has a 4 dp gap above.
            detailParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            detailParams.topMargin = dp(4);
            mDetailTextView.setGravity(Gravity.START);
        } else {
            mTextLayout.setOrientation(LinearLayout.HORIZONTAL);
            mTextLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Beside the title, weight 1 lets the detail fill the space after the title, and its
            // END gravity pushes the text toward the accessory.
            detailParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            detailParams.leftMargin = dp(8);
            mDetailTextView.setGravity(Gravity.END);
        }
        mDetailTextView.setLayoutParams(detailParams);
    }

    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        // Visibility follows the drawable: null hides the icon, and any other drawable shows it.
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * 标题旁的小红点
     */
    public void showTipImge(boolean show) {
        // The dot is only ever shown or hidden here.
        mTipImageView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * @param type 1：待处理（主题色）；0：普通（灰色）
     */
    public void setDetailText(String text, int type) {
        mDetailTextView.setText(text);
        // Only type 1 uses the theme colour; every other value gets the grey mine_txt3.
        mDetailTextView.setTextColor(ContextCompat.getColor(getContext(), type == 1 ? R.color.main_colors : R.color.mine_txt3));
        // Null or empty text hides the detail line.
        mDetailTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * @param type 0：无；1：箭头 ">"；3：自定义视图（由 {@link #addAccessoryCustomView(View)} 添加）
     */
    public void setAccessoryType(int type) {
        mAccessoryType = type;
        // Every call clears any previous accessory content, including custom views.
        mAccessoryView.removeAllViews();
        if (type == ACCESSORY_TYPE_CHEVRON) {
            TextView chevron = new TextView(getContext());
            chevron.setText(">");
            chevron.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            chevron.setTextColor(ContextCompat.getColor(getContext(), R.color.mine_txt3));
            mAccessoryView.addView(chevron);
        }
        mAccessoryView.setVisibility(type == ACCESSORY_TYPE_NONE ? GONE : VISIBLE);
    }

    public void addAccessoryCustomView(View view) {
        // The view is ignored unless setAccessoryType(3) was called earlier; repeated calls stack
        // views until the type is set again.
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            mAccessoryView.addView(view);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 15 dp at density
        // 1.5 gives 22.5 + 0.5, which becomes 23 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
