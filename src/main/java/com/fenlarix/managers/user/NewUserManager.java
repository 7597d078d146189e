package com.fenlarix.managers.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.fenlarix.api.endpoints.user.NewUserApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.user.NewUser;
import com.fenlarix.models.user.User;
import com.fenlarix.subscribers.topic.CreateSubscriber;

import java.util.Collection;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * basic handling for new user submissions
 */
public final class NewUserManager extends BaseManager<CreateSubscriber> {

    private final NewUserApi mApi = Network.instance.getRetrofit().create(NewUserApi.class); /* new user endpoints */
    private final NewUserCache mCache = new NewUserCache();                                  /* store user in bundle */

    private NewUserManager() { /* only one instance */ }

    /**
     * create a new user on the network
     *
     * @param user new user object
     */
    public static void postUser(final NewUser user) {
        if (user != null) {
            final NewUserManager instance = Holder.INSTANCE;
            instance.request(instance.mUserCallback, instance.mApi.postUser(user));
        }
    }

    /**
     * restore the new user object from the bundle
     *
     * @param data bundle to get user object
     * @return new user object
     */
    @NonNull
    public static NewUser restore(final Bundle data) {
        // Never returns null; with nothing saved the caller gets an empty NewUser to fill in.
        final NewUser user = Holder.INSTANCE.mCache.restore(data);
        return user != null ? user : new NewUser();
    }

    /**
     * set the parcelable user object in the bundle
     *
     * @param data bundle to store user object
     * @param user new user object
     */
    public static void save(final Bundle data, final NewUser user) {
        Holder.INSTANCE.mCache.save(data, user);
    }

    /**
     * register a subscriber to the event handler for user creation
     *
     * @param subscriber user subscriber
     */
    public static void subscribe(final CreateSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    /**
     * unregister a subscriber to the event handler for user creation
     *
     * @param subscriber user subscriber
     */
    public static void unsubscribe(final CreateSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * only ever construct one instance, save resources
     */
    private static final class Holder {
        private static final NewUserManager INSTANCE = new NewUserManager();
    }

    private final BaseCallback<User> mUserCallback = new BaseCallback<User>() {
        @Override
        public void onFailure(final int code, final ResponseBody body) {
            // This generic text stays whenever the body is missing or does not match the expected
            // error shape.
            String message = "Unable to create account";

            if (body != null) {
                try {
                    // Expects a body like {"errors":[{"detail":"..."}]} and uses only the first
                    // error's detail; the body can be read only once.
                    final JSONObject json = new JSONObject(body.string());
                    final JSONArray details = json.getJSONArray("errors");
                    message = details.getJSONObject(0).getString("detail");
                } catch (final Exception e) {
                    /* fine, will be generic error */
                }
            }

            final Collection<CreateSubscriber> subscribers = lock();
            for (final CreateSubscriber subscriber : subscribers) {
                subscriber.onCreateFailure(message);
            }
            unlock();
        }

        @Override
        public void onSuccess(final User payload) {
            final Collection<CreateSubscriber> subscribers = lock();
            for (final CreateSubscriber subscriber : subscribers) {
                // Subscribers get just the new user's id, not the whole User.
                subscriber.onCreateSuccess(payload.getId());
            }
            unlock();
        }
    };
}
