/*
 * Builds the home screen as one vertical list whose content sits in four header views: an image
 * banner, a tools strip with a bulletin marquee and running totals, a filtered task list, and a
 * news list. Each load sends seven presenter requests. onSuccess parses every answer into a field
 * picked by its request code, and once seven successes are counted, initBanners fills the headers
 * and wires their clicks. The task and news radio buttons change a type code and rerun the whole
 * load. An AMapLocationClient one-shot fix, started after a permission grant from the title bar,
 * stores an area code and district name, and these are reported to the server later.
 */
package com.project.renrenlexiang.view.ui.fragment.view.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.bimromatic.http.utils.HttpLog;
import com.bimromatic.titlebar.widget.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.main.duty.DutyBean;
import com.project.renrenlexiang.base.entity.main.home.BannerBean;
import com.project.renrenlexiang.base.entity.main.home.BulletinBean;
import com.project.renrenlexiang.base.entity.main.home.StatisticBean;
import com.project.renrenlexiang.base.entity.main.home.TodayFocusBean;
import com.project.renrenlexiang.base.entity.main.splash.WelcomeBean;
import com.project.renrenlexiang.base.http.UpdateAppHttpUtil;
import com.project.renrenlexiang.base.interfaces.main.IFragmentCallBack;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.fragment.BaseFragment;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.AppTools;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.ACache;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.glide.GlideImageLoader;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.net.HelpUtils;
import com.project.renrenlexiang.utils.system.PkgUtils;
import com.project.renrenlexiang.utils.toast.CustomToast;
import com.project.renrenlexiang.utils.view.ViewFindUtils;
import com.project.renrenlexiang.view.adapter.activity.main.home.TodayFocusAdapter;
import com.project.renrenlexiang.view.adapter.ftagment.duty.GeneralAdapter;
import com.project.renrenlexiang.view.adapter.ftagment.home.HomeAdapter;
import com.project.renrenlexiang.view.ui.activity.view.home.DateSignInActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.MemberRankActvity;
import com.project.renrenlexiang.view.ui.activity.view.home.NewsMsgDeatilsActivity;
import com.project.renrenlexiang.view.ui.activity.view.home.TodayFocusActivity;
import com.project.renrenlexiang.view.ui.activity.view.mine.land.view.login.LoginActivity;
import com.project.renrenlexiang.view.ui.activity.view.webview.CommonWebViewActivity;
import com.project.renrenlexiang.view.widget.dialog.CancleOrderDialog;
import com.project.renrenlexiang.view.widget.dialog.HProgressDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;
import com.project.renrenlexiang.view.widget.dialog.update.VersionUpdateDialog;
import com.project.renrenlexiang.view.widget.marquee.NoticeView;
import com.project.renrenlexiang.view.widget.pager.pagetransformer.TransFormer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.wenming.library.NotifyUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import hugo.weaving.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The annotation names the presenter class, and the field marked with PresenterVariable below
 * receives that presenter. Every request in this class goes through that presenter, and results
 * come back through onSuccess and onFailure from ICurrrencyView.
 */
