/*
 * Parses a topic list response in two passes: each "data" element becomes a Topic via
 * TopicDeserializer.getTopic, kept in response order, then each "included" element of type USER or
 * GROUP is parsed by its own deserializer. Other included types are skipped, and only the topics
 * end up in the returned TopicList.
 */
package com.fenlarix.api.deserializers.topic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.group.GroupDeserializer;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.topic.TopicList;

import java.util.LinkedList;
import java.util.List;

public class TopicListDeserializer extends BaseDeserializer<TopicList> {

    @Override
    protected TopicList deserialize(final JsonNode baseNode) {
        final List<Topic> topics = new LinkedList<>();
        final Iterable<JsonNode> dataElements = getIterable(baseNode, "data");
        for (JsonNode dataNode : dataElements) {
            final Topic topic = TopicDeserializer.getTopic(dataNode);

            topics.add(topic);
        }

        // Side-loaded users and groups are registered with their managers
        final Iterable<JsonNode> toSideLoad = getIterable(baseNode, "included");
        for (JsonNode includedNode : toSideLoad) {
            final String type = getString(includedNode, "type");

            switch (Type.getType(type)) {
                case USER:
                    // The returned User is discarded; the call matters because getUser registers
                    // the user with UserManager.
                    UserDeserializer.getUser(includedNode);
                    break;
                case GROUP:
                    GroupDeserializer.getGroup(includedNode);
                    break;
                default:
                    break;
            }
        }
        return new TopicList(topics);
    }
}
