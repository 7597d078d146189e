package com.fenlarix.managers.user;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.user.FanApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.user.UserList;
import com.fenlarix.subscribers.user.FanSubscriber;

import java.util.Collection;

import okhttp3.ResponseBody;

/**
 * Holds the single fan list of the logged-in profile and tells subscribers when a request for it
 * ends.
 */
public final class FanManager extends BaseManager<FanSubscriber> {

    private final FanApi mApi = Network.instance.getRetrofit().create(FanApi.class); /* fan endpoints */
    private final FanCache mCache = new FanCache();                                  /* single object cache */

    private FanManager() { /* only one instance */ }

    /**
     * get the cached fan list or null
     *
     * @return fan list
     */
    @Nullable
    public static UserList getFans() {
        return Holder.INSTANCE.mCache.getFans();
    }

    /**
     * request fans from the network
     */
    public static void requestFans() {
        final FanManager instance = Holder.INSTANCE;
        // The fans asked for belong to the current ProfileManager id, so call this only after the
        // profile id is known.
        instance.request(instance.mFanCallback, instance.mApi.getFans(ProfileManager.getId()));
    }

    /**
     * load values back from saved instance storage
     *
     * @param data bundle object, can be null
     */
    public static void restore(final Bundle data) {
        Holder.INSTANCE.mCache.restore(data);
    }

    /**
     * save values to saved instance storage
     *
     * @param data bundle object, can be null
     */
    public static void save(final Bundle data) {
        Holder.INSTANCE.mCache.save(data);
    }

    /**
     * register a subscriber to the event handler for fan object
     *
     * @param subscriber fan subscriber
     */
    public static void subscribe(final FanSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    /**
     * unregister a subscriber to the event handler for fan object
     *
     * @param subscriber fan subscriber
     */
    public static void unsubscribe(final FanSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * only ever construct one instance, save resources
     */
    private static final class Holder {
        private static final FanManager INSTANCE = new FanManager();
    }

    /* callbacks from requests to endpoints */
    private final BaseCallback<UserList> mFanCallback = new BaseCallback<UserList>() {
        @Override
        public void onFailure(final int code, final ResponseBody body) {
            // Failure passes only the status code on; the response body is ignored.
            final Collection<FanSubscriber> subscribers = lock();
            for (final FanSubscriber subscriber : subscribers) {
                subscriber.onFanFailure(code);
            }
            unlock();
        }

        @Override
        public void onSuccess(final UserList payload) {
            // The cache is updated before the notify loop, so subscribers can call getFans()
            // inside onFanSuccess and get the new list.
            mCache.addFans(payload);

            // Subscribers are only told that the fetch succeeded and must read the list from
            // getFans().
            final Collection<FanSubscriber> subscribers = lock();
            for (final FanSubscriber subscriber : subscribers) {
                subscriber.onFanSuccess();
            }
            unlock();
        }
    }; /* fan callback */
}
