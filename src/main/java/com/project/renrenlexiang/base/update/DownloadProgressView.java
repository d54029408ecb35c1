/*
 * Button that doubles as a download progress bar with three states: idle, downloading, finished. A
 * click when idle switches to downloading and calls onDownloadStart; the caller then feeds setMax
 * and setProgress, and once progress reaches max the view finishes and posts onDownloadFinished to
 * the main thread. onDraw paints the rounded track, the bar over it and the state's label.
 */
package com.project.renrenlexiang.base.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.project.renrenlexiang.R;

/**
 * 更新对话框里的下载按钮兼进度条：未下载时显示"立即更新"，点击开始下载；
 * 下载中显示百分比；进度到达最大值时回调下载完成
 */
public class DownloadProgressView extends View implements View.OnClickListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_FINISHED = 2;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Defaults to 100, so percentages work before setMax; with max 0 or less no bar is drawn and
     * the label reads 0%.
     */
    private long max = 100;
    private int progress;
    private int state = STATE_IDLE;
    private OnDownloadStartListener listener;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int mainColor = getResources().getColor(R.color.main_colors);
        bgPaint.setColor(0xFFF2C4BC);
        progressPaint.setColor(mainColor);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setOnClickListener(this);
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The state check lets completion fire only once, however many progress calls follow.
        if (state != STATE_FINISHED && progress >= max) {
            state = STATE_FINISHED;
            // 在当前进度回调结束后再通知完成，调用方此时已保存好下载信息
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDownloadFinished();
                    }
                }
            });
        }
        invalidate();
    }

    public void setOnDownloadStartListener(OnDownloadStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while downloading or finished do nothing, so no second download starts.
        if (state == STATE_IDLE) {
            state = STATE_DOWNLOADING;
            invalidate();
            if (listener != null) {
                listener.onDownloadStart();
            }
        }
    }

    private String getLabel() {
        if (state == STATE_IDLE) {
            return "立即更新";
        }
        if (state == STATE_FINISHED) {
            return "下载完成";
        }
        // Integer percent, e.g. progress 37 of max 200 gives 3700 / 200 = 18%.
        return (max > 0 ? progress * 100 / max : 0) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44 dp tall unless the parent's spec is exact or smaller; width follows the parent.
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // Idle draws the whole pill in the main colour as a button; other states draw it in the
        // track colour under the bar.
        canvas.drawRoundRect(rect, radius, radius, state == STATE_IDLE ? progressPaint : bgPaint);
        if (state != STATE_IDLE && max > 0) {
            // Capped at full width; e.g. 50 of 200 on a 400 px view gives 100 px.
            rect.right = getWidth() * Math.min(progress, max) / (float) max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(getLabel(), getWidth() / 2f, baseline, textPaint);
    }

    public interface OnDownloadStartListener {
        void onDownloadStart();

        void onDownloadFinished();
    }
}