@CreatePresenter(presenter = {CurrencyPresenter.class})
public class HomeFragment extends BaseFragment implements ICurrrencyView, View.OnClickListener,TencentLocationListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @PresenterVariable
    private CurrencyPresenter mPresenter;
    // Request codes that tag each presenter call. onSuccess matches on them to decide which field
    // the returned data fills, so each code must stay distinct from the others.
    private final int BANNER_CODE = 1024;
    private final int BULLETIN_CODE = 1025;
    private final int STATISTIC_CODE = 1026;
    private final int SLETED_DUTY_CODE = 1027;
    private final int NEWS_CODE = 1028;
    private final int GET_LOCATION_CODE = 1094;
    private final int COUNTDOWN_UPDATE_CODE = 1095;
    private final int UPLOADE_TOKEN_CODE = 100100;
    private final int SET_LOCATION_CODE = 1097;

    // Parsed banner entries; banner clicks index into this list by position, so it must stay
    // aligned with imgeUrls.
    private List<BannerBean> mBannerList;
    private List<String> imgeUrls;
    // Holds a single page-transformer class; initBanners reads only element 0 to set the banner
    // animation.
    private List<Class<? extends ViewPager.PageTransformer>> transformers;
    private List<String> mBulletinTitles;
    private List<BulletinBean> mBulletinBeans;
    private StatisticBean mStatisticBean;

    //精选任务类型
    private int dutyTypeCode = 100;
    //今日焦点类型
    private  int newsTypeCode = 23;

    private View bannerView;
    private View toolsView;
    private View selectedView;
    private View cooperateView;
    private View todayFocusViews;
    private View emptyView;

    private NoticeView homeMarqueeview;
    private ImageView homeHorn;
    private TextView homeToolsDuty;
    private TextView homeToolsTodayFocus;
    private TextView homeToolsRank;
    private TextView homeToolsSignIn;
    private TextView homeToolsShop;

    private TextView dealTxt;
    private TextView hyTxt;
    private TextView dutyTxt;

    private ShimmerRecyclerView dutyRecy;
    private TextView homeMoreDuty;
    private RadioGroup dutyHomeGroup;
    private RadioButton dutyHomeZh;
    private RadioButton dutyHomeWz;
    private RadioButton dutyHomeLink;
    private RadioButton dutyHomeVideo;
    private RadioButton dutyHomeOther;
    private TextView homeMoreNews;

    private GeneralAdapter mAdapter;
    private TodayFocusAdapter mAdapters;
    private HomeAdapter mHomeAdapter;

    private List<DutyBean> mDutyList;

    @BindView(R.id.home_recy)
    ShimmerRecyclerView homeRecy;

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    //请求任务参数
    private Map<String, String> mDutyParms;

    //请求新闻参数
    private Map<String, String> mNewsParms;
    // News items from the NEWS_CODE answer; null until the first answer arrives, which initBanners
    // treats as nothing to show.
    private List<TodayFocusBean> mFocusBeanList;

    private Map<String, String> mVersionParms;
    private int mLocalVersionCode;
    private List<WelcomeBean> mWelcomeBeans;
    private VersionUpdateDialog dialog;

    private JSONArray dutyArray;
    private JSONArray newArray;
    private List<Integer> mDataList;

    // Number of successful answers in the current load; reaching 7 triggers initBanners.
    // SET_LOCATION_CODE answers are not counted.
    private int count;

    // True until the four header views have been added to mHomeAdapter. It keeps repeated loads
    // from adding the same headers again.
    private boolean isFrist = true;
    private IFragmentCallBack mFragmentCallBack;

    private  Map<String, String> mLocationParms;
    private boolean isFirstEnter =true;
    private Map<String, String> mNoticeParms;

    private AMapLocation location;


    // Casts the host to IFragmentCallBack, which the task shortcuts use to switch the main
    // activity's tab. A host that does not implement it fails at attach time with a
    // ClassCastException carrying the host's string form.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mFragmentCallBack = (IFragmentCallBack) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_home;
    }

    // Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
    // class.
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Sets up the location client, reads the installed version code for the update check, creates
    // the parameter maps reused by every load, and attaches the outer adapter. Data is not
    // requested here; that waits for lazyLoadData.
    @DebugLog
    @Override
    protected void init() {


        initLocation();

        // Compared in initBanners with version_code from the second version entry to decide
        // whether to show the update dialog.
        mLocalVersionCode = PkgUtils.getVersionCode(mActivity);

        // The token is read here only to log whether it is present; getLocationData reads it again
        // for its own request.
        String token = SharedPreferencesUtil.getFromFile(mActivity, "token");
        Log.e("TokenManager", "1==" + !TextUtils.isEmpty(token));
        mVersionParms = new HashMap<>();

        mNewsParms = new HashMap<>();

        mDutyParms = new HashMap<>();

        mDataList = new ArrayList<>();

        mLocationParms = new HashMap<>();

        mNoticeParms = new HashMap<>();

        // The outer adapter starts with no data, so the list shows only the header views added
        // later in initBanners. The null check keeps a second init from replacing an adapter that
        // already holds headers.
        if (mHomeAdapter == null) {
            //初始化首页分页
            homeRecy.setLayoutManager(new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL,
                    false));
            mHomeAdapter = new HomeAdapter(mActivity, null);
            homeRecy.setAdapter(mHomeAdapter);
            mHomeAdapter.openLoadAnimation(2);
        }

        // Registers the pull-to-refresh and title-bar handlers; titlebar must already be bound by
        // this point.
        initListener();

        //兼容8.0 通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("Build.VERSION.SDK_INT","1111");
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("subscribe", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    // Registers one notification channel under the given id. It is called only behind the API 26
    // check in init, which matches the TargetApi annotation.
    @TargetApi(26)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private NotifyUtil currentNotify;

    // Builds three PendingIntents with the fragment's fixed requestCode and FLAG_UPDATE_CURRENT,
    // then posts a heads-up notification through NotifyUtil with reply and call actions. The reply
    // intent has no target component.
    private void notify_headUp() {

        Intent pushIntent = new Intent(mContext, LoginActivity.class);
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext,
                requestCode,
                pushIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent replyIntent = new Intent();
        replyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent replyPendingIntent = PendingIntent.getActivity(
                mContext,
                requestCode,
                replyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent callIntent = new Intent(mContext, LoginActivity.class);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent callPendingIntent = PendingIntent.getActivity(
                mContext,
                requestCode,
                callIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The 8 passed here is the id NotifyUtil is constructed with.
        currentNotify = new NotifyUtil(mContext, 8);

        currentNotify.notify_HeadUp(
                pendingIntent,
                R.drawable.hl_smallicon,
                R.drawable.fbb_largeicon,
                "您有一条新通知",
                "黑马吧",
                "阿强，今晚在希尔顿酒店2018号房哈",
                R.drawable.hl_message,
                "回复",
                replyPendingIntent,
                R.drawable.hl_call,
                "拨打",
                callPendingIntent,
                true,
                true,
                false);
    }

    // Runs on the first lazy load: it prepares the full-size empty view that initBanners shows
    // when the task list comes back empty, then starts the seven-request load.
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        // Inflated with a null parent, so explicit MATCH_PARENT layout params are set by hand; the
        // view is reused across loads.
        emptyView = getLayoutInflater().inflate(R.layout.view_home_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        requestData();
    }

    // Pauses banner auto-play and marquee flipping while the fragment is hidden. Both are null
    // until the first initBanners, hence the checks.
    @Override
    protected void onInvisible() {
        super.onInvisible();

        HttpLog.e("onInvisible");
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (homeMarqueeview != null) {
            homeMarqueeview.stopFlipping();
        }
    }


    // The mirror of onInvisible: it resumes auto-play and flipping once the widgets exist.
    @Override
    protected void onVisible() {
        super.onVisible();
        HttpLog.e("onInvisible");
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (homeMarqueeview != null) {
            homeMarqueeview.startFlipping();
        }
    }

    // Pull-to-refresh reruns the full seven-request load. A click on the title bar's left text,
    // which shows the stored district name, starts the location permission request.
    private void initListener() {

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    requestData();
                }
            });
        }

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left-text action is handled; other title-bar actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_TEXT) {

                    try {
                        request();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // Asks through AndPermission for the three location permissions. Because callback(this) is
    // used, the result is delivered to the methods annotated with REQUEST_CODE_PERMISSION_SD
    // below.
    private void request(){
        //申请权限
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_SD)
                .permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                )
                .callback(this)
                .start();
    }

    // Shared key between request() and the two annotated result methods; all three must use the
    // same value.
    private static final int REQUEST_CODE_PERMISSION_SD = 10000;

    // On a grant, starts the one-shot location fix; the result arrives in locationListener.
    @PermissionYes(REQUEST_CODE_PERMISSION_SD)
    private void getSDYes(@NonNull List<String> grantedPermissions) {

        startLocation() ;
    }

    // A denial is ignored, so the title stays as it was and no location is requested.
    @PermissionNo(REQUEST_CODE_PERMISSION_SD)
    private void getSDNo(@NonNull List<String> deniedPermissions) {

    }

    // Taken once, when the fragment instance is constructed, from milliseconds since boot cast to
    // int; notify_headUp uses it for all its PendingIntents.
    private int requestCode = (int) SystemClock.uptimeMillis();

    // Shows the progress dialog, resets the counter, and sends seven requests: banner, bulletin,
    // totals, token upload, tasks, news, and version. Each one ends in onSuccess or onFailure. The
    // maps are reused, so put overwrites earlier values for the same keys.
    private void requestData() {

        showPleaseDialog();
        // counts this load's 7 answers afresh
        count = 0;

        //首页
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/index/home/index", null,
                BANNER_CODE,true,false);

        //公告
        mNoticeParms.put("type" , "0");
        // The bulletin request always sends type 0.
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/index/news/annount",mNoticeParms,
                BULLETIN_CODE,false,true);

        //累计数据
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/member/set/getTotal", null,
                STATISTIC_CODE,false,true);

        //上传token
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/index/index/uploadToken", null,
                UPLOADE_TOKEN_CODE,false,true);

        //精选任务
        mDutyParms.put("limit", "10");
        // The task list is always requested from the start (maxid 0) with 10 items; paging is not
        // done on this screen.
        mDutyParms.put("maxid", "0");
        // dutyTypeCode is whatever the last task radio button set, 100 at first, so a reload keeps
        // the current filter.
        mDutyParms.put("type", String.valueOf(dutyTypeCode));

        // Sent with SLETED_DUTY_CODE, so onSuccess stores the answer in mDutyList.
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/api/task/taskList2", mDutyParms,
                SLETED_DUTY_CODE,false,true);

        // 今日焦点
        mNewsParms.put("type" ,String.valueOf(newsTypeCode));
        // newsTypeCode is 23 or 24, set by the news radio buttons.
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/index/news/news",mNewsParms,
                NEWS_CODE,false,true);

        //倒计时+更新
        mVersionParms.put("type","1");
        // The version answer is parsed into mWelcomeBeans; initBanners and the download helpers
        // read its second element.
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/ad/general/appVersion", mVersionParms,
                COUNTDOWN_UPDATE_CODE,false,false);
    }

    // Posts the stored token to the member location endpoint. If the answer's data.location is 0,
    // the stored AdCode is sent with setLocationCode. No request is made when the token is empty.
    private void getLocationData() {

        String token = SharedPreferencesUtil.getFromFile(mActivity, "token");

        if (!token.isEmpty()) {
            OkHttpUtils.post()
                    .url("https://api.member.example/member/member/getLocation")
                    .addParam("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e, int id) {

                            Log.e("bimromatic", "" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                          try {
                              Log.e("bimromatic", "" + response);
                              // Parsing errors, a missing data object and non-JSON bodies all
                              // throw inside this try, and they are only logged, so the location
                              // is simply not reported.
                              JSONObject object = JSONObject.parseObject(response);
                              JSONObject data = object.getJSONObject("data");
                              int location = data.getIntValue("location");
                              // Example: a body with data.location 0 and a stored AdCode leads to
                              // one setLocation request; any other value sends nothing.
                              if (location == 0) {
                                  String adCode = SharedPreferencesUtil.getFromFile(mActivity,
                                          "AdCode");
                                  setLocationCode(adCode);
                              }

                          }catch (Exception e){
                              e.printStackTrace();

                          }
                        }
                    });
        }
    }

    // Called once per successful request. It ends the refresh spinner, counts the answer, and
    // stores the parsed payload in the field picked by code. When the seventh counted answer
    // arrives, it resets the counter and builds the page.
    @Override
    public void onSuccess(Object data, Object extra, int maxid, int code) {

        dismissDialog();
        // Ends the pull-to-refresh 10 ms after every single answer, so the spinner stops at the
        // first success rather than the last.
        refreshLayout.finishRefresh(10, true);

        // The location report is not one of the seven load requests, so counting it could trigger
        // initBanners early or push the count past 7.
        if (code != SET_LOCATION_CODE) {
            count++;
        }
        // The first five codes are handled in one else-if chain; token upload, version and
        // location are checked separately below.
        if (code == BANNER_CODE) {

            // A fresh list is made on every banner answer, so URLs from an earlier load never
            // carry over.
            imgeUrls = new ArrayList<>();
            if (imgeUrls.size()>0){
                imgeUrls.clear();
            }
            transformers = new ArrayList<>();
            transformers.add(TransFormer.class);

            // Round-trips the untyped payload through JSON text to get typed beans; the same
            // pattern is used for every list below.
            mBannerList = JSONUtils.parseStringList(JSONUtils.toJson(data), BannerBean.class);

            // Each URL is the entry's localimg_url with Constant.CONMPRESS_IMGE appended. Example:
            // entries a and b give imgeUrls [a+suffix, b+suffix], in the same order as
            // mBannerList.
            for (int i = 0; i < mBannerList.size(); i++) {
                imgeUrls.add(mBannerList.get(i).localimg_url + Constant.CONMPRESS_IMGE);
            }
        } else if (code == BULLETIN_CODE) {

            Log.e("BULLETIN_CODE", "" + data);
            mBulletinTitles = new ArrayList<>();
            if (mBulletinTitles.size()>0){
                mBulletinTitles.clear();
            }

            // The titles below keep the bean order, so a marquee position maps directly to
            // mBulletinBeans.get(position).
            mBulletinBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), BulletinBean.class);

            for (BulletinBean bean : mBulletinBeans) {
                mBulletinTitles.add(bean.getTitle());
            }
        } else if (code == STATISTIC_CODE) {
            // A single object, not a list; initBanners reads money, user and task from it.
            mStatisticBean = JSONUtils.fromJson(JSONUtils.toJson(data), StatisticBean.class);

        } else if (code == SLETED_DUTY_CODE) {
            Log.e("SLETED_DUTY_CODE", "" + data.toString());
            // Replaces the previous task list completely; an empty answer yields an empty list,
            // which initBanners shows with the empty view.
            mDutyList = JSONUtils.parseStringList(JSONUtils.toJson(data), DutyBean.class);

        }else if(code == NEWS_CODE){

            Log.e("onSuccess", "" + data.toString());
            // Stored for initBanners, which shows a freshly inflated empty view when the list is
            // empty.
            mFocusBeanList = JSONUtils.parseStringList(JSONUtils.toJson(data),
                    TodayFocusBean.class);
        }

        // The token-upload answer is cached as a string under the key uploade; String.valueOf
        // turns a null payload into the text null.
        if (UPLOADE_TOKEN_CODE == code) {
            Log.e("UPLOADE_TOKEN_CODE", "" + (data != null));
            ACache.get(mActivity).put("uploade", String.valueOf(data));
        }

        // Kept as a list; only the element at index 1 is read later, for version_code, down_link
        // and description.
        if (COUNTDOWN_UPDATE_CODE == code) {
            Log.e("COUNTDOWN_UPDATE_CODE", "" + data);

            mWelcomeBeans = JSONUtils.parseStringList(JSONUtils.toJson(data), WelcomeBean.class);
        }

        // No request in this class is sent with GET_LOCATION_CODE, so this branch only logs if
        // such an answer arrives.
        if(GET_LOCATION_CODE == code){

            Log.e("GET_LOCATION_CODE", "" + data);
        }

        // onFailure never increments count, so after any failed request this load does not reach 7
        // and the page keeps its previous content.
        if (count==7){
            dismissDialog();
            refreshLayout.finishRefresh();
            count = 0;
            initBanners();
        }
    }

    // Only hides the progress dialog. The failed request is not counted and the refresh spinner is
    // not finished here.
    @Override
    public void onFailure(String message) {
        dismissDialog();

    }

    // Set in initBanners; null before the first full load, which the visibility callbacks check.
    private Banner banner ;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    // Fills all four header views from the fields set in onSuccess and wires their listeners.
    // Views are inflated once and reused, while child lookups and data binding are repeated on
    // every load. Any exception, for example a version list shorter than two entries or a missing
    // statistics object, is caught and logged, and every step after it in the block is skipped for
    // that load.
    private void initBanners() {

        try {
            // The location report and the title text are used only when both AdCode and AdName
            // were stored by an earlier location fix.
            if (!SharedPreferencesUtil.getFromFile(mActivity, "AdCode").isEmpty() && !SharedPreferencesUtil.getFromFile(mActivity, "AdName").isEmpty()) {
                getLocationData();
                titlebar.setLeftTitle(SharedPreferencesUtil.getFromFile(mActivity, "AdName"));
            }

            // Example: with the installed code at 5 and version_code 6 in the second entry, the
            // update dialog opens; with 5 or lower, nothing is shown. The isFinishing check avoids
            // showing a dialog on an activity that is closing.
            if (mWelcomeBeans.get(1).version_code > mLocalVersionCode) {
                if (!mActivity.isFinishing()) {
                    VersionUpdateDialog.setData(mWelcomeBeans.get(1));
                    dialog = new VersionUpdateDialog(mActivity);
                    dialog.show();
                }
            }

            // Inflated with homeRecy as parent but not attached, so the RecyclerView's layout
            // params apply when it becomes a header.
            if (bannerView == null) {
                bannerView = LayoutInflater.from(mActivity).inflate(R.layout.view_banner, homeRecy,
                        false);
            }

            // Looked up again on every load, even though bannerView is reused, so the field always
            // points at the same widget.
            banner = (Banner) ViewFindUtils.find(bannerView, R.id.home_banner);

//设置Banner动画效果
            banner.setBannerAnimation(transformers.get(0));
//设置图片资源
            banner.setImages(imgeUrls);
            // Each banner image stays for 5000 ms before the next one.
            banner.setDelayTime(5000);
//使用自定义的ImageLoader
            banner.setImageLoader(new GlideImageLoader());
//banner设置方法全部调用完毕时最后调用
            banner.start();


            //工具
            if (toolsView == null) {
                // Inflated once through UIUtils; the marquee, shortcuts and totals below all live
                // inside this view.
                toolsView = UIUtils.inflate(R.layout.view_tools);
            }
            // All seven child views are found again on each pass, so the fields stay valid whether
            // or not toolsView was just created.
            homeMarqueeview = (NoticeView) ViewFindUtils.find(toolsView, R.id.home_marqueeview);
            homeHorn = (ImageView) ViewFindUtils.find(toolsView, R.id.home_horn);
            homeToolsDuty = (TextView) ViewFindUtils.find(toolsView, R.id.home_tools_duty);
            homeToolsTodayFocus = (TextView) ViewFindUtils.find(toolsView, R.id.home_tools_today_focus);
            homeToolsRank = (TextView) ViewFindUtils.find(toolsView, R.id.home_tools_rank);
            homeToolsSignIn = (TextView) ViewFindUtils.find(toolsView, R.id.home_tools_sign_in);
            homeToolsShop = (TextView) ViewFindUtils.find(toolsView, R.id.home_tools_shop);

            Glide.with(mActivity)
                    .load(R.drawable.horn)
                    .into(homeHorn);

            // Adds the current bulletin titles and starts the marquee; position order matches
            // mBulletinBeans.
            homeMarqueeview.addNotice(mBulletinTitles);

            homeMarqueeview.startFlipping();

            // A click opens the bulletin detail screen with the clicked bean's id under new_id. An
            // out-of-range position or a null list is caught and logged.
            homeMarqueeview.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
                @Override
                public void onNotieClick(int position, String data) {
                    try {
                        int id = mBulletinBeans.get(position).getId();

                        Bundle bundle = new Bundle();
                        bundle.putInt("new_id", mBulletinBeans.get(position).getId());

                        AppTools.startForwardActivity(mActivity,
                                NewsMsgDeatilsActivity.class, bundle, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dealTxt = (TextView) ViewFindUtils.find(toolsView, R.id.home_deal_txt);
            hyTxt = (TextView) ViewFindUtils.find(toolsView, R.id.home_hy_txt);
            dutyTxt = (TextView) ViewFindUtils.find(toolsView, R.id.home_duty_txt);

            // Each total is shown as a two-line label; a money value of 1200, for example, appears
            // as the label line followed by 1200 and the currency unit.
            dealTxt.setText("成交金额\n" + mStatisticBean.money + "元");
            hyTxt.setText("会员总数\n" + mStatisticBean.user + "人");
            dutyTxt.setText("任务总数\n" + mStatisticBean.task + "个");

            //精选任务布局
            if (selectedView == null) {
                selectedView = LayoutInflater.from(mActivity).inflate(R.layout.view_selected,
                        homeRecy,
                        false);
            }
            dutyRecy = (ShimmerRecyclerView) ViewFindUtils.find(selectedView, R.id.duty_recy);
            dutyHomeGroup = (RadioGroup) ViewFindUtils.find(selectedView, R.id.duty_home_group);
            dutyHomeZh = (RadioButton) ViewFindUtils.find(selectedView, R.id.duty_home_zh);
            dutyHomeWz = (RadioButton) ViewFindUtils.find(selectedView, R.id.duty_home_wz);
            dutyHomeLink = (RadioButton) ViewFindUtils.find(selectedView, R.id.duty_home_link);
            dutyHomeVideo = (RadioButton) ViewFindUtils.find(selectedView, R.id.duty_home_video);
            dutyHomeOther = (RadioButton) ViewFindUtils.find(selectedView, R.id.duty_home_other);
            homeMoreDuty = (TextView) ViewFindUtils.find(selectedView, R.id.home_more_duty);

            // The inner task adapter and its layout manager are created once; later loads only
            // swap data through replaceData.
            if (mAdapter == null) {
                mAdapter = new GeneralAdapter(mActivity, null);
                dutyRecy.setLayoutManager(new LinearLayoutManager(mActivity));
                dutyRecy.setAdapter(mAdapter);
                mAdapter.openLoadAnimation(2);
            }
            // Tells the adapter which task type is showing, so it matches the type the list was
            // requested with.
            mAdapter.setDataType(dutyTypeCode);

            //今日焦点
            if (todayFocusViews == null) {
                todayFocusViews = LayoutInflater.from(mActivity).inflate(R.layout.view_todayfocus,
                        homeRecy,
                        false);
            }
            todayFocusRecy = (ShimmerRecyclerView) ViewFindUtils.find(todayFocusViews, R.id.news_recy);
            newsBtnGroup = (RadioGroup) ViewFindUtils.find(todayFocusViews, R.id.news_btn_group);
            newsBtnDynamic = (RadioButton) ViewFindUtils.find(todayFocusViews, R.id.news_btn_dynamic);
            newsBtnData = (RadioButton) ViewFindUtils.find(todayFocusViews, R.id.news_btn_data);
            homeMoreNews = (TextView) ViewFindUtils.find(todayFocusViews, R.id.home_more_news);
            // The news adapter is created once in the same way as the task adapter.
            if (mAdapters == null) {
                mAdapters = new TodayFocusAdapter(mActivity, null);
                todayFocusRecy.setLayoutManager(new LinearLayoutManager(mActivity));
                todayFocusRecy.setAdapter(mAdapters);
                mAdapters.openLoadAnimation(2);
            }

            // Headers are added in this order: banner, tools, tasks, news. That order sets their
            // order on screen, and the flag keeps it to one addition per fragment.
            if (isFrist) {
                mHomeAdapter.addHeaderView(bannerView);
                mHomeAdapter.addHeaderView(toolsView);
                mHomeAdapter.addHeaderView(selectedView);
                mHomeAdapter.addHeaderView(todayFocusViews);
                isFrist = false;
            }

            // An empty list is still passed to replaceData so old items are cleared, and then the
            // shared emptyView is shown. A null list, meaning no answer yet, leaves the adapter as
            // it was.
            if (mDutyList != null) {
                if (mDutyList.size() == 0) {
                    mAdapter.replaceData(mDutyList);
                    mAdapter.setEmptyView(emptyView);
                } else {
                    mAdapter.replaceData(mDutyList);
                }
            }

            // The news empty view is inflated fresh on each empty answer, with todayFocusRecy as
            // parent for its layout params.
            if (mFocusBeanList != null) {
                if (mFocusBeanList.size() == 0) {
                    mAdapters.replaceData(mFocusBeanList);
                    mAdapters.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_home_empty,
                            todayFocusRecy, false));
                } else {
                    mAdapters.replaceData(mFocusBeanList);
                }
            }

            // Listeners are set after the headers are bound, because they use the fields found
            // above; setting them again on each load replaces the previous ones.
            initClick();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private RadioGroup newsBtnGroup;
    private RadioButton newsBtnDynamic;
    private RadioButton newsBtnData;
    private ShimmerRecyclerView todayFocusRecy;



    // Routes the five shortcut clicks to this fragment's onClick and sets the banner, task-filter,
    // news-filter and "more" handlers.
    private void initClick() {

        homeToolsDuty.setOnClickListener(HomeFragment.this);
        homeToolsTodayFocus.setOnClickListener(HomeFragment.this);
        homeToolsRank.setOnClickListener(HomeFragment.this);
        homeToolsSignIn.setOnClickListener(HomeFragment.this);
        homeToolsShop.setOnClickListener(HomeFragment.this);

        // Opens the web view with the clicked banner's outside_address under url_key; position
        // indexes mBannerList, which matches the image order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Bundle bundle = new Bundle();
                bundle.putString("url_key", mBannerList.get(position).outside_address);

                AppTools.startForwardActivity(mActivity, CommonWebViewActivity.class,
                        bundle, false);
            }
        });

        // Each task button maps to a type code: 100, 1, 2, 5 or 4. The matching button is marked
        // checked and the others cleared, and then the whole page is reloaded with the new code.
        dutyHomeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.duty_home_zh:

                        dutyHomeZh.setChecked(true);
                        dutyHomeWz.setChecked(false);
                        dutyHomeLink.setChecked(false);
                        dutyHomeOther.setChecked(false);
                        dutyTypeCode = 100;
                        break;

                    case R.id.duty_home_wz:

                        dutyHomeWz.setChecked(true);
                        dutyHomeLink.setChecked(false);
                        dutyHomeOther.setChecked(false);
                        dutyHomeZh.setChecked(false);
                        dutyTypeCode = 1;

                        break;
                    case R.id.duty_home_link:

                        dutyHomeLink.setChecked(true);
                        dutyHomeWz.setChecked(false);
                        dutyHomeOther.setChecked(false);
                        dutyHomeZh.setChecked(false);
                        dutyTypeCode = 2;

                        break;
                    case R.id.duty_home_video:

                        dutyHomeVideo.setChecked(true);
                        dutyHomeLink.setChecked(false);
                        dutyHomeWz.setChecked(false);
                        dutyHomeOther.setChecked(false);
                        dutyHomeZh.setChecked(false);
                        dutyTypeCode = 5;
                        break;
                    case R.id.duty_home_other:

                        dutyHomeOther.setChecked(true);
                        dutyHomeLink.setChecked(false);
                        dutyHomeWz.setChecked(false);
                        dutyHomeZh.setChecked(false);
                        dutyTypeCode = 4;

                        break;
                    default:
                        break;
                }

                // Runs the full seven-request load, not just the task list; it is skipped only
                // when none of the five buttons ends up checked.
                if (dutyHomeZh.isChecked() || dutyHomeWz.isChecked() || dutyHomeLink.isChecked() || dutyHomeVideo.isChecked() || dutyHomeOther.isChecked()) {
                    requestData();
                }

            }
        });

        // The news buttons select type 24 or 23; either change reloads the whole page with the new
        // newsTypeCode.
        newsBtnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.news_btn_data:

                        newsBtnData.setChecked(true);
                        newsBtnDynamic.setChecked(false);

                        newsTypeCode = 24;

                        break;
                    case R.id.news_btn_dynamic:
                        newsBtnDynamic.setChecked(true);
                        newsBtnData.setChecked(false);
                        newsTypeCode = 23;

                        break;
                    default:
                        break;
                }

                if (newsBtnDynamic.isChecked() | newsBtnData.isChecked()) {
                    requestData();
                }
            }
        });

        // Switches the main activity to tab 1 through the attach-time callback, the same as the
        // tasks shortcut in onClick.
        homeMoreDuty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mFragmentCallBack.getMainActivity().setTabPosition(1);
            }
        });

        homeMoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The news screen opens with a scale-up animation that starts from the centre of
                // the "more" view at zero size.
                ActivityOptions options = ActivityOptions
                        .makeScaleUpAnimation(homeMoreNews,
                                homeMoreNews.getWidth()
                                        / 2, homeMoreNews.getHeight() / 2, 0, 0);
                startActivity(new Intent(mActivity,
                        TodayFocusActivity.class), options.toBundle());
            }
        });
    }

    // Reads an asset file line by line and joins the lines with no separator, so line breaks are
    // lost. It returns null if the file cannot be opened or read.
    private   String getStrFromAssets(String fileName){
        AssetManager assetManager = mActivity.getAssets();

        try {
            InputStream inputStream = assetManager.open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            StringBuilder builder = new StringBuilder();

            while ((line=bufferedReader.readLine())!= null){
                builder.append(line);
            }
            return builder.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    // Handles the five shortcuts registered in initClick: tasks switch to tab 1, three shortcuts
    // open their activities with no extras, and the shop shortcut only shows a tips dialog.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tools_duty:

                mFragmentCallBack.getMainActivity().setTabPosition(1);
                break;

            case R.id.home_tools_today_focus:

                AppTools.startForwardActivity(mActivity, TodayFocusActivity.class, null, false);

                break;

            case R.id.home_tools_rank:

                AppTools.startForwardActivity(mActivity, MemberRankActvity.class, null, false);

                break;

            case R.id.home_tools_sign_in:

                AppTools.startForwardActivity(mActivity, DateSignInActivity.class, null, false);

                break;

            case R.id.home_tools_shop:
                // The last int passed to showTips is used only by TipsDialogUtils; this class does
                // not read it back.
                TipsDialogUtils.showTips(mActivity, "暂未开放...", false, false, false,
                        30002);

                break;
            default:
                break;
        }
    }

    // This callback only logs whether the fix succeeded and stores nothing; the stored location
    // comes from the AMap listener below.
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK){
            //定位成功
            Log.e("onLocationChanged","定位成功");
        }else{
            //定位失败
            Log.e("onLocationChanged","定位失败");
        }
    }

    // Status updates from this listener are ignored.
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    // Downloads the APK from down_link in the second version entry into a cache directory, showing
    // a horizontal progress dialog that closes on finish or error.
    public void onlyDownload() {
        UpdateAppBean updateAppBean = new UpdateAppBean();

        //设置 apk 文件链接
        updateAppBean.setApkFileUrl(mWelcomeBeans.get(1).down_link);

        String targetPath = "";

        // Internal cache is used only when external storage is both not mounted and removable.
        // Otherwise the external cache is tried first, and the public downloads directory is the
        // fallback.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {

            targetPath = mActivity.getCacheDir().getAbsolutePath();

        } else {

            try {
                // If getExternalCacheDir returns null, the dereference throws, the exception is
                // logged, and targetPath stays empty, so the check below picks the downloads
                // directory.
                targetPath = mActivity.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) {
                targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }

        updateAppBean.setTargetPath(targetPath);
        //设置更新网络请求实现
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        UpdateAppManager

                .download(mActivity, updateAppBean, new DownloadService.DownloadCallback() {

                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(mActivity, "下载进度", false);

                    }

                    @Override
                    public void onProgress(float progress, long totalSize) {

                        // Converts the progress fraction to a whole percent; 0.456, for example,
                        // becomes 46.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));

                    }

                    @Override
                    public void setMax(long totalSize) {

                    }

                    // Closes the progress dialog on completion, and the library reads the returned
                    // boolean.
                    @Override
                    public boolean onFinish(File file) {

                        HProgressDialogUtils.cancel();

                        return true;
                    }

                    @Override
                    public boolean onInstallAppAndAppOnForeground(File file) {
                        return false;
                    }

                    @Override
                    public void onError(String msg) {

                        HProgressDialogUtils.cancel();
                    }

                });


    }

    // Checks the network type before an update download. Type 0 only shows a toast. Type 4, which
    // the message treats as Wi-Fi, shows the version description with a confirm. Any other type
    // warns about data charges. Confirming either dialog calls onlyDownload.
    public void checkNetWork() {
        int netType = HelpUtils.getNetWorkType(mActivity);

        switch (netType) {
            // No dialog is shown here, so no download can start without a connection.
            case 0:

                CustomToast.showToast(mActivity, "当前网络未连接，无法下载！");
                break;
            // The dialog body is the description from the second version entry, so this case needs
            // that entry to exist.
            case 4:
                CustomToast.showToast(mActivity, "当前网络为Wi-Fi环境，请放心下载！");
                CancleOrderDialog wifiDialog = new CancleOrderDialog(mActivity);
                wifiDialog.showDialog("版本更新", mWelcomeBeans.get(1).description);

                wifiDialog.setOnPositiveClickListener(new CancleOrderDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {

                        onlyDownload();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
                break;

            // Every type other than 0 and 4 ends up here, including types HelpUtils may add later.
            default:

                CancleOrderDialog dialog = new CancleOrderDialog(mActivity);
                dialog.showDialog("版本更新", "当前网络非Wi-Fi环境，下载将产生部分流量费用，确认下载?");
                dialog.setOnPositiveClickListener(new CancleOrderDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        onlyDownload();

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });

                break;
        }
    }

    private static final int PUSH_NOTIFICATION_ID = 1;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";

    // Posts a fixed notification on the chat channel created in init; on API 26 and above, nothing
    // is shown unless that channel exists.
    public void sendChatMsg() {
        NotificationManager manager = (NotificationManager) mActivity.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(mContext, "chat")
                .setContentTitle("收到一条聊天消息")
                .setContentText("今天中午吃什么？")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo))
                .setAutoCancel(true)
                .build();
        // A fixed id of 1, so each call replaces the previous notification instead of adding
        // another.
        manager.notify(1, notification);
    }

    // Sends the area code under the key country. It uses SET_LOCATION_CODE, so its answer is not
    // counted toward the seven load answers.
    private void setLocationCode(String adCode) {
        //地理位置
        mLocationParms.put("country", adCode);
        mPresenter.setCurrencyParms(true, false, "http://api.member.example/member/member/setLocation", mLocationParms,
                SET_LOCATION_CODE, false, true);

    }

    // Releases the AMap client; after this, locationClient is null.
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    // Receives AMap results. It builds a log text with the fix details or error details, followed
    // by a quality report, then stores the area code and district for later loads, shows the
    // district in the title bar, and stops updates. A null result is only logged.
    AMapLocationListener locationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                StringBuffer buffer = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(loc.getErrorCode() == 0) {
                    buffer.append("定位成功" + "\n");
                    buffer.append("定位类型: " + loc.getLocationType() + "\n");
                    buffer.append("经    度    : " + loc.getLongitude() + "\n");
                    buffer.append("纬    度    : " + loc.getLatitude() + "\n");
                    buffer.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    buffer.append("提供者    : " + loc.getProvider() + "\n");

                    buffer.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    buffer.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    buffer.append("星    数    : " + loc.getSatellites() + "\n");
                    buffer.append("国    家    : " + loc.getCountry() + "\n");
                    buffer.append("省            : " + loc.getProvince() + "\n");
                    buffer.append("市            : " + loc.getCity() + "\n");
                    buffer.append("城市编码 : " + loc.getCityCode() + "\n");
                    buffer.append("区            : " + loc.getDistrict() + "\n");
                    buffer.append("区域 码   : " + loc.getAdCode() + "\n");
                    buffer.append("地    址    : " + loc.getAddress() + "\n");
                    buffer.append("兴趣点    : " + loc.getPoiName() + "\n");

                } else {
                    buffer.append("定位失败" + "\n");
                    buffer.append("错误码:" + loc.getErrorCode() + "\n");
                    buffer.append("错误信息:" + loc.getErrorInfo() + "\n");
                    buffer.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                buffer.append("***定位质量报告***").append("\n");
                buffer.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
                buffer.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                buffer.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                buffer.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                buffer.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                buffer.append("****************").append("\n");

                // Both values are saved even on a failed fix, so a failure overwrites earlier
                // values with whatever the failed result holds.
                SharedPreferencesUtil.saveToFile(mContext,"AdCode",loc.getAdCode());
                SharedPreferencesUtil.saveToFile(mContext,"AdName",loc.getDistrict());

                String result = buffer.toString();
                Log.e("result",""+result);

                // titlebar is a bound view and can be null once the fragment's view is gone, hence
                // the check.
                if (titlebar != null){
                    titlebar.setLeftTitle(loc.getDistrict());
                }

                // Ends updates after the first non-null result, success or failure, so each grant
                // gives one result.
                stopLocation();

            } else {
                Log.e("","定位失败，loc is null");
            }
        }
    };

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    // Creates the client with the application context and the default option. Nothing starts until
    // startLocation swaps in the one-shot option.
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(UIUtils.getContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    // Default setup: battery-saving mode, no GPS priority, 30 s network timeout, continuous
    // updates every 2000 ms, reverse geocoding on, Wi-Fi scan and location cache on.
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        // Continuous mode here is never started as is; startLocation switches to one-shot mode
        // first.
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }


    // Changes the shared option in place to a one-shot fix that prefers GPS, waits for a Wi-Fi
    // refresh, uses sensors, and allows a 3000 ms network timeout, with the address still
    // requested.
    private void resetOption(){
//设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
//设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
//设置是否单次定位
        locationOption.setOnceLocation(true);
//设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(true);
//设置是否使用传感器
        locationOption.setSensorEnable(true);
//设置定位间隔
        locationOption.setInterval(2000);
//设置网络请求超时时间
        locationOption.setHttpTimeOut(3000);
    }

    // The changed option must be set on the client again before startLocation, because changes to
    // the option object are applied only through setLocationOption.
    private void startLocation(){
//重新设置定位参数
        resetOption();
// 设置定位参数
        locationClient.setLocationOption(locationOption);
// 启动定位
        locationClient.startLocation();
    }

    // 停止定位
    private void stopLocation(){
        // locationClient is null after destroyLocation, so this is safe to call only while the
        // fragment is alive.
        locationClient.stopLocation();
    }

    // 销毁定位
    private void destroyLocation(){
        // The null check makes repeated destroy calls harmless, and clearing both fields ends use
        // of the client.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    // Requests the three location permissions through the activity with request code 1, but only
    // if coarse or fine location has not been granted yet. The result goes to the activity, not to
    // the AndPermission callbacks.
    public void requestAllPower(){
        if ((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ||(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS},1);
        }
    }

    /**
     * 获取GPS状态的字符串
     * @param statusCode GPS状态码
     */
    private String getGPSStatusString(int statusCode){
        // Unrecognized status codes return an empty string, so the quality-report line is left
        // blank.
        String str = "";
        switch (statusCode){
            case AMapLocationQualityReport.GPS_STATUS_OK:
                str = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return str;
    }

}
