/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: a circle around the view. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape extends BaseLightShape {
    @Override
    public void draw(Canvas canvas, RectF target, Paint paint) {
        float radius = Math.max(target.width(), target.height()) / 2f;
        canvas.drawCircle(target.centerX(), target.centerY(), radius, paint);
    }
}
