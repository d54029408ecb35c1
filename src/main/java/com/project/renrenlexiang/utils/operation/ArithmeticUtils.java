package com.project.renrenlexiang.utils.operation;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on number text.
 */
public final class ArithmeticUtils {

    private ArithmeticUtils() {
    }

    /** v1 minus v2, e.g. ("300", "20.0") gives "280.0". */
    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }
}
