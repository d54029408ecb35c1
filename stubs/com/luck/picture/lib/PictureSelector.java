/*
 * Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves. Picking is
 * left to the system picker: create(activity).openGallery(kind).maxSelectNum(n).forResult(code)
 * starts it for result, and obtainMultipleResult(data) turns the returned data into LocalMedia
 * whose path is a file, as the callers upload it as a File: a content:// pick is copied into the
 * app's cache first.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;
    /** The app, kept from create() to read content:// picks when the result comes back. */
    private static Context sAppContext;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Picks media of the given kind (PictureMimeType.ofImage() or ofAudio()). */
    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(mActivity, mimeType == PictureMimeType.ofAudio() ? "audio/*" : "image/*");
    }

    /**
     * The media picked, from the result data of forResult: every ClipData URI (multiple pick) or
     * else the data URI. A file URI gives its file path, a content URI the path of its copy in the
     * cache, any other URI its string form. Empty for null data.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(toMedia(uri, data.getType()));
                }
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData(), data.getType()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, String intentType) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String type = intentType;
        if ("content".equals(uri.getScheme()) && sAppContext != null) {
            if (type == null) {
                type = sAppContext.getContentResolver().getType(uri);
            }
            path = copyToCache(uri, type);
        }
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        int kind = type != null && type.startsWith("audio") ? PictureMimeType.ofAudio() : PictureMimeType.ofImage();
        return new LocalMedia(path, kind, type != null ? type : "image/*");
    }

    /** Copies the picked content into the cache dir; the URI string if it cannot be read. */
    private static String copyToCache(Uri uri, String type) {
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(sAppContext.getCacheDir(), "picked_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return uri.toString();
        }
    }

    /** The pick request being set up. */
    public static final class SelectionModel {

        private final Activity mActivity;
        private final String mType;
        private int mMaxSelectNum = 1;

        private SelectionModel(Activity activity, String type) {
            mActivity = activity;
            mType = type;
        }

        /** More than 1 lets the user pick several items (the system picker sets no upper limit). */
        public SelectionModel maxSelectNum(int maxSelectNum) {
            mMaxSelectNum = maxSelectNum;
            return this;
        }

        /** Starts the system picker; the result reaches the activity's onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectNum > 1);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
