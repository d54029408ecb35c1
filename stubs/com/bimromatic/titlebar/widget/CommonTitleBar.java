/*
 * Stand-in for the CommonTitleBar widget (com.bimromatic.titlebar), which no registry here serves:
 * a title bar built in code with a back button and text on the left, a title in the centre and a
 * view on the right. Layouts use it without custom attributes:
 * - android:text, if given, is the centre title;
 * - a child declared inside the tag in the layout becomes the right view (otherwise an empty
 *   TextView is there);
 * - a wrap_content height is the bar's own height, 48dp.
 * Taps call OnTitleBarListener.onClicked with ACTION_LEFT_BUTTON, ACTION_LEFT_TEXT or
 * ACTION_RIGHT_TEXT.
 */
package com.bimromatic.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {

    /** Tap on the left text (e.g. the district on the home screen). */
    public static final int ACTION_LEFT_TEXT = 1;
    /** Tap on the left (back) button. */
    public static final int ACTION_LEFT_BUTTON = 2;
    /** Tap on the right view. */
    public static final int ACTION_RIGHT_TEXT = 3;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final TextView mLeftText;
    private final TextView mCenterText;
    private View mRightView;
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        ImageButton leftButton = new ImageButton(context);
        leftButton.setId(View.generateViewId());
        leftButton.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setPadding(padding, 0, padding, 0);
        LayoutParams leftButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftButtonParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, leftButtonParams);
        leftButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON));

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftTextParams.addRule(RIGHT_OF, leftButton.getId());
        addView(mLeftText, leftTextParams);
        mLeftText.setOnClickListener(v -> dispatch(v, ACTION_LEFT_TEXT));

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterText.setSingleLine(true);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterText, centerParams);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mCenterText.setText(title);
            }
        }

        TextView rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setPadding(padding, 0, padding, 0);
        setRightView(rightText);
    }

    /** Without an exact height the bar is 48dp high (its children fill the height it is given). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (48 * getResources().getDisplayMetrics().density),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A child declared in the layout replaces the default right view. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor added four views; a fifth came from the layout.
        if (getChildCount() > 4) {
            View declared = getChildAt(4);
            removeView(mRightView);
            removeView(declared);
            setRightView(declared);
        }
    }

    private void setRightView(View view) {
        mRightView = view;
        LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        view.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT));
    }

    private void dispatch(View v, int action) {
        if (mListener != null) {
            mListener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setLeftTitle(String title) {
        mLeftText.setText(title);
    }

    public void setCenterTitle(String title) {
        mCenterText.setText(title);
    }

    /** The right view; screens may set their own click listener on it. */
    public View getRightCustomView() {
        return mRightView;
    }
}
