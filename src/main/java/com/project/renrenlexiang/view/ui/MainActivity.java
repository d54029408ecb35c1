/*
 * Hosts a screen made of a tab pager driven by a bottom navigation bar, with version-update
 * download handling and a double-press back exit. doBusiness prepares the bar, the pager and a
 * location client. onSuccess takes the update list for request code 1095, and checkNetWork then
 * asks about downloading in a way that depends on the network type. DownloadApk starts
 * DownloadService with the second entry's link. Download progress arrives as messages on the
 * static handler, and updateUI turns it into the SVProgressHUD progress bar.
 */
package com.project.renrenlexiang.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.transition.Explode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.splash.WelcomeBean;
import com.project.renrenlexiang.base.interfaces.main.IFragmentCallBack;
import com.project.renrenlexiang.base.mvp.presenter.CurrencyPresenter;
import com.project.renrenlexiang.base.mvp.view.ICurrrencyView;
import com.project.renrenlexiang.base.view.ui.activity.BaseActivity;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.CreatePresenter;
import com.project.renrenlexiang.base.view.ui.mvp.presenter.anno.PresenterVariable;
import com.project.renrenlexiang.utils.json.JSONUtils;
import com.project.renrenlexiang.utils.location.LocationUtils;
import com.project.renrenlexiang.utils.net.HelpUtils;
import com.project.renrenlexiang.utils.system.PkgUtils;
import com.project.renrenlexiang.utils.toast.CustomToast;
import com.project.renrenlexiang.utils.update.DownloadService;
import com.project.renrenlexiang.view.adapter.activity.main.MainAdapter;
import com.project.renrenlexiang.view.widget.dialog.CancleOrderDialog;
import com.project.renrenlexiang.view.widget.dialog.common.CommonDialogUtils;
import com.project.renrenlexiang.view.widget.pager.DirectionViewpager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 入口
 */
@CreatePresenter(presenter = CurrencyPresenter.class)
public class MainActivity extends BaseActivity implements ICurrrencyView,IFragmentCallBack {


