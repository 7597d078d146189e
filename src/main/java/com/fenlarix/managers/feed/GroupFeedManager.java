/*
 * Loads action feeds per group in pages of NUM_ACTIONS and keeps them in one shared cache keyed by
 * group id, with subscribers registered per group through MapManager. requestNew drops a group's
 * feed and fetches its first page; requestNext follows that feed's next URL. Each request carries
 * its own FeedCallback holding the group id, which appends the page to that group and notifies
 * only that group's subscribers.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.feed.GroupFeedApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.subscribers.feed.FeedSubscriber;

import java.util.Collection;

public final class GroupFeedManager extends MapManager<FeedSubscriber> {

    private static final int NUM_ACTIONS = 10;

    private final GroupFeedApi mApi = Network.instance.getRetrofit().create( GroupFeedApi.class );
    private final GroupFeedCache mCache = new GroupFeedCache();

    private GroupFeedManager() {

    }

    @Nullable
    public static ActionFeed getFeed(String groupId) {
        // A null id gives null, which also makes getPage return 0, hasNext false and requestNext
        // do nothing.
        return (groupId != null) ? Holder.INSTANCE.mCache.getFeed( groupId ) : null;
    }

    public static int getPage(String groupId) {
        ActionFeed feed = getFeed( groupId );
        return (feed != null) ? feed.getPage() : 0;
    }

    public static boolean hasNext(String groupId) {
        ActionFeed feed = getFeed( groupId );
        return feed != null && feed.hasNext();
    }

    public static void requestNew(String groupId) {
        if (groupId != null) {
            GroupFeedManager manager = Holder.INSTANCE;
            // Clearing first makes the response start the group's feed anew instead of being
            // appended.
            manager.mCache.clearFeed( groupId );
            manager.request( manager.new FeedCallback( groupId ), manager.mApi.getFeed( groupId, NUM_ACTIONS ) );
        }
    }

    public static boolean requestNext(String groupId) {
        ActionFeed feed = getFeed( groupId );
        if (feed != null && feed.hasNext()) {
            GroupFeedManager manager = Holder.INSTANCE;
            // A fresh callback per request keeps responses for different groups apart even when
            // several are in flight.
            manager.request( manager.new FeedCallback( groupId ), manager.mApi.getPage( feed.getNextUrl() ) );
            return true;
        }
        return false;
    }

    public static void restore(Bundle bundle, String groupId) {
        Holder.INSTANCE.mCache.restore( bundle, groupId );
    }

    public static void save(Bundle bundle, String groupId) {
        Holder.INSTANCE.mCache.save( bundle, groupId );
    }

    public static void subscribe(String groupId, FeedSubscriber subscriber) {
        Holder.INSTANCE.add( groupId, subscriber );
    }

    public static void unsubscribe(String groupId, FeedSubscriber subscriber) {
        Holder.INSTANCE.remove( groupId, subscriber );
    }

    private class FeedCallback extends MapManager<FeedSubscriber>.BaseCallback<ActionFeed> {

        private final String mGroupId;

        private FeedCallback(String groupId) {
            mGroupId = groupId;
        }

        @Override
        public void onFailure(int statusCode) {
            GroupFeedManager manager = Holder.INSTANCE;
            // lock may return null, read here as no subscribers for the group; unlock runs either
            // way.
            Collection<FeedSubscriber> subscribers = manager.lock( mGroupId );
            if (subscribers != null) {
                for (FeedSubscriber subscriber : subscribers) {
                    subscriber.onFeedFailure( statusCode );
                }
            }
            manager.unlock( mGroupId );
        }

        @Override
        public void onSuccess(ActionFeed feed) {
            // Holder.INSTANCE is the only instance, so lock and unlock act on the same manager
            // whose mCache is updated.
            GroupFeedManager manager = Holder.INSTANCE;
            // The page is cached even when the group has no subscribers, so a later subscriber can
            // read it through getFeed.
            mCache.addFeed( feed, mGroupId );
            Collection<FeedSubscriber> subscribers = manager.lock( mGroupId );
            if (subscribers != null) {
                for (FeedSubscriber subscriber : subscribers) {
                    subscriber.onFeedSuccess();
                }
            }
            manager.unlock( mGroupId );
        }
    }

    private static final class Holder {
        private static final GroupFeedManager INSTANCE = new GroupFeedManager();
    }

}
