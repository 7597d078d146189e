/*
 * Loads the flat feed in pages of NUM_ACTIONS and tells subscribers about each result. Logged-in
 * users get their own feed, with the group feed for WATER_COOLER as a fallback; logged-out users
 * get that group feed directly. Apart from the check request, each success ends in notifyFeed,
 * which stores the page through FlatFeedCache with placeholders chosen by login state and error
 * flag, and each failure that is not retried ends in mBackupCallback's failure loop.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.feed.FlatFeedApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.subscribers.feed.FeedSubscriber;

import okhttp3.ResponseBody;

public final class FlatFeedManager extends BaseManager<FeedSubscriber> {

    private static final int NUM_ACTIONS = 10;

    /**
     * Group id passed to the two-argument getFeed for the fallback feed.
     */
    private static final String WATER_COOLER = "274";

    private final FlatFeedApi mApi = Network.instance.getRetrofit().create( FlatFeedApi.class );
    private final FlatFeedCache mCache = new FlatFeedCache();

    private FlatFeedManager() {

    }

    @Nullable
    public static ActionFeed getFeed() {
        return Holder.INSTANCE.mCache.getFeed();
    }

    public static int getPage() {
        return getFeed() != null ? getFeed().getPage() : 0;
    }

    public static boolean hasNext() {
        return getFeed() != null && getFeed().hasNext();
    }

    public static void requestCheck() {
        FlatFeedManager manager = Holder.INSTANCE;
        if (ProfileManager.isLoggedIn()) {
            manager.request( manager.mCheckCallback, manager.mApi.getFeed( NUM_ACTIONS ) );
        } else {
            manager.request( manager.mCheckCallback, manager.mApi.getFeed( WATER_COOLER, NUM_ACTIONS ) );
        }
    }

    public static void requestNew() {
        FlatFeedManager manager = Holder.INSTANCE;
        manager.mCache.clearFeed();
        if (ProfileManager.isLoggedIn()) {
            manager.request( manager.mFeedCallback, manager.mApi.getFeed( NUM_ACTIONS ) );
        } else {
            // Logged out, the response bypasses mFeedCallback, so a short page is kept and a
            // failure is reported without the fallback retry.
            manager.request( manager.mBackupCallback, manager.mApi.getFeed( WATER_COOLER, NUM_ACTIONS ) );
        }
    }

    public static boolean requestNext() {
        // Later pages go through mFeedCallback too, so a server error on one appends the fallback
        // feed, flagged as an error, after the cached actions.
        if (getFeed() != null && getFeed().hasNext()) {
            FlatFeedManager manager = Holder.INSTANCE;
            manager.request( manager.mFeedCallback, manager.mApi.getPage( getFeed().getNextUrl() ) );
            return true;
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

    private final BaseCallback<ActionFeed> mCheckCallback = new BaseCallback<ActionFeed>() {
        @Override
        public void onSuccess(ActionFeed feed) {
            // Subscribers hear of an update only when the fetched feed is newer than the cache, or
            // nothing is cached, and it fills a whole page of NUM_ACTIONS.
            if ((getFeed() == null || feed.compareTo( getFeed() ) > 0) && feed.size() >= NUM_ACTIONS) {
                for (FeedSubscriber subscriber : lock()) {
                    subscriber.onFeedUpdate();
                }
                unlock();
            }
        }
    };

    private final BaseCallback<ActionFeed> mFeedCallback = new BaseCallback<ActionFeed>() {
        @Override
        public void onFailure(int statusCode, ResponseBody responseBody) {
            // Below 500 the failure goes straight to subscribers; a server error instead fetches
            // the fallback feed through mErrorCallback, which marks it so the cache puts an error
            // placeholder at position 1.
            if (statusCode < 500) {
                mBackupCallback.onFailure( statusCode, responseBody );
            } else {
                request( mErrorCallback, mApi.getFeed( WATER_COOLER, NUM_ACTIONS ) );
            }
        }

        @Override
        public void onSuccess(ActionFeed feed) {
            // A first page of three actions or fewer is replaced by the group feed, which goes
            // straight to subscribers however small it is.
            if (getFeed() != null || feed.size() > 3) {
                // Once a feed is cached this is a later page, which is appended whatever its size.
                mBackupCallback.onSuccess( feed );
            } else {
                request( mBackupCallback, mApi.getFeed( WATER_COOLER, NUM_ACTIONS ) );
            }
        }
    };

    /**
     * Final step of the chain: failures notify subscribers with the status code, and successes are
     * stored without the error flag.
     */
    private final BaseCallback<ActionFeed> mBackupCallback = new BaseCallback<ActionFeed>() {
        @Override
        public void onFailure(int statusCode, ResponseBody responseBody) {
            for (FeedSubscriber subscriber : lock()) {
                subscriber.onFeedFailure( statusCode );
            }
            unlock();
        }

        @Override
        public void onSuccess(ActionFeed feed) {
            notifyFeed( false, feed );
        }
    };

    private final BaseCallback<ActionFeed> mErrorCallback = new BaseCallback<ActionFeed>() {
        @Override
        public void onFailure(int statusCode, ResponseBody responseBody) {
            // If the fallback also fails, subscribers get this second status code.
            mBackupCallback.onFailure( statusCode, responseBody );
        }

        @Override
        public void onSuccess(ActionFeed feed) {
            notifyFeed( true, feed );
        }
    };

    private void notifyFeed(boolean isError, ActionFeed feed) {
        // Login state is read when the response arrives, and the cache is updated before
        // subscribers are told.
        mCache.addFeed( isError, ProfileManager.isLoggedIn(), feed );
        for (FeedSubscriber subscriber : lock()) {
            subscriber.onFeedSuccess();
        }
        unlock();
    }

    private static final class Holder {
        private static final FlatFeedManager INSTANCE = new FlatFeedManager();
    }

}
