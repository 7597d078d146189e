/*
 * Extends NewPost with what an edit of an existing post needs: a root flag, the post and topic
 * ids, and an editable title. The annotated constructor is the one the parcel reader calls with
 * every persisted field. The other constructor builds an edit from a quote and leaves rawCode,
 * rawQuote, syntax and title null. quote is transient, so it does not survive a trip through a
 * parcel.
 */
package com.fenlarix.models.post;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.deserializers.post.EditPostDeserializer;
import com.fenlarix.api.serializers.post.EditPostSerializer;
import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.image.PostImage;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
@JsonSerialize(using = EditPostSerializer.class)
@JsonDeserialize(using = EditPostDeserializer.class)
public class EditPost extends NewPost {
    final boolean isRoot;
    /**
     * Only the second constructor sets quote; after the first constructor or a parcel round trip
     * it is null.
     */
    @Transient
    private CharSequence quote;
    final String id;
    final String topicId;
    String title;

    @ParcelConstructor
    public EditPost(boolean isRoot, List<PostImage> images, List<Tag> tags, String id, String rawCode, String rawQuote,
             String title, String topicId, Syntax syntax) {
        super(images, tags, rawCode, rawQuote, syntax);
        this.isRoot = isRoot;
        this.id = id;
        this.title = title;
        this.topicId = topicId;
    }

    public EditPost(boolean isRoot, CharSequence quote, List<PostImage> images, List<Tag> tags, String id,
                    String topicId) {
        super(images, tags, null, null, null);
        this.isRoot = isRoot;
        this.quote = quote;
        this.id = id;
        this.topicId = topicId;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public CharSequence getQuote() {
        return quote;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicId() {
        return topicId;
    }
}
