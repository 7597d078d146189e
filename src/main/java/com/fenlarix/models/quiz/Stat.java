/*
 * Pairs one streak length with the number of people who reached it, as read from JSON by
 * StatDeserializer; both values are fixed at construction.
 */
package com.fenlarix.models.quiz;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenlarix.api.deserializers.quiz.StatDeserializer;

@JsonDeserialize(using = StatDeserializer.class)
public class Stat {
    // A streak count
    private final int streak;

    // Number of people with corresponding streak count
    private final int answeredCount;

    public Stat(int streak, int answeredCount) {
        this.streak = streak;
        this.answeredCount = answeredCount;
    }

    public int getStreak() { return streak; }

    public int getCount() { return answeredCount; }
}
