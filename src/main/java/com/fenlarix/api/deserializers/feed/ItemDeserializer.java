/*
 * Maps one item feed node to an Item carrying its creation time, text, title and image link, plus
 * the type and id of the thing it points to through relationships.item. Nothing is registered with
 * a manager; ItemFeedDeserializer calls the static getter for each data element.
 */
package com.fenlarix.api.deserializers.feed;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.feed.Item;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.utils.Urls;

import java.util.Date;

class ItemDeserializer extends BaseDeserializer<Item> {
    @Override
    protected Item deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    static Item getItem(JsonNode node) {
        String createdAt = getString(node, "attributes",      "created_at");
        String id =        getString(node,                           "id");

        // Type and id come from the same relationships.item.data pointer. After conversion below,
        // the type is what ItemFeedDeserializer uses to keep or drop the item.
        String objectType =    getString(node, "relationships", "item", "data",   "type");
        String objectId =      getString(node, "relationships", "item", "data",     "id");

        String text =          getString(node,           "attributes",   "text");
        String title =         getString(node,           "attributes", "title");
        String imgUrl =        getString(node,           "attributes",  "image");

        Date date = TimeParser.parse(false, createdAt);

        Type objectTypeEnum = Type.getType(objectType);

        // attributes.image is stored as a Uri via Urls.parse, while text and title stay raw
        // strings.
        Uri url = Urls.parse(imgUrl);

        return new Item(id, date, objectId, text, title, objectTypeEnum, url);
    }
}
