/*
 * Looks up tags matching a query through the API and hands each result list to all subscribers
 * together with the query that produced it. Each request gets its own callback carrying its query,
 * so subscribers can drop lists for queries they no longer show.
 */
package com.fenlarix.managers.post;

import com.fenlarix.api.endpoints.post.TagApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.post.TagList;
import com.fenlarix.subscribers.post.TagSubscriber;

public final class TagManager extends BaseManager<TagSubscriber> {
    private final TagApi mApi;

    {
        mApi = Network.instance.getRetrofit().create(TagApi.class);
    }

    private TagManager() {
    }

    private static final class Holder {
        private static final TagManager INSTANCE;

        static {
            INSTANCE = new TagManager();
        }
    }

    public static void requestTags(String query) {
        // The query is passed to the API as given, with no null check here.
        Holder.INSTANCE.request(Holder.INSTANCE.new ListCallback(query), Holder.INSTANCE.mApi.getTags(query));
    }

    public static void subscribe(TagSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(TagSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * Only success is overridden; failures get BaseCallback's handling and reach no subscriber
     * here.
     */
    private class ListCallback extends BaseCallback<TagList> {
        private final String mQuery;

        public ListCallback(String query) {
            mQuery = query;
        }

        @Override
        public void onSuccess(TagList list) {
            for (TagSubscriber subscriber : lock()) {
                subscriber.onUpdate(mQuery, list);
            }
            unlock();
        }
    }
}
