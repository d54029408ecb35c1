/*
 * Keeps boolean flags in the private "app_flags" preferences file, apart from the strings in
 * "app_data". Reads fall back to the caller's default when a key is absent, and writes use
 * apply(), so they show in later reads at once.
 */
package com.project.renrenlexiang.utils.sharedpreferencesutil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags (such as "first_open") in one preferences file.
 */
public final class SharedPreferencesUtils {

    private static final String FILE_NAME = "app_flags";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
