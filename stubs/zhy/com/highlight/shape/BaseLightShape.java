/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: the shape of the hole cut
   into the dimmed overlay around a highlighted view. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class BaseLightShape {
    /** Draws the hole for target with paint (which clears what it covers). */
    public abstract void draw(Canvas canvas, RectF target, Paint paint);
}
