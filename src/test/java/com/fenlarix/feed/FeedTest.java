package com.fenlarix.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.feed.FlatFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.feed.Action;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.fragments.BaseTabFragment;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.ui.viewHolders.BaseCardHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in, the activity feed (tab 0) and the featured feed (tab 1). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * activity stack.
     */
    private final Host host = new Host();

    @Before
    public void setUp() {
        // Starts the run's single server, and points the app's URLs at it, before any test
        // launches the app.
        StandIn.server();
    }

    @After
    public void tearDown() {
        // Waits for the app's requests first, so no answer arrives after the profile has been
        // cleared.
        StandIn.quiet();
        // Clears the profile and saves that, so the next test's launch does not find this test's
        // login.
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    /**
     * Logs in through the login screen (or explores, with no email), opens the tab and waits for its first page;
     * returns its list.
     */
    private RecyclerView tab(String email, String password, int index) {
        Activity login = host.launch();
        // With no email the test explores instead of logging in, and the password is not used.
        if (email == null) {
            login.findViewById(R.id.btn_explore).performClick();
        } else {
            ((TextView) login.findViewById(R.id.txt_email)).setText(email);
            ((TextView) login.findViewById(R.id.txt_password)).setText(password);
            login.findViewById(R.id.btn_login).performClick();
        }
        // Each poll settles the host, so the activities that the login or explore click starts are
        // built, until MainActivity is on top.
        StandIn.await("the main screen", () -> host.settle() instanceof MainActivity);
        MainActivity main = (MainActivity) host.top();
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(index).select();
        // Follows anything that selecting the tab starts before the tab's fragment is looked up.
        host.settle();
        // The tab fragments are found by the tag "tab" followed by their index, e.g. "tab1" for
        // the featured feed.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView()
                .findViewById(R.id.view_recycler);
        // Waits for more than one row rather than for any row at all, which the test takes to mean
        // the first page has come in.
        StandIn.await("the feed", () -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static List<String> texts(View view) {
        // Collects texts depth-first, in view order. Only the TextView's own visibility is
        // checked, so a visible text inside a hidden group is still collected.
        List<String> texts = new ArrayList<>();
        // The cards' ages ("396w") grow with the calendar, so they are left out.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getId() != R.id.txt_date) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Each row of the list, scrolled into view: its holder's class and the texts it shows. */
    private static List<String> cards(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        // A row is only laid out once it is near the viewport. Scrolling to it and idling the
        // looper lets layout run, so the holder at position i can be found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Each entry reads like "TopicCardHolder [Grace Hopper posted a topic, ...]", because
            // List.toString wraps the texts in brackets and separates them with ", ".
            cards.add(holder.getClass().getSimpleName() + " " + texts(holder.itemView));
        }
        return cards;
    }

    private static void assertCards(List<String> cards, String... wanted) {
        // Each wanted string only has to be the start of some card, in any order, and two wanted
        // strings may match the same card. A string left without its closing "]" also matches
        // cards that show more texts after it.
        for (String card : wanted)
            assertTrue(card + " in " + cards, cards.stream().anyMatch(c -> c.startsWith(card)));
    }

    /** The holder of the first row, scrolled into view, that shows the text. */
    private static BaseCardHolder holder(RecyclerView list, String text) {
        // The loop has no upper bound: the text must be shown by some row. The first row whose
        // texts include it exactly is returned.
        for (int i = 0; ; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (texts(holder.itemView).contains(text)) return (BaseCardHolder) holder;
        }
    }

    /** The loaded activity feed's action with the id. */
    private static Action action(String id) {
        // The id must be among the loaded feed's actions, or get() throws NoSuchElementException.
        return FlatFeedManager.getFeed().getActions().stream().filter(a -> a.getId().equals(id)).findFirst().get();
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at (1, 1) reach the view's touch handling as a tap,
        // unlike performClick, which only calls the click listener.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theActivityFeedListsTheSeedsActionsAsTheirCards() {
        List<String> cards = cards(tab("ada@example.com", "secret-pass", 0));
        // Ada follows Grace, the Water Cooler, Networking and Brightline: her first page of ten, under the quiz card.
        assertTrue(cards.get(0).startsWith("QuizCardHolder"));
        assertCards(cards,
                "MarkedCardHolder [Margaret Hamilton answered a question, How do I reset a stuck print spooler?",
                "TopicCardHolder [Grace Hopper posted a topic, Friday fun: your worst cable mess, Post your photos., Water Cooler",
                "LevelCardHolder [Grace Hopper earned a new spice level, Tabasco, 9,800 points",
                "HowToCardHolder [Grace Hopper spiced up a how-to, How to set up a VLAN on a small switch",
                "FollowCardHolder [Margaret Hamilton followed a vendor, Brightline Networks",
                "HowToCardHolder [Margaret Hamilton posted a how-to",
                "BlogCardHolder [Grace Hopper posted a blog post, Ten tips for patch night, Plan, test, roll back.",
                "AwardCardHolder [Grace Hopper followed you, You have a new follower.",
                "TopicCardHolder [Ada Lovelace posted a topic, VLAN trunking between two switches");
        // Linus's badge and Margaret's Windows topic are not about anyone or anything Ada follows.
        assertFalse(cards.toString().contains("Windows update loop"));
        assertFalse(cards.toString().contains("BadgeCardHolder"));
        // The last row is the loading row for the next page.
        assertTrue(cards.get(cards.size() - 1).startsWith("ProgressViewHolder"));
    }

    @Test
    public void aSecondPageLoadsOnScroll() {
        RecyclerView list = tab("ada@example.com", "secret-pass", 0);
        // The row count after the first page. The await below waits for it to grow.
        int first = list.getAdapter().getItemCount();
        // The trailing ", " requires another text to follow the title in the same card, so only a
        // card that begins with this title matches.
        assertFalse(cards(list).toString().contains("Best coffee for the server room?, "));
        // Back at the top, each scrollBy below has room to move, so the list keeps seeing scrolls
        // until the second page arrives.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.await("the second page", () -> {
            list.scrollBy(0, 400);
            return list.getAdapter().getItemCount() > first;
        });
        List<String> cards = cards(list);
        // The seed's oldest actions: Grace's and Linus's topics, the answers and Linus joining.
        assertCards(cards,
                "TopicCardHolder [Grace Hopper posted a topic, Best coffee for the server room?",
                "TopicCardHolder [Linus Field posted a topic, How do I reset a stuck print spooler?",
                "MarkedCardHolder [Grace Hopper provided a best answer",
                "MarkedCardHolder [Margaret Hamilton provided a helpful post",
                "FollowCardHolder [Linus Field followed a group, Water Cooler");
    }

    @Test
    public void theFeaturedTabListsTheSeedsItemsThenTheArchive() {
        RecyclerView list = tab("ada@example.com", "secret-pass", 1);
        List<String> cards = cards(list);
        // The current items, newest first, then a loading row for the archive.
        assertEquals(Arrays.asList("BlogFeaturedHolder [Ten tips for patch night, From the community team]",
                "HowToFeaturedHolder [Set up a VLAN, A how-to by Margaret]",
                "TopicFeaturedHolder [Print spooler stuck?, Answered in the Water Cooler]", "ProgressViewHolder []"), cards);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.await("the archive", () -> {
            list.scrollBy(0, 400);
            // Four rows become five: the loading row gives way to the archive's two items, so
            // there are 3 + 2 rows and none for loading.
            return list.getAdapter().getItemCount() == 5;
        });
        assertEquals(Arrays.asList("ArticleFeaturedHolder [The state of IT budgets, A report]",
                "TopicFeaturedHolder [Community guidelines, Read these first]"), cards(list).subList(3, 5));
    }

    @Test
    public void aTapOnATopicCardOpensThatTopic() {
        RecyclerView list = tab("ada@example.com", "secret-pass", 0);
        View card = null;
        for (int i = 0; card == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The tap goes to the card's item_topic view, not to the whole row.
            if (texts(row).contains("Friday fun: your worst cable mess")) card = row.findViewById(R.id.item_topic);
        }
        touch(card);
        // Settling builds the activity that the tap asked for and returns it as the top one.
        Activity topic = host.settle();
        assertEquals(TopicHybrid.class, topic.getClass());
        assertEquals("/topic/105", topic.getIntent().<Uri>getParcelableExtra("uri").getPath());
        assertEquals("Friday fun: your worst cable mess", topic.getIntent().getStringExtra("title"));
    }

    @Test
    public void aServerErrorOnTheFeedShowsTheWaterCoolerUnderAnErrorCard() {
        // Erin follows only Bram, whose record the stand-in cannot render: her own feed fails with 500.
        List<String> cards = cards(tab("erin@feed.example", "feed-pass-15", 0));
        assertTrue(cards.get(0).startsWith("QuizCardHolder"));
        // Row 1 is the error card, which shows only the app's feed-error label, right under the
        // quiz card.
        assertEquals("ErrorCardHolder [" + RuntimeEnvironment.getApplication().getString(R.string.label_feed_error) + "]",
                cards.get(1));
        // Despite the error, the Water Cooler's actions still fill the list.
        assertCards(cards, "TopicCardHolder [Grace Hopper posted a topic, Friday fun: your worst cable mess");
        assertFalse(cards.toString().contains("Bram"));
    }

    @Test
    public void aFeedOfThreeActionsOrFewerGivesWayToTheWaterCooler() {
        // Rosalind follows one quiet member and no group; the Water Cooler's own feed is short too.
        List<String> cards = cards(tab("rosalind@example.com", "photo-51", 0));
        // Grace's Water Cooler topic appears although Rosalind follows no group.
        assertCards(cards, "TopicCardHolder [Grace Hopper posted a topic, Friday fun: your worst cable mess");
    }

    @Test
    public void exploringShowsTheWaterCoolerWithAJoinCardInsteadOfTheQuiz() {
        List<String> cards = cards(tab(null, null, 0));
        // The failure message is the first card itself.
        assertTrue(cards.get(0), cards.get(0).startsWith("JoinCardHolder"));
        assertCards(cards, "TopicCardHolder [Grace Hopper posted a topic, Friday fun: your worst cable mess");
        // Only the Water Cooler's actions: not Ada's Networking topic, not Margaret's vendor follow.
        assertFalse(cards.toString().contains("VLAN trunking"));
        assertFalse(cards.toString().contains("QuizCardHolder") || cards.toString().contains("Brightline"));
    }

    @Test
    public void aFeedTabHiddenByAnotherTabIsNotInTheForeground() {
        // Opening tab 1 leaves the tab 0 fragment in the manager, but behind tab 1.
        tab("ada@example.com", "secret-pass", 1);
        MainActivity main = (MainActivity) host.top();
        BaseTabFragment feed = (BaseTabFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        assertFalse(feed.isForeground());
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(0).select();
        // Settling after the selection lets the switch back to tab 0 finish before isForeground is
        // read.
        host.settle();
        assertTrue(feed.isForeground());
    }

    @Test
    public void bothFeedTabsShowTheirListsAgainOnceDetachedAndAttached() {
        tab("ada@example.com", "secret-pass", 1);
        MainActivity main = (MainActivity) host.top();
        FragmentManager manager = main.getSupportFragmentManager();
        // Tab 1 is detached and attached first, while it is showing. Tab 0 is selected before its
        // turn.
        for (int i = 1; i >= 0; i--) {
            if (i == 0) ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(0).select();
            host.settle();
            Fragment tab = manager.findFragmentByTag("tab" + i);
            // commitNow runs each transaction at once. The fragment loses its view on detach and
            // builds a new one on attach.
            manager.beginTransaction().detach(tab).commitNow();
            manager.beginTransaction().attach(tab).commitNow();
            // The list is looked up after the attach, since the view that held the old list has
            // gone.
            RecyclerView list = tab.getView().findViewById(R.id.view_recycler);
            // The list must lay out more than one child view again.
            StandIn.await("tab " + i + " again", () -> list.getChildCount() > 1);
        }
    }

    @Test
    public void aCardRecycledForAnotherActionKeepsNothingOfItsLastOne() {
        // Victor, Brightline's page user, posts on its page an entry that the server leaves out: his card shows the vendor.
        StandInState.Action post = new StandInState.Action();
        // Victor's entry has an id, and a blog_entry object with the id 502, that the seed's
        // actions do not use.
        post.id = "2099";
        post.verb = "blog entry published";
        post.createdAt = "2019-05-12T12:00:00Z";
        post.actor = new StandInState.Ref("user", "5");
        post.object = new StandInState.Ref("blog_entry", "502");
        post.target = new StandInState.Ref("vendor_page", "31");
        // The server is shared by the whole run, so this change to its state is undone in the
        // finally block below.
        List<StandInState.Action> actions = StandIn.server().state().actions;
        // At index 0 the entry is the newest, so it appears on the first page.
        actions.add(0, post);
        try {
            RecyclerView list = tab("ada@example.com", "secret-pass", 0);
            Activity main = host.top();
            // Victor's blog card is the one that shows the vendor as the poster.
            BaseCardHolder blog = holder(list, "Brightline Networks posted a blog post");
            // Rebinding the card to Grace's action 2011 fills in the title and excerpt that
            // Victor's card lacks.
            blog.onBind(action("2011"));
            assertEquals(Arrays.asList("Grace Hopper posted a blog post", "Ten tips for patch night", "Plan, test, roll back."),
                    texts(blog.itemView));
            blog.onBind(action("2099"));
            // After binding back to 2099, the title from 2011 is gone and its text view shows an
            // empty string.
            assertEquals(Arrays.asList("Brightline Networks posted a blog post", ""), texts(blog.itemView));

            // Victor's action on the other kinds of card: no topic, how-to or followed object of the card's last action.
            BaseCardHolder marked = holder(list, "How do I reset a stuck print spooler?");
            marked.onBind(action("2099"));
            // Clicking the title starts a topic screen for the bound action's object 502, with an
            // empty title, and not the spooler question that the card last showed.
            marked.itemView.findViewById(R.id.txt_title).performClick();
            // The start is read from the shadow without settling the host, so no activity is built
            // for it.
            Intent topic = shadowOf(main).getNextStartedActivity();
            assertEquals("/topic/502", topic.<Uri>getParcelableExtra("uri").getPath());
            assertEquals("", topic.getStringExtra("title"));

            BaseCardHolder howTo = holder(list, "How to set up a VLAN on a small switch");
            howTo.onBind(action("2099"));
            // The how-to title of the card's last action no longer shows.
            assertFalse(texts(howTo.itemView).contains("How to set up a VLAN on a small switch"));
            touch(howTo.itemView.findViewById(R.id.item_link));
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(InternalHybrid.class.getName(), page.getComponent().getClassName());
            assertEquals("/how_to/502", page.<Uri>getParcelableExtra("uri").getPath());

            BaseCardHolder follow = holder(list, "Margaret Hamilton followed a vendor");
            follow.onBind(action("2099"));
            // Taken before the click, so the assertion below shows that the detail button opened
            // no new dialog.
            Dialog shown = ShadowDialog.getLatestDialog();
            follow.itemView.findViewById(R.id.btn_detail).performClick();
            assertSame(shown, ShadowDialog.getLatestDialog());
        } finally {
            // Removes the entry even when an assertion fails, so later tests in the run see the
            // seed unchanged.
            actions.remove(post);
        }
    }
}
