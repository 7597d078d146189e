/*
 * Posts a new topic through the topic API and reports the outcome to CreateSubscriber listeners
 * through one shared callback held by a singleton. It also wraps NewTopicCache so a draft can be
 * kept in a Bundle. restore always hands back a NewTopic, never null.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.fenlarix.api.endpoints.topic.NewTopicApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.topic.NewTopic;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.subscribers.topic.CreateSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewTopicManager extends BaseManager<CreateSubscriber> {
    private final NewTopicCache mCache;
    private final NewTopicApi mApi;
    private final BaseCallback<Topic> mTopicCallback;

    private NewTopicManager() {
        super();
        mCache = new NewTopicCache();
        mApi = Network.instance.getRetrofit().create(NewTopicApi.class);

        mTopicCallback = new BaseCallback<Topic>() {
            @Override
            public void onFailure(int status, ResponseBody response) {
                String message = "Unable to upload content";

                if(response != null) {
                    // The error body is read as JSON with an errors array, and the detail of its
                    // first entry replaces the default message; for example,
                    // {"errors":[{"detail":"Title required"}]} gives "Title required". Any parse
                    // problem, missing field or empty array leaves the default in place.
                    try {
                        final JSONArray errors = new JSONObject(response.string()).getJSONArray("errors");
                        message = errors.getJSONObject(0).getString("detail");
                    }
                    catch (Exception e) {
                        // Keep the default message
                    }
                }

                for(final CreateSubscriber subscriber : lock()) {
                    subscriber.onCreateFailure(message);
                }

                unlock();
            }

            @Override
            public void onSuccess(final Topic topic) {
                // Subscribers receive only the id of the created topic, not the Topic object
                // itself.
                for(final CreateSubscriber subscriber : lock()) {
                    subscriber.onCreateSuccess(topic.getId());
                }

                unlock();
            }
        };
    }

    private static final class Holder {
        private static final NewTopicManager INSTANCE = new NewTopicManager();
    }

    public static void postTopic(final NewTopic topic) {
        Holder.INSTANCE.request(Holder.INSTANCE.mTopicCallback, Holder.INSTANCE.mApi.postTopic(topic));
    }

    @NonNull
    public static NewTopic restore(final Bundle state) {
        final NewTopic data = Holder.INSTANCE.mCache.restore(state);
        // When the cache gives back null, a fresh NewTopic is returned instead, so callers never
        // get null.
        return (data != null)? data : new NewTopic();
    }

    public static void save(final Bundle state, final NewTopic data) {
        Holder.INSTANCE.mCache.save(state, data);
    }

    public static void subscribe(final CreateSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(final CreateSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }
}
