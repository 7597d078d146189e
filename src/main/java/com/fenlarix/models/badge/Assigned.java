/*
 * Holds a badge assignment's label and uri on top of the id kept by BaseModel. Jackson builds it
 * through AssignedDeserializer, and the parcel wrapper rebuilds it through the annotated
 * constructor.
 */
package com.fenlarix.models.badge;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.badge.AssignedDeserializer;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@SuppressWarnings("unused")
@JsonDeserialize(using = AssignedDeserializer.class)
@Parcel
public class Assigned extends BaseModel
{
    final String label;
    final Uri    uri;


    @ParcelConstructor
    public Assigned(final String id, final String label, final Uri uri)
    {
        super(id);
        this.label = label;
        this.uri = uri;
    }

    public String getLabel()
    {
        return label;
    }

    public Uri getUri()
    {
        return uri;
    }


}
