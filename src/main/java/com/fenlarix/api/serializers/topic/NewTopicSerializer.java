/*
 * Builds the body that creates a topic and its first post. The attributes hold the question flag,
 * the subject and the root post's HTML. That HTML is the editor text, then an optional code block,
 * then image tags. The relationships link the topic to a forum taken from its group and to each of
 * its tags.
 */
package com.fenlarix.api.serializers.topic;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.Tag;
import com.fenlarix.models.topic.NewTopic;
import com.fenlarix.parsers.HtmlParser;

import java.io.IOException;

public class NewTopicSerializer extends JsonSerializer<NewTopic> {

    @Override
    public void serialize(NewTopic value, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeStringField("type", "topic");
        jg.writeObjectFieldStart("attributes");
        // need_answer mirrors isQuestion, so a plain discussion sends false.
        jg.writeBooleanField("need_answer", value.isQuestion());
        jg.writeStringField("subject", value.getTitle());

        // Topics have no quote; the rendered editor text is the start of the HTML.
        String editorText = HtmlParser.generate(value.getText());
        StringBuilder postText = new StringBuilder(editorText);

        // A code block is appended only when a syntax is set.
        if (value.getSyntax() != null) {
            postText.append(HtmlParser.wrapCode(value.getRawCode(), value.getSyntax()));
        }

        for (PostImage postImage : value.getImages()) {
            // Images that lack an id are left out of the HTML; the others become img tags carrying
            // data-id and src.
            if (postImage.getId() != null) {
                postText.append("<p><img data-id=\"");
                postText.append(postImage.getId());
                postText.append("\" src=\"");
                postText.append(postImage.getImageUri());
                postText.append("\"></p><br>");
            }
        }

        // The assembled HTML goes under root_post_text rather than text, because it is the topic's
        // opening post.
        jg.writeStringField("root_post_text", postText.toString());
        jg.writeEndObject();
        jg.writeObjectFieldStart("relationships");
        jg.writeObjectFieldStart("forum");
        jg.writeObjectFieldStart("data");
        // The forum id comes from the topic's group, so getGroup() must return a group here.
        jg.writeStringField("id", value.getGroup().getForumId());
        jg.writeStringField("type", "forum");
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeObjectFieldStart("tags");
        jg.writeArrayFieldStart("data");
        // Each tag becomes an {id, type} link; no tags gives an empty array.
        for (Tag tag : value.getTags()) {
            jg.writeStartObject();
            jg.writeStringField("id", tag.getId());
            jg.writeStringField("type", tag.getType().toString());
            jg.writeEndObject();
        }
        jg.writeEndArray();
        jg.writeEndObject();
        // These calls close relationships, data and the root object.
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
