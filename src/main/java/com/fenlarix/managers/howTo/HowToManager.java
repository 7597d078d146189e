/*
 * Holds one lazily created instance whose private cache stores and returns how-to objects by id,
 * and builds the community link for a given how-to id without touching that cache.
 */
package com.fenlarix.managers.howTo;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.fenlarix.models.howTo.HowTo;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;

public final class HowToManager {
    private final HowToCache mCache;

    {
        mCache = new HowToCache();
    }

    private HowToManager() {
    }

    /**
     * The nested holder defers creating the instance until a static method first touches it, and
     * class initialization runs that creation once.
     */
    private static final class Holder {
        private static final HowToManager INSTANCE;

        static {
            INSTANCE = new HowToManager();
        }
    }

    public static void addHowTo(HowTo howTo) {
        Holder.INSTANCE.mCache.addHowTo(howTo);
    }

    @Nullable
    public static HowTo getHowTo(String id) {
        return Holder.INSTANCE.mCache.getHowTo(id);
    }

    @Nullable
    public static Uri getUri(String id) {
        if (id != null) {
            // For an id "7" this yields the community how-tos URI with "7" appended as its last
            // path segment.
            return Urls.getCommunity(Paths.HOW_TOS)
                    .buildUpon()
                    .appendPath(id)
                    .build();
        } else {
            return null;
        }
    }
}
