/* Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves: a small dark tip box with
   an optional status mark above a line of text, built by QMUITipDialog.Builder. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(12 * density);
            box.setBackgroundDrawable(background);

            String mark = iconMark();
            if (mark != null) {
                TextView icon = new TextView(context);
                icon.setText(mark);
                icon.setTextSize(32);
                icon.setTextColor(Color.WHITE);
                icon.setGravity(Gravity.CENTER);
                box.addView(icon);
            }
            if (tipWord != null && tipWord.length() > 0) {
                TextView word = new TextView(context);
                word.setText(tipWord);
                word.setTextSize(14);
                word.setTextColor(Color.WHITE);
                word.setGravity(Gravity.CENTER);
                box.addView(word);
            }

            dialog.setContentView(box);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            return dialog;
        }

        /**
         * Marks are plain text characters in this stub. Any type other than 2, 3 or 4 shows no
         * mark, including 1, which QMUI uses for a loading spinner.
         */
        private String iconMark() {
            switch (iconType) {
                case ICON_TYPE_SUCCESS:
                    return "\u2713";
                case ICON_TYPE_FAIL:
                    return "\u2717";
                case ICON_TYPE_INFO:
                    return "!";
                default:
                    return null;
            }
        }
    }
}
