/* Stand-in for QMUI Android (com.qmuiteam.qmui), which no registry here serves: a dialog with a title, a
   scrollable message and text action buttons, built by MessageDialogBuilder. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private final List<String> actionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> actionListeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Adds a button; its listener gets the dialog and the button's index. */
        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actionTexts.add(text);
            actionListeners.add(listener);
            return this;
        }

        /**
         * Colours, text sizes, padding and the 85% window width are fixed in this stub, and
         * themeResId reaches only the Dialog window. QMUI's builder takes the dialog's look from
         * the theme's dialog attributes instead.
         */
        public QMUIDialog create(int themeResId) {
            final QMUIDialog dialog = new QMUIDialog(context, themeResId);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(pad, pad, pad, pad / 2);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setPadding(0, 0, 0, pad / 2);
                root.addView(titleView);
            }
            if (message != null) {
                ScrollView scroll = new ScrollView(context);
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(15);
                messageView.setTextColor(Color.DKGRAY);
                scroll.addView(messageView);
                // The message takes the space left over, so long texts scroll above the buttons.
                root.addView(scroll, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }

            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < actionTexts.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = actionListeners.get(i);
                TextView button = new TextView(context);
                button.setText(actionTexts.get(i));
                button.setTextSize(15);
                button.setTextColor(Color.parseColor("#FF2196F3"));
                button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                actions.addView(button);
            }
            root.addView(actions);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
