/*
 * Wraps ShareSDK to send titles, text, links and images to WeChat friends or Moments, QQ and Sina
 * Weibo. It also offers the stock one-key share panel, and a plain Android intent that hands
 * several images to WeChat. Callers get the shared instance through getInstance, which also stores
 * the static context that the panel and the default listener's toasts use, so it must be called
 * before any share. Each platform method fills a ShareParams, looks the platform up by name,
 * attaches the caller's listener (or the default one when that is null) and calls share.
 */
package com.project.renrenlexiang.utils.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.project.renrenlexiang.share.onekeyshare.OnekeyShare;
import com.project.renrenlexiang.utils.thirdparty.ThirdPartyUtils;
import com.project.renrenlexiang.view.widget.dialog.tips.TipsDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareUtils {
    /**
     * Only one instance is ever created, and the class keeps no per-instance state, so every
     * method works from the static fields below.
     */
    private static ShareUtils mInstance;
    /**
     * Set only by the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context mContext;
    /**
     * Created when the class initializes, so it posts to the looper of that thread; the default
     * listener sends its toasts through it whatever thread reports the result.
     */
    private static Handler mHandler = new Handler();
    private static Object mLock = new Object();

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance and
     * overwriting the stored context.
     */
    public static ShareUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new ShareUtils();
                    mContext = context;
                }
            }
        }
        return mInstance;
    }

    /**
     * Fallback used by each ShareSDK share method here when the caller passes a null listener; it
     * only shows a short toast for success, failure or cancel, using the context kept by
     * getInstance.
     */
    public static PlatformActionListener defaultShareListner = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, final int i, final HashMap<String, Object> stringObjectHashMap) {
            // Each callback posts to mHandler instead of making the toast directly, because a
            // Toast has to be shown from a thread that has a looper.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(final Platform platform, int i, Throwable throwable) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onCancel(final Platform platform, final int i) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "分享已取消", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * 分享到朋友圈照片
     * @param shareText
     * @param shareImageArray
     */
    public void shareWeChatImageListComments(String shareText, String[] shareImageArray, PlatformActionListener listner) {
        // Registers the Moments developer settings on every call, before the platform is fetched,
        // so the platform obtained below uses them.
        HashMap<String, Object> devInfoHashMap = new HashMap<String, Object>();
        devInfoHashMap.put("Id", "2");
        devInfoHashMap.put("SortId", "2");
        devInfoHashMap.put("AppId", "YOUR_WECHAT_APP_ID");
        devInfoHashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        devInfoHashMap.put("BypassApproval", false);
        devInfoHashMap.put("Enable", true);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, devInfoHashMap);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sharedCircle = new Platform.ShareParams();
        sharedCircle.setText(shareText);
        // The same string fills both the text and the comment field.
        sharedCircle.setComment(shareText);
        sharedCircle.setImageArray(shareImageArray);
        sharedCircle.setShareType(Platform.SHARE_IMAGE);
        if (listner != null) {
            platform.setPlatformActionListener(listner);
        } else {
            platform.setPlatformActionListener(defaultShareListner);
        }
        // 执行图文分享
        platform.share(sharedCircle);
    }

    /**
     * 设置默认分享面板的内容
     * 
     * @param title
     * @param text
     * @param imageUrl
     * @param webUrl
     */
    public void useDefaultGUI(String title, String text, String imageUrl, String webUrl, PlatformActionListener listner) {
        // Unlike the other methods, the listener goes straight to the panel with no default
        // substitute, and the panel is shown with the stored context. The share text gets the link
        // appended on its own line; for example, text "Hi" with webUrl "u" gives "Hi\n链接: u".
        OnekeyShare oks = new OnekeyShare();
        // 设置通知栏标题
        oks.setTitle(title);
        // 标题的超链接
        oks.setTitleUrl(webUrl);
        // 分享图片的地址
        oks.setImageUrl(imageUrl);
        // 分享链接地址
        oks.setUrl(webUrl);
        // 站点名称
        oks.setSite("");
        // 站点地址
        oks.setSiteUrl(webUrl);
        // 设置分享内容
        oks.setText(text + "\n链接: " + webUrl);
        // 监听分享结果
        oks.setCallback(listner);
        // 显示分享面板
        oks.show(mContext);
    }

    /**
     * 分享到微信好友或朋友圈
     *
     * @param plain WechatMoments.NAME||Wechat.NAME
     * @param shareType
     * @param title
     * @param text
     * @param url
     * @param imageUrl
     * @param imageData
     * @param imagePath
     */
    public void shareToWechat(String plain, int shareType, String title, String text, String url, String imageUrl, Bitmap imageData,
            String imagePath, PlatformActionListener listner) {
        // Image URL, bitmap and local path are each added only when present, an empty string
        // counting as absent, and any combination of them may be set. plain picks the platform by
        // name, such as the WeChat friends or Moments platform.
        Platform.ShareParams sp = new Platform.ShareParams();
        // 设置分享的分类
        sp.setShareType(shareType);
        // 分享的标题
        sp.setTitle(title);
        // 分享的文本内容
        sp.setText(text);
        // 分享连接
        sp.setUrl(url);
        // 分享图标
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        // 图片数据
        if (imageData != null) {
            sp.setImageData(imageData);
        }
        // 图片的路径
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        // 指定具体的分享平台名字
        Platform platform = ShareSDK.getPlatform(plain);
        // 设置分享监听
        if (listner != null) {
            platform.setPlatformActionListener(listner);
        } else {
            platform.setPlatformActionListener(defaultShareListner);
        }
        // 执行分享
        platform.share(sp);
    }

    /**
     * 分享到微信好友或朋友圈，多图分享
     *
     * @param plain WechatMoments.NAME||Wechat.NAME
     * @param shareType
     * @param imageUrl
     * @param shareText
     */
    public void shareToWechatImgeList(String plain, int shareType, String[] imageUrl, String shareText, PlatformActionListener listner) {
        // The share type is left to the caller, and the image array is passed on as given with no
        // checks.
        Platform.ShareParams sp = new Platform.ShareParams();
        // 设置分享的分类
        sp.setShareType(shareType);
        // 分享的文本内容
        sp.setText(shareText);
        // 图片数组
        sp.setImageArray(imageUrl);
        // 指定具体的分享平台名字
        Platform platform = ShareSDK.getPlatform(plain);
        // 设置分享监听
        if (listner != null) {
            platform.setPlatformActionListener(listner);
        } else {
            platform.setPlatformActionListener(defaultShareListner);
        }
        // 执行分享
        platform.share(sp);
    }

    /**
     * 分享到QQ好友
     *
     * @param title
     * @param text
     * @param url
     * @param imageUrl
     * @param imageData
     * @param imagePath
     */
    public void shareToQQ(String title, String text, String url, String imageUrl, Bitmap imageData, String imagePath,
            PlatformActionListener listner) {
        // The type is fixed to a web page, and the link goes into the title URL rather than
        // through setUrl as in the WeChat method.
        Platform.ShareParams sp = new Platform.ShareParams();
        // 设置分享的分类,图文
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // 分享的标题
        sp.setTitle(title);
        // 分享的文本内容
        sp.setText(text);
        // 标题的链接
        sp.setTitleUrl(url);
        // 分享图标
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        // 图片数据
        if (imageData != null) {
            sp.setImageData(imageData);
        }
        // 图片的路径
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        // 指定具体的分享平台名字
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // 设置分享监听
        if (listner != null) {
            platform.setPlatformActionListener(listner);
        } else {
            platform.setPlatformActionListener(defaultShareListner);
        }
        // 执行分享
        platform.share(sp);
    }

    /**
     * 分享到新浪微博
     *
     * @param title
     * @param content
     * @param imageUrl
     * @param imageData
     * @param imagePath
     */
    public void shareToSina(String title, String content, String imageUrl, Bitmap imageData, String imagePath,
            PlatformActionListener listner) {
        // Content type 4 is passed as given. Title and content are joined by a newline into the
        // one text field; a null title or content shows up as the text "null".
        Platform.ShareParams sp = new Platform.ShareParams();
        // 图片文字分享
        sp.setContentType(4);
        // 分享的文本内容
        sp.setText(title + "\n" + content);
        // 分享图标
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        // 图片数据
        if (imageData != null) {
            sp.setImageData(imageData);
        }
        // 图片的路径
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        // 指定具体的分享平台
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        // 设置分享监听
        if (listner != null) {
            platform.setPlatformActionListener(listner);
        } else {
            platform.setPlatformActionListener(defaultShareListner);
        }
        // 执行分享
        platform.share(sp);
    }

    /**
     * 分享一组图片到微信
     * @param context 上下文
     * @param uris 文件URI地址数组
     * */
    public void shareWXSomeImg(Context context, Uri[] uris) {
        // When WeChat is not installed, a tips dialog is shown and nothing is launched.
        Intent intent = new Intent();
        if (!ThirdPartyUtils.isWeixinAvilible(context)) {
            TipsDialogUtils.showTips(context, "亲，您还没有安装微信客户端", false,false, false, 30002);
            return;
        }
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        // NEW_TASK (here and on the chooser) lets this start from a non-Activity context, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // putParcelableArrayListExtra needs an ArrayList, so the array is copied into one; an
        // empty array still launches the share with no images.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < uris.length; i++) {
            imageUris.add(uris[i]);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        // Names WeChat's image share activity explicitly, so the intent goes to WeChat rather than
        // to any app that accepts images.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        // The chooser wraps that explicit intent and gets its own NEW_TASK flag, because the
        // chooser is the intent actually started.
        context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
