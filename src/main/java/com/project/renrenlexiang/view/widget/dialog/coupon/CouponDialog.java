/*
 * Collects a redeem code in a zoom-animated dialog and hands it to a caller-set listener.
 * onCreateView inflates the layout and finds the views. setUiBeforShow then schedules task 300 ms
 * later to focus the input and open the soft keyboard, and it wires the click handlers. Submitting
 * trims the text and shows a tip when it is empty; otherwise it passes the text to the listener
 * without closing the dialog. The close icon dismisses the dialog, and each activity check casts
 * the context to AppCompatActivity.
 */
package com.project.renrenlexiang.view.widget.dialog.coupon;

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
import com.project.renrenlexiang.view.widget.dialog.user.NikeNameDialog;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * <b>描 述</b>  兑换码填写面板
 */

public class CouponDialog extends BaseDialog<NikeNameDialog> implements View.OnClickListener {


    private AutoLinearLayout editorLayout;
    private AutoLinearLayout editorScrollView;
    private EditText editorConetnt;
    private TextView editorSubmit;
    private ImageView cicleNikenameClose;
    /**
     * Its own copy of the constructor's context, used to inflate the layout, to get the keyboard
     * service and to show tips.
     */
    private Context mContext;
    /**
     * Fetched once in the constructor from the context's INPUT_METHOD_SERVICE and reused by task
     * each time it runs.
     */
    private InputMethodManager inputMethodManager;
    private ICallBackInfoLIstener mICallBackInfoLIstener;
    private String contentStr;

    protected WeakHandler mHandler = new WeakHandler();

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView() {
        //设置 dialog宽度
        widthScale(0.85f);
        //设置 dialog显示动画
        showAnim(new ZoomInEnter());
        //设置 dialog消失动画
        dismissAnim(new ZoomOutExit());

        View inflate = View.inflate(mContext, R.layout.view_dialog_coupon, null);

        editorLayout = ViewFindUtils.find(inflate, R.id.editor_layout);
        editorScrollView = ViewFindUtils.find(inflate, R.id.editor_scroll_view);
        editorConetnt = ViewFindUtils.find(inflate, R.id.editor_conetnt);
        editorSubmit = ViewFindUtils.find(inflate, R.id.editor_submit);
        cicleNikenameClose = ViewFindUtils.find(inflate, R.id.cicle_nikename_close);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Runs task once, 300 ms later. The views it uses were found in onCreateView, so this hook
        // depends on that having run first.
        mHandler.postDelayed(task, 300);

        editorConetnt.setOnClickListener(this);
        editorSubmit.setOnClickListener(this);
        cicleNikenameClose.setOnClickListener(this);


    }
    /**
     * Checks the activity again at run time, because it may have started finishing during the 300
     * ms wait; otherwise it focuses the input and asks for the keyboard with no flags.
     */
    public Runnable task = new Runnable() {
        @Override
        public void run() {
            if (((AppCompatActivity)mContext).isFinishing()){
                return;
            }
            editorConetnt.requestFocus();
            inputMethodManager.showSoftInput(editorConetnt, 0);

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editor_conetnt:
                break;
            case R.id.editor_submit://提交兑换码
                // Whitespace is trimmed first, so "  AB12 " is sent as "AB12" and an input of only
                // spaces counts as empty.
                contentStr = editorConetnt.getText().toString().trim();
                if (contentStr.isEmpty()) {
                    TipsDialogUtils.showTips(mContext,"亲，兑换码不能为空",false,false,false, 30002);

                    return;
                }
                // With no listener set, the code is dropped silently. The dialog stays open either
                // way, so closing it after a successful submit is up to the caller.
                if (null!=mICallBackInfoLIstener){
                    mICallBackInfoLIstener.callBackInfoListener(contentStr);
                }
                break;
            case R.id.cicle_nikename_close:
                // Same finishing check as task, so dismiss is skipped for an activity that is
                // going away.
                if (((AppCompatActivity)mContext).isFinishing()){
                    return;
                }
                dismiss();
                break;
        }

    }

    /**
     * 给Activity启用键盘监听功能
     *
     * @param root 根布局
     * @param scrollToView 键盘弹出时需保持可见的View
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域的底部
                            int srollHeight = (location[1] + scrollToView.getHeight())
                                    - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
     /**
      * Stored here and read only when submit is clicked, so it can be set before or after the
      * dialog is shown.
      */
     public void setOnCallBackListener(ICallBackInfoLIstener iCallBackInfoLIstener){
         this.mICallBackInfoLIstener = iCallBackInfoLIstener;
     }

}
