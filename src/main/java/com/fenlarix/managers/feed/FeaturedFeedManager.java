/*
 * Loads the featured feed in pages of NUM_ITEMS, stores it in a shared cache and tells subscribers
 * the outcome. requestNew clears the cache and fetches the first page; requestNext follows the
 * feed's next URL and, once pages run out, makes a single archive request; requestCheck fetches
 * the first page only to tell subscribers when a newer feed exists. Both feed-changing requests
 * share mFeedCallback, which appends to the cache before notifying.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.feed.FeaturedFeedApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.feed.ItemFeed;
import com.fenlarix.subscribers.feed.FeedSubscriber;

import okhttp3.ResponseBody;

public final class FeaturedFeedManager extends BaseManager<FeedSubscriber> {

    private static final int NUM_ITEMS = 20;

    private final FeaturedFeedApi mApi = Network.instance.getRetrofit().create( FeaturedFeedApi.class );
    private final FeaturedFeedCache mCache = new FeaturedFeedCache();

    private FeaturedFeedManager() {

    }

    @Nullable
    public static ItemFeed getFeed() {
        return Holder.INSTANCE.mCache.getFeed();
    }

    public static int getPage() {
        return getFeed() != null ? getFeed().getPage() : 0;
    }

    public static boolean hasNext() {
        // Stays true after the last page while the archive has not been asked for, since
        // requestNext can still fetch it.
        return getFeed() != null && (getFeed().hasNext() || Holder.INSTANCE.mCache.isBase());
    }

    public static void requestCheck() {
        FeaturedFeedManager manager = Holder.INSTANCE;
        // The check result is never cached; it only decides whether subscribers hear onFeedUpdate.
        manager.request( manager.mCheckCallback, manager.mApi.getFeed( NUM_ITEMS ) );
    }

    public static void requestNew() {
        FeaturedFeedManager manager = Holder.INSTANCE;
        // Clearing first makes the response start a new feed instead of being appended, and
        // re-arms the archive request.
        manager.mCache.clearFeed();
        manager.request( manager.mFeedCallback, manager.mApi.getFeed( NUM_ITEMS ) );
    }

    public static boolean requestNext() {
        if (getFeed() != null) {
            FeaturedFeedManager manager = Holder.INSTANCE;
            if (getFeed().hasNext()) {
                manager.request( manager.mFeedCallback, manager.mApi.getPage( getFeed().getNextUrl() ) );
                return true;
            } else if (manager.mCache.isBase()) {
                // The flag is cleared before the request goes out, so a second call while it is
                // pending returns false instead of asking for the archive twice.
                manager.mCache.clearBase();
                manager.request( manager.mFeedCallback, manager.mApi.getArchive( NUM_ITEMS ) );
                return true;
            }
        }
        return false;
    }

    public static void restore(Bundle bundle) {
        Holder.INSTANCE.mCache.restore( bundle );
    }

    public static void save(Bundle bundle) {
        Holder.INSTANCE.mCache.save( bundle );
    }

    public static void subscribe(FeedSubscriber subscriber) {
        Holder.INSTANCE.add( subscriber );
    }

    public static void unsubscribe(FeedSubscriber subscriber) {
        Holder.INSTANCE.remove( subscriber );
    }

    private final BaseCallback<ItemFeed> mCheckCallback = new BaseCallback<ItemFeed>() {
        @Override
        public void onSuccess(ItemFeed feed) {
            // Notifies when nothing is cached yet or the fetched feed compares greater than the
            // cached one.
            if (getFeed() == null || feed.compareTo( getFeed() ) > 0) {
                for (FeedSubscriber subscriber : lock()) {
                    subscriber.onFeedUpdate();
                }
                unlock();
            }
        }
    };

    private final BaseCallback<ItemFeed> mFeedCallback = new BaseCallback<ItemFeed>() {
        @Override
        public void onFailure(int statusCode, ResponseBody responseBody) {
            for (FeedSubscriber subscriber : lock()) {
                subscriber.onFeedFailure( statusCode );
            }
            unlock();
        }

        @Override
        public void onSuccess(ItemFeed feed) {
            mCache.addFeed( feed );
            for (FeedSubscriber subscriber : lock()) {
                subscriber.onFeedSuccess();
            }
            unlock();
        }
    };

    private static final class Holder {
        private static final FeaturedFeedManager INSTANCE = new FeaturedFeedManager();
    }

}
