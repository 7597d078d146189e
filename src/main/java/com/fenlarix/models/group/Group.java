/*
 * Immutable group record: an id kept by BaseModel, plus follow and lock flags, a member count,
 * category and forum ids, a name, a description and an image Uri, all exposed through plain
 * getters. Jackson reads it through GroupDeserializer, and Group$$Parcelable rebuilds it through
 * the single ParcelConstructor.
 */
package com.fenlarix.models.group;

import android.net.Uri;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.group.GroupDeserializer;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
@JsonDeserialize(using = GroupDeserializer.class)
public class Group extends BaseModel {

    /**
     * Package-private final fields, so Group$$Parcelable in this package can read them directly
     * when writing a parcel.
     */
    final boolean isFollowed;
    final boolean isLocked;
    final int members;
    final String categoryId;
    final String description;
    final String forumId;
    final String name;
    final Uri imageUri;

    @ParcelConstructor
    public Group(String id, boolean isFollowed, boolean isLocked, int members, String categoryId,
                 String description, String forumId, String name, Uri imageUri) {
        super(id);
        this.isFollowed = isFollowed;
        this.isLocked = isLocked;
        this.members = members;
        this.categoryId = categoryId;
        this.description = description;
        this.forumId = forumId;
        this.name = name;
        this.imageUri = imageUri;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getMembers() {
        return members;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getForumId() {
        return forumId;
    }

    public String getName() {
        return name;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
