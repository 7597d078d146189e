/*
 * Describes how long ago a Date was, either as a long label such as "3 hrs ago" or a short one
 * such as "3h", and parses UTC timestamps. A single SimpleDateFormat lives in a lazily created
 * instance held by Holder. Its constructor sets the zone to GMT, and the format is used only
 * inside the synchronized parse.
 */
package com.fenlarix.parsers;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The date format is created once, lazily, through Holder.
 */
public final class TimeParser {

    /**
     * SimpleDateFormat is not thread-safe, so parse, its only user, holds the class lock.
     */
    private final DateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    private TimeParser() {
        // The 'Z' in the pattern is a literal character, so the zone has to be set for times to be
        // read as UTC.
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    @NonNull
    public static String agoLong(Date date) {
        String time;
        if (date == null) {
            time = "0 min ago";
        } else {
            time = getLongTime(date);
        }
        return time;
    }

    @NonNull
    public static String agoShort(Date date) {
        String time;
        if (date == null) {
            time = "0m";
        } else {
            time = getShortTime(date);
        }
        return time;
    }

    /**
     * Picks the first bucket that matches, largest unit first, and truncates with integer
     * division. For example, 100 days gives 100/30 = "3 mos ago", and 800 days gives 800/365 = "2
     * yrs ago". A future date makes every unit negative, so the result is shown as "0 min ago".
     */
    private static String getLongTime(Date date) {
        long ms = System.currentTimeMillis() - date.getTime();
        long day = TimeUnit.MILLISECONDS.toDays(ms);
        long hour = TimeUnit.MILLISECONDS.toHours(ms);
        long min = TimeUnit.MILLISECONDS.toMinutes(ms);
        if (day > 729) {
            return day / 365 + " yrs ago";
        } else if (day > 364) {
            return "1 yr ago";
        } else if (day > 59) {
            return day / 30 + " mos ago";
        } else if (day > 29) {
            return "1 mo ago";
        } else if (day > 13) {
            return day / 7 + " wks ago";
        } else if (day > 6) {
            return "1 wk ago";
        } else if (hour > 47) {
            // This branch is reached only when day is between 2 and 6.
            return day + " days ago";
        } else if (hour > 23) {
            return "1 day ago";
        } else if (min > 119) {
            return hour + " hrs ago";
        } else if (min > 59) {
            return "1 hr ago";
        } else {
            return (min < 0 ? 0 : min) + " min ago";
        }
    }

    /**
     * Uses the same elapsed math with fewer buckets. For example, 10 days gives 10/7 = "1w" and 30
     * hours gives "1d".
     */
    private static String getShortTime(Date date) {
        long ms = System.currentTimeMillis() - date.getTime();
        long day = TimeUnit.MILLISECONDS.toDays(ms);
        long hour = TimeUnit.MILLISECONDS.toHours(ms);
        long min = TimeUnit.MILLISECONDS.toMinutes(ms);
        if (day > 6) {
            return day / 7 + "w";
        } else if (hour > 23) {
            return day + "d";
        } else if (min > 59) {
            return hour + "h";
        } else {
            return (min < 0 ? 0 : min) + "m";
        }
    }

    /**
     * @param useEpoch set the return Date to a Date of 0 if time cannot be
     *                 parsed from date String. Otherwise set to
     *                 System.currentTimeMillis().
     */
    @NonNull
    public static synchronized Date parse(boolean useEpoch, String date) {
        Date parsed;
        try {
            parsed = Holder.INSTANCE.mFormat.parse(date);
        } catch (ParseException e) {
            parsed = new Date(useEpoch ? 0 : System.currentTimeMillis());
        }
        return parsed;
    }

    /**
     * The JVM initializes this class on its first use in parse, so the TimeParser and its format
     * are built once and only when needed.
     */
    private static final class Holder {

        private static final TimeParser INSTANCE = new TimeParser();
    }
}
