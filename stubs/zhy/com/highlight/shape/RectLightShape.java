/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: a rectangle around the view. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape extends BaseLightShape {
    @Override
    public void draw(Canvas canvas, RectF target, Paint paint) {
        canvas.drawRect(target, paint);
    }
}
