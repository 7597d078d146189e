package com.fenlarix.managers.topic;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.topic.TopicApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.subscribers.topic.TopicSubscriber;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * basic handling for topic objects
 */
public final class TopicManager extends MapManager<TopicSubscriber> implements Handler.Callback {

    private final TopicApi mApi = Network.instance.getRetrofit().create(TopicApi.class); /* topic endpoints */
    private final TopicCache mCache = new TopicCache();                                  /* cache for topics */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);          /* notify on update */

    private TopicManager() { /* only one instance */ }

    /**
     * update the cache and notify subscribers
     *
     * @param topic topic object
     */
    public static void addTopic(final Topic topic) {
        // A null topic is dropped silently, so nothing is cached or posted for it.
        if (topic != null) {
            final TopicManager instance = Holder.INSTANCE;
            // The cache is filled before the message is posted, so a subscriber that reads the
            // cache in onUpdate already sees this topic.
            instance.mCache.addTopic(topic);
            // Posting through the main-looper handler means onUpdate always runs on the main
            // thread, even when addTopic is called from a network thread.
            Message.obtain(instance.mHandler, 0, topic).sendToTarget();
        }
    }

    /**
     * clear the cache of topic objects
     */
    public static void clearTopics() {
        Holder.INSTANCE.mCache.clearTopics();
    }

    /**
     * regex parse a url string for the topic id
     *
     * @param link url string
     * @return topic id or null
     */
    @Nullable
    public static String getId(final String link) {
        // find() scans the whole link and takes the digits right after the first "topic/", e.g.
        // "/topic/123-title" gives "123"; a link without them gives null.
        final Pattern patternId = Pattern.compile(".?+topic/(\\d+)");
        final Matcher matcherId = patternId.matcher(link);
        return matcherId.find() ? matcherId.group(1) : null;
    }

    /**
     * return a topic from cache or request from network
     *
     * @param id topic id
     * @return topic object or null
     */
    @Nullable
    public static Topic getTopic(final String id) {
        final TopicManager instance = Holder.INSTANCE;

        // On a cache miss this returns null at once and starts a request; callers must not treat
        // null as "no such topic".
        final Topic topic = instance.mCache.getTopic(id);
        if (topic == null) {
            requestTopic(id);
        }

        return topic;
    }

    /**
     * build a uri for topic object or new messages
     *
     * @param message true for new messages
     * @param topicId topic id
     * @return topic uri or new message uri
     */
    @Nullable
    public static Uri getUri(final boolean message, final String topicId) {
        if (topicId != null) {
            // For example, id "42" gives the community path /topic/42, and /topic/42/read_unread
            // when message is true.
            final Uri.Builder builder = Urls.getCommunity(Paths.TOPICS).buildUpon().appendPath(topicId);
            return message ? builder.appendPath("read_unread").build() : builder.build();
        } else {
            return null;
        }
    }

    /**
     * post a topic spice and notify subscribers on change
     *
     * @param up      false for down spice
     * @param topicId topic id
     */
    public static void postSpice(final boolean up, final String topicId) {
        if (topicId != null) {
            final TopicManager instance = Holder.INSTANCE;
            // Up and down spice share mTopicCallback, so both results reach subscribers by the
            // same path as a plain topic fetch.
            if (up) /* post up spice */ {
                instance.request(instance.mTopicCallback, instance.mApi.postSpiceUp(topicId));
            } else /* post down spice */ {
                instance.request(instance.mTopicCallback, instance.mApi.postSpiceDown(topicId));
            }
        }
    }

    /**
     * post a topic subscription and notify subscribers on change
     *
     * @param subscribe false for no subscription
     * @param topicId   topic id
     */
    public static void postSubscribe(final boolean subscribe, final String topicId) {
        if (topicId != null) {
            final TopicManager instance = Holder.INSTANCE;
            if (subscribe) /* subscribe */ {
                instance.request(instance.mTopicCallback, instance.mApi.postSubscribe(topicId));
            } else /* unsubscribe */ {
                instance.request(instance.mTopicCallback, instance.mApi.postUnsubscribe(topicId));
            }
        }
    }

    /**
     * request a topic object from the network
     *
     * @param id topic id
     */
    public static void requestTopic(final String id) {
        if (id != null) {
            final TopicManager instance = Holder.INSTANCE;
            instance.request(instance.mTopicCallback, instance.mApi.getTopic(id));
        }
    }

    /**
     * register a subscriber to the event handler for topic object
     *
     * @param id         topic id
     * @param subscriber topic subscriber
     */
    public static void subscribe(final String id, final TopicSubscriber subscriber) {
        Holder.INSTANCE.add(id, subscriber);
    }

    /**
     * unregister a subscriber to the event handler for topic object
     *
     * @param id         topic id
     * @param subscriber topic subscriber
     */
    public static void unsubscribe(final String id, final TopicSubscriber subscriber) {
        Holder.INSTANCE.remove(id, subscriber);
    }

    /**
     * handle on update messages from posted topic objects
     *
     * @param message container with new topic object
     * @return always true, message handled
     */
    @Override
    public boolean handleMessage(final Message message) {
        // Only addTopic posts to this handler, so obj is always a non-null Topic.
        final Topic topic = (Topic) message.obj;

        // lock and unlock must stay paired for the same id; unlock runs even when no subscriber
        // list exists.
        final Collection<TopicSubscriber> subscribers = lock(topic.getId());
        if (subscribers != null) {
            for (final TopicSubscriber subscriber : subscribers) {
                subscriber.onUpdate(topic);
            }
        }
        unlock(topic.getId());

        return true;
    }

    /**
     * only ever construct one instance, save resources
     */
    private static final class Holder {
        private static final TopicManager INSTANCE = new TopicManager();
    }

    /* callbacks from requests to endpoints */
    private final MapManager<TopicSubscriber>.BaseCallback<Topic> mTopicCallback =
            new MapManager<TopicSubscriber>.BaseCallback<Topic>() {};         /* topic callback */
}
