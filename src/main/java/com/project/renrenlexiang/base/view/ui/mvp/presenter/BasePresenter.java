package com.project.renrenlexiang.base.view.ui.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the P layer. PresenterDispatch attaches the screen as the view and detaches it when the
 * screen goes away; mView is null from then on.
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;

    public void attachView(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    /** Called once the presenter is attached, with the screen's saved state (may be null). */
    public void onCreatePresenter(Bundle savedState) {
    }

    /** Called when the screen saves its state. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void detachView() {
        this.mView = null;
        this.mContext = null;
    }
}
