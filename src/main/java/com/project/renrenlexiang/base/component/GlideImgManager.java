/*
 * Static helpers that build a fresh Glide RequestOptions on each call and load any source Glide
 * accepts (passed as Object) into an ImageView. Glide.with(context) ties each request to that
 * context's lifecycle. The variants differ in scaling, animation and shape. The type-based
 * overloads choose a circle or rounded transform from an int, and they set no placeholder. The
 * plain loaders set a placeholder, an error image, full disk caching and high priority.
 */
package com.project.renrenlexiang.base.component;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.project.renrenlexiang.utils.glide.GlideCircleTransform;
import com.project.renrenlexiang.utils.glide.GlideRoundTransform;

/**
 * 【Glide的加载图片的封装】
 */
public final class GlideImgManager {

    /**
     * Crops to fill the view with centerCrop. The placeholder shows while loading, and errorImg
     * replaces it if the load fails. DiskCacheStrategy.ALL caches both the fetched data and the
     * decoded result. The image cross-fades in when it arrives.
     */
    public static void glideLoader(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
    }

    /**
     * Uses the same caching, priority, placeholder and error settings as glideLoader. It differs
     * in two ways: dontAnimate suppresses the fade-in, and no crop is requested.
     */
    public static void glideLoaders(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeHolderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(options).into(mImageView);
    }
    /**
     * Uses fitCenter, so the whole image is scaled to fit inside the view with its aspect ratio
     * kept. It adds no transition.
     */
    public static void glideLoaderFix(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView) {
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeHolderImg)
                .error(errorImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(options).into(mImageView);
    }

    /**
     * Type 0 applies centerCrop plus GlideCircleTransform. Type 1 applies GlideRoundTransform with
     * a fixed 10. Both fade in and show errorImg on failure.
     */
    public static void glideLoader(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView, int type) {
        // Only 0 and 1 are handled. Any other type starts no request and leaves the view's current
        // content in place.
        if (type == 0) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(errorImg)
                    .transform(new GlideCircleTransform());
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        } else if (1 == type) {
            RequestOptions options = new RequestOptions()
                    .error(errorImg)
                    .transform(new GlideRoundTransform(10));
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        }
    }

    /**
     * Behaves like the six-argument overload, except that type 1 passes roundi to
     * GlideRoundTransform. For example, roundi 20 passes 20 instead of the fixed 10.
     */
    public static void glideLoader(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView, int type, int roundi) {
        if (type == 0) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(errorImg)
                    .transform(new GlideCircleTransform());
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        } else if (1 == type) {
            RequestOptions options = new RequestOptions()
                    .error(errorImg)
                    .transform(new GlideRoundTransform(roundi));
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        }
    }


    /**
     * Follows the seven-argument glideLoader step for step, including centerCrop for type 0 and
     * fading in for both types.
     */
    public static void glideLoaderNoScaleType(Context context, Object url, int errorImg, int placeHolderImg, ImageView mImageView, int type, int roundi) {
        if (type == 0) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(errorImg)
                    .transform(new GlideCircleTransform());
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        } else if (1 == type) {
            RequestOptions options = new RequestOptions()
                    .error(errorImg)
                    .transform(new GlideRoundTransform(roundi));
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(mImageView);
        }
    }
}
