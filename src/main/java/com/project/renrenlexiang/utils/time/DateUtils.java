package com.project.renrenlexiang.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the server's timestamps, which count seconds.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats a timestamp in seconds with pattern, in the device's time zone.
     */
    public static String timestampToDate(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Re-formats date from inPattern to outPattern; null gives "" and text that does not match
     * inPattern comes back unchanged.
     */
    public static String getFormatDate(String date, String inPattern, String outPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(inPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
