/*
 * Reads an image's id and URL from the "data" object of a response into a PostImage.
 */
package com.fenlarix.api.deserializers.post;

import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.utils.Urls;

public class PostImageDeserializer extends BaseDeserializer<PostImage> {
    @Override
    protected PostImage deserialize(JsonNode root) {
        // The image fields sit under the top-level "data" node, so the root is replaced before id
        // and attributes are read.
        root = root.get("data");
        return getPostImage(root);
    }

    private static PostImage getPostImage(JsonNode root) {
        String id = getString(root, "id");
        // The URL string is turned into a Uri by Urls.parse.
        Uri uri = Urls.parse(getString(root, "attributes", "url"));

        return new PostImage(id, uri);
    }
}
