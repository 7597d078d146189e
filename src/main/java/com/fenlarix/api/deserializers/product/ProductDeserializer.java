/*
 * Reads a product's id, name and image path into a Product through the static getProduct, which
 * EditPostDeserializer calls for included resources; the instance deserialize hook throws.
 */
package com.fenlarix.api.deserializers.product;

import android.net.Uri;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.product.Product;
import com.fenlarix.utils.Urls;

public class ProductDeserializer extends BaseDeserializer<Product> {

    @Override
    protected Product deserialize(JsonNode jsonNode) {
        throw new UnsupportedOperationException();
    }

    public static Product getProduct(JsonNode item) {
        String id = getString(item, "id");
        String name = getString(item, "attributes", "name");
        // The image_path string is turned into a Uri by Urls.parse.
        Uri imageUri = Urls.parse(getString(item, "attributes", "image_path"));

        return new Product(id, name, imageUri);
    }
}
