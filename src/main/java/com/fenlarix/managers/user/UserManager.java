package com.fenlarix.managers.user;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.user.UserApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import java.util.Collection;
import java.util.Iterator;

/**
 * basic handling for user objects
 */
public final class UserManager extends MapManager<UserSubscriber> implements Handler.Callback {

    private final UserApi mApi = Network.instance.getRetrofit().create(UserApi.class); /* user endpoints */
    private final UserCache mCache = new UserCache();                                  /* cache for users */
    /**
     * Handler on the main looper, so every onUpdate runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);        /* notify on update */

    private UserManager() { /* only one instance */ }

    /**
     * update the cache and notify subscribers
     *
     * @param user user object
     */
    public static void addUser(final User user) {
        if (user != null) {
            final UserManager instance = Holder.INSTANCE;
            instance.mCache.addUser(user);
            // The user is cached before posting, so subscribers see it through getUser during
            // onUpdate.
            Message.obtain(instance.mHandler, 0, user).sendToTarget();
        }
    }

    /**
     * clear the cache of user objects
     */
    public static void clearUsers() {
        Holder.INSTANCE.mCache.clearUsers();
    }

    /**
     * return a new message uri
     *
     * @param name user name
     * @return new message uri
     */
    @NonNull
    public static Uri getMessageUri(final String name) {
        // For example, the name "ada" gives messages/new_message?to=ada on the community site.
        return Urls.getCommunity("messages/new_message").buildUpon().appendQueryParameter("to", name).build();
    }

    /**
     * return a user from cache or request from network
     *
     * @param userId user id
     * @return user object or null
     */
    @Nullable
    public static User getUser(final String userId) {
        final UserManager instance = Holder.INSTANCE;

        final User user = instance.mCache.getUser(userId);
        // Empty or null ids never start a request; they just return the cache result, which is
        // null.
        if (user == null && !Utils.isEmpty(userId)) {
            requestUser(userId);
        }

        return user;
    }

    /**
     * post a user follow and notify subscribers on change
     *
     * @param follow false for not followed
     * @param userId user id
     */
    public static void postFollow(final boolean follow, final String userId) {
        // Follow and unfollow share mUserCallback with user fetches, so their results reach
        // subscribers by the same path.
        if (userId != null) {
            final UserManager instance = Holder.INSTANCE;
            if (follow) /* follow */ {
                instance.request(instance.mUserCallback, instance.mApi.postFollow(userId));
            } else /* unfollow */ {
                instance.request(instance.mUserCallback, instance.mApi.postUnfollow(userId));
            }
        }
    }

    /**
     * request the followed user list from the network
     */
    public static void requestFollowed() {
        final UserManager instance = Holder.INSTANCE;
        // The followed list belongs to the current ProfileManager id.
        instance.request(instance.mListCallback, instance.mApi.getFollowed(ProfileManager.getId()));
    }

    /**
     * request a user object from the network
     *
     * @param id user id
     */
    public static void requestUser(final String id) {
        if (id != null) {
            final UserManager instance = Holder.INSTANCE;
            instance.request(instance.mUserCallback, instance.mApi.getUser(id));
        }
    }

    /**
     * add users to cache on startup or restart
     *
     * @param data bundle with user list object, can be null
     */
    public static void restore(final Bundle data) {
        final UserManager instance = Holder.INSTANCE;
        instance.mCache.restore(data);

        // Restored users go only to subscribers registered with a null id, and the loop stops once
        // hasNull() is false.
        final Iterator<User> iterator = instance.mCache.getUsers().iterator();
        while (iterator.hasNext() && instance.hasNull()) {
            instance.notifyUser(null, iterator.next());
        }
    }

    /**
     * save current user and followed users on rotation or shutdown
     *
     * @param data bundle object to store list, can be null
     */
    public static void save(final Bundle data) {
        Holder.INSTANCE.mCache.save(data, ProfileManager.getId());
    }

    /**
     * register a subscriber to the event handler for all user objects
     *
     * @param subscriber user subscriber
     */
    public static void subscribe(final UserSubscriber subscriber) {
        // A null id registers for updates about every user rather than one.
        subscribe(null, subscriber);
    }

    /**
     * register a subscriber to the event handler for user object
     *
     * @param id         user id
     * @param subscriber user subscriber
     */
    public static void subscribe(final String id, final UserSubscriber subscriber) {
        Holder.INSTANCE.add(id, subscriber);
    }

    /**
     * unregister a subscriber to the event handler for all user objects
     *
     * @param subscriber user subscriber
     */
    public static void unsubscribe(final UserSubscriber subscriber) {
        unsubscribe(null, subscriber);
    }

    /**
     * unregister a subscriber to the event handler for user object
     *
     * @param id         user id
     * @param subscriber user subscriber
     */
    public static void unsubscribe(final String id, final UserSubscriber subscriber) {
        Holder.INSTANCE.remove(id, subscriber);
    }

    /**
     * handle on update messages from posted user objects
     *
     * @param message container with new user object
     * @return always true, message handled
     */
    @Override
    public boolean handleMessage(final Message message) {
        final User user = (User) message.obj;

        // Every update goes first to the subscribers for all users, then to the subscribers for
        // this user's id.
        notifyUser(null, user); /* all */
        notifyUser(user.getId(), user); /* specific */

        return true;
    }

    /**
     * only ever construct one instance, save resources
     */
    private static final class Holder {
        private static final UserManager INSTANCE = new UserManager();
    }

    /**
     * notify subscribers to user id
     *
     * @param id   user id
     * @param user user object
     */
    private void notifyUser(final String id, final User user) {
        // lock and unlock must stay paired for the same id; unlock runs even when the list is
        // null.
        final Collection<UserSubscriber> subscribers = lock(id);
        if (subscribers != null) {
            for (final UserSubscriber subscriber : subscribers) {
                subscriber.onUpdate(user);
            }
        }
        unlock(id);
    }

    /* callbacks from requests to endpoints */
    private final MapManager<UserSubscriber>.BaseCallback<User> mUserCallback =
            new MapManager<UserSubscriber>.BaseCallback<User>() {};         /* user callback */
    private final MapManager<UserSubscriber>.BaseCallback<UserList> mListCallback =
            new MapManager<UserSubscriber>.BaseCallback<UserList>() {}; /* follow callback */
}
