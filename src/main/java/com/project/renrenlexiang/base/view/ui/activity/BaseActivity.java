/*
 * Base for presenter-backed screens. onCreate makes the status bar translucent unless disabled,
 * inflates and binds the layout when getContentView is non-zero, injects presenters and attaches
 * this activity as their view, registers on the activity stack, then calls initWindows and
 * doBusiness in that order. It also subscribes to String status codes on RxBus and sends the user
 * to login on token-invalid, login-expired or token-refresh codes. onDestroy undoes the stack
 * entry, binding, presenter attachment and subscription, while the remaining callbacks manage the
 * loading dialog and Umeng page tracking.
 */
package com.project.renrenlexiang.base.view.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bimromatic.http.utils.HttpLog;
import com.project.renrenlexiang.base.component.AppActivityManager;
import com.project.renrenlexiang.base.component.TokenManager;
import com.project.renrenlexiang.base.http.code.StatusCode;
import com.project.renrenlexiang.base.rxbus.RxBus;
import com.project.renrenlexiang.base.view.ui.interfaces.IBaseMvpView;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.BasePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.PresenterDispatch;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.PresenterProviders;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.handler.WeakHandler;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.widget.dialog.common.CommonDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.interfaces.IDialogCallbakListener;
import com.project.renrenlexiang.view.widget.dialog.loading.CommonLoading;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import hugo.weaving.DebugLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseMvpView {
    /**
     * Same object as this, kept so anonymous callbacks can pass the activity as a context.
     */
    protected BaseActivity mActivity;
    /**
     * Set to null in onDestroy, so subclasses must not use it after that point.
     */
    protected WeakHandler mHandler = new WeakHandler();
    protected CommonLoading dialog;

    private Unbinder unBinder;
    private PresenterProviders mPresenterProviders;// 管理Presenter
    private PresenterDispatch mPresenterDispatch;// 控制Presenter，实现P层对V层的相互调用,使P绑定view，或者是在完成操作后解绑
    /**
     * Makes INVALID_TOKEN and TOKEN_REFRESH act at most once per activity instance; LOGIN_EXPIRED
     * ignores this flag and acts every time.
     */
    private boolean isFirstEnter = true;
    private Disposable mBusDisposable;// 登录状态消息的订阅，onDestroy时取消


    @SuppressLint("CheckResult")
    @DebugLog
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取上下文
        mActivity = this;

        // Subclasses can override isImmersionBarEnabled to return false and keep the default
        // status bar.
        if (isImmersionBarEnabled()) {
            QMUIStatusBarHelper.translucent(this);
        }

        //动态加载布局
        if (getContentView() != 0) {
            // A subclass returning 0 skips both inflation and ButterKnife binding, leaving
            // unBinder null, which onDestroy allows for.
            setContentView(getContentView());
            unBinder = ButterKnife.bind(this);
        }

        // The view is attached before onCreatePresenter, so presenters can already reach it while
        // handling savedInstanceState; onSaveInstanceState forwards to the same dispatch.
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);

        // Paired with removeActivity in onDestroy, so the stack holds only activities that have
        // not been destroyed.
        AppActivityManager.getInstance().addActivity(this);
        //初始化界面，设置数据，控件状态等(可选)
        initWindows();
        //开始处理业务(可选,建议初始化和业务分开写)
        doBusiness();

        HttpLog.e( "onCreate()");


        //订阅登录状态相关的消息码
        mBusDisposable = RxBus.getInstance().register(String.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Each String on the bus is read as an integer status code; codes matching none of
                // the three cases have no effect. The subscription delivers on the main thread, so
                // navigation and dialogs here run on the UI thread.
                int tag = Integer.parseInt(s);
                switch (tag) {
                    case StatusCode.INVALID_TOKEN:
                        if (isFirstEnter) {
                            // Clears the stored token and then opens LoginActivity.
                            TokenManager.getInstance().clearToken();
                            AppTools.startForwardActivity(mActivity, LoginActivity.class, null, true);
                            isFirstEnter = false;
                        }
                        break;
                    case StatusCode.LOGIN_EXPIRED:
                        TokenManager.getInstance().clearToken();
                        AppTools.startForwardActivity(mActivity, LoginActivity.class, null, true);
                        break;
                    case StatusCode.TOKEN_REFRESH:
                        if (isFirstEnter) {
                            // Only the acknowledge callback acts: it clears the token, the ACache
                            // store and the saved token preference, then opens login. isFirstEnter
                            // is set right after the dialog is shown, not when the user responds.
                            CommonDialogUtils.showMaterialDialog(mActivity, "请重新登录", "亲,您的账号在公众号或电脑端登录了。", "", "去登录", "", false, new IDialogCallbakListener() {
                                @Override
                                public void onUnderstandOnclickListener() {
                                    //删除Token
                                    TokenManager.getInstance().clearToken();
                                    ACache.get(mActivity).clear();

                                    SharedPreferencesUtil.deleteToFile(mActivity, "token");

                                    //跳转到登陆界面
                                    AppTools.startForwardActivity(mActivity, LoginActivity.class, null, true);
                                }

                                @Override
                                public void onCancleOnclickListener() {
                                }

                                @Override
                                public void onSureOnclickListener(String mPusActivity) {
                                }
                            });
                            isFirstEnter = false;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mPresenterDispatch is created in onCreate, which always runs before this callback.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    /**
     * 获取隐藏的Presenter实例
     */
    protected P getPresenter() {
        // Returns the first injected presenter, index 0, as P; screens with several presenters
        // reach the others through getPresenterProviders.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }



    /**
     * 加载布局
     * @return 布局layout
     */
    protected abstract int getContentView();

    /**
     * 初始化view
     */
    protected abstract void initWindows();

    /**
     * 执行逻辑操作
     */
    public abstract void doBusiness();


    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void showPleaseDialog() {
        // Nothing is shown while the activity is finishing. Any dialog already open is dismissed
        // first, so the dialog field tracks a single loading dialog.
        if (!this.isFinishing()) {
            dismissDialog();
            dialog = new CommonLoading(this);
            dialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // The try absorbs exceptions from dismissing a dialog whose window may already be gone.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking depends on each onResume call being paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstEnter = true;
        // mHandler stays null from here on, so nothing may post to it after onDestroy.
        mHandler = null;

        //出栈
        AppActivityManager.getInstance().removeActivity(this);
        // Unbinder.EMPTY is ButterKnife's no-op binder, so there is nothing to unbind for it.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        if (mPresenterDispatch != null) {
            // Detaching stops presenters from keeping a reference to the destroyed activity.
            mPresenterDispatch.detachView();
        }
        if (mBusDisposable != null) {
            // Disposing stops RxBus status codes from reaching callbacks that would navigate from
            // a destroyed activity.
            mBusDisposable.dispose();
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
        }
    };
}
