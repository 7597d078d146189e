/*
 * Holds a post being composed: attached images, tags, raw code and quote text, and a Syntax. It
 * also holds display-only byline, text and a modCount, which are transient and not carried through
 * a parcel. The annotated constructor is the one the parcel reader calls, while the no-argument
 * constructor starts with empty ArrayLists and null strings. images and tags are final references,
 * so the list objects are fixed but their contents can change through the lists the getters
 * return.
 */
package com.fenlarix.models.post;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.serializers.post.NewPostSerializer;
import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
@JsonSerialize(using = NewPostSerializer.class)
public class NewPost {
    @Transient
    private String byline;
    @Transient
    private CharSequence text;
    final List<PostImage> images;
    final List<Tag> tags;
    String rawCode;
    String rawQuote;
    Syntax syntax;
    /**
     * Only stored and returned here; this class never changes it on its own.
     */
    @Transient
    private int modCount;

    @ParcelConstructor
    public NewPost(List<PostImage> images, List<Tag> tags, String rawCode, String rawQuote, Syntax syntax) {
        this.images = images;
        this.tags = tags;
        this.rawCode = rawCode;
        this.rawQuote = rawQuote;
        this.syntax = syntax;
    }

    public NewPost() {
        this(new ArrayList<>(), new ArrayList<>(), null, null, null);
    }

    /**
     * Returns true when there is any image or tag, or when rawCode is non-empty by Utils.isEmpty;
     * rawQuote and syntax are not checked. Both lists must be non-null, which the no-argument
     * constructor guarantees.
     */
    public boolean hasItems() {
        return !images.isEmpty() || !tags.isEmpty() || !Utils.isEmpty(rawCode);
    }

    public int getModCount() {
        return modCount;
    }

    public void setModCount(int modCount) {
        this.modCount = modCount;
    }

    public List<PostImage> getImages() {
        return images;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getByline() {
        return byline;
    }

    public void setByline(String byline) {
        this.byline = byline;
    }

    public String getRawCode() {
        return rawCode;
    }

    public void setRawCode(String rawCode) {
        this.rawCode = rawCode;
    }

    public String getRawQuote() {
        return rawQuote;
    }

    public void setRawQuote(String rawQuote) {
        this.rawQuote = rawQuote;
    }

    public Syntax getSyntax() {
        return syntax;
    }

    public void setSyntax(Syntax syntax) {
        this.syntax = syntax;
    }
}
