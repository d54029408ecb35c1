/*
 * Keeps string values in the private "app_data" preferences file, apart from the boolean flags in
 * "app_flags". Each call reopens the file by name. Writes use apply(), so later reads in this
 * process see the new value at once while the disk write finishes in the background.
 */
package com.project.renrenlexiang.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in one preferences file.
 */
public final class SharedPreferencesUtil {

    private static final String FILE_NAME = "app_data";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveToFile(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" (never null) when the key is missing.
     */
    public static String getFromFile(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void deleteToFile(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
