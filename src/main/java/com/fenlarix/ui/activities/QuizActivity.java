/*
 * Shows the daily quiz. If the device is online on create, it subscribes to QuizManager and
 * requests the quiz. onUpdate(Quiz) then builds one row per choice, or shows the next-quiz message
 * and streak when there are no choices. Tapping a row stores its index in mIndex and recolours the
 * rows, and Done posts that choice's text. When the quiz is not takable, or a Stat arrives, it
 * shows the average, explanation and creator, subscribing to UserManager so onUpdate(User) can
 * fill the name and avatar. onDestroy unsubscribes from both managers and cancels the avatar load.
 */
package com.fenlarix.ui.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.quiz.QuizManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.quiz.Quiz;
import com.fenlarix.models.quiz.Stat;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.quiz.QuizSubscriber;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.dialogs.UserDialog;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.views.LinkMovement;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class QuizActivity extends BaseActivity implements QuizSubscriber, UserSubscriber, View.OnClickListener, ViewSwitcher.ViewFactory {
    @BindView(R.id.img_quiz)
    ImageView mQuizImage;
    @BindView(R.id.txt_title)
    TextView mTitleText;
    @BindView(R.id.view_scroll)
    View mScrollView;
    @BindView(R.id.view_content)
    LinearLayout mContentView;
    @BindView(R.id.btn_done)
    View mDoneButton;
    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.grp_error)
    View mErrorView;
    @BindView(R.id.txt_error)
    TextView mErrorText;
    @BindView(R.id.txt_average)
    TextView mAverageText;
    @BindView(R.id.grp_detail)
    View mDetailView;
    @BindView(R.id.txt_detail)
    TextView mDetailText;
    @BindView(R.id.txt_vote)
    TextSwitcher mVoteSwitch;
    @BindView(R.id.img_vote)
    View mVoteIcon;
    @BindView(R.id.grp_vote)
    View mVoteView;
    @BindView(R.id.img_creator)
    CircleImageView mAvatarImage;
    @BindView(R.id.txt_name)
    TextView mNameText;
    @BindView(R.id.grp_creator)
    View mCreatorView;
    @BindView(R.id.txt_level)
    TextView mLevelText;
    @BindView(R.id.img_level)
    GifImageView mLevelImage;
    @BindView(R.id.layout_level)
    View mLevelLayout;

    @BindView(R.id.txt_weeks)
    TextView mWeekText;
    @BindView(R.id.txt_days)
    TextView mDayText;
    @BindView(R.id.txt_level_layout)
    View mLevelTextLayout;
    @BindView(R.id.txt_next_level)
    TextView mNextLevelText;
    @BindString(R.string.challenge_level)
    String mLevelString;
    @BindArray(R.array.daily_challenge_level)
    String[] levelTextArray;
    @BindArray(R.array.daily_challenge_gif)
    TypedArray levelGifArray;
    @BindArray(R.array.daily_challenge_points)
    int[] levelPointsArray;
    @BindColor(R.color.greenBackground)
    int mGreenColor;
    @BindColor(R.color.red)
    int mRedColor;
    @BindColor(R.color.greyDarkText)
    int mGreyColor;
    @BindColor(R.color.colorPrimary)
    int mOrangeColor;


    @BindViews({R.id.btn_down, R.id.btn_up})
    View[] mVoteButtons;

    private ArrayAdapter<String> mAdapter;
    private ForegroundColorSpan mGreenSpan;
    private Quiz mQuiz;
    private String mCreatorId;
    private String mQuizId;

    /**
     * Index of the tapped row in mContentView, which equals its adapter position because rows are
     * added in adapter order; -1 means nothing is selected.
     */
    private int mIndex = -1;

    @OnClick({R.id.img_creator, R.id.txt_name})
    void selectUser() {
        // mCreatorId is set only when results are shown, so tapping the creator before then does
        // nothing.
        if (mCreatorId != null) {
            new UserDialog(this, mCreatorId).show();
        }
    }

    @OnClick(R.id.btn_done)
    void selectAnswer() {
        // Without a selection Done does nothing; disabling the button blocks repeated posts of the
        // same answer.
        if (mIndex != -1) {
            mDoneButton.setEnabled(false);
            // The choice text, not its index, is sent as the answer.
            QuizManager.postAnswer(mAdapter.getItem(mIndex));
            AnalyticsRepo.with(this).trackEvent("Daily Challenge", "Answer Submitted");
        }
    }

    @OnClick({R.id.btn_down, R.id.btn_up})
    void selectVote(View view) {
        // mVoteButtons follows the @BindViews order, so index 1 is btn_up and true means an up
        // vote; both buttons are hidden after it, allowing one vote per screen.
        QuizManager.postVote(view == mVoteButtons[1]);
        mVoteButtons[0].setVisibility(View.GONE);
        mVoteButtons[1].setVisibility(View.GONE);
        mVoteIcon.setVisibility(View.VISIBLE);
        mVoteSwitch.setText(getString(R.string.quiz_thanks));
        if (view == mVoteButtons[1]) {
            AnalyticsRepo.with(this).trackEvent("Daily Challenge", "Vote Question Up");
        } else {
            AnalyticsRepo.with(this).trackEvent("Daily Challenge", "Vote Question Down");
        }
    }

    @OnClick(R.id.txt_explain_link)
    void selectExplainLink() {
        // The explanation opens only after a quiz id has arrived in onUpdate(Quiz).
        if (mQuizId != null && !mQuizId.isEmpty()) {
            startActivity(new Intent(this, InternalHybrid.class)
                    .putExtra(Utils.EXTRA_TITLE, "Daily Challenge")
                    .putExtra(Utils.EXTRA_URI, Urls.getCommunity(getString(R.string.quiz_full_explanation_url, mQuizId))));
            AnalyticsRepo.with(this).trackScreen("Daily Challenge Explanation");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Each choice row is inflated from item_quiz_choice with its text in txt_name, where
        // invalidate later finds it together with img_choice.
        mAdapter = new ArrayAdapter<String>(this, R.layout.item_quiz_choice, R.id.txt_name);
        // Built once and reused by updateIcon for every streak update.
        mGreenSpan = new ForegroundColorSpan(mGreenColor);
        mDetailText.setMovementMethod(LinkMovement.getInstance());
        // The factory must be set before setCurrentText, because the switcher creates its
        // TextViews through makeView.
        mVoteSwitch.setFactory(this);
        mVoteSwitch.setCurrentText(getString(R.string.quiz_vote));
        mVoteSwitch.setInAnimation(this, R.anim.fade_in);
        mVoteSwitch.setOutAnimation(this, R.anim.fade_out);
        // When offline, nothing is subscribed or requested, and only the error state is shown.
        if (Utils.isOnline(this)) {
            mProgressView.start();
            QuizManager.subscribe(this);
            QuizManager.requestQuiz();
        } else {
            showError(-1, mProgressView);
        }
    }

    @Override
    protected void onDestroy() {
        QuizManager.unsubscribe(this);
        // mCreatorId is still null here if results were never shown.
        UserManager.unsubscribe(mCreatorId, this);
        Network.with(this).getPicasso().cancelRequest(mAvatarImage);
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Daily Challenge");
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this);
        textView.setTextColor(mGreyColor);
        textView.setTextSize(12);
        return textView;
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity with CLEAR_TOP, clearing activities above it in the task,
        // and then closes this one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Re-reads the quiz from QuizManager so that a row can be selected only while the current
        // quiz is takable.
        mQuiz = QuizManager.getQuiz();
        if (mQuiz != null && mQuiz.isTakable()) {
            mIndex = mContentView.indexOfChild(view);
            updateChoices();
        }
    }

    @Override
    public void onUpdate(Quiz quiz) {
        // Null updates are ignored, leaving the screen as it was.
        if (quiz == null) {
            return;
        }
        mQuiz = quiz;
        mQuizId = mQuiz.getId();
        mProgressView.stop();
        // A quiz without choices switches the screen to the QuizManager.getNext message and the
        // streak display instead of a question.
        if (mQuiz.getChoices() != null) {
            mAdapter.clear();
            mAdapter.addAll(mQuiz.getChoices());

            // Rows are rebuilt from scratch on every update so they are never duplicated. mIndex
            // is kept, so an earlier selection is recoloured on the new rows.
            mContentView.removeAllViews();
            mTitleText.setText(mQuiz.getQuestion());
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View view = mAdapter.getView(i, null, mContentView);
                view.setOnClickListener(this);
                mContentView.addView(view);
            }
            // Rows are coloured first; updateGroups then shows either the Done button or the
            // results.
            updateChoices();
            updateGroups();
        } else {
            mDoneButton.setVisibility(View.GONE);
            mErrorText.setText(QuizManager.getNext(this));
            mErrorView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            updateIcon(mQuiz.getStreak());
        }
    }

    @Override
    public void onUpdate(User user) {
        if (user == null) {
            return;
        }
        // The user's span covers the whole display name.
        SpannableString displayName = new SpannableString(user.getDisplayName());
        displayName.setSpan(user.getSpan(this), 0, displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCreatorView.setVisibility(View.VISIBLE);
        mNameText.setText(displayName);

        // noPlaceholder keeps the current image until the new one loads; onDestroy cancels this
        // request.
        Network.with(this).getPicasso().load(user.getImageUri()).noFade().noPlaceholder().into(mAvatarImage);
    }

    @Override
    public void onUpdate(Stat stat) {

        // Every threshold equal to the stat count schedules a badge for that index after 400 ms.
        // For example, a count equal to the third entry gives i = 2, and the badge reads level 3.
        for (int i = 0; i < levelPointsArray.length; i++) {
            if (stat.getCount() == levelPointsArray[i]) {
                new Handler().postDelayed(new BadgeAnimationRunnable(i), 400);
            }
        }
        // Relies on mQuiz already being set by onUpdate(Quiz); the steps repeat the results
        // display of updateGroups.
        mAverageText.setText(getString(R.string.quiz_average, mQuiz.getAverage()));
        mAverageText.setVisibility(View.VISIBLE);
        mDetailText.setText(mQuiz.getExplanation());
        mDetailView.setVisibility(View.VISIBLE);
        mDoneButton.setVisibility(View.GONE);
        mCreatorId = mQuiz.getCreatorId();
        UserManager.subscribe(mCreatorId, this);
        onUpdate(UserManager.getUser(mCreatorId));
        // The pill turns red when the selected choice differs from the answer, and green when it
        // matches or nothing was selected on this screen.
        if (mIndex != -1 && !mQuiz.getAnswer().equals(mAdapter.getItem(mIndex))) {
            mAverageText.setBackgroundResource(R.drawable.txt_pill_red);
            mAverageText.setTextColor(mRedColor);
        } else {
            mAverageText.setBackgroundResource(R.drawable.txt_pill_green);
            mAverageText.setTextColor(mGreenColor);
        }
    }

    /**
     * Sets the icon, text colour and font of one choice row for the given state.
     */
    private void invalidate(Choice choice, View view) {
        ImageView image = view.findViewById(R.id.img_choice);
        TextView text = view.findViewById(R.id.txt_name);
        switch (choice) {
            case CORRECT:
                image.setImageResource(R.drawable.ic_quiz_correct);
                text.setTextColor(mGreenColor);
                text.setTypeface(Utils.getSemiBoldFont(this));
                break;
            case WRONG:
                image.setImageResource(R.drawable.ic_quiz_incorrect);
                text.setTextColor(mRedColor);
                text.setTypeface(Utils.getNormalFont(this));
                break;
            case SELECTED:
                image.setImageResource(R.drawable.ic_quiz_select);
                text.setTextColor(mOrangeColor);
                text.setTypeface(Utils.getSemiBoldFont(this));
                break;
            case NORMAL:
                image.setImageResource(R.drawable.ic_unselect);
                text.setTextColor(mGreyColor);
                text.setTypeface(Utils.getNormalFont(this));
                break;
        }
    }

    /**
     * The row equal to the answer is always CORRECT. While the answer is null, the selected row is
     * SELECTED; once the answer is known, a selected other row is WRONG, and all remaining rows
     * are NORMAL. For example, with answer "B" and mIndex on "A", A is WRONG and B is CORRECT.
     */
    private void updateChoices() {
        for (int i = 0; i < mContentView.getChildCount(); i++) {
            // Compares with adapter item i, relying on rows and adapter items sharing the same
            // order.
            if (mQuiz.getAnswer() != null && mQuiz.getAnswer().equals(mAdapter.getItem(i))) {
                invalidate(Choice.CORRECT, mContentView.getChildAt(i));
            } else if (i == mIndex && mQuiz.getAnswer() == null) {
                invalidate(Choice.SELECTED, mContentView.getChildAt(i));
            } else if (i == mIndex) {
                invalidate(Choice.WRONG, mContentView.getChildAt(i));
            } else {
                invalidate(Choice.NORMAL, mContentView.getChildAt(i));
            }
        }
    }

    private void updateGroups() {
        // A takable quiz shows only Done; otherwise stats are requested and the results, vote
        // group and creator are revealed.
        if (mQuiz.isTakable()) {
            mDoneButton.setVisibility(View.VISIBLE);
        } else {
            QuizManager.requestStat();
            mAverageText.setText(getString(R.string.quiz_average, mQuiz.getAverage()));
            mAverageText.setVisibility(View.VISIBLE);
            mDetailText.setText(mQuiz.getExplanation());
            mDetailView.setVisibility(View.VISIBLE);
            mDoneButton.setVisibility(View.GONE);
            mVoteView.setVisibility(View.VISIBLE);
            mCreatorId = mQuiz.getCreatorId();
            UserManager.subscribe(mCreatorId, this);
            onUpdate(UserManager.getUser(mCreatorId));
            if (mIndex != -1 && !mQuiz.getAnswer().equals(mAdapter.getItem(mIndex))) {
                mAverageText.setBackgroundResource(R.drawable.txt_pill_red);
                mAverageText.setTextColor(mRedColor);
            } else {
                mAverageText.setBackgroundResource(R.drawable.txt_pill_green);
                mAverageText.setTextColor(mGreenColor);
            }
        }

    }

    /**
     * Day is 1 to 5, and 0 only for no streak. For example, a streak of 10 gives day 5 and week 2,
     * and 11 gives day 1 and week 2.
     */
    private void updateIcon(int streak) {
        // The streak is shown as weeks of five days each
        int day = streak % 5;
        if (day == 0 && streak > 0) {
            day = 5;
        }
        int week = streak / 5;
        // getQuantityString picks the plural form by count and also formats the count into the
        // text.
        String dayText = getResources().getQuantityString(R.plurals.quiz_day, day, day);
        String weekText = getResources().getQuantityString(R.plurals.quiz_week, week, week);
        SpannableString dayString = new SpannableString(dayText);
        // Only the first character is coloured; day is at most 5, a single digit, so this covers
        // the number when it leads the text.
        dayString.setSpan(mGreenSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDayText.setText(dayString);
        mQuizImage.setImageResource(Quiz.getStreakResource(streak));
        mWeekText.setText(weekText);
    }

    /**
     * Display states that invalidate applies to a choice row.
     */
    private enum Choice {
        CORRECT, NORMAL, SELECTED, WRONG

    }

    /**
     * Shows the badge for a zero-based level index, posted with a delay from onUpdate(Stat).
     */
    private class BadgeAnimationRunnable implements Runnable {
        private final int level;

        BadgeAnimationRunnable(int level) {
            this.level = level;
        }

        @Override
        public void run() {
            mLevelLayout.setVisibility(View.VISIBLE);
            // Falls back to -1 if the array holds no resource at this index.
            mLevelImage.setImageResource(levelGifArray.getResourceId(level, -1));
            mLevelImage.setFreezesAnimation(true);
            // The level is zero-based, so the text shows level + 1; for example, index 0 reads
            // level 1.
            mLevelText.setText(String.format(mLevelString, level + 1));
            // When the bounce ends, the next-level text at the same index is filled in and faded
            // in, so it appears only after the badge text has settled.
            Utils.animate(mLevelTextLayout, R.anim.bounce, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mNextLevelText.setText(levelTextArray[level]);
                    Utils.animate(mNextLevelText, R.anim.fade_in_milestone);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

}
