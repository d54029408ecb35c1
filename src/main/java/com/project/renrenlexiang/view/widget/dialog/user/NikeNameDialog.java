/*
 * Shows a zoom-animated dialog at 85% of screen width for entering a nickname, and opens the soft
 * keyboard on its own shortly after it appears. On submit the text is trimmed and must be
 * non-empty and at most 12 characters. A failure shows a tip and stops; a passing name goes to the
 * callback and the dialog stays open. The file also defines a scrolling helper that moves a root
 * view up so a target view stays above the keyboard.
 */
package com.project.renrenlexiang.view.widget.dialog.user;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.interfaces.ICallBackInfoLIstener;
import com.project.renrenlexiang.utils.handler.WeakHandler;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class NikeNameDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {

    private EditText editorConetnt;
    private TextView editorSubmit;
    private Context mContext;
    private AutoLinearLayout editorLayout, editorScrollView;
    /**
     * Fetched once in the constructor from the context, and used by task to raise the keyboard on
     * the text field.
     */
    private InputMethodManager inputMethodManager;
    protected WeakHandler mHandler = new WeakHandler();
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    private String contentStr;
    private ImageView cicleNikenameClose;

    public NikeNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(mContext, R.layout.view_dialog_nikename, null);
        editorLayout = ViewFindUtils.find(inflate, R.id.editor_layout);
        editorScrollView = ViewFindUtils.find(inflate, R.id.editor_scroll_view);
        editorConetnt = ViewFindUtils.find(inflate, R.id.editor_conetnt);
        editorSubmit = ViewFindUtils.find(inflate, R.id.editor_submit);
        cicleNikenameClose = ViewFindUtils.find(inflate, R.id.cicle_nikename_close);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Schedules task 300 ms later, after the dialog has begun showing, instead of requesting
        // focus while its view is still being prepared.
        mHandler.postDelayed(task, 300);
        editorConetnt.setOnClickListener(this);
        editorSubmit.setOnClickListener(this);
        cicleNikenameClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cicle_nikename_close:
                if (!((AppCompatActivity) mContext).isFinishing()) {
                    dismiss();
                }

                break;
            case R.id.editor_conetnt:
                break;
            case R.id.editor_submit:
                contentStr = editorConetnt.getText().toString().trim();
                if (contentStr.isEmpty()) {
                    TipsDialogUtils.showTips(mContext, "亲，昵称不能为空", false, false, false, 30002);
                    return;
                }

                // Length is counted in chars after trimming, so a 12-character name passes while a
                // 13-letter name such as 'abcdefghijklm' is refused.
                if (contentStr.length() < 0 || contentStr.length() > 12) {
                    TipsDialogUtils.showTips(mContext, "亲，昵称保持在12位以内", false, false, false, 30002);
                    return;
                }

                // If no listener is set, a valid name passes both checks and is then dropped.
                if (mICallBackInfoLIstener != null) {
                    mICallBackInfoLIstener.callBackInfoListener(contentStr);
                }
                break;
        }
    }

    public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener) {
        this.mICallBackInfoLIstener = iCallBackInfoLIstener;
    }

    /**
     * Each global layout pass recomputes the offset, so the root follows the keyboard as it opens
     * and closes. The listener is never removed here.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    // Example: a root view 1920 px tall with a visible bottom of 1100 leaves 820
                    // px hidden, so the keyboard counts as shown. A target at y 1000 and 200 px
                    // tall then gives a scroll of 1000 + 200 - 1100 = 100.
                    int[] location = new int[2];
                    // 获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    // 计算root滚动高度，使scrollToView在可见区域
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // A negative offset, which happens when the target already sits above the
                    // visible bottom, scrolls the root content downward by that amount.
                    root.scrollTo(0, srollHeight);
                } else {
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * Focuses the text field and asks for the soft keyboard. It is skipped once the activity is
     * finishing, and the cast requires an AppCompatActivity context.
     */
    public Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!((AppCompatActivity) mContext).isFinishing()) {
                editorConetnt.requestFocus();
                inputMethodManager.showSoftInput(editorConetnt, 0);
            }
        }
    };
}
