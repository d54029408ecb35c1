package com.project.renrenlexiang.utils.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 用系统的视频播放器打开视频地址
 */
public class VideoUtils {

    /**
     * setDataAndType sets both together, since a separate setType would clear the data URI;
     * Android throws ActivityNotFoundException when no app handles the intent.
     */
    public void setData(Activity activity, String videoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        activity.startActivity(intent);
    }
}
