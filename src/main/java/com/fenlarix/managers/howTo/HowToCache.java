/*
 * Keeps how-to objects in memory keyed by their id, in a concurrent map so inserts and lookups can
 * come from different threads.
 */
package com.fenlarix.managers.howTo;

import com.fenlarix.models.howTo.HowTo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HowToCache {
    private final Map<String, HowTo> mHowTos;

    {
        mHowTos = new ConcurrentHashMap<>();
    }

    void addHowTo(HowTo howTo) {
        if (howTo != null) {
            mHowTos.put(howTo.getId(), howTo);
        }
    }

    HowTo getHowTo(String id) {
        // ConcurrentHashMap throws on a null key, so a null id returns null instead of reaching
        // get.
        if (id != null) {
            return mHowTos.get(id);
        } else {
            return null;
        }
    }
}
