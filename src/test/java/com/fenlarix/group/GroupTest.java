/*
 * Drives the app under Robolectric from a login to the explore tab and checks each screen against
 * the seeded server state from StandIn.server(). Every test starts with explore, which logs in
 * through Host, selects the third tab and returns the ExploreFragment's view. Screens are then
 * reached by clicking views and letting Host settle, which hands back the activity the test goes
 * on with. Text is read from view trees through texts, and awaitTexts polls because server answers
 * arrive asynchronously. The follow test and the last test change the shared state object
 * directly, and tearDown clears and saves the profile after every test.
 */
package com.fenlarix.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.BrowseActivity;
import com.fenlarix.ui.activities.GroupActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.PodcastActivity;
import com.fenlarix.ui.activities.ToolActivity;
import com.fenlarix.ui.fragments.ExploreFragment;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.viewHolders.GroupViewHolder;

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

/** From the app's start, logged in, through the explore tab to groups, search, podcast and tools. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    /**
     * Logs in, launches and settles the app; JUnit builds a new test instance for each test, so
     * each test gets its own Host.
     */
    private final Host host = new Host();
    /**
     * The server's state, taken in setUp; tests that add entries to it must remove them again, as
     * the last test does in its finally block.
     */
    private StandInState state;

    @Before
    public void setUp() {
        state = StandIn.server().state();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the profile cleared and saved here does
        // not carry a login into the next test.
        StandIn.quiet();
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    /** Logs in through the login screen and opens the explore tab; returns the tab's view. */
    private View explore(String email, String password) {
        // Logs in through the login screen and returns the MainActivity shown afterwards; the tab
        // selection below relies on that screen.
        MainActivity main = host.login(email, password);
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(2).select();
        // Settling lets the tab change take effect before the fragments are searched; without it
        // the ExploreFragment might not be attached yet.
        host.settle();
        // Returns the first ExploreFragment among the attached fragments and skips every other
        // tab's fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ExploreFragment) return f.getView();
        // Fails the test here rather than returning null, so a missing tab is not reported later
        // as an unrelated NullPointerException.
        throw new AssertionError("no explore tab");
    }

    /**
     * Walks the tree depth first, parent before children, so the list order follows the screen
     * order that the sorted-rows assertion depends on. Only each TextView's own visibility is
     * checked: children of a hidden ViewGroup are still visited. For example, a row with a visible
     * title "Windows" and a gone subtitle yields just ["Windows"].
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Passes once every wanted string appears among the visible texts, in any order and alongside
     * any others; the array's string form serves as the description given to StandIn.await.
     */
    private static void awaitTexts(View view, String... wanted) {
        StandIn.await(Arrays.toString(wanted), () -> texts(view).containsAll(Arrays.asList(wanted)));
    }

    /**
     * Clicks and settles, returning whatever activity Host reports afterwards; callers check or
     * cast its type themselves.
     */
    private Activity open(View button) {
        button.performClick();
        return host.settle();
    }

    @Test
    public void exploreListsTheFollowedGroups() {
        View tab = explore("ada@example.com", "secret-pass");
        awaitTexts(tab, "Water Cooler", "Networking");
        // The list shows only followed groups, so a group this account does not follow must be
        // absent even after the followed ones have loaded.
        assertFalse(texts(tab).contains("Windows 10"));
    }

    @Test
    public void browseShowsCategoriesTheirGroupsAndSuggestions() {
        View tab = explore("ada@example.com", "secret-pass");
        Activity browse = open(tab.findViewById(R.id.btn_browse));
        assertTrue(browse instanceof BrowseActivity);
        View list = browse.findViewById(R.id.view_recycler);
        // Waiting for all three names first is needed: the exact-list check below would fail on a
        // partly bound list.
        awaitTexts(list, "Community", "Networking", "Windows");
        // The category rows come sorted by name.
        assertEquals(Arrays.asList("Community", "Networking", "Windows"), texts(list));

        // Given the sorted order checked above, child 0 is the Community row.
        Activity category = open(((ViewGroup) list).getChildAt(0));
        awaitTexts(category.findViewById(R.id.view_recycler), "Announcements", "Water Cooler");
        // The category screen holds exactly its two groups, with no header or extra row.
        assertEquals(2, ((ViewGroup) category.findViewById(R.id.view_recycler)).getChildCount());
        assertEquals("Community", category.getTitle());
        // Back out of both screens, then settle so the explore tab is in front again before its
        // suggest button is clicked.
        category.onBackPressed();
        browse.onBackPressed();
        host.settle();

        Activity suggest = open(tab.findViewById(R.id.btn_suggest));
        // ada follows 274 and 275: the other two are suggested.
        awaitTexts(suggest.findViewById(R.id.view_recycler), "Announcements", "Windows 10");
        // A followed group must not be suggested.
        assertFalse(texts(suggest.findViewById(R.id.view_recycler)).contains("Water Cooler"));
    }

    @Test
    public void aGroupOpensWithItsFeed() {
        View tab = explore("ada@example.com", "secret-pass");
        // Waiting for a followed row ensures an item_follow view exists before it is looked up.
        awaitTexts(tab, "Networking");
        // findViewById returns the first matching view in the tree, which the name check below
        // shows is the Networking row.
        Activity group = open(tab.findViewById(R.id.item_follow));
        assertTrue(group instanceof GroupActivity);
        // The header name is read only once the feed has children, so the group has been loaded by
        // then.
        StandIn.await("the group feed", () -> ((ViewGroup) group.findViewById(R.id.view_recycler)).getChildCount() > 0);
        assertEquals("Networking", ((TextView) group.findViewById(R.id.txt_name)).getText().toString());
        awaitTexts(group.findViewById(R.id.view_recycler), "VLAN trunking between two switches");

        // The Water Cooler is also named by a blog entry, a how-to and a level-up: only its three topics get a card.
        group.onBackPressed();
        host.settle();
        // The parent of one follow row holds all of them, so the loop below can search every row.
        ViewGroup rows = (ViewGroup) tab.findViewById(R.id.item_follow).getParent();
        View cooler = null;
        // Keeps the last row whose texts include Water Cooler; if none matched, cooler stays null
        // and the open below throws.
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("Water Cooler")) cooler = rows.getChildAt(i);
        ViewGroup cards = open(cooler).findViewById(R.id.view_recycler);
        awaitTexts(cards, "Friday fun: your worst cable mess", "How do I reset a stuck print spooler?", "Best coffee for the server room?");
        // Exactly three cards: the group's other mentions add no rows.
        assertEquals(3, cards.getChildCount());
    }

    @Test
    public void followAndUnfollowChangeTheGroupOnTheServerAndOnScreen() {
        // Margaret, so that ada's feeds stay as seeded; she follows 274 and 275, not 276.
        List<String> follows = state.users.get(3).followsGroups;
        View tab = explore("margaret@example.com", "apollo-11");
        Activity browse = open(tab.findViewById(R.id.btn_browse));
        awaitTexts(browse.findViewById(R.id.view_recycler), "Windows");
        // Child 2 is the Windows category, given the name order checked in the browse test.
        Activity category = open(((ViewGroup) browse.findViewById(R.id.view_recycler)).getChildAt(2));
        awaitTexts(category.findViewById(R.id.view_recycler), "Windows 10");
        ((ViewGroup) category.findViewById(R.id.view_recycler)).getChildAt(0).performClick();
        // The tap on a group row opens a dialog rather than an activity, so it is fetched from the
        // shadow.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView follow = dialog.findViewById(R.id.btn_follow);
        // The label reads Follow only once the dialog has the group's state; clicking earlier
        // would test nothing.
        StandIn.await("the group", () -> follow.getText().toString().equals("Follow"));
        follow.performClick();
        StandIn.await("the follow", () -> follow.getText().toString().equals("Unfollow"));
        assertTrue(follows.contains("276"));
        // The follow also shows on the row in the category list, not only in the dialog.
        View icon = ((ViewGroup) category.findViewById(R.id.view_recycler)).getChildAt(0).findViewById(R.id.img_follow);
        assertEquals(View.VISIBLE, icon.getVisibility());

        Activity group = open(dialog.findViewById(R.id.btn_feed));
        TextView button = group.findViewById(R.id.btn_follow);
        // The button is enabled only after the group feed has loaded, so its label is meaningful
        // from then on.
        StandIn.await("the group feed", button::isEnabled);
        assertEquals("Unfollow", button.getText().toString());
        button.performClick();
        StandIn.await("the unfollow", () -> button.getText().toString().equals("Follow"));
        // The unfollow removes the id from the server's list again.
        assertFalse(follows.contains("276"));
    }

    @Test
    public void searchFindsTheSeedsMatchesOnEachTabOrShowsTheEmptyState() {
        View tab = explore("ada@example.com", "secret-pass");
        tab.findViewById(R.id.btn_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView query = dialog.findViewById(R.id.txt_search);
        TabLayout tabs = dialog.findViewById(R.id.view_tab);
        View list = dialog.findViewById(R.id.view_recycler);
        // The empty-state text comes from the app's resources, so the check does not depend on its
        // wording.
        String empty = dialog.getContext().getString(R.string.label_no_results);

        query.setText("vlan");
        // Advances the paused main looper by 600 ms so any task that the query change posted with
        // a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitTexts(list, "VLAN trunking between two switches", "How to set up a VLAN on a small switch");
        // Row i pairs a query with the one result expected on tab i + 1; for example, i = 0 types
        // "network", selects tab 1 and expects the Networking group. Tab 0 is the one checked just
        // above.
        String[][] expected = {{"network", "Networking"}, {"vlan", "VLAN trunking between two switches"},
                {"patch", "Ten tips for patch night"}, {"vlan", "How to set up a VLAN on a small switch"},
                {"subnet", "Subnet calculator"}};
        for (int i = 0; i < expected.length; i++) {
            query.setText(expected[i][0]);
            tabs.getTabAt(i + 1).select();
            awaitTexts(list, expected[i][1]);
            // Each tab must show exactly one row for its query, so a match from another kind of
            // result would fail here.
            assertEquals(1, ((ViewGroup) list).getChildCount());
        }

        query.setText("zzzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // A query with no match shows the empty label as visible text.
        awaitTexts(list, empty);
        dialog.findViewById(R.id.btn_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Clearing leaves no children at all, the empty label included.
        assertEquals(0, ((ViewGroup) list).getChildCount());
    }

    @Test
    public void podcastAndToolsOpen() {
        View tab = explore("ada@example.com", "secret-pass");
        Activity podcast = open(tab.findViewById(R.id.btn_podcast));
        assertTrue(podcast instanceof PodcastActivity);
        podcast.findViewById(R.id.btn_on_the_air).performClick();
        // Reads the intent the click recorded; the podcast page opens in InternalHybrid, with its
        // address passed as the "uri" extra.
        Intent page = shadowOf(podcast).getNextStartedActivity();
        assertEquals(InternalHybrid.class.getName(), page.getComponent().getClassName());
        assertEquals("/podcasts/on-the-air", ((android.net.Uri) page.getParcelableExtra("uri")).getPath());
        // Finishing and settling brings the explore tab back in front, so its tools button can be
        // clicked.
        podcast.finish();
        host.settle();

        Activity tools = open(tab.findViewById(R.id.btn_tool));
        assertTrue(tools instanceof ToolActivity);
        // The tools list includes the subnet calculator that search also finds.
        awaitTexts(tools.findViewById(R.id.view_recycler), "Subnet calculator");
    }

    @Test
    public void aForumRowReboundToAGroupNotYetLoadedPicksNoGroup() {
        View tab = explore("ada@example.com", "secret-pass");
        awaitTexts(tab, "Networking");
        // Opens the group and then its action button, reaching the editor with the forum already
        // set to that group.
        Activity editor = open(open(tab.findViewById(R.id.item_follow)).findViewById(R.id.btn_action));
        TextView forum = editor.findViewById(R.id.txt_forum);
        assertEquals("Networking", forum.getText().toString());
        // Tapping the forum group opens a picker dialog whose list is filtered by the text typed
        // below.
        editor.findViewById(R.id.grp_forum).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_search)).setText("Water");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = dialog.findViewById(R.id.view_recycler);
        awaitTexts(list, "Water Cooler");
        // A group new on the server is not loaded yet: until it comes, a tap on its row picks nothing.
        StandInState.Group storage = new StandInState.Group();
        storage.id = "278";
        storage.name = "Storage";
        state.groups.add(storage);
        try {
            // Rebinding the first row to id 278 makes it show a group the app does not yet know.
            GroupViewHolder row = (GroupViewHolder) list.findViewHolderForAdapterPosition(0);
            row.onBind("278");
            row.itemView.performClick();
            // The tap leaves the forum as it was.
            assertEquals("Networking", forum.getText().toString());
        } finally {
            // Runs even when an assertion fails, so the added group never remains in the state
            // that other tests read.
            StandIn.quiet();
            state.groups.remove(storage);
        }
    }
}
