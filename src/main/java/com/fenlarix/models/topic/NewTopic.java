/*
 * Describes a topic being composed: the NewPost content plus a question flag, a title and a target
 * group. NewTopicSerializer sends it to the API, and Parceler passes it between Android
 * components.
 */
package com.fenlarix.models.topic;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.serializers.topic.NewTopicSerializer;
import com.fenlarix.models.enums.Syntax;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Tag;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@JsonSerialize(using = NewTopicSerializer.class)
@Parcel
public class NewTopic extends NewPost {

    /**
     * These fields are package-private so NewTopic$$Parcelable can read them directly, while
     * NewPost's own fields are reached through NewPost$$PackageHelper.
     */
    boolean isQuestion;
    String title;
    Group group;

    /**
     * NewTopic$$Parcelable.read calls this constructor with the values it unpacked, in this exact
     * argument order.
     */
    @ParcelConstructor
    public NewTopic(boolean isQuestion, Group group, List<PostImage> images, List<Tag> tags, String rawCode, String rawQuote, String title, Syntax syntax) {
        super(images, tags, rawCode, rawQuote, syntax);
        this.isQuestion = isQuestion;
        this.group = group;
        this.title = title;
    }

    public NewTopic() {
    }

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
