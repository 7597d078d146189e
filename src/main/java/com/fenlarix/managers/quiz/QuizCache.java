/*
 * Holds the most recently received quiz in memory; null until one is set.
 */
package com.fenlarix.managers.quiz;

import android.support.annotation.Nullable;

import com.fenlarix.models.quiz.Quiz;

final class QuizCache
{
    private Quiz mQuiz;

    @Nullable
    Quiz getQuiz()
    {
        return mQuiz;
    }

    void setQuiz(@Nullable Quiz quiz)
    {
        mQuiz = quiz;
    }
}
