/*
 * Holds one quiz answer as an immutable value: the chosen option, the share of users who picked it
 * and an optional explanation. AnswerDeserializer and AnswerSerializer convert it to and from
 * JSON.
 */
package com.fenlarix.models.quiz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fenlarix.api.deserializers.quiz.AnswerDeserializer;
import com.fenlarix.api.serializers.quiz.AnswerSerializer;

@JsonDeserialize(using = AnswerDeserializer.class)
@JsonSerialize(using = AnswerSerializer.class)
public class Answer {
    // % of users that choose this answer
    private final int average;

    // Notes/references return with answer
    private final CharSequence explanation;

    // Answer option
    private final String choice;

    public Answer(int average, CharSequence explanation, String choice) {
        this.average = average;
        this.explanation = explanation;
        this.choice = choice;
    }

    /**
     * Builds an answer from the choice alone, with average 0 and no explanation.
     */
    public Answer(String choice) {
        this(0, null, choice);
    }

    public int getAverage() { return average; }

    public CharSequence getExplanation() { return explanation; }

    public String getChoice() { return choice; }
}
