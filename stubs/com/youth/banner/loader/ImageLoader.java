/* Stand-in for the youth Banner library (com.youth.banner), which no registry here serves: loads one image into a Banner page. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (one element of the list given to the Banner) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view of one Banner page; subclasses may return a differently set up ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
