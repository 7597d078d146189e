/*
 * Blog entry model adding a blog id, text and title to the id held by BaseModel; Parceler rebuilds
 * it through the annotated constructor.
 */
package com.fenlarix.models.blog;

import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel public class BlogEntry extends BaseModel {

    /**
     * Fields stay package-private so BlogEntry$$Parcelable can read them directly when writing.
     */
    final String blogId;
    final String text;
    final String title;

    @ParcelConstructor
    public BlogEntry(String id, String blogId, String text, String title) {
        super(id);
        this.blogId = blogId;
        this.text = text;
        this.title = title;
    }

    public String getBlogId() {
        return blogId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
