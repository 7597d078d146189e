/*
 * Holds one growing ActionFeed per group id, appending each fetched page to that group's feed, and
 * saves or restores a single group's feed under a Bundle key that includes the group id.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;

import com.fenlarix.models.feed.ActionFeed;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

final class GroupFeedCache {

    private static final String FEED_KEY = GroupFeedCache.class.getSimpleName() + "Feed";

    private final Map<String, ActionFeed> mFeeds = new HashMap<>();

    void addFeed(ActionFeed feed, String groupId) {
        if (mFeeds.get( groupId ) != null) {
            mFeeds.get( groupId ).concat( feed );
        } else {
            mFeeds.put( groupId, feed );
        }
    }

    void clearFeed(String groupId) {
        mFeeds.remove( groupId );
    }

    ActionFeed getFeed(String groupId) {
        return mFeeds.get( groupId );
    }

    void restore(Bundle bundle, String groupId) {
        if (bundle != null) {
            // Puts whatever unwraps under the group id, replacing any feed already cached for it.
            mFeeds.put( groupId, Parcels.unwrap( bundle.getParcelable( FEED_KEY + groupId ) ) );
        }
    }

    void save(Bundle bundle, String groupId) {
        if (bundle != null) {
            // Group 7 is stored under GroupFeedCacheFeed7, so several groups fit in one Bundle.
            bundle.putParcelable( FEED_KEY + groupId, Parcels.wrap( getFeed( groupId ) ) );
        }
    }

}
