/*
 * Exercises the settings screen and what it reaches: the rows that open other screens, a personal
 * setting stored in the database, push options and logout on the server, a push notification and
 * its opening, and analytics posted on going to the background. setUp logs in through
 * ProfileManager rather than the login screen, then starts Splash and Main by hand as
 * ActivityControllers, selects the profile tab and taps its settings button. Navigation is
 * followed by taking the next started intent from the shadow application and building that
 * activity from it, then stopping the one it covers. The most recent intent taken is kept in
 * started, and later steps read or copy it.
 */
package com.fenlarix.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.databases.Settings;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.service.PushService;
import com.fenlarix.stub.StandInServer;
import com.fenlarix.subscribers.profile.ProfileSubscriber;
import com.fenlarix.ui.activities.LoginActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.PersonalActivity;
import com.fenlarix.ui.activities.PushOptionActivity;
import com.fenlarix.ui.activities.SettingActivity;
import com.fenlarix.ui.activities.SplashActivity;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in as ada, through the profile tab to the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gets one entry per login callback: true on success, false on failure.
     */
    private final List<Boolean> logins = new ArrayList<>();
    /**
     * Both callbacks append, so the wait in setUp ends on either outcome.
     */
    private final ProfileSubscriber subscriber = new ProfileSubscriber() {
        @Override public void onLoginSuccess() { logins.add(true); }
        @Override public void onLoginFailure() { logins.add(false); }
    };
    private StandInServer server;
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> setting;
    /**
     * Overwritten by each awaitStarted; a test that needs an earlier intent copies it first.
     */
    private Intent started;

    @Before
    public void setUp() {
        server = StandIn.server();
        // Subscribing before posting ensures the callback cannot fire before anyone listens.
        ProfileManager.subscribe(subscriber);
        ProfileManager.postProfile("ada@example.com", "secret-pass");
        StandIn.await("login", () -> !logins.isEmpty());
        // Unsubscribed once the login has answered, so later logins elsewhere no longer add to the
        // list.
        ProfileManager.unsubscribe(subscriber);
        main = start();
        TabLayout tabs = main.get().findViewById(R.id.view_tab);
        // Tab 3 is the profile tab that holds the settings button.
        tabs.getTabAt(3).select();
        // The profile tab's views are created after the tab is selected, so the button can be
        // missing at first.
        StandIn.await("profile tab", () -> main.get().findViewById(R.id.btn_setting) != null);
        main.get().findViewById(R.id.btn_setting).performClick();
        setting = open(SettingActivity.class, main);
    }

    @After
    public void tearDown() {
        // Screens left open would stay subscribed to the managers the next test uses.
        for (ActivityController<?> screen : Arrays.asList(setting, main))
            if (screen != null && !screen.get().isDestroyed()) screen.destroy();
        StandIn.quiet();
        ProfileManager.clearProfile();
    }

    @Test
    public void eachRowOpensWhatItNames() {
        // Each hybrid row starts InternalHybrid with a "uri" extra; the paths show which page each
        // row chose.
        click(R.id.btn_account);
        // awaitStarted takes intents in the order they were started, so clicks and checks must
        // stay paired in this order.
        assertEquals("/profile/edit_profile", awaitStarted(InternalHybrid.class).<Uri>getParcelableExtra("uri").getPath());
        click(R.id.btn_privacy);
        assertEquals("/privacy", awaitStarted(InternalHybrid.class).<Uri>getParcelableExtra("uri").getPath());
        click(R.id.btn_terms);
        assertEquals("/terms", awaitStarted(InternalHybrid.class).<Uri>getParcelableExtra("uri").getPath());
        click(R.id.btn_personal);
        awaitStarted(PersonalActivity.class);
        click(R.id.btn_push);
        awaitStarted(PushOptionActivity.class);

        // The acknowledgements row opens a dialog rather than starting an activity.
        click(R.id.btn_ack);
        TextView licenses = ShadowDialog.getLatestDialog().findViewById(R.id.txt_license);
        // The license text fills in after the dialog shows, so its length is awaited.
        StandIn.await("licenses", () -> licenses.getText().length() > 0);

        // The second tap within 3 s shows this device's player id.
        click(R.id.txt_footer);
        click(R.id.txt_footer);
        // The footer now holds the OneSignal subscription user id of this device.
        assertEquals(playerId(), ((TextView) setting.get().findViewById(R.id.txt_footer)).getText().toString());
    }

    @Test
    public void aPersonalSettingSurvivesARestartAndRedrawsTheFeed() {
        click(R.id.btn_personal);
        ActivityController<PersonalActivity> personal = open(PersonalActivity.class, setting);
        // Copied now because the awaitStarted calls below replace started, and the result must be
        // delivered for this request.
        Intent request = started;
        // The compact switch starts off for this user.
        assertFalse(((CompoundButton) personal.get().findViewById(R.id.switch_compact)).isChecked());
        personal.get().findViewById(R.id.switch_compact).performClick();
        // Toggling alone sets RESULT_OK, before the screen is closed.
        assertEquals(Activity.RESULT_OK, shadowOf(personal.get()).getResultCode());
        personal.pause().stop().destroy();

        // What a restart reads: the Settings row of the database.
        Settings saved = SQLite.select().from(Settings.class).queryList().stream()
                .filter(s -> "1".equals(s.getUserId())).findFirst().orElse(null);
        assertTrue(saved != null && saved.isCompact());

        // Delivers the personal screen's result to settings as Android would when it closes.
        shadowOf(setting.get()).receiveResult(request, Activity.RESULT_OK, null);
        setting.get().onBackPressed();
        // Back from settings starts MainActivity again; the intent goes to the existing main
        // controller, which is then restarted and resumed instead of building a new screen.
        main.newIntent(awaitStarted(MainActivity.class)).restart().resume();
        ((TabLayout) main.get().findViewById(R.id.view_tab)).getTabAt(0).select();
        // The feed's cards are made again, now with the compact layouts (two lines of detail).
        StandIn.await("compact cards", () -> detailLines(main) == 2);
    }

    @Test
    public void pushOptionsAreReadFromAndSavedToTheServer() {
        click(R.id.btn_push);
        ActivityController<PushOptionActivity> push = open(PushOptionActivity.class, setting);
        ViewGroup options = push.get().findViewById(R.id.view_options);
        // The options come from the server, three in all.
        StandIn.await("options", () -> options.getChildCount() == 3);
        // The third option is the daily quiz and is off at first.
        CompoundButton quiz = (CompoundButton) options.getChildAt(2);
        assertEquals("Daily quiz", quiz.getText().toString());
        assertFalse(quiz.isChecked());
        quiz.performClick();
        // The wait only ends after the pause, matching saves made when the screen leaves the
        // foreground.
        push.pause();
        // With the quiz option turned on, the server holds options 1, 2 and 3 for this device's
        // player id.
        StandIn.await("options saved", () -> Arrays.asList(1, 2, 3).equals(server.state().deviceOptions.get(playerId())));
    }

    @Test
    public void logoutDeactivatesTheDeviceClearsTheLoginAndShowsTheLoginScreen() {
        String player = playerId();
        // Before logout, this device is linked to user 1 on the server.
        assertEquals("1", server.state().devices.get(player));
        click(R.id.btn_logout);
        // Logout starts the splash screen, which is built here and covers settings.
        open(SplashActivity.class, setting);
        assertFalse(ProfileManager.isLoggedIn());
        // The device entry is removed from the server, not only the local login.
        assertFalse(server.state().devices.containsKey(player));
        // With no login left, the splash screen goes on to the login screen.
        awaitStarted(LoginActivity.class);
    }

    @Test
    public void aPushIsShownAndOpeningItLandsOnItsScreen() throws Exception {
        // The service is created through Robolectric so it has a context for posting
        // notifications.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.body = "Grace replied";
        // The "swurl" entry carries the topic address that the open step later routes to.
        payload.additionalData = new JSONObject().put("swurl", "https://community.belsanor.com/topic/101");
        service.processPayload(payload);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is the first active one with id 3 or above; ids below 3 are left
        // out.
        StatusBarNotification shown = Arrays.stream(manager.getActiveNotifications()).filter(n -> n.getId() >= 3).findFirst().orElse(null);
        assertNotNull(shown);
        Notification notification = shown.getNotification();
        assertEquals(app.getString(R.string.push_topic), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Default", notification.getChannelId());
        assertEquals(app.getColor(R.color.colorPrimary), notification.color);
        // A separate notification with id 0 is also shown alongside it.
        assertTrue(Arrays.stream(manager.getActiveNotifications()).anyMatch(n -> n.getId() == 0));

        OSNotificationOpenResult open = new OSNotificationOpenResult();
        open.notification = new OSNotification();
        open.notification.payload = payload;
        // Opening the notification through OneSignal starts the splash screen with the payload.
        OneSignal.handleNotificationOpen(open);
        // The splash screen started by the open is built so it can pass the payload on.
        Robolectric.buildActivity(SplashActivity.class, awaitStarted(SplashActivity.class)).setup();
        // The existing main screen receives the new intent, as on an open while running.
        main.newIntent(awaitStarted(MainActivity.class));
        // The topic screen gets a "uri" whose path is the topic from the payload.
        assertEquals("/topic/101", awaitStarted(TopicHybrid.class).<Uri>getParcelableExtra("uri").getPath());
    }

    @Test
    public void goingToTheBackgroundPostsTheTrackedScreens() {
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(app).newTracker(R.xml.global_tracker).getHits();
        // The last hit is the settings screen, the last one tracked by setUp.
        Map<String, String> screen = hits.get(hits.size() - 1);
        // "&cd" is the Measurement Protocol screen name parameter.
        assertEquals("Settings", screen.get("&cd"));
        // The nexus id fetched at the start goes with every hit.
        assertTrue(server.state().nexusIds.containsValue(screen.get("&cd2")));

        // Events posted so far are counted so only the ones the background step adds are checked.
        int posted = server.state().events.size();
        // Pausing and stopping the only visible screen puts the app in the background.
        setting.pause().stop();
        StandIn.await("events posted", () -> server.state().events.size() > posted);
        JsonNode body = server.state().events.get(posted);
        // The first context carries the user hash for user 1.
        assertEquals("1", body.path("contexts").path(0).path("data").path("userHash").asText());
        assertTrue(body.path("events").findValuesAsText("page").contains("Settings"));
    }

    /** Splash, as the launcher starts it, then the MainActivity it opens. */
    private ActivityController<MainActivity> start() {
        // setup takes the splash screen through create, start and resume, as the launcher would.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> opened = open(MainActivity.class, splash);
        // The splash screen is destroyed once main is open, so only main remains for the tests.
        splash.destroy();
        // The feed's cards, as they are before any setting changes.
        StandIn.await("feed", () -> detailLines(opened) > 0);
        // The nexus id of this install comes while the main screen opens.
        StandIn.await("nexus id", () -> !server.state().nexusIds.isEmpty());
        return opened;
    }

    /** Starts the activity that the app started, and stops the one it covers, as Android does. */
    private <T extends Activity> ActivityController<T> open(Class<T> type, ActivityController<?> from) {
        // The intent the app started is used, so its extras reach the new activity.
        ActivityController<T> to = Robolectric.buildActivity(type, awaitStarted(type)).setup();
        // The covering activity is started before the covered one is stopped, as Android orders
        // it.
        from.pause().stop();
        return to;
    }

    private Intent awaitStarted(Class<?> type) {
        // getNextStartedActivity removes the intent from the queue; the lambda stores it in
        // started as it checks for null.
        StandIn.await(type.getSimpleName(), () -> (started = shadowOf(app).getNextStartedActivity()) != null);
        // An unexpected intent ahead in the queue fails here instead of being skipped.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private void click(int id) {
        setting.get().findViewById(id).performClick();
        StandIn.await("click", () -> true);
    }

    private static String playerId() {
        // The OneSignal subscription user id; the server's device and option maps are keyed by it.
        return OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

    /** The most lines of detail any card of the feed tab allows, or 0 with none. */
    private static int detailLines(ActivityController<MainActivity> main) {
        // Only the cards laid out now are children of the list, so cards off screen are not
        // counted.
        RecyclerView list = main.get().getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.view_recycler);
        int lines = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView detail = list.getChildAt(i).findViewById(R.id.txt_detail);
            // A card without a detail view, or with it not visible, leaves the maximum as it is.
            if (detail != null && detail.getVisibility() == View.VISIBLE) lines = Math.max(lines, detail.getMaxLines());
        }
        return lines;
    }
}
