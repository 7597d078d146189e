/*
 * Holds Badge models by id in a concurrent map; a null badge is ignored, and a null id yields null
 * because that map rejects null keys.
 */
package com.fenlarix.managers.badge;

import com.fenlarix.models.badge.Badge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BadgeCache {

    private final Map<String, Badge> mBadges = new ConcurrentHashMap<>();

    void addBadge(Badge badge) {
        if (badge != null) {
            mBadges.put(badge.getId(), badge);
        }
    }

    Badge getBadge(String id) {
        return id != null ? mBadges.get(id) : null;
    }
}
