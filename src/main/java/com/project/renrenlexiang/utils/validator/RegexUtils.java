package com.project.renrenlexiang.utils.validator;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and e-mail addresses.
 */
public final class RegexUtils {

    /** Chinese mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
