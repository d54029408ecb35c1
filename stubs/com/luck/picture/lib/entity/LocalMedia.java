/* Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: one picked media item. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final int mimeType;
    private final String pictureType;

    /**
     * @param path        file path, or the content URI string when the picker gives no file
     * @param mimeType    media kind, PictureMimeType.ofImage() or ofAudio()
     * @param pictureType MIME type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, int mimeType, String pictureType) {
        this.path = path;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** This picker never crops, so there is no cropped copy. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    /** This picker never compresses, so there is no compressed copy. */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
