/*
 * Exercises the managers and remotes directly, without screens, against the StandIn server. A
 * single ProfileSubscriber records each login result in logins, and login clears that list, posts
 * the credentials and waits for the first notice. Tests then read ProfileManager, ProfileRepo, the
 * DBFlow profile table and the server state. Other tests check that group updates reach a
 * GroupManager subscriber, that subscribers leaving during a notice are released, that encoding an
 * image leaves no file open, and that suspending calls without a response body return. setUp
 * subscribes the recorder and tearDown unsubscribes it, quiets StandIn and clears the profile.
 */
package com.fenlarix.managers;


import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenlarix.App;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.image.Image;
import com.fenlarix.models.profile.Profile;
import com.fenlarix.remote.analytics.AnalyticsRemote;
import com.fenlarix.remote.profile.ProfileRemote;
import com.fenlarix.repository.ProfileRepo;
import com.fenlarix.stub.StandInServer;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.subscribers.profile.ProfileSubscriber;
import com.fenlarix.utils.Utils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private StandInServer server;
    /**
     * Login results in the order they arrive: true for success, false for failure.
     */
    private final List<Boolean> logins = new ArrayList<>();
    private final ProfileSubscriber loginSubscriber = new ProfileSubscriber() {
        @Override public void onLoginSuccess() { logins.add(true); }
        @Override public void onLoginFailure() { logins.add(false); }
    };

    @Before
    public void setUp() {
        server = StandIn.server();
        // Subscribed before any test logs in, so the first notice is never missed.
        ProfileManager.subscribe(loginSubscriber);
    }

    @After
    public void tearDown() {
        ProfileManager.unsubscribe(loginSubscriber);
        StandIn.quiet();
        ProfileManager.clearProfile();
    }

    private void login(String email, String password) {
        // Cleared first, so index 0 is this login's own result.
        logins.clear();
        ProfileManager.postProfile(email, password);
        // Any notice, success or failure, ends the wait; the caller checks which one arrived.
        StandIn.await("login", () -> !logins.isEmpty());
    }

    @Test
    public void loginStoresCookiesAndUserAndSurvivesARestore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        login("ada@example.com", "secret-pass");
        assertEquals(Boolean.TRUE, logins.get(0));
        // The seeded account's id on the server.
        assertEquals("1", ProfileManager.getId());
        // The server's aaa_token cookie must be kept after login for later calls.
        assertTrue(ProfileRepo.instance.getCookies().stream().anyMatch(c -> c.name().equals("aaa_token")));

        // A changed setting is saved so the restore below can be shown to bring it back.
        ProfileManager.getSettings().setCompact(true);
        ProfileManager.save();
        // The password is kept for the next start's login check, but never as plain text.
        try (Cursor row = SQLite.select().from(Profile.class)
                .query(FlowManager.getDatabaseForTable(Profile.class).getWritableDatabase())) {
            // The row is read straight from the database, bypassing the model, so the stored
            // column is what gets compared.
            assertTrue(row.moveToFirst());
            assertNotEquals("secret-pass", row.getString(row.getColumnIndex("password")));
        }
        // Clearing forgets the profile in memory; the saved row is what restore reads back.
        ProfileManager.clearProfile();
        assertFalse(ProfileManager.isLoggedIn());

        ProfileManager.restore();
        assertEquals("1", ProfileManager.getId());
        // The settings come back with the user, not only the id.
        assertTrue(ProfileManager.getSettings().isCompact());
    }

    @Test
    public void wrongPasswordFailsTheLogin() {
        login("ada@example.com", "not-her-password");
        // A wrong password produces a failure notice rather than no notice at all.
        assertEquals(Boolean.FALSE, logins.get(0));
        assertFalse(ProfileManager.isLoggedIn());
    }

    @Test
    public void groupRequestAndFollowReachTheServerAndTheSubscribers() {
        // This account's server id is 3, as the follower check below shows.
        login("linus@example.com", "penguins1");
        List<Group> updates = new ArrayList<>();
        // GroupSubscriber has one method to implement, so a method reference collects every
        // update.
        GroupSubscriber subscriber = updates::add;
        GroupManager.subscribe("276", subscriber);
        try {
            GroupManager.getGroup("276");
            StandIn.await("group", () -> !updates.isEmpty());
            // The latest update reflects the newest group state; earlier entries may be older.
            Group group = updates.get(updates.size() - 1);
            assertEquals("Windows 10", group.getName());
            assertFalse(group.isFollowed());
            // The member count before following, so the change can be checked as exactly one more.
            int members = group.getMembers();

            GroupManager.postFollow(true, "276");
            StandIn.await("follow", () -> updates.get(updates.size() - 1).isFollowed());
            assertEquals(members + 1, updates.get(updates.size() - 1).getMembers());
            // The server itself now lists this account among the group's followers.
            assertTrue(server.state().groupFollowers("276").contains(server.state().user("3")));
        } finally {
            // Unsubscribes even on failure, so the manager does not keep this list for later
            // tests.
            GroupManager.unsubscribe("276", subscriber);
        }
    }

    @Test
    public void subscribersThatLeaveDuringANoticeAreLetGo() throws InterruptedException {
        AtomicInteger notices = new AtomicInteger();
        List<WeakReference<Object>> left = leaveOnFirstNotice(notices);
        login("linus@example.com", "penguins1");
        GroupManager.getGroup("277");
        // One login notice plus one group notice makes two.
        StandIn.await("both notices", () -> notices.get() >= 2);
        // Up to 20 garbage collections, 50 ms apart, give the references about a second to clear.
        for (int i = 0; i < 20 && left.stream().anyMatch(r -> r.get() != null); i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue("a manager still holds a subscriber that left", left.stream().allMatch(r -> r.get() == null));
    }

    /** A login subscriber and a group subscriber that each leave on their first notice, held only weakly here. */
    private static List<WeakReference<Object>> leaveOnFirstNotice(AtomicInteger notices) {
        ProfileSubscriber profile = new ProfileSubscriber() {
            @Override public void onLoginSuccess() { notices.incrementAndGet(); ProfileManager.unsubscribe(this); }
            @Override public void onLoginFailure() { notices.incrementAndGet(); ProfileManager.unsubscribe(this); }
        };
        GroupSubscriber group = new GroupSubscriber() {
            @Override public void onUpdate(Group update) { notices.incrementAndGet(); GroupManager.unsubscribe("277", this); }
        };
        ProfileManager.subscribe(profile);
        GroupManager.subscribe("277", group);
        List<WeakReference<Object>> refs = new ArrayList<>();
        refs.add(new WeakReference<>(profile));
        refs.add(new WeakReference<>(group));
        return refs;
    }

    @Test
    public void anImageUploadClosesItsFileAndAnimationsNeedNoActivity() throws IOException {
        File file = File.createTempFile("upload", ".jpg");
        // Three bytes whose Base64 form is "AQID", the string the serialized image must contain.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ObjectMapper mapper = new ObjectMapper();
        // Counts this process's open file descriptors through the Linux /proc directory.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 100; i++) {
            assertTrue(mapper.writeValueAsString(new Image(Uri.fromFile(file))).contains("\"AQID\""));
        }
        // A margin of 50 over 100 encodings: keeping one file open per encoding would exceed it.
        assertTrue("file descriptors left open", new File("/proc/self/fd").list().length < open + 50);

        // A view inflated with the application's context has no activity behind it.
        View view = new View(RuntimeEnvironment.getApplication());
        Utils.animate(view, R.anim.fade_in);
        // The animation is set even without an activity behind the view.
        assertNotNull(view.getAnimation());
    }

    @Test
    public void callsWithNoAnswerBodyReachTheServerAndReturn() throws InterruptedException {
        login("linus@example.com", "penguins1");
        // Accepting the terms sends an empty object; the analytics events go as one batch.
        assertNotNull(within5s((scope, done) -> ProfileRemote.Companion.with(RuntimeEnvironment.getApplication()).acceptTerms(done)));
        // The server recorded the accepted terms, so the call reached it.
        assertFalse(server.state().user("3").termsRequired);
        int posted = server.state().events.size();
        assertNotNull(within5s((scope, done) -> AnalyticsRemote.Companion.with(RuntimeEnvironment.getApplication())
                .sendToGala(Collections.singletonMap("Settings", 1L), "3", done)));
        // The whole map goes as exactly one event.
        assertEquals(posted + 1, server.state().events.size());
    }

    /** Runs a suspending call as a coroutine would; null when it has not returned within five seconds. */
    private static Object within5s(Function2<CoroutineScope, Continuation<? super Object>, Object> call) throws InterruptedException {
        // Runs the call inside runBlocking with a 5000 ms timeout; withTimeoutOrNull gives null
        // when time runs out, so a non-null result means the call returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> TimeoutKt.withTimeoutOrNull(5_000, call, done));
    }
}
