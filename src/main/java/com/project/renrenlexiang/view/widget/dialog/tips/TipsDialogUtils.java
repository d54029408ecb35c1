/*
 * Shows a short QMUI tip dialog, then after 500 ms closes it and can open the login screen, open
 * the main screen or finish the current activity. showTips stores the context and three flags in
 * static fields. The shared static task reads those fields when the handler runs it. A later
 * showTips call overwrites the fields, so a pending task acts on the newest values. onDestroy
 * cancels the pending task and drops the handler.
 */
package com.project.renrenlexiang.view.widget.dialog.tips;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.handler.WeakHandler;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class TipsDialogUtils {
    /**
     * Only one tip is referenced, and each new tip replaces the reference to the earlier one.
     */
    private static       QMUITipDialog tipDialog;
    private static final int           DELAY_TIME       = 500;
    private static       Context       mContext;
    private static       boolean       isLogins;
    private static       boolean       isFinshs;
    private static       boolean       isMains;
    private static WeakHandler mHandler;

    public static void showTips(Context context, String message, boolean isMain, boolean isLogin, boolean isFinsh, int number) {
        mContext = context;
        isLogins = isLogin;
        isFinshs = isFinsh;
        isMains = isMain;
        // Each call creates a new handler, and onDestroy removes the task only from the latest
        // one.
        mHandler = new WeakHandler();
        // The context must be an AppCompatActivity. For a finishing activity, nothing is shown and
        // no task is posted.
        if (!(((AppCompatActivity) mContext).isFinishing())) {
            // Codes 30001 and 30003 show fixed words with a success or fail icon and ignore
            // message. Code 30002 shows message with an info icon. Any other code shows message
            // with no icon.
            if (number == 30001) {
                tipDialog = new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                        .setTipWord("操作成功")
                        .create();

            } else if (number == 30002) {
                tipDialog = new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                        .setTipWord(message)
                        .create();
            } else if (number == 30003) {
                tipDialog = new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                        .setTipWord("操作失败")
                        .create();

            } else {
                tipDialog = new QMUITipDialog.Builder(context)
                        .setTipWord(message)
                        .create();
            }

            tipDialog.show();
            // Every tip posts the same static task, so removeCallbacks in onDestroy can find it.
            mHandler.postDelayed(task, DELAY_TIME);
        } else {
            System.out.println("Currently context being recovered");
        }
    }

    public static void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
            mHandler = null;
        }
    }

    public static Runnable task = new Runnable() {
        @Override
        public void run() {
            // The flags are checked in order: isLogins wins over isMains, which wins over
            // isFinshs. For example, showTips(ctx, msg, true, true, false, n) opens LoginActivity.
            // If the activity is finishing when the task runs, nothing is done.
            if (!(((AppCompatActivity) mContext).isFinishing())) {
                tipDialog.dismiss();
                if (isLogins) {
                    AppTools.startForwardActivity(mContext, LoginActivity.class, null, true);
                } else if (isMains) {
                    AppTools.startForwardActivity(mContext, MainActivity.class, null, true);
                } else if (isFinshs) {
                    ((AppCompatActivity) mContext).finish();
                }
            }

        }
    };
}
