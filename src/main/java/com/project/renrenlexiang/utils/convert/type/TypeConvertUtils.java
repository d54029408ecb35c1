package com.project.renrenlexiang.utils.convert.type;

import java.math.BigDecimal;

/**
 * Number text from the server, which arrives as Double ("3.0", "1.5778368E9").
 */
public final class TypeConvertUtils {

    private TypeConvertUtils() {
    }

    /**
     * "3", "3.0" and "3.7" give 3; null, blank or non-numeric text gives 0.
     */
    public static int stringToInt(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return new BigDecimal(value.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops a zero decimal part and any exponent: "5.0" gives "5", "1.5778368E9" gives
     * "1577836800", "4.50" gives "4.5". Null gives ""; non-numeric text comes back unchanged.
     */
    public static String stringToInts(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
