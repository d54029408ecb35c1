package com.project.renrenlexiang.base.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.renrenlexiang.base.view.ui.interfaces.IBaseMvpView;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.PresenterDispatch;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.PresenterProviders;
import com.project.renrenlexiang.view.widget.dialog.loading.CommonLoading;

/**
 * Base of the fragments. It inflates {@link #getLayoutId()}, binds the views, injects the
 * presenters named by @CreatePresenter (like BaseActivity) and then calls {@link #init()}.
 * <p>
 * Visibility follows the ViewPager user-visible hint and show/hide: the first time the fragment
 * is shown with its view created, {@link #lazyLoadData()} runs (once per fragment), then
 * {@link #onVisible()}; when it is paged away or hidden, {@link #onInvisible()}.
 */
public abstract class BaseFragment extends Fragment implements IBaseMvpView {
    protected Activity mActivity;
    protected Context mContext;

    private CommonLoading dialog;
    private Unbinder unBinder;
    private PresenterDispatch mPresenterDispatch;
    private boolean isViewCreated;
    private boolean isShown;
    private boolean isDataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);

        mPresenterDispatch = new PresenterDispatch(PresenterProviders.inject(this));
        mPresenterDispatch.attachView(mActivity, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        isViewCreated = true;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    /** Calls lazyLoadData/onVisible/onInvisible when the shown state really changes. */
    private void dispatchVisibility() {
        boolean shown = isViewCreated && getUserVisibleHint() && !isHidden();
        if (shown == isShown) {
            return;
        }
        isShown = shown;
        if (shown) {
            if (!isDataLoaded) {
                isDataLoaded = true;
                lazyLoadData();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenterDispatch != null) {
            mPresenterDispatch.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a later view of this fragment starts hidden again; the data is not loaded twice
        isViewCreated = false;
        isShown = false;
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        if (mPresenterDispatch != null) {
            mPresenterDispatch.detachView();
            mPresenterDispatch = null;
        }
    }

    /**
     * 加载布局
     * @return 布局layout
     */
    public abstract int getLayoutId();

    /** 初始化view; runs each time the view is created, after binding and presenter injection. */
    protected abstract void init();

    /** First time the fragment is shown: load its data. */
    protected void lazyLoadData() {
    }

    /** The fragment has become visible to the user. */
    protected void onVisible() {
    }

    /** The fragment is no longer visible to the user. */
    protected void onInvisible() {
    }

    @Override
    public void showPleaseDialog() {
        if (!mActivity.isFinishing()) {
            dismissDialog();
            dialog = new CommonLoading(mActivity);
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
