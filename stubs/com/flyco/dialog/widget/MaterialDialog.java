/* Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: an alert with a title, a
   message and a row of up to three text buttons whose clicks go to the OnBtnClickL listeners. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Clamps a btnNum outside 1 to 3 into that range in this stub, unlike FlycoDialog, which throws an
 * IllegalStateException for such a count.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {
    private String title = "";
    private String content = "";
    private int btnNum = 2;
    private String[] btnTexts = new String[0];
    private OnBtnClickL[] btnListeners = new OnBtnClickL[0];

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonRow;

    public MaterialDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public MaterialDialog title(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    /** Number of buttons, 1 to 3. */
    public MaterialDialog btnNum(int btnNum) {
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    /** Button texts from left to right. */
    public MaterialDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    /** Listeners from left to right; a button without one just dismisses the dialog. */
    public void setOnBtnClickL(OnBtnClickL... btnListeners) {
        this.btnListeners = btnListeners;
    }

    @Override
    public View onCreateView() {
        int pad = dp2px(20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp2px(8));
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(3)));

        titleView = new TextView(mContext);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#DE000000"));
        root.addView(titleView);

        contentView = new TextView(mContext);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#8A000000"));
        contentView.setPadding(0, dp2px(12), 0, dp2px(12));
        root.addView(contentView);

        buttonRow = new LinearLayout(mContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        root.addView(buttonRow);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        buttonRow.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(i < btnTexts.length ? btnTexts[i] : "");
            button.setTextSize(15);
            button.setTextColor(Color.parseColor("#FF3F51B5"));
            button.setPadding(dp2px(12), dp2px(10), dp2px(12), dp2px(10));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttonRow.addView(button);
        }
    }
}
