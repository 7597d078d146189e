/*
 * Holds the featured feed as one growing ItemFeed, appending each fetched page, plus a flag saying
 * whether the archive may still be requested; only the feed is saved to and restored from a
 * Bundle.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;

import com.fenlarix.models.feed.ItemFeed;

import org.parceler.Parcels;

final class FeaturedFeedCache {

    private static final String FEED_KEY = FeaturedFeedCache.class.getSimpleName() + "Feed";

    private ItemFeed mFeed;
    // True while the archive has not been requested yet for the current feed
    private boolean mIsBase;

    void addFeed(ItemFeed feed) {
        if (mFeed != null) {
            mFeed.concat( feed );
        } else {
            mFeed = feed;
        }
    }

    void clearFeed() {
        // Starting over sets the flag so a fresh feed may be followed by one archive request;
        // before the first clear the flag is false.
        mIsBase = true;
        mFeed = null;
    }

    ItemFeed getFeed() {
        return mFeed;
    }

    boolean isBase() {
        return mIsBase;
    }

    void clearBase() {
        mIsBase = false;
    }

    void restore(Bundle bundle) {
        if (bundle != null) {
            mFeed = Parcels.unwrap( bundle.getParcelable( FEED_KEY ) );
        }
    }

    void save(Bundle bundle) {
        if (bundle != null) {
            bundle.putParcelable( FEED_KEY, Parcels.wrap( getFeed() ) );
        }
    }

}
