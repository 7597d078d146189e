package com.fenlarix.managers.user;

import android.os.Bundle;

import com.fenlarix.models.user.NewUser;

import org.parceler.Parcels;

/**
 * store new user details in a bundle
 */
final class NewUserCache {

    /**
     * The class name in the key keeps it apart from the other cache keys in the same bundle.
     */
    private static final String USER_KEY = NewUserCache.class.getSimpleName() + "User"; /* bundle key */

    /**
     * restore the new user object from the bundle
     *
     * @param data bundle to get user object
     * @return new user object or null
     */
    NewUser restore(final Bundle data) {
        // Returns null both for a null bundle and for a bundle without a saved user.
        return data != null ? Parcels.unwrap(data.getParcelable(USER_KEY)) : null;
    }

    /**
     * set the parcelable user object in the bundle
     *
     * @param data bundle to store user object
     * @param user new user object
     */
    void save(final Bundle data, final NewUser user) {
        if (data != null) {
            data.putParcelable(USER_KEY, Parcels.wrap(user));
        }
    }
}
