/* Stand-in for FlycoDialog (com.flyco.dialog), which no registry here serves: a Dialog whose content view
   comes from onCreateView(); on each show it calls setUiBeforShow(), sizes the window by the width scale
   and plays the show animation; dismiss() plays the dismiss animation first. */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T> extends Dialog {
    protected Context mContext;
    /** Window width as a share of the screen width. */
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View mContentView;
    private boolean isDismissing;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /** Builds the dialog's content view; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Called on every show, after the content view exists. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = widthScale > 0
                ? (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        isDismissing = false;
        if (showAnim != null) {
            showAnim.playOn(mContentView, null);
        }
    }

    /** Plays the dismiss animation (if any), then closes. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || mContentView == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        dismissAnim.playOn(mContentView, new Runnable() {
            @Override
            public void run() {
                superDismiss();
            }
        });
    }

    /** Closes at once, without the dismiss animation. */
    public void superDismiss() {
        super.dismiss();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
