/*
 * Radar chart view. setTipText sets the axis names and sizes the value array, setValue fills in
 * one axis, and setLayer sets the colours of the background rings. onDraw first fills one polygon
 * per layer colour from the outer radius inward. It then draws the translucent white value polygon
 * and the axis names just outside the outer ring. buildPath computes every polygon into the shared
 * mPath, and angleOf gives the axis angles.
 */
package com.project.renrenlexiang.view.widget.rank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：按维度数画出多层同心多边形（每层一种颜色，由外到内），
 * 各顶点外标注维度名，再把各维度的值（0~1）连成多边形
 */
public class CustomRadarChartView extends View {

    private final Paint mLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private List<Integer> mLayerColors = new ArrayList<>();
    private List<String> mTipTexts = new ArrayList<>();
    /**
     * One value per axis, in the range 0 to 1; setTipText resizes it.
     */
    private float[] mValues = new float[0];

    public CustomRadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayerPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setColor(Color.argb(160, 255, 255, 255));
        mValuePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * 各层颜色，由外到内
     */
    public void setLayer(List<Integer> colors) {
        mLayerColors = colors;
        invalidate();
    }

    /**
     * 各维度名称，决定维度数
     */
    public void setTipText(List<String> tipTexts) {
        mTipTexts = tipTexts;
        float[] values = new float[tipTexts.size()];
        // Existing values keep their index up to the shorter length, and new axes start at 0.
        // Example: 3 values and 5 names keep the 3 values and add two zeros.
        System.arraycopy(mValues, 0, values, 0, Math.min(mValues.length, values.length));
        mValues = values;
        invalidate();
    }

    /**
     * 设置某维度的值，0~1
     */
    public void setValue(int index, float value) {
        // Out-of-range indexes are ignored, and values are clamped, so 1.4 becomes 1 and -0.2
        // becomes 0.
        if (index >= 0 && index < mValues.length) {
            mValues[index] = Math.max(0f, Math.min(1f, value));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTipTexts.size();
        // Fewer than three axes can't form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text sizes are kept free around the chart for the labels; a view too small for that
        // draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        int layers = mLayerColors.size();
        for (int layer = 0; layer < layers; layer++) {
            mLayerPaint.setColor(mLayerColors.get(layer));
            // The outer layer is drawn first so the smaller ones are painted on top. Example: 3
            // colours give radii r, 2r/3 and r/3.
            float r = radius * (layers - layer) / layers;
            buildPath(cx, cy, count, r, null);
            canvas.drawPath(mPath, mLayerPaint);
        }
        // Each vertex sits at the full radius times its value.
        buildPath(cx, cy, count, radius, mValues);
        canvas.drawPath(mPath, mValuePaint);
        float textRadius = radius + mTextPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            double angle = angleOf(i, count);
            float x = (float) (cx + textRadius * Math.cos(angle));
            // Adding half the text size to y moves the baseline down, which roughly centres the
            // text on its point.
            float y = (float) (cy + textRadius * Math.sin(angle)) + mTextPaint.getTextSize() / 2;
            canvas.drawText(mTipTexts.get(i), x, y, mTextPaint);
        }
    }

    private void buildPath(float cx, float cy, int count, float radius, float[] values) {
        mPath.reset();
        for (int i = 0; i < count; i++) {
            float r = values == null ? radius : radius * values[i];
            double angle = angleOf(i, count);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    // 第一个维度在正上方，顺时针排列
    private static double angleOf(int i, int count) {
        // Starts at -π/2, which points up on screen. Because screen y grows downward, a larger
        // angle moves clockwise. Example: 4 axes sit at the top, right, bottom and left.
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }
}
