package com.project.renrenlexiang.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as PNG files under the app's external pictures dir and adds them to the
 * gallery.
 */
public final class SaveUtils {

    private static String sSaveImge;

    private SaveUtils() {
    }

    /**
     * The path of the image last saved by saveAndInsertImageToGallery, or null if none was
     * saved yet.
     */
    public static String getSaveImge() {
        return sSaveImge;
    }

    /**
     * Writes bitmap to a new PNG file and inserts it into MediaStore's images.
     *
     * @throws IOException if the storage is unavailable or the file cannot be written
     */
    public static void saveAndInsertImageToGallery(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("external pictures dir unavailable");
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("bitmap could not be compressed");
            }
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
        sSaveImge = file.getAbsolutePath();
    }
}
