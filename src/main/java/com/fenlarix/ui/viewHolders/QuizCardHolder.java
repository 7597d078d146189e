/*
 * Quiz card in a list that follows QuizManager while it is bound. onBind subscribes, asks for a
 * quiz and renders the cached one at once. Later quiz updates arrive through onUpdate(Quiz), and
 * onRecycle unsubscribes. Rendering sets three things: the detail button's visibility, a streak
 * icon with day and week counters, and a title. A null or non-takable quiz hides the button and
 * takes its title from QuizManager.getNext. The button opens QuizActivity.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.quiz.QuizManager;
import com.fenlarix.models.quiz.Quiz;
import com.fenlarix.models.quiz.Stat;
import com.fenlarix.subscribers.quiz.QuizSubscriber;
import com.fenlarix.ui.activities.QuizActivity;

public class QuizCardHolder extends BaseViewHolder implements QuizSubscriber {
    @BindView(R.id.img_quiz) ImageView mQuizImage;
    @BindView(R.id.txt_days) TextView mDayText;
    @BindView(R.id.btn_detail) TextView mQuizButton;
    @BindView(R.id.txt_title) TextView mTitleText;
    @BindView(R.id.txt_weeks) TextView mWeekText;

    @BindColor(R.color.greenBackground) int mGreenColor;

    private final ForegroundColorSpan mGreenSpan = new ForegroundColorSpan(mGreenColor);

    public QuizCardHolder(View itemView) {
        super(itemView);
    }

    /**
     * Opens QuizActivity with no extras, whatever quiz is shown.
     */
    @OnClick(R.id.btn_detail)
    void selectChallenge() {
        Intent intent = new Intent(getActivity(), QuizActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onBind() {
        // The subscription comes before the request, so a quiz delivered after requestQuiz reaches
        // this holder.
        QuizManager.subscribe(this);
        QuizManager.requestQuiz();

        // The cached quiz is rendered right away and may be null; the null case is handled in
        // onUpdate and updateTitle.
        onUpdate(QuizManager.getQuiz());
    }

    @Override
    public void onRecycle() {
        // Without this, a recycled holder would keep getting quiz updates for a card it no longer
        // shows.
        QuizManager.unsubscribe(this);
    }

    @Override
    public void onUpdate(Stat stat) { }

    @Override
    public void onUpdate(Quiz quiz) {
        // The button is visible only for a non-null, takable quiz; otherwise GONE.
        mQuizButton.setVisibility(quiz != null && quiz.isTakable() ? View.VISIBLE : View.GONE);

        // A null quiz is drawn as a zero streak.
        updateIcon(quiz != null ? quiz.getStreak() : 0);
        updateTitle(quiz);
    }

    private void updateIcon(int streak) {
        mQuizImage.setImageResource(Quiz.getStreakResource(streak));
        
        if (streak > 0) {
            // Streaks count in groups of five. For example, streak 7 gives days 2 and weeks 1.
            // Streak 10 gives days 0, which becomes 5, and weeks 2, so a full group shows 5 days
            // instead of 0.
            int days = streak % 5;
            days = days == 0 ? 5 : days;
            int weeks = streak / 5;

            String dayText = getActivity().getResources().getQuantityString(R.plurals.quiz_day, days, days);
            String weekText = getActivity().getResources().getQuantityString(R.plurals.quiz_week, weeks, weeks);

            SpannableString dayTextSpan = new SpannableString(dayText);
            // The span covers only the first character of the day text.
            dayTextSpan.setSpan(mGreenSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mDayText.setText(dayTextSpan);
            mDayText.setVisibility(View.VISIBLE);

            mWeekText.setText(weekText);
            mWeekText.setVisibility(View.VISIBLE);
        } else {
            mDayText.setVisibility(View.GONE);
            // The week text is INVISIBLE, not GONE, so it keeps its layout space while the day
            // text collapses.
            mWeekText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTitle(Quiz quiz) {
        if (quiz != null && quiz.isTakable()) {

            // A takable quiz with a running streak gets the streak title and button text. A
            // takable quiz without one gets the plain texts.
            if (quiz.getStreak() > 0) {
                SpannableString titleString = new SpannableString(getString(R.string.quiz_streak));
                titleString.setSpan(new StyleSpan(Typeface.BOLD), 26, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mQuizButton.setText( R.string.quiz_button_streak);
                mTitleText.setText(titleString);
            } else {
                mQuizButton.setText(R.string.quiz_button);
                mTitleText.setText(R.string.quiz_title);
            }

        } else {
            // A null or non-takable quiz shows the text from QuizManager.getNext.
            mTitleText.setText(QuizManager.getNext(getActivity()));
        }
    }
}
