/*
 * A circular check box drawn in code and implementing Checkable. A click toggles mChecked, and a
 * redraw is requested only when the state actually changes. When checked it draws a filled circle
 * in the main colour with a white tick; otherwise it draws a grey outline. It asks for 20dp by
 * default. No change listener exists, so callers read isChecked.
 */
package com.project.renrenlexiang.view.widget.chekbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.project.renrenlexiang.R;

/**
 * 圆形勾选框：点击切换选中状态
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The path is reused and reset on each draw rather than allocated inside onDraw.
     */
    private final Path mTickPath = new Path();
    private boolean mChecked;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, taps would not reach performClick and the box would never toggle.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 3 this is 60px. resolveSize keeps an exact parent size and caps
        // the value at an at-most limit.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/12 of the smaller side, and the radius is reduced by one stroke so the
        // outline stays inside the view. For a 60px view: stroke 5, radius 25, so the outline
        // spans 22.5 to 27.5px from a 30px half-width.
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_colors));
            canvas.drawCircle(cx, cy, radius, mPaint);
            mTickPath.reset();
            // The tick points scale with the radius: it starts left of centre, drops down and
            // slightly left of centre, then rises to the upper right.
            mTickPath.moveTo(cx - radius * 0.5f, cy);
            mTickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            mTickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.mine_txt3));
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
