/*
 * Groups tags into three lists: products, users and vendors. Jackson builds it through
 * TagListDeserializer rather than by field mapping. The constructor keeps the lists as given, so
 * the getters return those same list objects, possibly null.
 */
package com.fenlarix.models.post;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.post.TagListDeserializer;

import java.util.List;

@JsonDeserialize(using = TagListDeserializer.class)
public class TagList {
    private final List<Tag> products;
    private final List<Tag> users;
    private final List<Tag> vendors;

    public TagList(List<Tag> products, List<Tag> users, List<Tag> vendors) {
        this.products = products;
        this.users = users;
        this.vendors = vendors;
    }

    public List<Tag> getProducts() {
        return products;
    }

    public List<Tag> getUsers() {
        return users;
    }

    public List<Tag> getVendors() {
        return vendors;
    }
}
