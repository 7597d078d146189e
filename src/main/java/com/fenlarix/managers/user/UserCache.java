package com.fenlarix.managers.user;

import android.os.Bundle;

import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.parceler.Parcels;

/**
 * store users in a concurrent hash map
 */
final class UserCache {

    private static final String USERS_KEY = UserCache.class.getSimpleName() + "User"; /* bundle key */
    /**
     * ConcurrentHashMap lets network callbacks and the main thread reach the cache at once; it
     * rejects null keys and values.
     */
    private final Map<String, User> mUsers = new ConcurrentHashMap<>();                /* user cache */

    /**
     * update the cache
     *
     * @param user user object
     */
    void addUser(final User user) {
        if (user != null) {
            mUsers.put(user.getId(), user);
        }
    }

    /**
     * clear the cache of users
     */
    void clearUsers() {
        mUsers.clear();
    }

    /**
     * return a user from the cache
     *
     * @param userId user id
     * @return user object or null
     */
    User getUser(final String userId) {
        // The null check is needed because ConcurrentHashMap.get(null) throws instead of returning
        // null.
        return userId != null ? mUsers.get(userId) : null;
    }

    /**
     * return all users in the cache
     *
     * @return all users
     */
    Collection<User> getUsers() {
        // This is a live view of the map, so it changes if users are added or cleared while it is
        // iterated.
        return mUsers.values();
    }

    /**
     * add users to cache on startup or restart
     *
     * @param data bundle with user list object, can be null
     */
    void restore(final Bundle data) {
        if (data != null) { /* can be null */
            final UserList users = Parcels.unwrap(data.getParcelable(USERS_KEY));
            if (users != null) {
                for (final User user : users.getUsers()) {
                    addUser(user);
                }
            }
        }
    }

    /**
     * save current user and followed users on rotation or shutdown
     *
     * @param data   bundle object to store list, can be null
     * @param userId user id for logged in user
     */
    void save(final Bundle data, final String userId) {
        // Nothing is saved without a logged-in user id, so a later restore finds no user list.
        if (data != null && userId != null) { /* can be null */
            final List<User> users = new LinkedList<>();
            for (final User user : getUsers()) {
                // Only followed users and the logged-in user are kept; other cached users are
                // dropped and fetched again after restore.
                if (user.isFollowed() || userId.equals(user.getId())) {
                    users.add(user);
                }
            }

            final UserList list = new UserList(users);
            data.putParcelable(USERS_KEY, Parcels.wrap(list));
        }
    }
}
