// Stand-in for Google Analytics (play-services-analytics-impl is not served on Maven Central): hands out trackers.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.SparseArray;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final SparseArray<Tracker> mTrackers = new SparseArray<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Nothing is ever sent from the stand-in, so dry run changes nothing.
     */
    public void setDryRun(boolean dryRun) {
    }

    /**
     * One tracker per configuration resource, so a test asking for the same resource reads the hits
     * the app sent.
     */
    public synchronized Tracker newTracker(int configResId) {
        Tracker tracker = mTrackers.get(configResId);
        if (tracker == null) {
            tracker = new Tracker();
            mTrackers.put(configResId, tracker);
        }
        return tracker;
    }

    private GoogleAnalytics() {
    }
}
