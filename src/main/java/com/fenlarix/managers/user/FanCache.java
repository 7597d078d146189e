package com.fenlarix.managers.user;

import android.os.Bundle;

import com.fenlarix.models.user.UserList;

import org.parceler.Parcels;

/**
 * store fans in a user list
 */
final class FanCache {

    /**
     * The key holds the class name, so it does not collide with the other caches that save into
     * the same bundle.
     */
    private static final String FANS_KEY = FanCache.class.getSimpleName() + "Fans"; /* bundle key */
    private UserList mFans;                                                         /* fan list */

    /**
     * set the current user list
     *
     * @param fans fan user list
     */
    void addFans(final UserList fans) {
        // This replaces the whole list; there is no merge with earlier fans.
        mFans = fans;
    }

    /**
     * return the fan object with a list of users
     *
     * @return fan object
     */
    UserList getFans() {
        return mFans;
    }

    /**
     * restore members on startup or rotation
     *
     * @param data bundle with object
     */
    void restore(final Bundle data) {
        if (data != null) /* can be null */ {
            // If the bundle lacks the key, mFans is overwritten with whatever unwrap returns for a
            // missing parcelable.
            mFans = Parcels.unwrap(data.getParcelable(FANS_KEY));
        }
    }

    /**
     * save members on rotation or shutdown
     *
     * @param data bundle to store object
     */
    void save(final Bundle data) {
        if (data != null) /* can be null */ {
            // mFans may still be null here when no request has succeeded yet.
            data.putParcelable(FANS_KEY, Parcels.wrap(mFans));
        }
    }
}
