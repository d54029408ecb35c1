/* Stand-in for BadgeView (q.rorbin.badgeview), which no registry here serves: a red rounded badge with a
   white number, added to the target view (or its parent) at the top-right corner. Hidden for 0. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the BadgeView library, which shows a bare dot for a negative number, this stub prints the
 * number, so -3 shows "-3".
 */
public class QBadgeView extends View implements Badge {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        setVisibility(GONE);
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = (int) (offsetX * scale);
        this.offsetY = (int) (offsetY * scale);
        applyOffset();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Unlike the library, which wraps the target in its own container, a target that is not a
        // ViewGroup gets the badge at its parent's top-right corner, wherever the target sits
        // there.
        ViewGroup host = targetView instanceof ViewGroup
                ? (ViewGroup) targetView : (ViewGroup) targetView.getParent();
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        applyOffset();
        return this;
    }

    /** Dragging the badge is not supported here, so the listener is never called. */
    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        return this;
    }

    private void applyOffset() {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.topMargin = offsetY;
            lp.rightMargin = offsetX;
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent + 4 * getResources().getDisplayMetrics().density);
        int width = Math.max(height, (int) (textPaint.measureText(text) + height / 2f));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
