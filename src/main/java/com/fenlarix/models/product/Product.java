package com.fenlarix.models.product;

import android.net.Uri;

import com.fenlarix.models.BaseModel;

/**
 * A product from a post's included entries; it becomes a product tag of the post.
 */
public class Product extends BaseModel {

    private final String name;
    private final Uri imageUri;

    /**
     * Equality comes from BaseModel, so two products with the same id are equal whatever their
     * name or image.
     */
    public Product(String id, String name, Uri imageUri) {
        super(id);
        this.name = name;
        this.imageUri = imageUri;
    }

    public String getName() {
        return name;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
