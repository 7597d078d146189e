/*
 * Saves a NewTopic draft into an Android Bundle under a fixed key and reads it back. Nothing is
 * written, and null is returned, when the Bundle is null.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;

import com.fenlarix.models.topic.NewTopic;

import org.parceler.Parcels;

final class NewTopicCache {
    private static final String TOPIC_KEY = NewTopicCache.class.getSimpleName() + "Topic";

    NewTopicCache() {
        super();
    }

    NewTopic restore(final Bundle state) {
        return (state != null)? Parcels.unwrap(state.getParcelable(TOPIC_KEY)) : null;
    }

    void save(final Bundle state, final NewTopic data) {
        if(state != null) {
            state.putParcelable(TOPIC_KEY, Parcels.wrap(data));
        }
    }
}
