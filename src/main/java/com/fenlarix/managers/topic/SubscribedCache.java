/*
 * Holds the Subscribed list built up from one or more fetched pages. It carries that list across
 * Android state saves in a Bundle under a fixed key.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;

import com.fenlarix.models.topic.Subscribed;

import org.parceler.Parcels;

final class SubscribedCache {
    private static final String TOPICS_KEY = SubscribedCache.class.getSimpleName() + "Topics";

    private Subscribed mSubscribed;

    SubscribedCache() {
        super();
    }

    /**
     * The first page becomes the cached list, and later pages are concatenated onto it;
     * clearSubscribed resets it so the next page starts a new list.
     */
    void addSubscribed(Subscribed list) {
        if(mSubscribed != null) {
            mSubscribed.concat(list);
        }
        else {
            mSubscribed = list;
        }
    }

    void clearSubscribed() {
        mSubscribed = null;
    }

    Subscribed getSubscribed() {
        return mSubscribed;
    }

    void restore(final Bundle state) {
        if(state != null) {
            mSubscribed = Parcels.unwrap(state.getParcelable(TOPICS_KEY));
        }
    }

    void save(final Bundle state) {
        if(state != null) {
            state.putParcelable(TOPICS_KEY, Parcels.wrap(getSubscribed()));
        }
    }
}
