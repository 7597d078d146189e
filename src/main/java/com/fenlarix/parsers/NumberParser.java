package com.fenlarix.parsers;

import android.support.annotation.NonNull;

import java.text.NumberFormat;

/**
 * Parses an int
 */
public final class NumberParser {

    /**
     * The format follows the default locale, so the group separator is not always a comma.
     */
    private static final NumberFormat FORMAT = NumberFormat.getInstance();

    private NumberParser() {}

    /**
     * @return a comma separated number, aka 100 = 100, 1000 = 1,000.
     */
    @NonNull
    public static String parse(int num) {
        return FORMAT.format(num);
    }

    /**
     * @return an empty string if num == 0, else it will run parse(int).
     */
    @NonNull
    public static String parseNonZero(int num) {
        String ret = "";
        if (num != 0) {
            ret = parse(num);
        }
        return ret;
    }
}
