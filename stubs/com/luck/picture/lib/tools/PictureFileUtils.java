/* Stand-in for PictureSelector (com.luck.picture.lib), which no registry here serves: file helpers. */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * Deletes the files the picker left in its cache. This picker hands the system picker's
     * results over as they are and writes no files, so there is nothing to delete.
     */
    public static void deleteCacheDirFile(Context context) {
    }
}
