/*
 * Downloads a list of image URLs in one task on the shared download pool, saving them one after
 * another to the gallery through SaveUtils. The task counts successes and, after the whole list is
 * done, posts exactly one ImgeBean whose status sums up the outcome. A single OkHttpClient is
 * created lazily and reused by every download.
 */
package com.project.renrenlexiang.utils.photo.news;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.base.entity.ImgeBean;
import com.project.renrenlexiang.base.rxbus.news.RxBus;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.file.SaveUtils;
import com.project.renrenlexiang.utils.thred.ThreadPoolProxyFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载图片并保存到相册，完成后通过 news.RxBus 发送 ImgeBean（status 见下方常量）
 */
public class ImgeUtils {

    /** 全部保存成功 */
    public static final int SAVE_ALL = 100000;
    /** 部分保存成功 */
    public static final int SAVE_PART = 100001;
    /** 一张也没保存 */
    public static final int SAVE_NONE = 100002;

    private static OkHttpClient sClient;

    /**
     * Synchronized so that pool threads racing on the first call still build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(Constant.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * 保存图片
     *
     * @param imgeUrls 图片地址
     */
    public void uploadeImge(List<String> imgeUrls) {
        // The list is copied so later changes to the caller's list cannot affect the loop running
        // in the background.
        final List<String> urls = new ArrayList<>(imgeUrls);
        ThreadPoolProxyFactory.getDownloadThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                int saved = 0;
                for (String url : urls) {
                    if (saveImge(url)) {
                        saved++;
                    }
                }
                ImgeBean bean = new ImgeBean();
                // For example, 3 URLs with 2 saved give SAVE_PART; an empty list has saved 0 and
                // so gives SAVE_NONE.
                if (saved > 0 && saved == urls.size()) {
                    bean.status = SAVE_ALL;
                } else if (saved > 0) {
                    bean.status = SAVE_PART;
                } else {
                    bean.status = SAVE_NONE;
                }
                RxBus.getInstance().post(bean);
            }
        });
    }

    private boolean saveImge(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            // try-with-resources closes the response and its body even when decoding fails, so
            // connections return to the client's pool.
            try (Response response = getClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    return false;
                }
                SaveUtils.saveAndInsertImageToGallery(UIUtils.getContext(), bitmap);
                return true;
            }
        } catch (Exception e) {
            // Any exception, including a malformed URL rejected by Request.Builder, counts as one
            // failed image, and the loop goes on to the next URL.
            Log.e("ImgeUtils", "save failed: " + url, e);
            return false;
        }
    }
}
