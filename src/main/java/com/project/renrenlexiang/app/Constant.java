package com.project.renrenlexiang.app;

/**
 * App-wide constants.
 */
public final class Constant {

    private Constant() {
    }

    // Image URL suffixes (OSS image processing), appended to the server's image paths.
    /** Banners, the ad and article pictures: scaled to 720 px wide. */
    public static final String CONMPRESS_IMGE = "?x-oss-process=image/resize,w_720";
    /** List thumbnails: scaled to 240 px wide. */
    public static final String THUMB_IMGE = "?x-oss-process=image/resize,w_240";
    /** Task pictures: filled and cut to a 400 px square. */
    public static final String CROP_IMGE = "?x-oss-process=image/resize,m_fill,w_400,h_400";

    /** File name of the downloaded update APK (VersionUpdateDialog installs "zjwzapp.apk"). */
    public static final String ISTALL_APK_NAME = "zjwzapp.apk";

    /** Timeouts of the APK download, in milliseconds. */
    public static final int CONNECT_TIME_OUT = 15_000;
    public static final int READ_TIME_OUT = 30_000;
    public static final int WRITE_TIME_OUT = 30_000;
}
