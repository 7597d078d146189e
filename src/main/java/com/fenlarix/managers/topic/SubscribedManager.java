/*
 * Loads the user's subscribed topics page by page into SubscribedCache and reports progress to
 * SubscribedSubscriber listeners from a singleton. requestNew clears the cache and asks for the
 * first NUM_TOPICS topics, and requestNext follows the list's next URL. Both replies go through
 * one callback that appends to the cache. requestCheck uses a separate callback that leaves the
 * cache untouched and only passes on the unread count.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.topic.SubscribedApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.topic.Subscribed;
import com.fenlarix.subscribers.topic.SubscribedSubscriber;

import okhttp3.ResponseBody;

public final class SubscribedManager extends BaseManager<SubscribedSubscriber> {
    /**
     * Page size for requestNew; requestCheck asks for 1 instead and reads only the unread count
     * from its reply.
     */
    private static final int NUM_TOPICS = 10;

    private final BaseCallback<Subscribed> mSubscribedCallback;
    private final BaseCallback<Subscribed> mCheckCallback;
    private final SubscribedCache mCache;
    private final SubscribedApi mApi;

    private SubscribedManager() {
        super();
        mSubscribedCallback = new BaseCallback<Subscribed>() {
            @Override
            public void onFailure(final int status, final ResponseBody response) {
                for(final SubscribedSubscriber subscriber : lock()) {
                    subscriber.onSubscribedFailure(status);
                }

                unlock();
            }

            @Override
            public void onSuccess(final Subscribed list) {
                mCache.addSubscribed(list);

                for(final SubscribedSubscriber subscriber : lock()) {
                    subscriber.onSubscribedSuccess();
                }

                unlock();
            }
        };

        // Only onSuccess is overridden here, so a failed check falls to BaseCallback's own
        // onFailure instead of the failure handler above.
        mCheckCallback = new BaseCallback<Subscribed>() {
            @Override
            public void onSuccess(final Subscribed list) {
                for(final SubscribedSubscriber subscriber : lock()) {
                    subscriber.onSubscribedUpdate(list.getUnreads());
                }

                unlock();
            }
        };

        mCache = new SubscribedCache();
        mApi = Network.instance.getRetrofit().create(SubscribedApi.class);
    }

    private static final class Holder {
        private static final SubscribedManager INSTANCE = new SubscribedManager();
    }

    public static int getPage() {
        final Subscribed list = getSubscribed();
        return (list != null)? list.getPage() : 0;
    }

    @Nullable
    public static Subscribed getSubscribed() {
        return Holder.INSTANCE.mCache.getSubscribed();
    }

    public static boolean hasNext() {
        return (getSubscribed() != null && getSubscribed().hasNext());
    }

    public static void requestCheck() {
        Holder.INSTANCE.request(Holder.INSTANCE.mCheckCallback, Holder.INSTANCE.mApi.getSubscribed(true, 1));
    }

    public static void requestNew() {
        // Clearing first makes the reply start a fresh list rather than being appended to pages
        // from an earlier load.
        Holder.INSTANCE.mCache.clearSubscribed();
        Holder.INSTANCE.request(Holder.INSTANCE.mSubscribedCallback, Holder.INSTANCE.mApi.getSubscribed(false, NUM_TOPICS));
    }

    public static boolean requestNext() {
        // Returns false without sending a request when nothing is cached or hasNext() is false.
        // After requestNew, the reply's next URL drives the second page.
        if(getSubscribed() != null && getSubscribed().hasNext()) {
            Holder.INSTANCE.request(Holder.INSTANCE.mSubscribedCallback, Holder.INSTANCE.mApi.getPage(getSubscribed().getNextUrl()));
            return true;
        }
        else {
            return false;
        }
    }

    public static void restore(final Bundle state) {
        Holder.INSTANCE.mCache.restore(state);
    }

    public static void save(final Bundle state) {
        Holder.INSTANCE.mCache.save(state);
    }

    public static void subscribe(final SubscribedSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(final SubscribedSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }
}
