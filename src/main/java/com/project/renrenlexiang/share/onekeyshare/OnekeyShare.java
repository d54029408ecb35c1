/*
 * Collects share fields through setters and, in show(), copies them into ShareSDK share parameters
 * and shares directly on the one platform named by setPlatform. The setters only store values, so
 * they may be called in any order before show(); the outcome goes to the listener given to
 * setCallback.
 */
package com.project.renrenlexiang.share.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：收集标题、文本、图片、链接，show() 时通过 setPlatform 指定的平台直接分享，
 * 结果交给 setCallback 设置的监听
 */
public class OnekeyShare {
    private String platform;
    private boolean disableSSO;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** 关闭SSO授权 */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** 站点名称（QQ空间用），分享参数里没有对应项 */
    public void setSite(String site) {
    }

    /** 站点地址（QQ空间用），分享参数里没有对应项 */
    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        // Without a platform name show() returns silently and no callback fires.
        if (platform == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // A link makes it a web-page share; with no url it falls back to an image share, even when
        // only text is set.
        params.setShareType(url != null ? Platform.SHARE_WEBPAGE : Platform.SHARE_IMAGE);
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImagePath(imagePath);
        params.setImageUrl(imageUrl);
        params.setUrl(url);

        Platform plat = ShareSDK.getPlatform(platform);
        // Passes the flag from disableSSOWhenAuthorize; it stays false unless that method was
        // called.
        plat.SSOSetting(disableSSO);
        plat.setPlatformActionListener(callback);
        plat.share(params);
    }
}
