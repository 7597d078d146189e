/*
 * Writes a spam report body with the reporter's note under attributes. A reportable_obj
 * relationship points at the flagged item by its id, with the type fixed to posts.
 */
package com.fenlarix.api.serializers.post;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.post.Flag;

import java.io.IOException;

public class FlagSerializer extends JsonSerializer<Flag> {

    @Override
    public void serialize(Flag value, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeStringField("type", "spam_report");
        jg.writeObjectFieldStart("attributes");
        // The note is written as given; a null note becomes JSON null.
        jg.writeStringField("note", value.getNote());
        jg.writeEndObject();
        jg.writeObjectFieldStart("relationships");
        jg.writeObjectFieldStart("reportable_obj");
        jg.writeObjectFieldStart("data");
        jg.writeStringField("id", value.getId());
        jg.writeStringField("type", "posts");
        // These calls close the link's data, then reportable_obj, relationships, data and the
        // root, mirroring the opening calls above.
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
