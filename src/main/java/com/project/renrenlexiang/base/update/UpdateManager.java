/*
 * Queues a download of a fixed URL with the system DownloadManager, saving it under a fixed APK
 * name in the app's external Downloads files directory and showing a notification while
 * downloading and after completion.
 */
package com.project.renrenlexiang.base.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class UpdateManager {
    private DownloadManager mDownloadManager;
    /**
     * Id returned by enqueue, which DownloadManager uses to identify this download in later
     * queries; here it is only stored.
     */
    private long mId;


    public void updateStart(Context context) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri url = Uri.parse("http://www.wandoujia.com/apps/com.tencent.mm/binding?source=web_inner_referral_binded");
        DownloadManager.Request request = new DownloadManager.Request(url);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  //设置下载过程中，下载完成状态下，显示下载图标，滚动条
        request.setTitle("下载");
        request.setDescription("apk正在下载");
        //设置下载的路径
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "jiaogeyi.apk");
        //将下载请求加入下载队列
        mId = mDownloadManager.enqueue(request);
    }
}
