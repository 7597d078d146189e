/*
 * Holds a discussion topic as read from the API by TopicDeserializer: its flags, post, upvote and
 * unread counts, creation time, author, group, question post, text, title and vendor. Every field
 * is final and set once in the constructor. The fields are package-private so Topic$$Parcelable
 * can write them directly, and reading back goes through the same constructor because final fields
 * cannot be assigned later.
 */
package com.fenlarix.models.topic;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.topic.TopicDeserializer;
import com.fenlarix.models.BaseModel;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@JsonDeserialize(using = TopicDeserializer.class)
@Parcel
public class Topic extends BaseModel {
    // Locked by admin
    final boolean isLocked;

    // Topic has a poll
    final boolean isPoll;

    // Question format
    final boolean isQuestion;

    // Spiced status
    final boolean isSpiced;

    // Topic need answer
    final boolean needAnswer;

    // Total number of posts
    final int posts;

    // Total number of upvotes
    final int spiceUps;

    // Total number of unreads
    final int unreads;

    // Creation datetime
    final Date createdAt;

    // User Id of creator
    final String creatorId;

    // Group Id
    final String groupId;

    // Question post identifier
    final String postId;

    // Plain text topic's question or description
    final String text;

    // Topic's title
    final String title;

    // Vendor Id
    final String vendorId;

    /**
     * Topic$$Parcelable.read passes its sixteen values by position, so reordering or adding
     * parameters here requires the same change to both write and read there.
     */
    @ParcelConstructor
    public Topic(String id, boolean isLocked, boolean isPoll, boolean isQuestion, boolean isSpiced, boolean needAnswer,
                 int posts, int spiceUps, int unreads, Date createdAt, String creatorId, String groupId, String postId, String text, String title, String vendorId) {
        // The id is kept by BaseModel, not in this class, which is why the parcel writer reaches
        // it through BaseModel$$PackageHelper.
        super(id);
        this.isLocked = isLocked;
        this.isPoll = isPoll;
        this.isQuestion = isQuestion;
        this.isSpiced = isSpiced;
        this.needAnswer = needAnswer;
        this.posts = posts;
        this.spiceUps = spiceUps;
        this.unreads = unreads;
        this.createdAt = createdAt;
        this.creatorId = creatorId;
        this.groupId = groupId;
        this.postId = postId;
        this.text = text;
        this.title = title;
        this.vendorId = vendorId;
    }

    public boolean isLocked() { return isLocked; }

    public boolean isPoll() { return isPoll; }

    public boolean isQuestion() { return isQuestion; }

    public boolean isSpiced() { return isSpiced; }

    public boolean needAnswer() { return needAnswer; }

    public int getPosts() {
        return posts;
    }

    public int getSpiceUps() {
        return spiceUps;
    }

    public int getUnreads() {
        return unreads;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this topic's creation
     * time even though the field is final.
     */
    public Date getCreatedAt() { return createdAt; }

    public String getCreatorId() {
        return creatorId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPostId() {
        return postId;
    }

    public String getText() { return text; }

    public String getTitle() { return title; }

    public String getVendorId() {
        return vendorId;
    }
}
