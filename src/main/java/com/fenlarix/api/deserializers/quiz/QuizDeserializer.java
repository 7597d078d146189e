/*
 * Builds a Quiz from a response that holds the question under "data", the user's streak under
 * "meta", and related users and answer choices under "included". Included users go through
 * UserDeserializer, while answer choices are gathered into a list in the order they appear.
 */
package com.fenlarix.api.deserializers.quiz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.api.deserializers.user.UserDeserializer;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.quiz.Quiz;

import java.util.ArrayList;
import java.util.List;

public class QuizDeserializer extends BaseDeserializer<Quiz> {
    @Override
    protected Quiz deserialize(JsonNode root) {
        int streak;
        final String authorId;
        final String id;
        String question;
        List<String> answers = new ArrayList<>();

        // The streak comes from the top-level "meta" node, not from the quiz's own data
        // attributes.
        streak   = getInt(root, "meta", "current_streak");
        authorId = getString(root, "data", "relationships", "author", "data", "id");
        id       = getString(root, "data", "id");
        question = getString(root, "data", "attributes", "title");

        for (JsonNode included : getIterable(root, "included")) {
            final Type type = Type.getType(getString(included, "type"));

            switch (type) {
                case USER:
                    // The returned User is not stored in the Quiz, which refers to its author only
                    // by authorId.
                    UserDeserializer.getUser(included);
                    break;

                case ANSWER:
                    // Choices are appended in the order the included array lists them, and that
                    // becomes the order of answers in the Quiz.
                    String answer = getString(included, "attributes", "choice");
                    answers.add(answer);
                    break;
            }
        }

        return new Quiz(id, streak, answers, authorId, question);
    }
}
