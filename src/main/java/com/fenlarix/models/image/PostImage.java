/*
 * Extends Image with an id and a separate imageUri, and is rebuilt from a Parcel through the
 * three-argument constructor. The two shorter constructors fill the missing values with null: one
 * is for an image known by id and imageUri, the other for one known only by uri.
 */
package com.fenlarix.models.image;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.post.PostImageDeserializer;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
@JsonDeserialize(using = PostImageDeserializer.class)
public class PostImage extends Image {
    String id;
    Uri imageUri;

    @ParcelConstructor
    public PostImage(String id, Uri imageUri, Uri uri) {
        super(uri);
        this.id = id;
        this.imageUri = imageUri;
    }

    public PostImage(String id, Uri imageUri) {
        this(id, imageUri, null);
    }

    public PostImage(Uri uri) {
        this(null, null, uri);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public int hashCode() {
        // Hashes the inherited uri when it is set, and otherwise falls back to imageUri.
        return (getUri() == null ? imageUri : getUri()).hashCode();
    }
}
