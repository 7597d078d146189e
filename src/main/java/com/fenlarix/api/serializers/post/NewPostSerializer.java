/*
 * Builds the body that creates a post, with type post and no id. Its HTML text starts with the
 * quote as wrapped by HtmlParser together with the byline. The editor text follows, then an
 * optional code block, then image tags. Links to the tags come last.
 */
package com.fenlarix.api.serializers.post;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Tag;
import com.fenlarix.parsers.HtmlParser;

import java.io.IOException;

public class NewPostSerializer extends JsonSerializer<NewPost> {

    @Override
    public void serialize(NewPost value, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeStringField("type", "post");
        jg.writeObjectFieldStart("attributes");

        // The wrapped quote seeds the builder, so whatever wrapQuote returns always comes before
        // the editor text.
        String wrappedQuote = HtmlParser.wrapQuote(value.getByline(), value.getRawQuote());
        StringBuilder postText = new StringBuilder(wrappedQuote);
        postText.append(HtmlParser.generate(value.getText()));

        // A code block is appended only when a syntax is chosen.
        if (value.getSyntax() != null) {
            postText.append(HtmlParser.wrapCode(value.getRawCode(), value.getSyntax()));
        }

        for (PostImage postImage : value.getImages()) {
            // Only images that already have an id are embedded, each as an img tag with its id in
            // data-id and its URI in src.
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

        // Each tag is written as an {id, type} object; with no tags, the data array is empty.
        for (Tag tag : value.getTags()) {
            jg.writeStartObject();
            jg.writeStringField("id", tag.getId());
            jg.writeStringField("type", tag.getType().toString());
            jg.writeEndObject();
        }
        // These calls close the tag array, tags, relationships, data and the root.
        jg.writeEndArray();
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
