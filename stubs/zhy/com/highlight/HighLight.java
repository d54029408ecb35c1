/* Stand-in for HighLight (zhy.com.highlight), which no registry here serves: a dimmed overlay on the
   activity's decor view that cuts a hole around each registered view and shows its tip layout beside it.
   With enableNext() the views are shown one at a time and next() steps through them. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.BaseLightShape;

public class HighLight {
    private final Activity activity;
    private final ViewGroup decor;
    private final List<Item> items = new ArrayList<>();
    private View anchor;
    private boolean autoRemove = true;
    private boolean next;
    private int current;
    private HighLightInterface.OnClickCallback clickCallback;
    private Overlay overlay;

    public HighLight(Context context) {
        activity = (Activity) context;
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    /** The view whose layout triggers the layout callback. */
    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Whether a tap on the overlay removes it (default true). */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Shows one highlight at a time; next() moves on and removes the overlay after the last. */
    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    /** Calls back once the anchor (or the decor view when there is none) has been laid out. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        View view = anchor != null ? anchor : decor;
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onLayouted();
            }
        });
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /**
     * Registers the view with id viewId: it is cut out with shape and the layout tipLayoutId is shown
     * beside it where position puts it.
     */
    public HighLight addHighLight(int viewId, int tipLayoutId, OnBaseCallback position, BaseLightShape shape) {
        items.add(new Item(viewId, tipLayoutId, position, shape));
        return this;
    }

    public void show() {
        if (overlay == null) {
            overlay = new Overlay(activity);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoRemove) {
                        remove();
                    }
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                }
            });
            decor.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        current = 0;
        render();
    }

    /** Shows the next highlight, or removes the overlay after the last one. */
    public void next() {
        if (overlay == null) {
            return;
        }
        current++;
        if (!next || current >= items.size()) {
            remove();
        } else {
            render();
        }
    }

    public void remove() {
        if (overlay != null) {
            decor.removeView(overlay);
            overlay = null;
        }
    }

    /** Puts the current highlight (or all of them without enableNext) on the overlay. */
    private void render() {
        overlay.removeAllViews();
        overlay.shown.clear();
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        int from = next ? current : 0;
        int to = next ? Math.min(current + 1, items.size()) : items.size();
        for (int i = from; i < to; i++) {
            Item item = items.get(i);
            View target = decor.findViewById(item.viewId);
            if (target == null) {
                continue;
            }
            int[] location = new int[2];
            target.getLocationInWindow(location);
            RectF rect = new RectF(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + target.getWidth(), location[1] - origin[1] + target.getHeight());
            item.rect = rect;
            overlay.shown.add(item);

            View tip = LayoutInflater.from(activity).inflate(item.tipLayoutId, overlay, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
            item.position.place(rect, decor, lp);
            overlay.addView(tip, lp);
        }
        overlay.invalidate();
    }

    private static class Item {
        final int viewId;
        final int tipLayoutId;
        final OnBaseCallback position;
        final BaseLightShape shape;
        RectF rect;

        Item(int viewId, int tipLayoutId, OnBaseCallback position, BaseLightShape shape) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.position = position;
            this.shape = shape;
        }
    }

    /** Dims everything and clears the shapes of the shown items. */
    private static class Overlay extends FrameLayout {
        final List<Item> shown = new ArrayList<>();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(Color.parseColor("#CC000000"));
            for (Item item : shown) {
                item.shape.draw(canvas, item.rect, clearPaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
