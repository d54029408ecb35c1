package com.project.renrenlexiang.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * UTC to Beijing time conversion.
 */
public final class DateTimeUtils {

    /** "yyyy-MM-ddTHH:mm:ss", optionally followed by fractions and/or a "Z". */
    private static final Pattern UTC_TIME =
            Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?Z?");

    private DateTimeUtils() {
    }

    /**
     * Converts a UTC time such as "2019-05-01T02:30:00.000Z" to Beijing time
     * "2019-05-01 10:30:00". Any other text (for example an error code such as "1005") comes back
     * unchanged.
     */
    public static String utc2BeiJingTime(String utcTime) {
        if (utcTime == null || !UTC_TIME.matcher(utcTime.trim()).matches()) {
            return utcTime;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            Date date = in.parse(utcTime.trim().substring(0, 19));
            return out.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }
}
