/*
 * Drives the daily quiz through the real screens under Robolectric: each test logs in through
 * Host, selects the first tab, waits for the feed's first card to be a QuizCardHolder, and then
 * either reads that card or taps its detail button to open QuizActivity. An answer is given by
 * tapping the choice row whose name matches and then the done button. Each check compares the
 * screen with the server state that setUp takes from StandIn.server(), so screen and assertions
 * read the same answers, votes and choices. tearDown calls StandIn.quiet, then clears and saves
 * the profile.
 */
package com.fenlarix.quiz;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.QuizActivity;
import com.fenlarix.ui.activities.SplashActivity;
import com.fenlarix.ui.viewHolders.QuizCardHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start, logged in, the daily quiz from its card at the top of the activity feed. Each answering test
 * has its own seed user (Quinn, Wyatt, Vera: no answer yet), since the server takes one answer per user; Stella
 * (streak 7) only looks.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * JUnit builds a new test instance for each test, so each test drives its own Host.
     */
    private final Host host = new Host();
    private StandInState state;

    @Before
    public void setUp() {
        // The lambdas below read answers, votes and choices through this reference while the app
        // changes them.
        state = StandIn.server().state();
    }

    @After
    public void tearDown() {
        StandIn.quiet();
        // Clearing before saving makes the save store the emptied profile rather than the
        // logged-in one.
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    /** Logs in through the login screen and waits for the feed's quiz card to hear from the server; returns the card. */
    private View card(String email, String password) {
        MainActivity main = host.login(email, password);
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(0).select();
        host.settle();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.view_recycler);
        // Position 0 may hold no holder, or one of another type, until the feed has loaded, so the
        // check repeats until it is the quiz card.
        StandIn.await("the quiz card", () -> list.findViewHolderForAdapterPosition(0) instanceof QuizCardHolder);
        // The holder is looked up again because the lambda above only tests it and keeps nothing.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private Activity open(String email, String password) {
        View button = card(email, password).findViewById(R.id.btn_detail);
        // The detail button stays hidden until the card has its quiz, and clicking it earlier
        // would open nothing.
        StandIn.await("the quiz", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // settle returns the screen now on top, so the class check proves the tap opened the quiz.
        Activity quiz = host.settle();
        assertEquals(QuizActivity.class, quiz.getClass());
        // The quiz screen adds one row per choice once its data arrives; four rows is the full set
        // the tests expect.
        StandIn.await("the choices", () -> ((ViewGroup) quiz.findViewById(R.id.view_content)).getChildCount() == 4);
        return quiz;
    }

    /** Taps the choice and submits it; returns once the result shows. */
    private void answer(Activity quiz, String choice) {
        ViewGroup choices = quiz.findViewById(R.id.view_content);
        // Every row whose name equals the choice is tapped; if none matches, nothing is selected
        // and done is still tapped.
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_name)).getText().toString().equals(choice)) row.performClick();
        }
        quiz.findViewById(R.id.btn_done).performClick();
        // Both the average and the explanation group must be visible, since either can appear
        // before the other.
        StandIn.await("the result", () -> quiz.findViewById(R.id.txt_average).getVisibility() == View.VISIBLE
                && quiz.findViewById(R.id.grp_detail).getVisibility() == View.VISIBLE);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the server computed: the share of right answers, in percent. */
    private String average() {
        // Counts the recorded answers whose choice equals the correct one; e.g. three answers with
        // two right give 100 × 2 / 3 = 66.67, rounded to 67.
        long right = state.quiz.answers.stream().filter(a -> state.quiz.correct.equals(a.choice)).count();
        // Only called after assertResult has found the user's answer, so the list has at least one
        // entry and the division is never by zero.
        return RuntimeEnvironment.getApplication().getString(R.string.quiz_average,
                Math.round(100f * right / state.quiz.answers.size()));
    }

    private void assertResult(Activity quiz, String user, String choice) {
        // The server must hold exactly this user id and choice pair, so the tap reached it and was
        // not only shown locally.
        assertTrue(state.quiz.answers.stream().anyMatch(a -> a.user.equals(user) && a.choice.equals(choice)));
        assertEquals(average(), text(quiz, R.id.txt_average));
        // trim drops surrounding whitespace the explanation text may carry, so only the wording is
        // compared.
        assertEquals("HTTPS listens on TCP port 443 unless told otherwise.", text(quiz, R.id.txt_detail).trim());
        // Once the answer is in, the done button is hidden so it cannot be submitted twice.
        assertEquals(View.GONE, quiz.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void theQuizOpensFromItsFeedCard() {
        // This user only looks, so opening the quiz records no answer and the shared state stays
        // unchanged.
        Activity quiz = open("stella@quiz.example", "quiz-pass-14");
        assertEquals("Which port does HTTPS use by default?", text(quiz, R.id.txt_title));
        ViewGroup choices = quiz.findViewById(R.id.view_content);
        // Rows must appear in the server's choice order, row i matching choices[i].
        for (int i = 0; i < 4; i++)
            assertEquals(state.quiz.choices.get(i), ((TextView) choices.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        // Before any answer, done is offered.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void aRightAnswerShowsTheServersAverageAndExplanation() {
        Activity quiz = open("quinn@quiz.example", "quiz-pass-11");
        answer(quiz, "443");
        // User id 11 is the account that logged in above.
        assertResult(quiz, "11", "443");
    }

    @Test
    public void aWrongAnswerShowsTheServersAverageAndExplanation() {
        Activity quiz = open("wyatt@quiz.example", "quiz-pass-12");
        answer(quiz, "8080");
        assertResult(quiz, "12", "8080");
        // The result pill is red for a wrong pick.
        assertEquals(quiz.getColor(R.color.red), ((TextView) quiz.findViewById(R.id.txt_average)).getCurrentTextColor());
    }

    @Test
    public void aVoteReachesTheServer() {
        Activity quiz = open("vera@quiz.example", "quiz-pass-13");
        answer(quiz, "443");
        // The vote buttons appear only after the result, so the tap waits for them.
        StandIn.await("the vote buttons", () -> quiz.findViewById(R.id.grp_vote).getVisibility() == View.VISIBLE);
        quiz.findViewById(R.id.btn_up).performClick();
        // Votes are keyed by user id; "Up" is what the up button sends.
        StandIn.await("the vote", () -> "Up".equals(state.quiz.votes.get("13")));
        // After voting, the up button is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.btn_up).getVisibility());
    }

    @Test
    public void theStreakShows() {
        // Stella has answered seven days running: the second day of her second week.
        View card = card("stella@quiz.example", "quiz-pass-14");
        TextView days = card.findViewById(R.id.txt_days);
        StandIn.await("the streak", () -> days.getVisibility() == View.VISIBLE && days.getText().toString().equals("2 days"));
        assertEquals("1 week", ((TextView) card.findViewById(R.id.txt_weeks)).getText().toString());
        // With a streak, the detail button shows the streak label from resources.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quiz_button_streak),
                ((TextView) card.findViewById(R.id.btn_detail)).getText().toString());
    }

    @Test
    public void theQuizShortcutWithTodaysQuizAnsweredAndNoStreakShowsNoDays() {
        // An answer for user 4 makes today's quiz count as answered for this account without going
        // through the screen.
        StandInState.Answer answer = new StandInState.Answer();
        answer.user = "4";
        answer.choice = "8080";
        state.quiz.answers.add(answer);
        // The finally block removes that answer, so the shared state has no answer for user 4 when
        // the test ends, pass or fail.
        try {
            // Margaret has no streak; the shortcut opens the quiz screen, which shows when the next quiz comes.
            host.login("margaret@example.com", "apollo-11");
            // The "quiz" extra on the splash intent takes the shortcut path straight to the quiz
            // screen.
            host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("quiz", true));
            // settle is called on each check, so the screens the splash starts are brought up
            // until the quiz screen is on top.
            StandIn.await("the quiz screen", () -> host.settle() instanceof QuizActivity);
            Activity quiz = host.top();
            // The weeks text starts empty and is filled once the streak arrives, so waiting on it
            // ensures the days text is also final.
            StandIn.await("the streak", () -> !text(quiz, R.id.txt_weeks).isEmpty());
            assertEquals("0 days", text(quiz, R.id.txt_days));
            assertEquals("0 weeks", text(quiz, R.id.txt_weeks));
        } finally {
            state.quiz.answers.remove(answer);
        }
    }

    @Test
    public void anAnsweredQuizsCardShowsTheNextChallengeAndTheStreakFromTheStats() {
        // Grace has answered today's quiz (the server answers 404) and is on a 20-day streak: a full fourth week.
        View card = card("grace@example.com", "cobol-rules");
        TextView days = card.findViewById(R.id.txt_days);
        StandIn.await("the streak", () -> days.getVisibility() == View.VISIBLE && days.getText().toString().equals("5 days"));
        assertEquals("4 weeks", ((TextView) card.findViewById(R.id.txt_weeks)).getText().toString());
        // An answered quiz has nothing to open, so the detail button is gone.
        assertEquals(View.GONE, card.findViewById(R.id.btn_detail).getVisibility());
        // Accepts "Next challenge in 1 hour", "… in 5 hours" or "… on Monday"; the hour count
        // depends on the clock, so only the shape is checked.
        assertTrue(((TextView) card.findViewById(R.id.txt_title)).getText().toString().matches("Next challenge (in \\d+ hours?|on Monday)"));
    }
}
