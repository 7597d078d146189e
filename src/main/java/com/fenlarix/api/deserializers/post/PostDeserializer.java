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
        // An empty or unrecognised answer type falls through to Post.Type.NULL.
        final String mPostType     = getString(jsonNode, "attributes", "topic_answer_type");
        final String dateString = getString(jsonNode, "attributes", "created_at");
        final String mUserId       = getString(jsonNode, "relationships", "user", "data", "id");
        final String mId           = getString(jsonNode, "id");
        final String mText         = getString(jsonNode, "attributes", "text");
        final String mTitle        = getString(jsonNode, "attributes", "subject");
        final String mTopicId      = getString(jsonNode, "relationships", "topic", "data", "id");
        // The created_at string is converted here through TimeParser.parse, with true as its first
        // argument.
        final Date mDate           = TimeParser.parse(true, dateString);

        Post.Type mType;
        switch (mPostType) {
            case "best_answer":
                mType = Post.Type.BEST_ANSWER;
                break;
            case "helpful_post":
                mType = Post.Type.HELPFUL_POST;
                break;
            default:
                mType = Post.Type.NULL;
                break;
        }

        Post thisPost = new Post(mId, mDate, mUserId, mText, mTitle, mTopicId, mType);
        // Like the other list parsers, each Post is also registered with PostManager while it is
        // built.
        PostManager.addPost(thisPost);

        return thisPost;
    }

}
