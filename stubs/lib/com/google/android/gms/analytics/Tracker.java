// Stand-in for Google Analytics (play-services-analytics-impl is not served on Maven Central): keeps the hits sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> mParams = new HashMap<>();
    private final List<Map<String, String>> mHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker() {
    }

    /**
     * As in Google Analytics, each hit carries the tracker's parameters (the screen name, "&cd")
     * under its own.
     */
    public void send(Map<String, String> params) {
        final Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mHits.add(hit);
    }

    public void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    /**
     * The hits sent so far, oldest first; nothing leaves the device.
     */
    public List<Map<String, String>> getHits() {
        return mHits;
    }
}
