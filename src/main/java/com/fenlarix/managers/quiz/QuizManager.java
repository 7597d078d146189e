/*
 * Fetches the current quiz and streak stats through a Retrofit QuizApi and pushes them to
 * subscribers. Each request pairs an API call with one of the callback fields. Fetched quizzes,
 * answered quizzes and placeholder quizzes built from a streak all go through notifyQuiz, which
 * caches them before broadcasting. Stats asked for by requestStat go to notifyStat and are not
 * cached. If fetching or answering a quiz fails, the manager falls back to requesting stats, so
 * subscribers still get a quiz that carries the streak. getNext is separate and formats the time
 * until the next quiz from the device clock.
 */
package com.fenlarix.managers.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.fenlarix.R;
import com.fenlarix.api.endpoints.quiz.QuizApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.quiz.Answer;
import com.fenlarix.models.quiz.Quiz;
import com.fenlarix.models.quiz.Stat;
import com.fenlarix.subscribers.quiz.QuizSubscriber;

import java.util.Calendar;

import okhttp3.ResponseBody;

public final class QuizManager extends BaseManager<QuizSubscriber>
{
    private final QuizApi mApi = Network.instance.getRetrofit()
            .create(QuizApi.class);
    private final QuizCache mCache = new QuizCache();
    private final BaseCallback<Answer> mAnswerCallback = new BaseCallback<Answer>()
    {
        @Override
        public void onFailure(int code, ResponseBody errorBody)
        {
            // A failed answer falls back to a stats request, whose streak is published as a
            // placeholder quiz through mStreakCallback.
            request(mStreakCallback, mApi.getStat());
        }

        @Override
        public void onSuccess(Answer data)
        {
            // The cached quiz is changed in place with the server's choice, average and
            // explanation. The streak is raised by one locally, and the same object is broadcast
            // again.
            if (getQuiz() != null)
            {
                getQuiz().setAnswer(data.getChoice());
                getQuiz().setAverage(data.getAverage());
                getQuiz().setExplanation(data.getExplanation());
                getQuiz().setStreak(getQuiz().getStreak() + 1);
                getQuiz().clearTakable();
                notifyQuiz(getQuiz());
            }
        }
    };
    /**
     * Vote results need no handling beyond BaseCallback's own defaults.
     */
    private final BaseCallback<ResponseBody> mEmptyCallback = new BaseCallback<ResponseBody>() { };
    private final BaseCallback<Quiz> mQuizCallback = new BaseCallback<Quiz>()
    {
        @Override
        public void onFailure(int code, ResponseBody errorBody)
        {
            request(mStreakCallback, mApi.getStat());
        }

        @Override
        public void onSuccess(Quiz data)
        {
            notifyQuiz(data);
        }
    };
    private final BaseCallback<Stat> mStreakCallback = new BaseCallback<Stat>()
    {
        @Override
        public void onSuccess(Stat data)
        {
            // The placeholder quiz built from the streak replaces whatever quiz was cached.
            notifyQuiz(new Quiz(data.getStreak()));
        }
    };
    private final BaseCallback<Stat> mStatCallback = new BaseCallback<Stat>()
    {
        @Override
        public void onSuccess(Stat data)
        {
            // Stats go straight to subscribers and are never stored.
            notifyStat(data);
        }
    };

    private QuizManager() { }

    @SuppressLint("SwitchIntDef")
    @NonNull
    public static CharSequence getNext(Context context)
    {
        // Hours are counted to midnight on most days, and to Monday 00:00 from Friday (72 − hour)
        // and Saturday (48 − hour).
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        int hours = now.get(Calendar.HOUR_OF_DAY);
        SpannableStringBuilder msg;

        StyleSpan bold = new StyleSpan(Typeface.BOLD);

        switch (day)
        {
            case Calendar.FRIDAY:
                hours = 72 - hours;
                break;
            case Calendar.SATURDAY:
                hours = 48 - hours;
                break;
            default:
                hours = 24 - hours;
        }

        // Only Friday and Saturday can exceed 24, since they give at least 49 and 25 hours, and so
        // they show the Monday text. On other days the value is 1 to 24: Sunday at 20:00 gives 4
        // hours, and any weekday at 00:00 gives 24.
        if (hours <= 24)
        {
            msg = new SpannableStringBuilder(context.getResources()
                    .getQuantityString(R.plurals.quiz_hour, hours, hours));
        }
        else
        {
            msg = new SpannableStringBuilder(
                    context.getString(R.string.quiz_monday));
        }

        // Make everything from the fourth character on bold.
        msg.setSpan(bold, 3, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Prepend the "next quiz" label to the message.
        return msg.insert(0, context.getString(R.string.quiz_next));
    }

    @Nullable
    public static Quiz getQuiz()
    {
        return Holder.INSTANCE.mCache.getQuiz();
    }

    public static void postAnswer(String choice)
    {
        // A null choice, or no cached quiz, sends nothing.
        if (choice != null && getQuiz() != null)
        {
            Answer answer = new Answer(choice);
            QuizManager mgr = Holder.INSTANCE;
            // The quiz id is taken from the cache when the answer is sent; the reply is applied to
            // whatever quiz is cached when it arrives.
            mgr.request(mgr.mAnswerCallback,
                    mgr.mApi.postAnswer(answer, getQuiz().getId()));
        }
    }

    public static void postVote(boolean up)
    {
        if (getQuiz() != null)
        {
            QuizManager mgr = Holder.INSTANCE;
            String vote = up ? "Up" : "Down";
            mgr.request(mgr.mEmptyCallback,
                    mgr.mApi.postVote(getQuiz().getId(), vote));
        }
    }

    public static void requestQuiz()
    {
        QuizManager mgr = Holder.INSTANCE;
        mgr.request(mgr.mQuizCallback, mgr.mApi.getQuiz());
    }

    public static void subscribe(QuizSubscriber subscriber)
    {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(QuizSubscriber subscriber)
    {
        Holder.INSTANCE.remove(subscriber);
    }

    private void notifyQuiz(Quiz quiz)
    {
        // The cache is set before subscribers run, so a getQuiz call inside onUpdate already sees
        // this quiz.
        mCache.setQuiz(quiz);

        for (QuizSubscriber sub : lock())
        {
            sub.onUpdate(quiz);
        }

        unlock();
    }

    public static void requestStat()
    {
        QuizManager mgr = Holder.INSTANCE;
        // Unlike the quiz failure paths, this uses mStatCallback, so subscribers receive a Stat
        // rather than a placeholder quiz.
        mgr.request(mgr.mStatCallback, mgr.mApi.getStat());
    }

    private void notifyStat(Stat stat)
    {
        for (QuizSubscriber sub : lock())
        {
            sub.onUpdate(stat);
        }

        unlock();
    }

    private static final class Holder
    {
        private static final QuizManager INSTANCE = new QuizManager();
    }
}
