/*
 * Logs in as user 60 through Host and walks the profile tab: its stat card and the screens it
 * opens for badges, fans, followed people, best answers, helpful posts, contributions, and
 * subscribed and saved topics. It covers their refresh, paging and swipe behaviour. Each screen
 * opens with a click, is taken from Host.settle(), and closes with finish and settle. Tests that
 * change StandIn.server()'s state restore it in finally blocks. tearDown finishes every open
 * activity and clears the saved profile.
 */
package com.fenlarix.profile;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.BestAnswerActivity;
import com.fenlarix.ui.activities.ContributionActivity;
import com.fenlarix.ui.activities.EarnedActivity;
import com.fenlarix.ui.activities.FanActivity;
import com.fenlarix.ui.activities.FollowedActivity;
import com.fenlarix.ui.activities.HelpfulPostActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.SavedActivity;
import com.fenlarix.ui.activities.SubscribedActivity;
import com.fenlarix.ui.fragments.ProfileFragment;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.ui.viewHolders.SavedViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in as the seed's Rosalind, through the profile tab to its lists. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        // Only the call's side effect is wanted; the returned server is not kept.
        StandIn.server();
    }

    @After
    public void tearDown() {
        // Activities left open would stay subscribed to the managers the next test uses.
        for (Activity top = host.top(); top != null; top = host.settle()) top.finish();
        StandIn.quiet();
        ProfileManager.clearProfile();
        // Clearing and then saving leaves the next test no stored profile from this login.
        ProfileManager.save();
    }

    /** Logs in through the login screen and opens the profile tab; returns the tab's view. */
    private View profile() {
        MainActivity main = host.login("rosalind@example.com", "photo-51");
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(3).select();
        // Settling lets the tab selection attach ProfileFragment before the fragment list is
        // searched.
        host.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProfileFragment) return f.getView();
        throw new AssertionError("no profile tab");
    }

    /** The profile list scrolled to its stat card. */
    private static View stats(View tab) {
        ((RecyclerView) tab.findViewById(R.id.view_recycler)).scrollToPosition(1);
        // item_badge being present means the stat card row is bound and on screen.
        StandIn.await("the stat card", () -> tab.findViewById(R.id.item_badge) != null);
        return tab;
    }

    /**
     * Collects the text of every visible TextView, depth first in child order, checking each
     * TextView's own visibility only. It is package-private because PeopleTest uses it too.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    static void awaitTexts(View view, String... wanted) {
        // containsAll ignores order and duplicates, so the wanted texts may sit anywhere among
        // others; the joined array is the label StandIn.await is given.
        StandIn.await(Arrays.toString(wanted), () -> texts(view).containsAll(Arrays.asList(wanted)));
    }

    private Activity open(View button) {
        button.performClick();
        // settle returns the activity now on top, which is the screen the click started.
        return host.settle();
    }

    private void back(Activity screen) {
        screen.finish();
        // Settling after finish brings the previous screen back on top before the next click.
        host.settle();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.view_recycler);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Flings the list to its end, as a user reaching the last rows. */
    private static void scrollDown(RecyclerView list) {
        // 100,000 px goes past the end of these lists in one call; idling the main looper then
        // runs the work the scroll posted, such as loading the next page.
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsTheSeedsStats() {
        View tab = profile();
        StandIn.await("the user", () -> text(tab, R.id.txt_name).equals("Rosalind Franklin"));
        assertEquals("Lab engineer, London, UK", text(tab, R.id.txt_job));
        stats(tab);
        StandIn.await("the stats", () -> text(tab, R.id.txt_contribute).equals("12"));
        assertEquals("1", text(tab, R.id.txt_best));
        assertEquals("1", text(tab, R.id.txt_helpful));
        assertEquals("3", text(tab, R.id.txt_badge));
        assertEquals("2", text(tab, R.id.txt_fan));
        assertEquals("1", text(tab, R.id.txt_following));
        // The point total is shown with a grouping separator.
        assertEquals("3,400 points", text(tab, R.id.txt_points));
    }

    @Test
    public void badgeFanAndFollowedListsOpenWithTheSeedsBadgesAndPeople() {
        View tab = stats(profile());
        Activity earned = open(tab.findViewById(R.id.item_badge));
        assertTrue(earned instanceof EarnedActivity);
        awaitTexts(list(earned), "Pepper", "Quiz Whiz", "Thumbs Up");
        // Sorted by name.
        assertEquals(Arrays.asList("Pepper", "Quiz Whiz", "Thumbs Up"), texts(list(earned)));
        // By that order, row 1 is Quiz Whiz.
        list(earned).getChildAt(1).performClick();
        View badge = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        awaitTexts(badge, "Quiz Whiz", "Answered 50 daily quizzes.");
        back(earned);

        Activity fans = open(tab.findViewById(R.id.item_fan));
        assertTrue(fans instanceof FanActivity);
        awaitTexts(list(fans), "Joan Clarke", "Katherine Johnson");
        // Two children means no loading or empty row sits beside the two fans.
        assertEquals(2, list(fans).getChildCount());
        back(fans);

        Activity followed = open(tab.findViewById(R.id.item_following));
        assertTrue(followed instanceof FollowedActivity);
        awaitTexts(list(followed), "Joan Clarke");
        assertEquals(1, list(followed).getChildCount());
    }

    @Test
    public void listsThatEmptyOnRefreshDropTheirRows() {
        StandInState state = StandIn.server().state();
        // These lists live in the server state, so changes to them reach the next response; copies
        // are kept so finally can restore the seed.
        List<String> joan = state.user("61").followsUsers, katherine = state.user("62").followsUsers;
        List<String> badges = state.user("60").badges;
        List<String> joanWas = new ArrayList<>(joan), katherineWas = new ArrayList<>(katherine);
        List<String> badgesWas = new ArrayList<>(badges);
        StandInState.Topic notebook = state.topic("171");
        // The topic's index is kept so finally can put it back in the same place.
        int at = state.topics.indexOf(notebook);
        View tab = profile();
        // Topic 171 is saved before the try, so finally only has to undo the server-side changes.
        saveTheNewestSubscribedTopic(tab);
        try {
            Activity saved = open(tab.findViewById(R.id.btn_saved));
            awaitTexts(list(saved), "Lab notebook of Rosalind, page 10");
            // The saved topic is deleted elsewhere.
            state.topics.remove(notebook);
            pullEmpty(saved);
            back(saved);

            stats(tab);
            Activity fans = open(tab.findViewById(R.id.item_fan));
            awaitTexts(list(fans), "Joan Clarke", "Katherine Johnson");
            // Both stop following Rosalind elsewhere; a pull brings the empty list.
            joan.remove("60");
            katherine.remove("60");
            pullEmpty(fans);
            back(fans);

            Activity earned = open(tab.findViewById(R.id.item_badge));
            awaitTexts(list(earned), "Pepper");
            // Her badges are taken back.
            badges.clear();
            pullEmpty(earned);
        } finally {
            joan.clear();
            joan.addAll(joanWas);
            katherine.clear();
            katherine.addAll(katherineWas);
            badges.clear();
            badges.addAll(badgesWas);
            // The guard avoids adding a second copy if the test stopped before the topic was
            // removed.
            if (!state.topics.contains(notebook)) state.topics.add(at, notebook);
        }
    }

    /** Pulls the screen's list to refresh; the list comes back empty and shows no rows. */
    private static void pullEmpty(Activity screen) {
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        StandIn.await("the empty list", () -> list(screen).getAdapter().getItemCount() == 0);
        // No children once there are no items shows that no stale row is left from before the
        // refresh.
        assertEquals(0, list(screen).getChildCount());
    }

    @Test
    public void listsWhoseFirstLoadFailedLoadOnAPull() {
        StandInState.Topic notebook = StandIn.server().state().topic("171");
        List<StandInState.Post> posts = notebook.posts;
        View tab = profile();
        saveTheNewestSubscribedTopic(tab);
        // Runs the same fail-then-pull check on the saved, badge and fan screens, in that order.
        for (int item : new int[]{R.id.btn_saved, R.id.item_badge, R.id.item_fan}) {
            // The badge and fan items sit on the stat card; scrolling to it before the badge item
            // leaves the fan item reachable on the next pass.
            if (item == R.id.item_badge) stats(tab);
            Activity screen;
            // The tab's own requests are answered first; then a topic without its posts fails every answer that shows
            // it or a user, so the screen's first load fails.
            StandIn.quiet();
            // With no posts on the topic, the screen's first request fails; finally restores them
            // even if opening throws.
            notebook.posts = null;
            try {
                screen = open(tab.findViewById(item));
                // The screen shows the server error text formatted with status 500.
                awaitTexts(screen.getWindow().getDecorView(), screen.getString(R.string.error_server, 500));
            } finally {
                notebook.posts = posts;
            }
            ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
            // The pull must now load rows; the class name in the label tells which screen did not.
            StandIn.await(screen.getClass().getSimpleName() + "'s list", () -> list(screen).getAdapter().getItemCount() > 0);
            back(screen);
        }
    }

    @Test
    public void postListsOpenWithTheSeedsPostsAndContributionsPage() {
        View tab = stats(profile());
        Activity best = open(tab.findViewById(R.id.item_best));
        assertTrue(best instanceof BestAnswerActivity);
        awaitTexts(list(best), "Frequency hopping for garage door remotes?", "Yes: share the hop sequence.");
        back(best);

        Activity helpful = open(tab.findViewById(R.id.item_helpful));
        assertTrue(helpful instanceof HelpfulPostActivity);
        awaitTexts(list(helpful), "Which antenna for a piano-roll demo?", "A quarter-wave whip.");
        back(helpful);

        Activity contributions = open(tab.findViewById(R.id.item_contributions));
        assertTrue(contributions instanceof ContributionActivity);
        RecyclerView posts = list(contributions);
        // Newest first: the ten bench entries, then the two replies on the second page.
        awaitTexts(posts, "Lab notebook of Rosalind, page 10");
        // 11 is the ten entries plus a loading row.
        StandIn.await("the first page", () -> posts.getAdapter().getItemCount() == 11);
        scrollDown(posts);
        awaitTexts(posts, "Which antenna for a piano-roll demo?");
        // The second page brings a loading row again; the empty third page ends the paging.
        scrollDown(posts);
        // After the second page's two replies and the empty third page, the loading row goes,
        // leaving 10 + 2 = 12.
        StandIn.await("the end", () -> posts.getAdapter().getItemCount() == 12);
        scrollDown(posts);
        awaitTexts(posts, "Which antenna for a piano-roll demo?", "Frequency hopping for garage door remotes?");
    }

    @Test
    public void subscribedTopicsOpenAndPage() {
        View tab = profile();
        // The count is filled in after the profile loads, so it is awaited before the button is
        // used.
        StandIn.await("the subscribed count", () -> text(tab, R.id.txt_subscribed_count).equals("1"));
        Activity subscribed = open(tab.findViewById(R.id.btn_subscribed));
        assertTrue(subscribed instanceof SubscribedActivity);
        RecyclerView topics = list(subscribed);
        awaitTexts(topics, "Lab notebook of Rosalind, page 10");
        // Ten topics and the loading row.
        assertEquals(11, topics.getAdapter().getItemCount());
        scrollDown(topics);
        // Loading the second page takes the count from 11 to 12.
        StandIn.await("the second page", () -> topics.getAdapter().getItemCount() == 12);
        awaitTexts(topics, "Which antenna for a piano-roll demo?");
        // The one unread reply shows beside its title.
        scrollDown(topics);
        // No await is needed: scrollDown idles the main looper, so the bound row can be read at
        // once.
        assertTrue(texts(topics).contains("Frequency hopping for garage door remotes? (1)"));
    }

    @Test
    public void aSavedTopicSwipedAwayComesBackOnUndo() {
        View tab = profile();
        saveTheNewestSubscribedTopic(tab);
        Activity saved = open(tab.findViewById(R.id.btn_saved));
        assertTrue(saved instanceof SavedActivity);
        RecyclerView topics = list(saved);
        awaitTexts(topics, "Lab notebook of Rosalind, page 10", saved.getString(R.string.label_my_topic));
        // The swipe removes the row and unsaves topic 171 straight away, before any undo.
        swipe(topics.getChildAt(0), topics);
        StandIn.await("the swipe", () -> topics.getChildCount() == 0);
        assertFalse(SavedManager.isSaved("171"));

        // The snackbar's action view is found by the design library's id.
        View undo = saved.findViewById(android.support.design.R.id.snackbar_action);
        undo.performClick();
        awaitTexts(topics, "Lab notebook of Rosalind, page 10");
        assertTrue(SavedManager.isSaved("171"));

        // The row rebound to a topic not loaded yet keeps neither the old title nor its tap.
        SavedViewHolder row = (SavedViewHolder) topics.getChildViewHolder(topics.getChildAt(0));
        // Topic 999 is not among the loaded topics.
        row.onBind("999");
        assertEquals("", text(row.itemView, R.id.txt_title));
        row.itemView.findViewById(R.id.item_saved).performClick();
        // A tap on that row starts no screen, so the saved screen is still on top.
        assertEquals(saved, host.settle());
    }

    /** Saves the newest subscribed topic (171) from its topic screen's menu and comes back to the tab. */
    private void saveTheNewestSubscribedTopic(View tab) {
        Activity subscribed = open(tab.findViewById(R.id.btn_subscribed));
        awaitTexts(list(subscribed), "Lab notebook of Rosalind, page 10");
        // Row 0 is the newest subscribed topic, 171; its item_saved view opens the topic screen.
        Activity topic = open(list(subscribed).getChildAt(0).findViewById(R.id.item_saved));
        assertTrue(topic instanceof TopicHybrid);
        Menu menu = ((Toolbar) topic.findViewById(R.id.view_toolbar)).getMenu();
        // The menu is filled in only after the topic loads, so the save item is awaited before
        // use.
        StandIn.await("the topic menu", () -> menu.findItem(R.id.action_save) != null);
        menu.performIdentifierAction(R.id.action_save, 0);
        // Closing both screens in reverse order returns to the profile tab.
        back(topic);
        back(subscribed);
    }

    /** Drags the row to the right across the whole list and lets go. */
    private static void swipe(View row, RecyclerView list) {
        long down = SystemClock.uptimeMillis();
        // The row's vertical centre, kept fixed so the drag goes only sideways.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves 10 ms apart each go a tenth of the list width (48 px for a 480 px list),
        // ending at 10 + width.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    10 + i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                10 + list.getWidth(), y, 0));
        // One second of looper time lets the swipe and removal finish and the snackbar appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
