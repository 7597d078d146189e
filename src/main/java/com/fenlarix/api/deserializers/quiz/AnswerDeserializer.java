/*
 * Decodes the result of answering a quiz: the average_correct figure as an int, the explanation
 * rendered from HTML, and the choice text taken from an included answer resource.
 */
package com.fenlarix.api.deserializers.quiz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.quiz.Answer;
import com.fenlarix.parsers.HtmlParser;

public class AnswerDeserializer extends BaseDeserializer<Answer> {
    @Override
    protected Answer deserialize(JsonNode root) {
        int wisdomPercent;
        // Stays null when no included resource has type ANSWER.
        String ourAnswer = null;
        CharSequence explanation;

        wisdomPercent = getInt(root, "data", "attributes", "average_correct");

        explanation = HtmlParser.parse(getString(root, "data", "attributes", "explanation"));

        // Only ANSWER entries are read; if several appear, the last one's choice is kept, because
        // each one overwrites ourAnswer.
        for (JsonNode included : getIterable(root, "included")){
            Type thisType = Type.getType(getString(included, "type"));

            switch (thisType){
                case ANSWER:
                    ourAnswer = getString(included, "attributes", "choice");
                    break;
            }
        }

        return new Answer(wisdomPercent, explanation, ourAnswer);
    }
}
