/* Stand-in for ShareSDK (cn.sharesdk), which no registry here serves. It never reports success: no platform client is available here, so every action ends in onError. */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * One sign-in/share platform. Its client app is never available here: an action reports
 * onError ("not installed") to the listener on the main thread after the call returns, so a
 * listener set right after the call still receives it; onComplete is never called.
 */
public class Platform {

    /** Share types for ShareParams.setShareType. */
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Whether to skip the client app and authorize on the web; neither way is available here. */
    public void SSOSetting(boolean disable) {
    }

    /** Requests the profile of the user (null: the authorizing user); fails, see the class comment. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /** Shares params; fails, see the class comment. */
    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /** Whether an authorization is stored; never, as no action can succeed. */
    public boolean isAuthValid() {
        return false;
    }

    /** Drops the stored authorization; there never is one. */
    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return mDb;
    }

    private void fail(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(Platform.this, action,
                            new IllegalStateException(mName + " is not installed"));
                }
            }
        });
    }

    /** What to share; the values are only held, as nothing can be sent here. */
    public static class ShareParams {

        private int shareType;
        private int contentType;
        private String title;
        private String titleUrl;
        private String text;
        private String comment;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String[] imageArray;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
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

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
