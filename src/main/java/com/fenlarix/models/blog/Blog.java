package com.fenlarix.models.blog;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.blog.BlogDeserializer;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A blog, known only from a feed's included entries; its name is the url_name used as the path
 * segment of its entries' web links.
 */
@Parcel
@JsonDeserialize(using = BlogDeserializer.class)
public class Blog extends BaseModel {

    final String name;

    /**
     * Parceler rebuilds Blog through this constructor. Its parameter names must match the fields,
     * and id goes to BaseModel.
     */
    @ParcelConstructor
    public Blog(String id, String name) {
        super(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
