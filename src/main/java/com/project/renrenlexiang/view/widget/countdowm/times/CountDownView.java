/*
 * A text view that draws a translucent black circle behind its text "跳过 N". start resets the count
 * to 3, calls onStartCount and posts tick on the main looper. Each tick lowers the count by one
 * and reposts itself while the count is above zero. The text therefore reads 3, 2, 1 and then 0 at
 * about 0, 1, 2 and 3 seconds, and onFinishCount fires with the 0.
 */
package com.project.renrenlexiang.view.widget.countdowm.times;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 启动页右上角的圆形倒计时（"跳过 3"），每秒减一，结束时回调 onFinishCount
 */
public class CountDownView extends AppCompatTextView {
    private static final int SECONDS = 3;
    private static final String SKIP = "跳过 ";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CountDownTimerListener listener;
    private int remaining;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The alpha byte 0x80 gives about half-transparent black.
        circlePaint.setColor(0x80000000);
        setGravity(Gravity.CENTER);
        setText(SKIP + SECONDS);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * 开始（或重新开始）倒计时
     */
    public void start() {
        // Removing a pending tick first means a restart does not leave two chains running, which
        // would each lower the count.
        handler.removeCallbacks(tick);
        remaining = SECONDS;
        setText(SKIP + remaining);
        if (listener != null) {
            listener.onStartCount();
        }
        handler.postDelayed(tick, 1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(SKIP + remaining);
                handler.postDelayed(this, 1000);
            } else {
                setText(SKIP + 0);
                if (listener != null) {
                    listener.onFinishCount();
                }
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        // The circle is drawn before super.onDraw so the text lands on top of it.
        super.onDraw(canvas);
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }
}
