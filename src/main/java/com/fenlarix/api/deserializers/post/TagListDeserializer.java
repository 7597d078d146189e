/*
 * Builds a TagList from two arrays in the response. Each entry becomes a Tag through
 * TagDeserializer and is sorted by its Type into product, vendor or user lists.
 */
package com.fenlarix.api.deserializers.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.post.Tag;
import com.fenlarix.models.post.TagList;

import java.util.LinkedList;
import java.util.List;

public class TagListDeserializer extends BaseDeserializer<TagList> {
    @Override
    protected TagList deserialize(JsonNode root) {
        List<Tag> products = new LinkedList<>();
        List<Tag> users    = new LinkedList<>();
        List<Tag> vendors  = new LinkedList<>();

        // From "research_group", only products and vendors are kept; any other type, users
        // included, is dropped because the switch has no default.
        for (JsonNode group : getIterable(root, "research_group")) {
            Tag thisTag = TagDeserializer.getTag(group);
            Type thisType = thisTag.getType();

            switch (thisType) {
                case PRODUCT:
                    products.add(thisTag);
                    break;
                case VENDOR:
                    vendors.add(thisTag);
                    break;
            }
        }

        // From "users_group", only USER entries are kept, so a product listed here is ignored,
        // just as a user listed in research_group never reaches users.
        for (JsonNode group : getIterable(root, "users_group")) {
            Tag thisTag = TagDeserializer.getTag(group);
            if (thisTag.getType() == Type.USER) {
                users.add(thisTag);
            }
        }

        // Each list keeps the order in which its entries appeared in the response.
        return new TagList(products, users, vendors);
    }
}
