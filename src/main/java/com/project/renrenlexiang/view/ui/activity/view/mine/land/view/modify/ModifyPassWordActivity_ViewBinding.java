/*
 * Connects each @BindView field of the password activity to its view and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument one looks
 * up every id under a given root and fails at once if an id is missing or has the wrong type.
 * unbind nulls all ten fields and works only once.
 */
package com.project.renrenlexiang.view.ui.activity.view.mine.land.view.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.view.widget.edit.ClearEditText;
import com.project.renrenlexiang.view.widget.edit.PasswordEditText;
import com.project.renrenlexiang.view.widget.scrollview.StretchContainer;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private ModifyPassWordActivity target;

    @UiThread
    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view; the quoted field name is used in
        // the error if either step fails.
        target.pswdTitleLayout = Utils.findRequiredViewAsType(source, R.id.pswd_title_layout, "field 'pswdTitleLayout'", CommonTitleBar.class);
        target.pswdUsername = Utils.findRequiredViewAsType(source, R.id.pswd_username, "field 'pswdUsername'", ClearEditText.class);
        target.pswdInputUsername = Utils.findRequiredViewAsType(source, R.id.pswd_input_username, "field 'pswdInputUsername'", TextInputLayout.class);
        target.verificationImge = Utils.findRequiredViewAsType(source, R.id.verification_imge, "field 'verificationImge'", ImageView.class);
        target.pswdTimes = Utils.findRequiredViewAsType(source, R.id.pswd_times, "field 'pswdTimes'", TextView.class);
        target.pswdPassword = Utils.findRequiredViewAsType(source, R.id.pswd_password, "field 'pswdPassword'", PasswordEditText.class);
        target.pswdInputPassword = Utils.findRequiredViewAsType(source, R.id.pswd_input_password, "field 'pswdInputPassword'", TextInputLayout.class);
        target.pswdCode = Utils.findRequiredViewAsType(source, R.id.pswd_code, "field 'pswdCode'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", StretchContainer.class);
        target.pswdSubmit = Utils.findRequiredViewAsType(source, R.id.pswd_submit, "field 'pswdSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        // A second unbind call throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before its fields, so the binding no longer holds the
        // activity.
        this.target = null;

        target.pswdTitleLayout = null;
        target.pswdUsername = null;
        target.pswdInputUsername = null;
        target.verificationImge = null;
        target.pswdTimes = null;
        target.pswdPassword = null;
        target.pswdInputPassword = null;
        target.pswdCode = null;
        target.refreshLayout = null;
        target.pswdSubmit = null;
    }
}
