/*
 * Downloads an APK from a URL given in the start intent and reports progress over RxBus. onCreate
 * first makes sure the public Downloads directory exists. onStartCommand keeps the URL and asks
 * for external-storage read and write permission; when both are granted, a DownloadTask runs on
 * the download thread pool. The task fetches the URL with OkHttp and streams the body into a file
 * in that directory, posting a DownloadApkInfo with size, byte count and percentage after each
 * chunk. A non-2xx response or an IOException posts an info flagged as an error instead, and only
 * a finished download stops the service.
 */
package com.project.renrenlexiang.base.update;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.update.DownloadApkInfo;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.utils.thred.ThreadPoolProxyFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description 下载APK
 */


public class UpdateApkService extends Service {

    /**
     * 下载地址
     */
    public static final String DOWNLOAD_URL = "download_url";

    /**
     * Set on the pool thread; a successful response creates one instance that is updated and
     * re-posted for every chunk, while each failure creates a fresh one carrying only the error
     * flag.
     */
    private DownloadApkInfo apkInfo;

    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;
    private PendingIntent updatePendingIntent = null;

    /**
     * Filled by initAPKDir in onCreate, which runs before any start command, so DownloadTask can
     * rely on it as the target directory.
     */
    private String APK_dir;//apk下载路径

    /**
     *
     * SD卡权限请求标志
     */
    private static final int REQUEST_CODE_PERMISSION_SD = 100;

    /**
     * 要下载的apk地址
     */
    private String mDownloadUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        //创建APK的子Dir
        initAPKDir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept in a field because the download is started from the permission callback, not from
        // here.
        mDownloadUrl = intent.getStringExtra(DOWNLOAD_URL);

        request();
        // START_NOT_STICKY means the system does not recreate the service after killing it, so an
        // interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void request() {
        // AndPermission delivers the result to the methods on this object annotated with the same
        // request code: getSDYes on grant, getSDNo on denial.
        AndPermission.with(this).requestCode(REQUEST_CODE_PERMISSION_SD)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this)
                .start();

    }

    @PermissionYes(REQUEST_CODE_PERMISSION_SD)
    private void getSDYes(@NonNull List<String> grantedPermissions) {
        // 申请权限成功。
        DownloadTask task = new DownloadTask(mDownloadUrl);
        // The pool thread keeps the blocking network and file I/O off the main thread.
        ThreadPoolProxyFactory.getDownloadThreadPoolProxy().execute(task);
    }


    /**
     * On denial nothing is downloaded and no error info is posted.
     */
    @PermissionNo(REQUEST_CODE_PERMISSION_SD)
    private void getSDNo(@NonNull List<String> deniedPermissions) {
    }


    class DownloadTask implements Runnable {

        private String downloadUrl;

        public DownloadTask(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }


        @Override
        public void run() {
            InputStream is = null;
            // Each read copies at most 8192 bytes into the file.
            byte[] buf = new byte[8192];
            int len = 0;
            OutputStream fos = null;


            try {
                //创建要下载的文件
                File file = new File(APK_dir, Constant.ISTALL_APK_NAME);
                //根据url创建OKHttp需要的request,执行请求操作，获得响应
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                        .readTimeout(Constant.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.MILLISECONDS).build();
                // execute() blocks until the response headers arrive, which is acceptable only
                // because this runs on the pool thread.
                Response response = client.newCall(new Request.Builder().get().url(downloadUrl).build()
                ).execute();

                // isSuccessful is true for HTTP status codes 200 to 299.
                if (response.isSuccessful()) {
                    //安装包信息类
                    apkInfo = new DownloadApkInfo();


                    //设置安装包在SD卡中存在的路径
                    apkInfo.setApkPath(APK_dir);
                    //设置下载后安装包的名字
                    apkInfo.setApkName(Constant.ISTALL_APK_NAME);
                    apkInfo.setApkName("zjwzapp.apk");

                    //从请求后响应中取出字节流
                    is = response.body().byteStream();
                    //返回文件总大小
                    long fileSize = response.body().contentLength();
                    //设置安装包文件的总大小
                    apkInfo.setApkSize(fileSize);

                    Logger.e("--------------------下载文件 大小 fileSize = " + fileSize);

                    // Opening the stream replaces any earlier file with the same name.
                    fos = new FileOutputStream(file);
                    int currentSize = 0;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((len = is.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                        currentSize += len;
                        //设置当前已经下载的大小
                        apkInfo.setCurrentSize(currentSize);
                        // Example: 4096 of 8192 bytes gives 4096 / 8192 = 0.5, times 100 = 50
                        // percent; the cast truncates, so 1 of 3 bytes gives 33.
                        int progress = (int) ((currentSize * 1.0f / fileSize * 1.0f) * 100);
                        //设置当前下载的进度
                        apkInfo.setDownloadProgress(progress);
                        Logger.e("--------------------下载文件 进度 currentSize = " + currentSize);

                        // Subscribers receive the same mutable object each time, updated in place
                        // before every post.
                        RxBus.getInstance().post(apkInfo);

                    }
                    // Flushing before stopSelf writes out buffered bytes; the stream itself is
                    // closed in the finally block.
                    fos.flush();
                    //下载完成
                    SystemClock.sleep(100);
                    stopSelf();
                } else {
                    // An error info sets only the update-error flag; no path, name or size is
                    // filled in.
                    apkInfo = new DownloadApkInfo();
                    apkInfo.setUpdateError(true);
                    RxBus.getInstance().post(apkInfo);
                }

            } catch (IOException e) {
                apkInfo = new DownloadApkInfo();
                apkInfo.setUpdateError(true);
                RxBus.getInstance().post(apkInfo);
                e.printStackTrace();
            } finally {
                try {
                    // fos is still null when the failure happened before the file was opened, such
                    // as on a connection error.
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        }

    }


    /**
     * Marks the file mode 777 with chmod, then opens it with a VIEW intent using the APK MIME
     * type. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context, and
     * the service stops itself right after the intent is sent.
     */
    private void installApk(File file) {
        try {
            // 通过chmod授予文件读写权限
            String[] command = {"chmod", "777", file.getPath()};
            new ProcessBuilder(command).start();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.stopSelf();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 适配7.0 URI获取方式改变
    private Uri getApkFileUri(File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        } else {
            Uri uri = null;
            try {
                uri = FileProvider.getUriForFile(this, "com.project.renrenlexiang.fileprovider", file);// 通过FileProvider创建一个content类型的Uri
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uri;
        }
    }

    /**
     * 创建APK的子Dir
     */
    private void initAPKDir() {
        // Uses the shared public Downloads folder, so the APK lands outside app-private storage;
        // this is why storage permission is requested.
        APK_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        Log.e("路径1=",APK_dir+"");

        File dirs = new File(APK_dir);

        // The return value of mkdirs is not checked, so a directory that could not be created only
        // shows up later as an IOException when the file is opened.
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
    }
}
