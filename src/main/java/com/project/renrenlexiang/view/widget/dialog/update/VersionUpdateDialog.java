/*
 * Offers an app update. It shows the new version name and description from a static WelcomeBean,
 * then either downloads the update in the app or opens the download link in a browser. Tapping the
 * progress view starts UpdateApkService with the link. The service's DownloadApkInfo events arrive
 * over RxBus, which is subscribed in onCreateView and unsubscribed in onStop; they drive the
 * progress bar and store the finished info. onDownloadFinished builds the file from that info and
 * launches the system package installer. setData must be called before the dialog is shown,
 * because setUiBeforShow and both download paths read the static bean.
 */
package com.project.renrenlexiang.view.widget.dialog.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.widget.base.BaseDialog;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.main.splash.WelcomeBean;
import com.project.renrenlexiang.base.entity.update.DownloadApkInfo;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.base.update.DownloadProgressView;
import com.project.renrenlexiang.base.update.UpdateApkService;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.view.ViewFindUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class VersionUpdateDialog extends BaseDialog<VersionUpdateDialog> implements DownloadProgressView.OnDownloadStartListener, View.OnClickListener {
    private        TextView                 versionUpdateCancel;
    private DownloadProgressView downProgressView;
    private TextView             versionName;
    private TextView             versionDes;
    private TextView             versionUpdateBrowser;
    public  DownloadApkInfo      apkInfo;
    public boolean isDownloading = false;
    /**
     * The bean is static, so all instances share it and it outlives them.
     */
    private static WelcomeBean mBean;

    public static void setData(WelcomeBean mBean) {
        VersionUpdateDialog.mBean = mBean;
    }

    public VersionUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = UIUtils.inflate(R.layout.view_dialog_update);
        downProgressView = ViewFindUtils.find(inflate, R.id.down_progressView);
        versionName = ViewFindUtils.find(inflate, R.id.version_update_newest);
        versionDes = ViewFindUtils.find(inflate, R.id.version_update_des);
        versionUpdateBrowser = ViewFindUtils.find(inflate, R.id.version_update_goto_browser);
        versionUpdateCancel = ViewFindUtils.find(inflate, R.id.dialog_version_update_cancel);
        // A maximum of 100 matches the percent progress carried by the events, where 100 marks
        // completion.
        downProgressView.setMax(100L);

        downProgressView.setOnDownloadStartListener(this);
        versionUpdateBrowser.setOnClickListener(this);
        versionUpdateCancel.setOnClickListener(this);
        // The subscription is made when the view is built, so progress events reach the dialog
        // while it is open. onStop removes the subscription.
        register();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        versionName.setText("最新版本:" + mBean.version_name);
        versionDes.setText(mBean.description);
    }

    @Override
    public void onDownloadStart() {
        Log.e("onDownloadStart", "onDownloadStart");
        Intent intent = new Intent(mContext, UpdateApkService.class);
        intent.putExtra("download_url", mBean.down_link);
        mContext.startService(intent);
        // Cancelable is turned off while downloading, so back or outside taps do not close the
        // dialog. onDownloadFinished turns it back on.
        isDownloading = true;
        setCancelable(false);
    }

    @Override
    public void onDownloadFinished() {
        isDownloading = false;
        // apkInfo is required here. register sets it only when an event reports progress 100.
        File file = new File(apkInfo.getApkPath(), apkInfo.getApkName());
        installApk(file);
        setCancelable(true);
    }


    private void installApk(File file) {
        try {
            // chmod 644 makes the file readable by other users for the installer. The process is
            // started but not waited on.
            String[] commands = new String[3];
            commands[0] = "chmod";
            commands[1] = "644";
            commands[2] = file.getPath();
            ProcessBuilder processBuilder = new ProcessBuilder(commands);
            processBuilder.start();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            //android 7.0以上，file类型的Uri不能交给别的应用，通过FileProvider创建content类型的Uri并临时授权
            Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, "com.xxx.fileProvider", file) : Uri.fromFile(file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getContext().startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and later, without install-unknown-apps permission, the method opens that settings
     * page and then calls installApks at once, without waiting for the user's choice. Earlier
     * versions go straight to installApks.
     */
    public void instance(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                installApks(file);
            } else {
                installApks(file);
            }
        } else {
            installApks(file);
        }

    }

    protected void installApks(File file) {
        // A missing file ends the method with no feedback.
        if (!file.exists())
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0以上，通过FileProvider创建一个content类型的Uri
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.xxx.fileProvider", file);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the download-event subscription that register stored under this dialog.
        RxBus.getInstance().unSubscribe(this);
    }

    private void register() {
        Disposable disposable = RxBus.getInstance().register(DownloadApkInfo.class, new Consumer<DownloadApkInfo>() {
            @Override
            public void accept(@NonNull DownloadApkInfo apkInfo) throws Exception {
                // An error event shows a toast and closes the dialog.
                if (apkInfo.isUpdateError()) {
                    Toast.makeText(mContext, "网络出问题了，app更新失败", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    downProgressView.setProgress(apkInfo.getDownloadProgress());
                    if (apkInfo.getDownloadProgress() == 100) {
                        // The cancel button is made visible once the download reaches 100.
                        versionUpdateCancel.setVisibility(View.VISIBLE);
                        // Only the 100-percent event is kept, giving onDownloadFinished the path
                        // and file name.
                        VersionUpdateDialog.this.apkInfo = apkInfo;
                    }
                }
            }
        });
        // The subscription is stored under this dialog as the key, so onStop can dispose of it.
        RxBus.getInstance().addSubscription(this, disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.version_update_goto_browser:
                // Opens mBean.down_link in whichever app handles VIEW, then dismisses the dialog.
                // Nothing happens while the activity is finishing.
                if (!(((AppCompatActivity) mContext).isFinishing())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mBean.down_link);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                    dismiss();
                }
                break;
            case R.id.dialog_version_update_cancel:
                if (!(((AppCompatActivity) mContext).isFinishing())) {
                    dismiss();
                }
                break;
        }
    }
}
