/*
 * Maps a topic JSON resource, with its id, attributes, meta and relationships, to a Topic and
 * registers it with TopicManager before returning it. deserialize unwraps the top-level "data"
 * node, while the static getTopic is called per element by the list and subscription
 * deserializers.
 */
package com.fenlarix.api.deserializers.topic;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.utils.Utils;

import java.util.Date;

public class TopicDeserializer extends BaseDeserializer<Topic> {

    @Override
    protected Topic deserialize(final JsonNode baseNode) {
        final JsonNode dataNode = baseNode.get("data");

        return getTopic(dataNode);
    }

    @NonNull
    public static Topic getTopic(final JsonNode dataNode) {
        final boolean awaitingAnswer = getBoolean(dataNode, "attributes", "awaiting_answer");
        final boolean isLocked = getBoolean(dataNode, "attributes", "locked");
        final boolean isQuestion = getBoolean(dataNode, "attributes", "is_question_topic");
        final int spiced = getInt(dataNode, "meta", "spiced");
        // The meta value is an integer, and any nonzero value marks the topic as spiced.
        final boolean isSpiced = spiced != 0;
        // Negative reply counts are clamped to 0.
        final int replies = Math.max(getInt(dataNode, "attributes", "replies_count"), 0);
        final int spiceups = getInt(dataNode, "attributes", "spiceups");
        final int unreadPostCount = getInt(dataNode, "meta", "unread_post_count");

        final String created = getString(dataNode, "attributes", "created_at");
        final String vendorPage = getString(dataNode, "relationships", "vendor_page", "data", "id");
        final String groupId = getString(dataNode, "relationships", "group", "data", "id");
        final String id = getString(dataNode, "id");
        final String topicPoll = getString(dataNode, "relationships", "topic_poll", "data", "id");
        final String rootPostId = getString(dataNode, "relationships", "root_post", "data", "id");
        String rootPostExcerpt = getString(dataNode, "attributes", "root_post_excerpt");
        final String subject = getString(dataNode, "attributes", "subject");

        // Runs of whitespace, newlines included, collapse to one space, so "a\n\n  b" becomes "a
        // b".
        rootPostExcerpt = rootPostExcerpt.replaceAll("\\s+", " ");

        // A poll is assumed present only when the topic_poll relationship has a non-empty id.
        final boolean hasPoll = !Utils.isEmpty(topicPoll);
        final Date createdAt = TimeParser.parse(true, created);
        // A vendor page id takes precedence, and the user relationship is read only when it is
        // empty; vendorPage is also passed on its own so the Topic keeps which kind of author it
        // has.
        final String userOrVendorId = Utils.isEmpty(vendorPage) ?
                getString(dataNode, "relationships", "user", "data", "id") :
                vendorPage;

        final Topic topic = new Topic(id, isLocked, hasPoll, isQuestion, isSpiced, awaitingAnswer, replies,
                spiceups, unreadPostCount, createdAt, userOrVendorId, groupId, rootPostId, rootPostExcerpt,
                subject, vendorPage);

        // Each call registers the topic as a side effect, so parsing through any path also fills
        // TopicManager.
        TopicManager.addTopic(topic);

        return topic;
    }
}
