/*
 * String helpers for blank checks and price formatting.
 */
package com.dh.framework.utils;

import java.util.Locale;

public class DHTextUtils {

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 分转元，保留两位小数
     */
    public static String priceFenToYuan(int fen) {
        // Example: 1999 gives 19.99 and 5 gives 0.05. Locale.ENGLISH keeps a dot separator
        // whatever the device locale.
        return String.format(Locale.ENGLISH, "%.2f", fen / 100.0);
    }
}
