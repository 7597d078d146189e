/*
 * Pairs the id held by BaseModel with an immutable note string; FlagSerializer controls its JSON
 * form.
 */
package com.fenlarix.models.post;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.serializers.post.FlagSerializer;
import com.fenlarix.models.BaseModel;

@JsonSerialize(using = FlagSerializer.class)
public class Flag extends BaseModel {
    private final String note;

    public Flag(String id, String note) {
        super(id);
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
