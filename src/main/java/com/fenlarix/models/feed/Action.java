/*
 * An immutable feed event that links a subject, an object and a target by id, each with its own
 * Type, plus a relation id, a Verb and a creation time. The fields are package-visible so
 * Action$$Parcelable can read them directly, and it rebuilds instances through the annotated
 * constructor.
 */
package com.fenlarix.models.feed;

import com.fenlarix.models.BaseModel;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.enums.Verb;

import java.util.Date;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Action extends BaseModel {
    final Date createdAt;
    final String objectId;
    final String subjectId;
    final String targetId;
    final String relationId;
    final Type objectType;
    final Type subjectType;
    final Type targetType;
    final Verb verb;

    /**
     * relationId comes before subjectId in this parameter list, and that is the order in which
     * Action$$Parcelable.read supplies values. Keep the two in step.
     */
    @ParcelConstructor
    public Action(String id, Date createdAt, String objectId, String relationId, String subjectId, String targetId,
            Type objectType, Type subjectType, Type targetType, Verb verb) {
        super(id);
        this.createdAt = createdAt;
        this.objectId = objectId;
        this.subjectId = subjectId;
        this.targetId = targetId;
        this.relationId = relationId;
        this.objectType = objectType;
        this.subjectType = subjectType;
        this.targetType = targetType;
        this.verb = verb;
    }

    /**
     * Builds an Action from only an id and a verb, with every other field, createdAt included,
     * left null.
     */
    public Action(String id, Verb verb){
        this(id, null, null, null, null, null, null,
                null, null, verb);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getObjectId() {
        return objectId;
    }

    public Type getObjectType() {
        return objectType;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public Type getSubjectType() {
        return subjectType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Type getTargetType() {
        return targetType;
    }

    public Verb getVerb() {
        return verb;
    }
}
