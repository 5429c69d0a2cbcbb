/*
 * Holds a null check that hands back its argument, and an int parse that never throws.
 */
package com.gartaro.flash.game.utils;

public class StringUtils {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Trims then parses; null, non-numeric or out-of-range input such as "3000000000" yields 0,
     * the same as "0" itself.
     */
    public static int StringConvertToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
