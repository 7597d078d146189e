/*
 * Maps a single post JSON node to a Post. The creation date is parsed with TimeParser, and the
 * topic_answer_type attribute is turned into a Post.Type. The post is then handed to PostManager
 * before being returned.
 */
package com.fenlarix.api.deserializers.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.post.PostManager;
import com.fenlarix.models.post.Post;
import com.fenlarix.parsers.TimeParser;

import java.util.Date;

public class PostDeserializer extends BaseDeserializer<Post> {
    @Override
    protected Post deserialize(JsonNode jsonNode) {
        final String postType     = getString(jsonNode, "attributes", "topic_answer_type");
        final String dateString = getString(jsonNode, "attributes", "created_at");
        final String userId       = getString(jsonNode, "relationships", "user", "data", "id");
        final String id           = getString(jsonNode, "id");
        final String text         = getString(jsonNode, "attributes", "text");
        final String title        = getString(jsonNode, "attributes", "subject");
        final String topicId      = getString(jsonNode, "relationships", "topic", "data", "id");
        final Date date           = TimeParser.parse(true, dateString);

        Post.Type type;
        // Only "best_answer" and "helpful_post" map to their own types; any other string, an empty
        // one included, falls to Post.Type.NULL.
        switch (postType) {
            case "best_answer":
                type = Post.Type.BEST_ANSWER;
                break;
            case "helpful_post":
                type = Post.Type.HELPFUL_POST;
                break;
            default:
                type = Post.Type.NULL;
                break;
        }

        Post post = new Post(id, date, userId, text, title, topicId, type);
        // Handed to PostManager before being returned, so each post decoded here reaches the
        // manager.
        PostManager.addPost(post);

        return post;
    }

}
