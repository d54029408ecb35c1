/*
 * A Glide transformation that rounds corners with a radius given in dp and converted to pixels at
 * transform time. The radius takes part in the disk cache key, equals and hashCode, so images
 * rounded with different radii are cached and matched separately.
 */
package com.project.renrenlexiang.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the image corners; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.project.renrenlexiang.utils.glide.GlideRoundTransform";

    private final int mRadiusDp;

    public GlideRoundTransform(int radiusDp) {
        mRadiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Density comes from the system resources, not from an app context; for example 4 dp at
        // density 2.75 gives Math.round(11.0) = 11 px.
        int radiusPx = Math.round(mRadiusDp * Resources.getSystem().getDisplayMetrics().density);
        // Glide's roundedCorners requires a radius above 0, so a radius of 0 dp, or one that
        // rounds to 0 px, is raised to 1 px.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(1, radiusPx));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius is appended as 4 big-endian bytes after the ID, so two radii never share a
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadiusDp).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadiusDp == mRadiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadiusDp;
    }
}
