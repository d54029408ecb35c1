package com.project.renrenlexiang.utils.string;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Emptiness checks and the two-decimal money/rate text shown on screen (plain digits, so
 * callers may feed it back to Float.parseFloat).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also true for text of blanks only.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * "12.5" gives "12.50"; null, blank or non-numeric text gives "0.00".
     */
    public static String formateRate(String number) {
        if (isNullOrEmpty(number)) {
            return "0.00";
        }
        try {
            return twoDecimals(new BigDecimal(number.trim()));
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * A percentage value such as "85.5" gives "85.50%".
     */
    public static String formatRate(String rate) {
        return formateRate(rate) + "%";
    }

    public static String formatMoney(String money) {
        return formateRate(money);
    }

    public static String formatMoney(int money) {
        return twoDecimals(BigDecimal.valueOf(money));
    }

    public static String formatMoney(float money) {
        return formateRate(String.valueOf(money));
    }

    /**
     * Joins the numbers with commas, e.g. [3, 5] gives "3,5". The only caller passes 1 as
     * type; no other variant is used.
     */
    public static String listToString(List<Integer> list, int type) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    private static String twoDecimals(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
