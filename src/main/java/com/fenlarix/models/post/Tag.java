/*
 * Holds a label, a Type and an image Uri on top of the id kept by BaseModel. Parceler builds it
 * through the four-argument constructor. Equality adds the type to the base comparison.
 */
package com.fenlarix.models.post;

import android.net.Uri;

import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Tag extends BaseModel {

    final String label;
    final Type type;
    final Uri imageUri;

    @ParcelConstructor
    public Tag(String id, String label, Type type, Uri imageUri) {
        super(id);
        this.label = label;
        this.type = type;
        this.imageUri = imageUri;
    }

    /**
     * Shortcut for a tag known only by id: label and image stay null, and the type is UNKNOWN.
     */
    public Tag(String id) {
        this(id, null, Type.UNKNOWN, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Two tags that pass the base equality but have different types are unequal.
        return super.equals(obj) && this.type == ((Tag) obj).type;
    }

    @Override
    public int hashCode() {
        // Hashes the id concatenated with the type's string form, so tags differing only in type
        // usually hash apart. A null id becomes the text "null" rather than throwing.
        return (getId() + type).hashCode();
    }

    public String getLabel() {
        return label;
    }

    public Type getType() {
        return type;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
