/*
 * Reads the user's current streak and answered count from the "data" attributes into a Stat.
 */
package com.fenlarix.api.deserializers.quiz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.quiz.Stat;

public class StatDeserializer extends BaseDeserializer<Stat> {
    @Override
    protected Stat deserialize(JsonNode root) {
        int streak;
        int completed;

        // Here the streak sits under the data attributes, unlike QuizDeserializer, which reads it
        // from "meta".
        streak    = getInt(root, "data", "attributes", "current_streak");
        completed = getInt(root, "data", "attributes", "answered_count");

        return new Stat(streak, completed);
    }
}
