/*
 * Builds the body that updates an existing post: its id, subject, an HTML text and links to its
 * tags and topic. The text is assembled in a fixed order: the quote, then the editor text rendered
 * by HtmlParser, then an optional code block, then image tags. It is written as one "text" string
 * after all parts are appended.
 */
package com.fenlarix.api.serializers.post;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.Tag;
import com.fenlarix.parsers.HtmlParser;

import java.io.IOException;

public class EditPostSerializer extends JsonSerializer<EditPost> {

    @Override
    public void serialize(EditPost value, JsonGenerator jg, SerializerProvider serializerProvider)
            throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeStringField("id", value.getId());
        jg.writeStringField("type", "post");
        jg.writeObjectFieldStart("attributes");
        jg.writeStringField("subject", value.getTitle());

        StringBuilder postText = new StringBuilder();

        // The quote is wrapped in a bare blockquote only when it is non-empty; unlike
        // NewPostSerializer, no byline is added here.
        if (!value.getRawQuote().isEmpty()) {
            postText.append("<blockquote>");
            postText.append(value.getRawQuote());
            postText.append("</blockquote>");
        }

        postText.append(HtmlParser.generate(value.getText()));

        // A code block is added only when a syntax is set, and HtmlParser wraps the raw code for
        // that syntax.
        if (value.getSyntax() != null) {
            postText.append(HtmlParser.wrapCode(value.getRawCode(), value.getSyntax()));
        }

        for (PostImage postImage : value.getImages()) {
            // Images without an id are skipped. For id 7 and URI u, the appended text is <p><img
            // data-id="7" src="u"></p><br>.
            if (postImage.getId() != null) {
                postText.append("<p><img data-id=\"");
                postText.append(postImage.getId());
                postText.append("\" src=\"");
                postText.append(postImage.getImageUri());
                postText.append("\"></p><br>");
            }
        }

        jg.writeStringField("text", postText.toString());
        jg.writeEndObject();
        jg.writeObjectFieldStart("relationships");
        jg.writeObjectFieldStart("tags");
        jg.writeArrayFieldStart("data");
        // Each tag becomes an {id, type} link. An empty tag list still writes an empty data array.
        for (Tag tag : value.getTags()) {
            jg.writeStartObject();
            jg.writeStringField("id", tag.getId());
            jg.writeStringField("type", tag.getType().toString());
            jg.writeEndObject();
        }
        jg.writeEndArray();
        jg.writeEndObject();
        // Links the post to its topic by the topic's id.
        jg.writeObjectFieldStart("topic");
        jg.writeObjectFieldStart("data");
        jg.writeStringField("id", value.getTopicId());
        jg.writeStringField("type", "topic");
        jg.writeEndObject();
        jg.writeEndObject();
        // These calls close relationships, data and the root object.
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