    @BindView(R.id.bottom_bar_groups)
    BottomNavigationViewEx bottomBarGroups;
    @BindView(R.id.main_pager)
    DirectionViewpager mainPager;
    private MainAdapter mAdapter;
    /**
     * It is created in doBusiness and destroyed and cleared in onDestroy. It stays null if
     * doBusiness returns early.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * onSuccess handles only results whose requestCode equals this value.
     */
    private final int COUNTDOWN_UPDATE_CODE = 1095;
    private int mLocalVersionCode;
    /**
     * It is filled by onSuccess. checkNetWork and DownloadApk read element 1, so the list needs at
     * least two entries before either one runs.
     */
    private List<WelcomeBean> mWelcomeBeans;
    /**
     * Being public and static, this handler is reachable without a reference to the activity. Each
     * doBusiness call replaces it with a new MyHandler.
     */
    public static Handler handler;
    @PresenterVariable
    private CurrencyPresenter mPresenter;
    private Map<String,String> mVersionParms;
    @Override
    protected int getContentView() {
        return R.layout.ac_main;
    }
    @Override
    protected void initWindows() {
        // Window enter transitions exist only from API 21, so older devices start without the
        // explode animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            getWindow().setEnterTransition(explode);// 启动Activity的动画
        }
    }

    @Override
    public void doBusiness() {
        Log.e("SHARE",""+sha1(mActivity));
        handler = new MyHandler();
        mVersionParms = new HashMap<>();
        mLocalVersionCode = PkgUtils.getVersionCode(mActivity);
        // If the bar was not bound, setup stops here and no bar, pager or location client is
        // prepared, though handler already exists.
        if (bottomBarGroups == null){
            return;
        }
        //底部图标大小
        bottomBarGroups.setIconSize(22,20);
        initBottomBar();
        initDatas();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // Only the cached last known location is read; no new location request is started here.
        AMapLocation lastKnownLocation = mLocationClient.getLastKnownLocation();
        LocationUtils.getLocationStr(lastKnownLocation);
    }

    private void initBottomBar() {
        //取消Icon着色效果
        bottomBarGroups.setItemIconTintList(null);
        bottomBarGroups.enableAnimation(false);
        bottomBarGroups.enableShiftingMode(false);
        bottomBarGroups.enableItemShiftingMode(false);
        bottomBarGroups.enableShiftingMode(false);
        bottomBarGroups.setTextSize(13);
        bottomBarGroups.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every selection first restores all four default icons and then sets the chosen
                // tab's enabled icon, so only one tab shows an enabled icon at a time.
                resetToDefaultIcon();
                //对底部Item选择进行处理
                switch (item.getItemId()) {
                    case R.id.navigat_home:
                        item.setIcon(R.mipmap.ic_navigat_home_enable);
                        return true;
                    case R.id.navigat_duty:
                        item.setIcon(R.mipmap.ic_navigat_duty_enable);
                        return true;
                    case R.id.navigat_msg:
                        item.setIcon(R.mipmap.ic_navigat_msg_enable);
                        return true;
                    case R.id.navigat_mine:
                        item.setIcon(R.mipmap.ic_navigat_mine_enable);
                        return true;
                }
                // An unknown id returns false, which leaves that item unselected.
                return false;
            }
        });


    }

    private void initDatas() {
        mAdapter = new MainAdapter(getSupportFragmentManager());
        //默认滚动关闭
        mainPager.setScrollable(false);
        // Keeps up to four pages on each side of the current page alive, so their fragments are
        // not torn down when tabs switch.
        mainPager.setOffscreenPageLimit(4);
        mainPager.setAdapter(mAdapter);
        bottomBarGroups.setupWithViewPager(mainPager);
    }

    private void resetToDefaultIcon() {
        bottomBarGroups.getMenu().findItem(R.id.navigat_home).setIcon(R.mipmap.ic_navigat_home);
        bottomBarGroups.getMenu().findItem(R.id.navigat_duty).setIcon(R.mipmap.ic_navigat_duty);
        bottomBarGroups.getMenu().findItem(R.id.navigat_msg).setIcon(R.mipmap.ic_navigat_msg);
        bottomBarGroups.getMenu().findItem(R.id.navigat_mine).setIcon(R.mipmap.ic_navigat_mine);
    }

    /**
     * Binds a QBadgeView showing the given number to the bar item at the given position, offset 18
     * and 1. The drag callback does nothing.
     */
    private Badge addBadgeAt(int position, int number) {
        //加载角标控件
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(18, 1, true)
                .bindTarget(bottomBarGroups.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }

    public void setTabPosition(int i) {
        mainPager.setCurrentItem(i);
    }

    @Override
    public MainActivity getMainActivity() {
        return MainActivity.this;
    }

    public int getTabPosition() {
        return mainPager.getCurrentItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the dialog state held by CommonDialogUtils and then the location client. The
        // null check covers a doBusiness that returned before the client was created.
        CommonDialogUtils.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Returns the SHA1 of the first signing certificate as upper-case hex byte pairs joined by
     * colons, so bytes 0x0A, 0xFF give "0A:FF". It returns null if the package lookup or the
     * algorithm lookup fails.
     */
    public static String sha1(Context context) {
        PackageManager pm;
        Signature[] sigs = null;
        String sig = null;
        try {
            pm = context.getPackageManager();
            sigs = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] cert = sigs[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // 0xFF & maps a negative byte into 0–255, so -1 becomes 255, which prints as "FF".
                // A single digit such as "A" for 10 is padded to "0A" below.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            sig = hexString.toString();
            // Drops the trailing colon left by the loop.
            return sig.substring(0, sig.length() - 1 );
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return sig;
    }
    /**
     * 检测网络
     */
    public void checkNetWork(){
        // Any value other than 0 or 4 reaches the last branch, which warns about data charges
        // before it offers the download.
        int netWorkType = HelpUtils.getNetWorkType(mActivity);
        //先判断当前网络
        if (netWorkType == 0){
            //无网络
            CustomToast.showToast(mActivity,"当前网络未连接，无法下载！");
        }else if (netWorkType == 4){
            //wifi网络
            CustomToast.showToast(mActivity,"当前网络为Wi-Fi环境，请放心下载！");
            CancleOrderDialog shutterDialog = new CancleOrderDialog(mActivity);
            // The dialog shows the second WelcomeBean's description, and the download starts only
            // from the positive button.
            shutterDialog.showDialog("版本更新",mWelcomeBeans.get(1).description);
            shutterDialog.setOnPositiveClickListener(new CancleOrderDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    DownloadApk();
                }
                @Override
                public void onCancleClick() {
                }
            });
        }else {
            //其他网络，弹出框询问是否下载
            CancleOrderDialog shutterDialog = new CancleOrderDialog(mActivity);
            shutterDialog.showDialog("版本更新","当前网络非Wi-Fi环境，下载将产生部分流量费用，" +
                    "确认下载?");
            shutterDialog.setOnPositiveClickListener(new CancleOrderDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    DownloadApk();
                }
                @Override
                public void onCancleClick() {

                }
            });
        }
    }

    @Override
    public void onSuccess(Object object, Object other, int maxid, int requestCode) {
        // Other request codes are ignored. This one is converted to JSON, parsed into WelcomeBean
        // objects and then passed straight into the network check and the update dialog.
        if (COUNTDOWN_UPDATE_CODE == requestCode) {
            Log.e("mWelcomeBeans",""+object);
            String data = JSONUtils.toJson(object);
            mWelcomeBeans = JSONUtils.parseStringList(data, WelcomeBean.class);
            checkNetWork();
        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e("mWelcomeBeans",""+msg);
    }

    public void DownloadApk() {
        Intent intent = new Intent(this, DownloadService.class);
        // The service receives the second entry's down_link as downloadURL.
        intent.putExtra("downloadURL", mWelcomeBeans.get(1).down_link);
        startService(intent);
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what carries the download percentage. A message with what 0 never changes the bar.
            if (msg.what != 0) {
                progress = msg.what;
                updateUI();
            }
        }
    }
    private int progress = 0;
    private int sentCode = 0;
    //更新UI
    private void updateUI() {
        // The bar shows the reported progress.
        sentCode = progress;
        // While the bar is not full, it takes the reported value, so what 42 shows 42 and 正在下载
        // 42%, and a check is queued on mHandler 500 ms later. Once the bar's progress equals its
        // max, the HUD closes and the bar resets to 0.
        if (SVProgressHUD.getProgressBar(this).getMax() != SVProgressHUD.getProgressBar(this).getProgress()) {
            //控制progressBar进度
            SVProgressHUD.getProgressBar(this).setProgress(sentCode);
            SVProgressHUD.setText(this, "正在下载 " + sentCode + "%");
            mHandler.sendEmptyMessageDelayed(0, 500); //需延时
        } else {
            SVProgressHUD.dismiss(this);
            SVProgressHUD.getProgressBar(this).setProgress(0); //进度也要复原
        }
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The delayed check closes the HUD and resets the bar only when the last reported
            // value was exactly 100.
            if (progress == 100){
                SVProgressHUD.dismiss(MainActivity.this);
                SVProgressHUD.getProgressBar(MainActivity.this).setProgress(0);
            }

        }
    };

    private long clickTime = 0; //记录第一次点击的时间
    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the recorded one, shows a toast
        // and records the time, while a press within 2000 ms exits. For example, presses 1500 ms
        // apart exit, and presses 2500 ms apart only show the toast again.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

}
