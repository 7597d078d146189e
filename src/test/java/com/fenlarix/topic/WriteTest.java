/*
 * Robolectric tests that drive the app's editors through their screens: a new topic from a group
 * screen, and a reply and an edit reached through post links or the menu of a topic page, plus
 * refusals for an empty reply and a locked forum. Helpers such as addTag, addCode, addImage and
 * send fill in the editor's dialogs the way a user would. The tests then check what the server
 * side recorded in the shared StandInState, such as a post's HTML text and its tags as "type:id"
 * strings. Answers arrive off the main thread, so most steps wait with StandIn.await rather than
 * assuming a result is already there.
 */
package com.fenlarix.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.post.PostManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.creates.EditPostCreate;
import com.fenlarix.ui.creates.NewPostCreate;
import com.fenlarix.ui.creates.NewTopicCreate;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static com.fenlarix.topic.TopicTest.click;
import static com.fenlarix.topic.TopicTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in as hedy: a new topic in her Scripting group, a reply, an edit. */
@RunWith(RobolectricTestRunner.class)
public class WriteTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test starts with its own
     * Host, and all helpers act on the screens that Host settles on.
     */
    private final Host host = new Host();
    private StandInState state;

    @Before
    public void setUp() {
        // Taken fresh before each test; uploads, topics and posts are read from it after an
        // action, often against a count taken before.
        state = StandIn.server().state();
    }

    @After
    public void tearDown() {
        // Quiet StandIn first, then clear the profile and save it, so the emptied profile is what
        // gets stored and no login carries over to the next test.
        StandIn.quiet();
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    /** A small real picture, as the image chooser hands back. */
    private static byte[] picture() {
        // A 4x3 PNG with one pixel set, so the upload path gets real, decodable image bytes rather
        // than an empty stream.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            // Writing to memory should not fail; if it does, the IOException becomes an
            // AssertionError so the helper needs no throws clause.
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    private Activity group() {
        // Every editor path here starts from this group screen, opened under the same login.
        return TopicTest.group(host, "hedy@example.com", "frequency-hop");
    }

    /** Opens the editor a post link of the topic's page leads to (".../posts/{id}/reply" or "/edit"). */
    private Activity postLink(String subject, String postId, String action) {
        TopicHybrid topic = TopicTest.topic(host, group(), subject);
        WebView page = topic.findViewById(R.id.view_content);
        // The post's URI with the action added as one more path segment; for example, post 8203
        // with "reply" ends in ".../8203/reply".
        String link = PostManager.getUri(postId).buildUpon().appendPath(action).build().toString();
        // True means the page's WebViewClient took the link itself instead of letting the WebView
        // load it; host.settle then returns the editor that was started.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        return host.settle();
    }

    private static void addTag(Activity editor, String query, String label) {
        click(editor.findViewById(R.id.btn_tag));
        // The latest dialog is the tag search that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_search)).setText(query);
        // Advances main looper time by 600 ms so that any search the dialog posted with a delay
        // after the text change gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup list = dialog.findViewById(R.id.view_content);
        StandIn.await(label, () -> texts(list).contains(label));
        // A row is clicked only when its texts are exactly the one label, so a row that shows the
        // label next to other text is not picked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).equals(java.util.Collections.singletonList(label))) click(list.getChildAt(i));
        click(dialog.findViewById(R.id.btn_dismiss));
        // After the dialog is dismissed, the chosen label must appear among the editor's chips in
        // view_flex.
        assertTrue(texts(editor.findViewById(R.id.view_flex)).contains(label));
    }

    private static void addCode(Activity editor, String code, String syntax) {
        click(editor.findViewById(R.id.btn_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_code)).setText(code);
        Spinner type = dialog.findViewById(R.id.btn_type);
        // Selects the item whose toString equals syntax exactly; if none matches, the spinner
        // keeps its selection and the later HTML assertions catch it.
        for (int i = 0; i < type.getCount(); i++)
            if (syntax.equals(type.getItemAtPosition(i).toString())) type.setSelection(i);
        click(dialog.findViewById(R.id.btn_done));
        // grp_code turning visible shows the editor took the code block.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.grp_code).getVisibility());
    }

    /** Picks a picture through the image chooser and waits for its upload. */
    private void addImage(Activity editor, String name) {
        // Counting uploads first makes the wait below require a new upload, not one left over from
        // an earlier step.
        int uploads = state.uploads.size();
        click(editor.findViewById(R.id.btn_image));
        // The click must have started an activity for result with ACTION_CHOOSER; that same intent
        // is used to deliver the answer.
        ShadowActivity.IntentForResult chooser = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri uri = Uri.parse("content://com.fenlarix.test.pictures/" + name);
        byte[] bytes = picture();
        // The supplier builds a new stream on each call, so the app can open the content URI more
        // than once.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ViewGroup images = editor.findViewById(R.id.view_image);
        // Waits for one more recorded upload and exactly one image row whose progress view is
        // gone; the next line then requires that its error text stays hidden.
        StandIn.await("the upload", () -> state.uploads.size() > uploads && images.getChildCount() == 1
                && images.getChildAt(0).findViewById(R.id.view_progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, images.getChildAt(0).findViewById(R.id.txt_error).getVisibility());
    }

    /** Sends the editor's post and returns the screen below it once the editor closed. */
    private Activity send(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.action_send);
        // Sending is asynchronous, so the editor finishing, not the menu click, marks the end of
        // the send.
        StandIn.await("the editor to close", editor::isFinishing);
        return host.settle();
    }

    private static List<String> tags(StandInState.Post post) {
        // Tags are flattened in order as "type:id"; for example, type "user" with id "1" gives
        // "user:1", so a whole list can be compared with Arrays.asList.
        return post.tags.stream().map(t -> t.type + ":" + t.id).collect(Collectors.toList());
    }

    private static void assertHas(String text, String... parts) {
        // The failure message names the missing part and the whole text it was looked for in.
        for (String part : parts) assertTrue(part + " in " + text, text.contains(part));
    }

    @Test
    public void aNewTopicWithATagAndCodeIsCreatedInItsGroupAndShowsInTheGroupsFeed() {
        Activity group = group();
        // btn_action on the group screen opens the new topic editor with the group's forum already
        // filled into txt_forum.
        click(group.findViewById(R.id.btn_action));
        Activity editor = host.settle();
        assertTrue(editor instanceof NewTopicCreate);
        assertEquals("Scripting", ((TextView) editor.findViewById(R.id.txt_forum)).getText().toString());
        ((TextView) editor.findViewById(R.id.txt_title)).setText("Listing services from PowerShell");
        ((TextView) editor.findViewById(R.id.txt_body)).setText("This lists every service and its state.");
        addTag(editor, "Cobalt", "Cobalt Backup 9");
        addCode(editor, "Get-Service | Sort-Object Status", "PowerShell");

        Activity topic = send(editor);
        assertTrue(topic instanceof TopicHybrid);
        // The first topic the state lists under that id is taken to be the one just created.
        StandInState.Topic created = state.topicsOf("881").get(0);
        assertEquals("Listing services from PowerShell", created.subject);
        assertEquals("81", created.user);
        assertHas(created.posts.get(0).text, "This lists every service and its state.",
                "<pre class=\"syntax powershell\">Get-Service | Sort-Object Status</pre>");
        assertEquals(java.util.Arrays.asList("product:702"), tags(created.posts.get(0)));
        // The page URL must end in "/topic/" plus the new id, which ties the shown page to the
        // created topic; the screen title is the failure message.
        assertTrue(topic.getTitle().toString(), ((WebView) topic.findViewById(R.id.view_content)).getUrl().endsWith("/topic/" + created.id));

        topic.onBackPressed();
        // Back must return to the very same group activity instance, not a new one.
        assertEquals(group, host.settle());
        ((SwipeRefreshLayout.OnRefreshListener) group).onRefresh();
        StandIn.await("the new topic in the feed", () -> texts(group.findViewById(R.id.view_recycler))
                .contains("Listing services from PowerShell"));
    }

    @Test
    public void aReplyReachesTheServerWithItsQuoteTagCodeAndImage() {
        Activity reply = postLink("Cron or systemd timers?", "8203", "reply");
        assertTrue(reply instanceof NewPostCreate);
        TextView quote = reply.findViewById(R.id.txt_quote);
        // The quoted post loads asynchronously; the wait ends once the quote starts with its "...
        // wrote:" heading.
        StandIn.await("the quoted post", () -> quote.getText().toString().startsWith("Alan Turing wrote:"));
        // btn_quote toggles the quote: one click shows grp_quote, and the menu reply test below
        // clicks twice to hide it again.
        click(reply.findViewById(R.id.btn_quote));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.grp_quote).getVisibility());
        EditText body = reply.findViewById(R.id.txt_body);
        body.setText("Timers survive a reboot. See the manual pages");
        // Selects the last 16 characters, "the manual pages", so the link dialog replaces exactly
        // that span with its anchor text.
        body.setSelection(body.length() - "the manual pages".length(), body.length());
        click(reply.findViewById(R.id.btn_link));
        Dialog link = ShadowDialog.getLatestDialog();
        ((TextView) link.findViewById(R.id.txt_anchor)).setText("man");
        ((TextView) link.findViewById(R.id.txt_link)).setText("https://man7.org/systemd.timer.html");
        click(link.findViewById(R.id.btn_done));
        assertEquals("Timers survive a reboot. See man", body.getText().toString());
        // After the link is inserted, the cursor sits at the end of the body, not at the old
        // selection.
        assertEquals(body.length(), body.getSelectionStart());
        addTag(reply, "Ada", "Ada Lovelace");
        addCode(reply, "systemctl list-timers --all", "BASH");
        addImage(reply, "timers.png");

        assertTrue(send(reply) instanceof TopicHybrid);
        List<StandInState.Post> posts = state.topic("8102").posts;
        // A reply is appended to the topic's posts, so the last post is the one just sent.
        StandInState.Post sent = posts.get(posts.size() - 1);
        assertEquals("81", sent.user);
        assertHas(sent.text, "<blockquote>", "Alan Turing wrote:", "Which do you schedule jobs with?", "</blockquote>",
                "Timers survive a reboot. See <a href=\"https://man7.org/systemd.timer.html\">man</a>",
                "<pre class=\"syntax bash\">systemctl list-timers --all</pre>", "<img data-id=\"upload-");
        assertEquals(java.util.Arrays.asList("user:1"), tags(sent));
    }

    @Test
    public void anEditReachesTheServerWithItsQuoteTagsCodeAndImage() {
        Activity edit = postLink("Cron or systemd timers?", "8204", "edit");
        assertTrue(edit instanceof EditPostCreate);
        TextView body = edit.findViewById(R.id.txt_body);
        // The body becomes enabled once the post being edited has loaded; earlier text would be
        // empty.
        StandIn.await("the post to edit", body::isEnabled);
        assertEquals("Timers, mostly.", body.getText().toString());
        assertHas(((TextView) edit.findViewById(R.id.txt_quote)).getText().toString(), "Which do you schedule jobs with?");
        assertEquals("systemctl list-timers", ((TextView) edit.findViewById(R.id.txt_code)).getText().toString());
        assertTrue(texts(edit.findViewById(R.id.view_flex)).contains("Cobalt Backup 9"));
        // append keeps the loaded text, so the sent text must hold both old and new parts.
        body.append(" Cron on the old boxes.");
        addImage(edit, "boxes.png");

        assertTrue(send(edit) instanceof TopicHybrid);
        StandInState.Post post = state.post("8204");
        assertHas(post.text, "<blockquote>", "Alan Turing wrote:", "Which do you schedule jobs with?", "</blockquote>",
                "Timers, mostly. Cron on the old boxes.", "<pre class=\"syntax bash\">systemctl list-timers</pre>",
                "<img data-id=\"upload-");
        // No tag was added, so the post keeps exactly the tag it was loaded with.
        assertEquals(java.util.Arrays.asList("product:702"), tags(post));
    }

    @Test
    public void anEditorTurnedWhileItsPostLoadsAndAgainAfterKeepsThePostAndItsQuote() {
        host.login("hedy@example.com", "frequency-hop");
        // Built directly with EXTRA_POST instead of through a page link, so the test holds the
        // lifecycle controller and can recreate the activity at will.
        ActivityController<EditPostCreate> edit = Robolectric.buildActivity(EditPostCreate.class,
                new Intent(RuntimeEnvironment.getApplication(), EditPostCreate.class).putExtra(Utils.EXTRA_POST, "8204"));
        // The stand-in answers under its state's lock, so the post arrives only after the turn.
        synchronized (state) {
            // recreate destroys and rebuilds the activity as a configuration change does; the
            // rebuilt instance must still show the post when it arrives.
            edit.setup().recreate();
        }
        // edit.get() is the recreated instance, not the one first set up.
        TextView body = edit.get().findViewById(R.id.txt_body);
        StandIn.await("the post to edit", body::isEnabled);
        assertTrue(body.getText().toString(), body.getText().toString().startsWith("Timers, mostly."));

        edit.recreate();
        // Idling runs what the rebuilt activity posted, so the restored quote is checked only
        // after it has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, edit.get().findViewById(R.id.grp_quote).getVisibility());
        assertHas(((TextView) edit.get().findViewById(R.id.txt_quote)).getText().toString(), "Which do you schedule jobs with?");
        // Ending the lifecycle keeps this activity from outliving the test.
        edit.pause().stop().destroy();
    }

    @Test
    public void aForumPickedBeforeTheGroupsArriveStaysPicked() {
        // As on the app's first new topic of its run: the list of groups was never asked for.
        GroupManager.clearGroups();
        Activity group = group();
        NewTopicCreate editor;
        // The stand-in answers under its state's lock, so the groups the editor asks for arrive after the pick.
        synchronized (state) {
            click(group.findViewById(R.id.btn_action));
            editor = (NewTopicCreate) host.settle();
            assertEquals("Scripting", ((TextView) editor.findViewById(R.id.txt_forum)).getText().toString());
            // As the forum dialog hands on the row picked.
            editor.onUpdate(new Group("275", false, false, 0, "3", "", "1275", "Networking", null));
        }
        // The check comes after StandIn.quiet, past the lock, so groups that arrived late must not
        // have reset the pick.
        StandIn.quiet();
        assertEquals("Networking", ((TextView) editor.findViewById(R.id.txt_forum)).getText().toString());
    }

    @Test
    public void anEmptyReplyIsRefusedWithTheServersReason() {
        Activity reply = postLink("Rotating logs on a schedule", "8201", "reply");
        // The post count before sending proves the refusal added nothing.
        int before = state.topic("8101").posts.size();
        shadowOf(reply).clickMenuItem(R.id.action_send);
        // The progress dialog's switcher is captured now, before the refusal alert becomes the
        // latest dialog.
        TextSwitcher progress = ShadowDialog.getLatestDialog().findViewById(R.id.txt_switch);
        StandIn.await("the refusal", () -> "Text can't be blank".equals(message()));
        assertFalse(reply.isFinishing());
        assertEquals(before, state.topic("8101").posts.size());
        // The dismissed progress dialog no longer cycles its texts.
        String shown = ((TextView) progress.getCurrentView()).getText().toString();
        // Ten seconds of looper time would move the switcher to another text if it were still
        // cycling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(shown, ((TextView) progress.getCurrentView()).getText().toString());
    }

    @Test
    public void aTopicNeedsAGroupThatIsOpen() {
        host.login("hedy@example.com", "frequency-hop");
        // get() throws unless the app published a dynamic shortcut with id "create", which opens
        // the editor the way the launcher would.
        ShortcutInfo create = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts().stream().filter(s -> s.getId().equals("create")).findFirst().get();
        // NEW_TASK and CLEAR_TASK start the app as a fresh task, as a launcher shortcut does.
        host.start(create.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The splash checks the stored login with the server before it opens the main screen and the editor.
        StandIn.await("the editor", () -> host.settle() instanceof NewTopicCreate);
        Activity editor = host.top();
        ((TextView) editor.findViewById(R.id.txt_title)).setText("Where do I post this?");
        ((TextView) editor.findViewById(R.id.txt_body)).setText("Somewhere quiet.");
        // Topic count before sending, compared at the end to prove that neither refusal made a
        // topic.
        int topics = state.topics.size();

        shadowOf(editor).clickMenuItem(R.id.action_send);
        // Read right after the click with no wait, so the group error must already be showing.
        assertEquals(editor.getString(R.string.error_group), message());

        click(editor.findViewById(R.id.grp_forum));
        Dialog forums = ShadowDialog.getLatestDialog();
        ((TextView) forums.findViewById(R.id.txt_search)).setText("Announcements");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup list = forums.findViewById(R.id.view_recycler);
        StandIn.await("the forum", () -> texts(list).contains("Announcements"));
        // The first row is taken to be the match for the search.
        click(list.getChildAt(0));
        assertEquals("Announcements", ((TextView) editor.findViewById(R.id.txt_forum)).getText().toString());
        shadowOf(editor).clickMenuItem(R.id.action_send);
        // This time the refusal comes from the server's answer, so it is awaited.
        StandIn.await("the refusal", () -> "This group is locked".equals(message()));
        assertFalse(editor.isFinishing());
        assertEquals(topics, state.topics.size());
    }

    @Test
    public void aReplyFromTheMenuQuotesTheFirstPostAndLeavesOutWhatWasTakenBack() {
        TopicHybrid topic = TopicTest.topic(host, group(), "Rotating logs on a schedule");
        // The reply action exists only once the topic has loaded, so the test waits for the menu
        // item before tapping it.
        StandIn.await("the topic", () -> TopicTest.item(topic, R.id.action_reply) != null);
        TopicTest.tap(topic, R.id.action_reply);
        Activity reply = host.settle();
        assertTrue(reply instanceof NewPostCreate);
        TextView quote = reply.findViewById(R.id.txt_quote);
        StandIn.await("the first post", () -> quote.getText().toString().startsWith("Alan Turing wrote:"));
        assertHas(quote.getText().toString(), "How often do you rotate your server logs?");

        click(reply.findViewById(R.id.btn_quote));
        // The second click on btn_quote takes the quote back, so the sent text must hold no
        // blockquote.
        click(reply.findViewById(R.id.btn_quote));
        addTag(reply, "Cobalt", "Cobalt Software");
        // Clicking the only chip removes its tag, leaving view_flex empty.
        click(((ViewGroup) reply.findViewById(R.id.view_flex)).getChildAt(0));
        addCode(reply, "logrotate -d", "BASH");
        // Clicking the code group reopens the code dialog, and btn_clear takes the code back.
        click(reply.findViewById(R.id.grp_code));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear));
        addImage(reply, "logs.png");
        // Dismissing the only image row takes the uploaded picture out of the post, even though it
        // reached the server.
        click(((ViewGroup) reply.findViewById(R.id.view_image)).getChildAt(0).findViewById(R.id.btn_dismiss));
        assertEquals(View.GONE, reply.findViewById(R.id.grp_quote).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.grp_code).getVisibility());
        assertEquals(0, ((ViewGroup) reply.findViewById(R.id.view_flex)).getChildCount());
        assertEquals(0, ((ViewGroup) reply.findViewById(R.id.view_image)).getChildCount());
        ((TextView) reply.findViewById(R.id.txt_body)).setText("Weekly, compressed.");

        send(reply);
        List<StandInState.Post> posts = state.topic("8101").posts;
        StandInState.Post sent = posts.get(posts.size() - 1);
        assertEquals("81", sent.user);
        assertHas(sent.text, "Weekly, compressed.");
        for (String gone : new String[]{"blockquote", "<pre", "<img"}) assertFalse(sent.text, sent.text.contains(gone));
        assertTrue(sent.tags.isEmpty());
    }

    /** The message of the alert the screen shows last. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless an alert is up and showing, so a wait on message() keeps polling until one
        // appears; android.R.id.message is where an AlertDialog shows its text.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
