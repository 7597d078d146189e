/*
 * Badge model holding a description, name and image uri, with the id kept by BaseModel. Jackson
 * uses BadgeDeserializer, and the parcel wrapper calls the annotated four-argument constructor.
 */
package com.fenlarix.models.badge;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.badge.BadgeDeserializer;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@SuppressWarnings("unused")
@JsonDeserialize(using = BadgeDeserializer.class)
@Parcel
public class Badge extends BaseModel
{
    /**
     * These fields are package-private rather than private so that Badge$$Parcelable can read them
     * directly when writing.
     */
    final String description;
    final String name;
    final Uri    imageUri;


    @ParcelConstructor
    public Badge(final String id, final String description, final String name, final Uri imageUri)
    {
        super(id);
        this.description = description;
        this.name = name;
        this.imageUri = imageUri;
    }

    public String getDescription()
    {
        return description;
    }

    public String getName()
    {
        return name;
    }

    public Uri getImageUri()
    {
        return imageUri;
    }


}
