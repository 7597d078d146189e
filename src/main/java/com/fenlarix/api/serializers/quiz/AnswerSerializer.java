/*
 * Sends a quiz answer as a body that holds only the chosen option, under data.attributes.choice.
 */
package com.fenlarix.api.serializers.quiz;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fenlarix.models.quiz.Answer;

import java.io.IOException;

public class AnswerSerializer extends JsonSerializer<Answer> {
    @Override
    public void serialize(Answer value, JsonGenerator jg, SerializerProvider serializerProvider) throws IOException {
        jg.writeStartObject();
        jg.writeObjectFieldStart("data");
        jg.writeObjectFieldStart("attributes");
        jg.writeStringField("choice", value.getChoice());
        // These calls close attributes, data and the root object, in reverse order of opening.
        jg.writeEndObject();
        jg.writeEndObject();
        jg.writeEndObject();
    }
}
