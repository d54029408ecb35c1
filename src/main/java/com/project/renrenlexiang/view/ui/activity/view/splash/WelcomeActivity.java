/*
 * Runs the launch screen: fetches ad entries through the shared presenter, shows the second
 * entry's image, then forwards to SplashActivity on first launch or MainActivity otherwise.
 * doBusiness asks for storage permission, reads the first_open flag, sends the request and wires
 * listeners. onSuccess parses the reply and either renders the image or jumps to MainActivity. The
 * countdown starts only once Glide has the image, and its finish, a tap on it, or a failed load
 * each forward. The iscchek flag is shared by these paths: once set, the countdown finish is
 * ignored and onResume does the forwarding.
 */
package com.project.renrenlexiang.view.ui.activity.view.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.main.splash.WelcomeBean;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.sharedpreferencesutil.SharedPreferencesUtils;
import com.project.renrenlexiang.view.ui.MainActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.countdowm.times.CountDownView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {CurrencyPresenter.class})
public class WelcomeActivity extends BaseActivity implements ICurrrencyView {
    @PresenterVariable
    CurrencyPresenter mPresenter;
    @BindView(R.id.welcome_countdown)
    CountDownView welcomeCountdown;
    @BindView(R.id.welcome_imge)
    ImageView welcomeImge;
    // Tag sent with the ad request and matched in onSuccess to pick out its reply.
    private final int COUNTDOWN_UPDATE_CODE = 1088;
    private Map<String, String> mParms;
    private List<WelcomeBean> mWelcomeBeans;
    private boolean isFirstOpen;
    private RequestOptions options;
    // Fixed when the activity is created and used as the Glide signature, so each launch gets its
    // own cache key for the ad image.
    private final String UPDATETIME = String.valueOf(System.currentTimeMillis());
    private String imgeUrls;
    // Set when the user taps away or the activity is destroyed; it stops the countdown finish from
    // forwarding and makes onResume forward instead.
    private boolean iscchek;

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter == null) return;
        // Covers coming back after a tap, for example from the ad's web page: the screen forwards
        // as soon as it is visible again.
        if (iscchek) {
            if (isFirstOpen) {
                AppTools.startForwardActivity(mActivity, SplashActivity.class, true);
            } else {
                AppTools.startForwardActivity(mActivity, MainActivity.class, true);
            }
        }
    }

    @Override
    protected void initWindows() {
    }

    @Override
    public void doBusiness() {
        requestAllPower();
        mParms = new HashMap<>();
        // Defaults to true, so a missing key counts as a first launch and leads to SplashActivity.
        isFirstOpen = SharedPreferencesUtils.getBoolean(mActivity, "first_open", true);
        requestData();
        initListener();
    }

    /**
     * 请求数据启动界面广告图请求数据
     */
    private void requestData() {
        showPleaseDialog();
        mParms.put("type", "1");
        // The reply comes back in onSuccess tagged with COUNTDOWN_UPDATE_CODE.
        mPresenter.setCurrencyParms(true, false, "http://api.example/ad/general/appVersion", mParms, COUNTDOWN_UPDATE_CODE, false, false);
    }

    /**
     * 事件监听
     */
    private void initListener() {
        welcomeCountdown.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
                if (iscchek) {
                    return;
                }
            }

            @Override
            public void onFinishCount() {
                // Skips forwarding when a tap has already moved on or the activity has been
                // destroyed.
                if (iscchek) {
                    return;
                }
                if (isFirstOpen) {
                    AppTools.startForwardActivity(mActivity, SplashActivity.class, true);
                } else {
                    AppTools.startForwardActivity(mActivity, MainActivity.class, true);
                }
            }
        });
        welcomeCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                        // Set before forwarding so that the countdown's own finish does not
                        // forward a second time.
                        iscchek = true;
                    if (isFirstOpen) {
                        AppTools.startForwardActivity(mActivity, SplashActivity.class, true);
                    } else {
                        AppTools.startForwardActivity(mActivity, MainActivity.class, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        welcomeImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // get(1) throws on a null list or one with fewer than two entries; the catch
                    // below swallows it, so the tap then does nothing.
                    if (mWelcomeBeans.get(1)!=null){
                        // Marks the tap so that onResume forwards once the user returns from the
                        // web page.
                        iscchek = true;
                        Bundle bd=new Bundle();
                        bd.putString(CommonWebViewActivity.URL_KEY,mWelcomeBeans.get(1).ad_link);
                        AppTools.startForwardActivity(mActivity,CommonWebViewActivity.class,bd,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSuccess(Object data, Object other, int maxid, int requestCode) {
        dismissDialog();
        if (COUNTDOWN_UPDATE_CODE == requestCode) {
            Log.e("COUNTDOWN_UPDATE_CODE", "" + data);
            // Turning the presenter's untyped data back into JSON lets it be parsed as a list of
            // WelcomeBean.
            mWelcomeBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), WelcomeBean.class);
            // Same second-entry rule as the tap handler; a shorter list has no ad, so imgeUrls
            // stays unset.
            if (mWelcomeBeans != null && mWelcomeBeans.size() > 1) {
                // The image URL is the second entry's ad_img with the Constant.CONMPRESS_IMGE
                // suffix added.
                imgeUrls = mWelcomeBeans.get(1).ad_img + Constant.CONMPRESS_IMGE;
            }
        }
        // imgeUrls is only assigned in the branch above, so any other request code with no earlier
        // ad, or a list without an ad, goes straight to MainActivity.
        if (imgeUrls == null) {
            AppTools.startForwardActivity(mActivity, MainActivity.class, true);
        } else {
            renderData();
        }
    }

    @Override
    public void onFailure(String message) {
        // Only the dialog is closed, and no forwarding happens here.
        dismissDialog();
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_welcome;
    }

    /**
     * 加载广告图片
     */
    private void renderData() {
        // A new RequestOptions is built on each call. Because diskCacheStrategy is set twice, the
        // later ALL replaces NONE.
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.dontAnimate();
        options.skipMemoryCache(true);
        // The per-launch signature keeps an image cached by an earlier launch from being reused.
        options.signature(new ObjectKey(UPDATETIME));
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mActivity).load(imgeUrls).apply(options).listener(mRequestListener).into(welcomeImge);
    }

    // Glide's result decides the next step: a failed load forwards at once, and a successful one
    // starts the countdown.
    RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
            Log.e("RequestListener", "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
            if (isFirstOpen) {
                AppTools.startForwardActivity(mActivity, SplashActivity.class, true);
            } else {
                AppTools.startForwardActivity(mActivity, MainActivity.class, true);
            }
            // Returning false leaves Glide to run its usual failure handling.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
            // The countdown becomes visible and starts only after the image is ready, so a slow
            // image delays leaving the screen.
            welcomeCountdown.start();
            welcomeCountdown.setVisibility(View.VISIBLE);
            welcomeCountdown.start();
            // Returning false lets Glide put the image into welcomeImge.
            return false;
        }
    };

    /**
     * 权限申请：存储读写权限
     */
    public void requestAllPower() {
        // When write access is missing, both write and read are requested with request code 1. If
        // a rationale should be shown, nothing is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag on destroy stops a countdown that is still running from forwarding out
        // of a finished activity.
        iscchek = true;
    }
}
