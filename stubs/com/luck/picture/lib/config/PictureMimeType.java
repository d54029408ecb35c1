/* Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: media kinds and MIME type checks. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;
    private static final int AUDIO = 3;

    private PictureMimeType() {
    }

    /** Media kind "image", for PictureSelector.openGallery and LocalMedia.getMimeType. */
    public static int ofImage() {
        return IMAGE;
    }

    /** Media kind "audio", as reported by LocalMedia.getMimeType. */
    public static int ofAudio() {
        return AUDIO;
    }

    /** Whether a MIME type such as "image/png" is an image type. */
    public static boolean isPictureType(String pictureType) {
        return pictureType != null && pictureType.startsWith("image");
    }
}
