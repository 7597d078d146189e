/*
 * Represents one search hit, a document or an image with a title and a read uri, whose identity is
 * its BaseModel id together with its type.
 */
package com.fenlarix.models.search;

import android.net.Uri;

import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;

public class Result extends BaseModel {
    // Document title or image figcaption
    private final CharSequence title;

    // Read article uri
    private final Uri uri;

    // Type of Result (Document or Image)
    private final Type type;

    public Result(String id, CharSequence title, Type type, Uri uri) {
        super(id);
        this.title = title;
        this.uri = uri;
        this.type = type;
    }

    public Result(String id, Type type) {
        this(id, null, type, null);
    }

    @Override
    public boolean equals(Object o) {
        // Casts o to Result only after super.equals returns true, so two results with the same id
        // but different types are unequal.
        return super.equals(o) && type == ((Result) o).type;
    }

    @Override
    public int hashCode() {
        return (this.getId() + type).hashCode();
    }

    public CharSequence getTitle() {return title; }

    public Type getType() { return type; }

    public Uri getUri() { return uri; }
}
