/*
 * Follows a topic from a followed group's feed and checks what its screen and toolbar do. The
 * package-level helpers log in, pick the explore tab, wait for the followed group named
 * "Scripting", open it, then scroll its feed card by card until a card's visible text holds the
 * subject and touch it to open TopicHybrid. The tests then read the WebView's loaded address, tap
 * toolbar menu items and check that both the server state and the menu items shown change, and
 * call the page's script bridge by reflection to flag a post. tearDown calls StandIn.quiet, then
 * clears and saves the profile.
 */
package com.fenlarix.topic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.GroupActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.fragments.ExploreFragment;
import com.fenlarix.ui.hybrids.TopicHybrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in as hedy, through her Scripting group's feed to a topic and its actions. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    private final Host host = new Host();
    private StandInState state;

    @Before
    public void setUp() {
        // Server state is read after each action to show that the app sent it.
        state = StandIn.server().state();
    }

    @After
    public void tearDown() {
        StandIn.quiet();
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    /** Logs in and opens the first followed group of the explore tab. */
    static Activity group(Host host, String email, String password) {
        MainActivity main = host.login(email, password);
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(2).select();
        host.settle();
        View tab = null;
        // If several ExploreFragments are attached, the view of the last one listed is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ExploreFragment) tab = f.getView();
        // A final copy, since the lambda below can only capture an effectively final variable.
        View explore = tab;
        // The followed group appears once the tab has loaded it.
        StandIn.await("the followed group", () -> texts(explore).contains("Scripting"));
        // findViewById returns the first item_follow in view order, which is taken as the first
        // followed group.
        explore.findViewById(R.id.item_follow).performClick();
        Activity group = host.settle();
        assertTrue(group instanceof GroupActivity);
        return group;
    }

    /** Scrolls the group feed to the card of the topic with the given subject and taps it; returns the topic screen. */
    static TopicHybrid topic(Host host, Activity group, String subject) {
        RecyclerView list = group.findViewById(R.id.view_recycler);
        // Waits until the feed has laid out at least one card.
        StandIn.await("the group feed", () -> list.getChildCount() > 0);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolling brings each adapter position into view, since only laid-out cards are
            // children of the list.
            list.scrollToPosition(p);
            // Idling the main looper lets the scroll lay out the new cards before they are
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(subject)) {
                    View card = list.getChildAt(i).findViewById(R.id.item_topic);
                    // Down and up at the same point and time form a tap on the card, handled by
                    // its touch listeners.
                    long now = SystemClock.uptimeMillis();
                    card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
                    return (TopicHybrid) host.settle();
                }
            }
        }
        // Lists the visible texts of the cards laid out at the end, to show what was there when no
        // card matched.
        throw new AssertionError("no card for " + subject + " in " + texts(list));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the TextView's own visibility is checked, so a visible TextView inside a hidden
        // parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** Taps a view as a finger would: ButterKnife's listeners take one tap per frame. */
    static void click(View view) {
        // performClick returns true only if a click listener handled the tap.
        assertTrue(view.performClick());
        // Runs what the tap posted to the main thread, and lets the next tap fall in a new frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item of the screen's options menu, as the toolbar shows it. */
    static MenuItem item(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().findItem(id);
    }

    /** Taps an item of the screen's options menu. */
    static void tap(Activity activity, int id) {
        // performIdentifierAction returns true only if the item was found and its action handled.
        assertTrue(((Toolbar) activity.findViewById(R.id.view_toolbar)).getMenu().performIdentifierAction(id, 0));
    }

    private boolean shown(Activity activity, int id) {
        MenuItem item = item(activity, id);
        // A missing item counts as not shown, so a menu that is not yet built reads as hidden.
        return item != null && item.isVisible();
    }

    @Test
    public void aTopicOpensFromItsGroupsFeed() {
        TopicHybrid topic = topic(host, group(host, "hedy@example.com", "frequency-hop"), "Rotating logs on a schedule");
        // The title is set once the topic has loaded from the server.
        StandIn.await("the topic", () -> "Rotating logs on a schedule".contentEquals(topic.getTitle()));
        String page = shadowOf((WebView) topic.findViewById(R.id.view_content)).getLastLoadedUrl();
        // The WebView loads the topic's page for topic 8101.
        assertEquals("https://community.belsanor.com/topic/8101", page);
        // A logged-in member sees the reply action.
        assertTrue(shown(topic, R.id.action_reply));
    }

    @Test
    public void spiceSubscribeAndSaveChangeTheTopicOnTheServerAndOnScreen() {
        TopicHybrid topic = topic(host, group(host, "hedy@example.com", "frequency-hop"), "Rotating logs on a schedule");
        // The menu is awaited before any tap, since its items are added once the topic loads.
        StandIn.await("the topic", () -> shown(topic, R.id.action_spice_up));

        tap(topic, R.id.action_spice_up);
        // Spicing swaps the menu to offer spice down.
        StandIn.await("the spice", () -> shown(topic, R.id.action_spice_down));
        // The server records user 81, the logged-in account, among those who spiced topic 8101.
        assertTrue(state.topic("8101").spicedBy.contains("81"));

        tap(topic, R.id.action_subscribe);
        // The user's subscriptions are keyed by topic id.
        StandIn.await("the subscription", () -> state.user("81").subscribed.containsKey("8101"));
        assertTrue(shown(topic, R.id.action_unsubscribe));

        tap(topic, R.id.action_save);
        // Saving is checked through SavedManager, not the server state, after the screen settles.
        host.settle();
        assertTrue(SavedManager.isSaved("8101"));
        assertTrue(shown(topic, R.id.action_unsave));
    }

    @Test
    public void aFlagFromThePageIsRecorded() throws Exception {
        TopicHybrid topic = topic(host, group(host, "hedy@example.com", "frequency-hop"), "Rotating logs on a schedule");
        // The page's script calls the bridge the topic screen gave it.
        Object bridge = shadowOf((WebView) topic.findViewById(R.id.view_content)).getJavascriptInterface("Android");
        // The bridge is found by the name "Android", the one the topic screen gave the page.
        java.lang.reflect.Method post = bridge.getClass().getMethod("postMessage", String.class, String.class);
        // setAccessible lets the method be invoked even when the bridge class is not public.
        post.setAccessible(true);
        // Calls the bridge as the page's script would, asking to flag post 8201.
        post.invoke(bridge, "flagPost", "8201");
        // Flagging opens a dialog to choose a reason.
        Dialog flag = ShadowDialog.getLatestDialog();
        click(flag.findViewById(R.id.btn_rude));
        click(flag.findViewById(R.id.btn_submit));
        // The server records the flag for post 8201 with user 81 as the reporter.
        StandIn.await("the flag", () -> state.flags.stream().anyMatch(f -> f.post.equals("8201") && f.reporter.equals("81")));
        // The note sent is the text of the rude reason from resources.
        assertEquals(topic.getString(R.string.flag_rude), state.flags.stream().filter(f -> f.post.equals("8201")).findFirst().get().note);
        // Submitting closes the dialog.
        assertFalse(flag.isShowing());
    }
}
