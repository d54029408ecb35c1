/*
 * Builds the whole dialog in code in the constructor: a vertical layout with a ProgressBar and a
 * white caption on a GradientDrawable with rounded corners. The window itself is made transparent
 * and undimmed, so only that box shows over the screen.
 */
package com.project.renrenlexiang.view.widget.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screens' "please wait" dialog: a spinner over "加载中..." in a dark rounded box. It does not
 * close on an outside touch; the back key still closes it.
 */
public class CommonLoading extends Dialog {

    public CommonLoading(Context context) {
        super(context);
        // The title feature has to be requested before setContentView below, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels; at density 2 this is 40px, and the caption gets half of it as top
        // padding.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC makes the black box about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));

        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        content.addView(text);

        setContentView(content);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background keeps the default dialog frame from showing around
            // the rounded box, and a dim amount of 0 leaves the screen behind undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
