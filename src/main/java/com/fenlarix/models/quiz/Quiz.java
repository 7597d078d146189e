/*
 * Holds one quiz question with its choices, the user's answer and the statistics filled in after
 * answering, and looks up the streak drawable. QuizDeserializer builds it from JSON. Construction
 * fixes the question, choices and creator, while average, explanation, answer and streak are set
 * later through setters. takable can only go from true to false.
 */
package com.fenlarix.models.quiz;

import android.support.annotation.DrawableRes;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.R;
import com.fenlarix.api.deserializers.quiz.QuizDeserializer;
import com.fenlarix.models.BaseModel;

import java.util.List;

@JsonDeserialize(using = QuizDeserializer.class)
public class Quiz extends BaseModel {
    // If quiz is takable or only show stats
    private boolean takable;

    // % of people who got the question right
    private int average;

    // Day streak for logged in user
    private int streak;

    // Explanation of correct answer
    private CharSequence explanation;

    // Quiz choices
    private final List<String> choices;

    // Quiz creator user id
    private final String creatorId;

    // Question
    private final String question;

    // User selected answer
    private String answer;

    /**
     * Shared by both public constructors, which differ only in the takable flag they pass.
     */
    private Quiz(String id, boolean takable, int streak, List<String> choices, String creatorId, String question) {
        super(id);
        this.takable = takable;
        this.streak = streak;
        this.choices = choices;
        this.creatorId = creatorId;
        this.question = question;
    }

    public Quiz(String id, int streak, List<String> choices, String creatorId, String question) {
        this(id, true, streak, choices, creatorId, question);
    }

    /**
     * A streak-only quiz is not takable and has null id, choices, creator and question, so callers
     * reading those must handle null.
     */
    public Quiz(int streak) {
        this(null, false, streak, null, null, null);
    }

    /**
     * Cycles through five streak images by streak % 5: 7 gives 2 and ic_quiz_streak_2, and 10
     * gives 0, which is positive, so ic_quiz_streak_5. 0 gives ic_quiz_streak_0, and so does a
     * negative value such as -3, whose remainder -3 falls to default and fails the positive test.
     */
    @DrawableRes
    public static int getStreakResource(int streak) {
        switch (streak % 5) {
            case 1: return R.drawable.ic_quiz_streak_1;
            case 2: return R.drawable.ic_quiz_streak_2;
            case 3: return R.drawable.ic_quiz_streak_3;
            case 4: return R.drawable.ic_quiz_streak_4;
            case 0:
            default: return (streak > 0) ? R.drawable.ic_quiz_streak_5 : R.drawable.ic_quiz_streak_0;
        }
    }

    public boolean isTakable() { return takable; }

    /**
     * Nothing turns takable back on.
     */
    public void clearTakable() {
        this.takable = false;
    }

    public int getAverage() { return average; }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getStreak() { return streak; }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public CharSequence getExplanation() { return explanation; }

    public void setExplanation(CharSequence explanation) {
        this.explanation = explanation;
    }

    public List<String> getChoices() {
        return choices;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() { return answer; }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
