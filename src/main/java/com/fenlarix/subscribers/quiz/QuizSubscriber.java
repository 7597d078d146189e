/*
 * Two overloaded onUpdate callbacks, chosen by argument type, receiving either a Quiz or a Stat.
 */
package com.fenlarix.subscribers.quiz;

import com.fenlarix.models.quiz.Quiz;
import com.fenlarix.models.quiz.Stat;
import com.fenlarix.subscribers.BaseSubscriber;

public interface QuizSubscriber extends BaseSubscriber {

    void onUpdate(Quiz quiz);

    void onUpdate(Stat stat);

}
