/*
 * An immutable feed entry with an id, a creation time, an object id and Type, display text, a
 * title and an image Uri. The fields are package-visible so Item$$Parcelable can read them, and it
 * rebuilds instances through the annotated constructor.
 */
package com.fenlarix.models.feed;

import android.net.Uri;

import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Item extends BaseModel {
    final Date createdAt;
    final String objectId;
    final String text;
    final String title;
    final Type objectType;
    final Uri imageUri;

    /**
     * The parameter order must match the order in which Item$$Parcelable.read supplies values.
     */
    @ParcelConstructor
    public Item(String id, Date createdAt, String objectId, String text, String title, Type objectType,
            Uri imageUri) {
        super(id);
        this.createdAt = createdAt;
        this.objectId = objectId;
        this.text = text;
        this.title = title;
        this.objectType = objectType;
        this.imageUri = imageUri;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getObjectId() {
        return objectId;
    }

    public Type getObjectType() {
        return objectType;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
