/*
 * Package-private helper that turns one tag object, with flat id, label, type and thumbnail_url
 * fields, into a Tag. TagListDeserializer calls the static getTag; the instance deserialize hook
 * throws.
 */
package com.fenlarix.api.deserializers.post;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.post.Tag;
import com.fenlarix.utils.Urls;

class TagDeserializer extends BaseDeserializer<Tag> {
    @Override
    protected Tag deserialize(JsonNode one_tag) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    static Tag getTag(JsonNode one_tag) {
        String id = getString(one_tag, "id");
        String name = getString(one_tag, "label");
        String type = getString(one_tag, "type");
        String image = getString(one_tag, "thumbnail_url");
        // The type string is mapped to the Type enum, which TagListDeserializer then uses to sort
        // the tag into a group.
        Type enumType = Type.getType(type);
        Uri uri = Urls.parse(image);

        return new Tag(id, name, enumType, uri);
    }
}
