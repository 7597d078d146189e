/*
 * Builds a BlogEntry from one included node and registers it with BlogEntryManager. It reads the
 * owning blog's id, the entry id, the title and the HTML text, then turns the text into plain body
 * text.
 */
package com.fenlarix.api.deserializers.blog;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.blog.BlogEntryManager;
import com.fenlarix.models.blog.BlogEntry;
import com.fenlarix.parsers.HtmlParser;

public class BlogEntryDeserializer extends BaseDeserializer<BlogEntry> {
    @Override
    protected BlogEntry deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static BlogEntry getBlogEntry(JsonNode node) {
        // The entry links to its blog only by this id string, not by a Blog object.
        String blogId = getString(node, "relationships", "blog", "data",   "id");
        String id =     getString(node,                   "id");
        String text =   getString(node,           "attributes",   "text");
        String title =  getString(node,           "attributes", "title");

        // The stored body is the string form of HtmlParser's result, not the raw text field.
        String body = HtmlParser.parse(text)
                .toString();

        BlogEntry model = new BlogEntry(id, blogId, body, title);

        BlogEntryManager.addBlogEntry(model);

        return model;
    }
}
