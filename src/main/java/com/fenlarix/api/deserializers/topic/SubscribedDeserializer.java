/*
 * Builds a Subscribed page of topics, passing each element of "data" through
 * TopicDeserializer.getTopic, which also registers each topic with TopicManager, and keeping the
 * "next" link for the following page.
 */
package com.fenlarix.api.deserializers.topic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.topic.Subscribed;
import com.fenlarix.models.topic.Topic;

import java.util.ArrayList;
import java.util.List;

public class SubscribedDeserializer extends BaseDeserializer<Subscribed> {

    @Override
    protected Subscribed deserialize(final JsonNode baseNode) {
        final int topicsLeft = getInt(baseNode, "meta", "topics_left");
        final int dataSize = getSize(baseNode, "data");
        // The total is the topics still to come plus those in this page: 15 left and 10 in "data"
        // gives 25.
        final int topicCount = topicsLeft + dataSize;
        final String nextLink = getString(baseNode, "links", "next");

        final List<Topic> topics = new ArrayList<>();
        for (JsonNode topicNode : getIterable(baseNode, "data")) {
            final Topic topic = TopicDeserializer.getTopic(topicNode);

            topics.add(topic);
        }

        return new Subscribed(topicCount, topics, nextLink);
    }
}
