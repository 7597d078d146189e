/*
 * Stores topics by id in a ConcurrentHashMap. Null topics are skipped, and getTopic returns null
 * for a null id rather than passing it to get, which throws on null keys.
 */
package com.fenlarix.managers.topic;

import com.fenlarix.models.topic.Topic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TopicCache {
    private final Map<String, Topic> mTopics;

    TopicCache() {
        super();
        mTopics = new ConcurrentHashMap<>();
    }

    void addTopic(final Topic data) {
        if(data != null) {
            mTopics.put(data.getId(), data);
        }
    }

    void clearTopics() {
        mTopics.clear();
    }

    Topic getTopic(final String topicId) {
        return (topicId != null)? mTopics.get(topicId) : null;
    }
}
