/*
 * Holds the most recent earned-badge list and copies it into and out of a saved-state Bundle
 * through Parceler, under the key "EarnedCacheBadges".
 */
package com.fenlarix.managers.badge;

import android.os.Bundle;

import com.fenlarix.models.badge.BadgeList;

import org.parceler.Parcels;

final class EarnedCache {

    private static final String BADGES_KEY = EarnedCache.class.getSimpleName() + "Badges";

    private BadgeList mBadges;

    void addBadges(BadgeList badges) {
        mBadges = badges;
    }

    BadgeList getBadges() {
        return mBadges;
    }

    void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Replaces the cached list with what the bundle holds, even if a list was fetched
            // earlier.
            mBadges = Parcels.unwrap(savedInstanceState.getParcelable(BADGES_KEY));
        }
    }

    void save(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable(BADGES_KEY, Parcels.wrap(mBadges));
        }
    }
}
