package com.project.renrenlexiang.view.widget.dialog.update;

import static com.project.renrenlexiang.Screens.next;
import static com.project.renrenlexiang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.project.renrenlexiang.R;
import com.project.renrenlexiang.ServerRule;
import com.project.renrenlexiang.TestHost;
import com.project.renrenlexiang.base.entity.update.DownloadApkInfo;
import com.project.renrenlexiang.base.update.UpdateApkService;
import com.project.renrenlexiang.view.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update offer on Home: a newer version on the server opens this dialog; its button downloads the APK. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private VersionUpdateDialog dialog;

    @Before
    public void setUp() {
        TestHost.signApp();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Home's seven requests come back, then the version check offers the server's newer version
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        shadowOf(app).clearStartedServices();   // services the main screen started on its way up
    }

    @Test
    public void newerVersionIsOfferedAndItsDownloadComesFromTheServer() throws Exception {
        assertEquals("最新版本:1.1", text(dialog.getWindow().getDecorView(), R.id.version_update_newest));

        dialog.findViewById(R.id.down_progressView).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("http://download.example/app/zjwz-1.1.apk", start.getStringExtra(UpdateApkService.DOWNLOAD_URL));
        Robolectric.buildService(UpdateApkService.class, start).create().startCommand(0, 1);

        TestHost.await(() -> dialog.findViewById(R.id.dialog_version_update_cancel).getVisibility() == View.VISIBLE);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zjwzapp.apk");
        String body = new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8);
        assertEquals("PK\u0003\u0004 placeholder package for app/zjwz-1.1.apk", body);
        // at 100 % the downloaded package is handed to the installer
        Intent install = next();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = next();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(app, "com.xxx.fileProvider", apk), install.getData());
    }

    @Test
    public void theInstallIntentMayLeaveTheAppAsOnAndroid7AndLater() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "zjwzapp.apk").toPath(), new byte[] {1});
        dialog.apkInfo = new DownloadApkInfo();
        dialog.apkInfo.setApkPath(downloads.getPath());
        dialog.apkInfo.setApkName("zjwzapp.apk");
        dialog.onDownloadFinished();

        Intent install = next();
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = next();
        }
        StrictMode.enableDeathOnFileUriExposure();   // what Android 7+ does for the app
        try {
            install.prepareToLeaveProcess(app);      // as the intent leaves for the installer
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
    }

    @Test
    public void failedDownloadTellsTheUserAndClosesTheOffer() {
        server.stop();
        dialog.findViewById(R.id.down_progressView).performClick();
        Robolectric.buildService(UpdateApkService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        TestHost.await(() -> "网络出问题了，app更新失败".equals(ShadowToast.getTextOfLatestToast()));
        TestHost.await(() -> !dialog.isShowing());
    }
}
