/*
 * Turns one included blog node into a Blog holding its id and attributes.url_name, and registers
 * it with BlogManager. Both feed deserializers call the static getter for BLOG entries.
 */
package com.fenlarix.api.deserializers.blog;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.blog.BlogManager;
import com.fenlarix.models.blog.Blog;

public class BlogDeserializer extends BaseDeserializer<Blog> {
    @Override
    protected Blog deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static Blog getBlog(JsonNode node) {
        String id = getString(node, "id");

        String urlName = getString(node, "attributes", "url_name");

        Blog model = new Blog(id, urlName);

        // Registration happens before the return, so BlogManager holds the blog even if a caller
        // drops the result.
        BlogManager.addBlog(model);

        return model;
    }
}
