/*
 * Holds an immutable post that is deserialized by PostDeserializer and can be parceled through its
 * annotated constructor. The constructor builds text by passing rawText to HtmlParser.parse, so
 * every creation path, parcel reads included, gets text parsed from the stored raw form. Equality
 * compares the content fields and ignores both id and text.
 */
package com.fenlarix.models.post;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.post.PostDeserializer;
import com.fenlarix.models.BaseModel;
import com.fenlarix.parsers.HtmlParser;

import java.util.Arrays;
import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
@JsonDeserialize(using = PostDeserializer.class)
public class Post extends BaseModel {

    @Transient
    public final CharSequence text;
    public final Date createdAt;
    public final String creatorId;
    public final String rawText;
    public final String title;
    public final String topicId;
    public final Type type;

    @ParcelConstructor
    public Post(String id, Date createdAt, String creatorId, String rawText, String title, String topicId, Type type) {
        super(id);
        this.text = HtmlParser.parse(rawText);
        this.createdAt = createdAt;
        this.creatorId = creatorId;
        this.rawText = rawText;
        this.title = title;
        this.topicId = topicId;
        this.type = type;
    }

    /**
     * NULL is a named constant, separate from a null type field, and the two are stored
     * differently in a parcel.
     */
    public enum Type {
        BEST_ANSWER, HELPFUL_POST, NULL
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Post post = (Post) o;

        // Compares every field except id and text, using equals for objects and == for the enum,
        // so two posts with different ids but matching content are equal.
        return createdAt.equals(post.createdAt) &&
                creatorId.equals(post.creatorId) &&
                rawText.equals(post.rawText) &&
                title.equals(post.title) &&
                topicId.equals(post.topicId) &&
                type == post.type;
    }

    @Override
    public int hashCode() {
        // Hashes the fields that equals compares, so equal posts share a hash whatever their ids.
        return Arrays.hashCode(new Object[]{createdAt, creatorId, rawText, title, topicId, type});
    }
}
