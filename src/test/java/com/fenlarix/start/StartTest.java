/*
 * Covers the start of the app: routing at launch, logging in by typing, by a saved credential or
 * with a wrong password, the stored profile that logs a user in again at the next start, and
 * explore without an account. Each test launches through Host from a logged-out state, and login()
 * fills the email and password fields and taps the login button. That helper waits until the login
 * screen is no longer on top or its error is visible, so it returns both on success and on
 * failure, giving whatever screen is on top. tearDown calls StandIn.quiet, then clears and saves
 * the profile.
 */
package com.fenlarix.start;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.profile.Profile;
import com.fenlarix.repository.ProfileRepo;
import com.fenlarix.ui.activities.LoginActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.fragments.JoinFragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new Host per test, as JUnit makes a new test instance for each one.
     */
    private final Host host = new Host();

    @Before
    public void setUp() {
        // Only the call matters here; no test in this class reads the server's state.
        StandIn.server();
    }

    @After
    public void tearDown() {
        StandIn.quiet();
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    private Activity launch() {
        return host.launch();
    }

    private Activity login(String email, String password) {
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.txt_email)).setText(email);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // settle is run on each check, so screens the login starts are brought up; the error check
        // ends the wait on a refused login.
        StandIn.await("the login answer", () -> !(host.settle() instanceof LoginActivity)
                || login.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        // On success this is the next screen, on failure still the login screen.
        return host.top();
    }


    @Test
    public void newInstallShowsTheLoginScreen() {
        assertTrue(launch() instanceof LoginActivity);
        assertFalse(ProfileManager.isLoggedIn());
    }

    @Test
    public void loginWithTheSeedsUserLandsOnTheMainScreen() {
        Activity main = login("ada@example.com", "secret-pass");
        assertEquals(MainActivity.class, main.getClass());
        // The account logged in has id 1.
        assertEquals("1", ProfileManager.getId());
        // A logged-in main screen has four tabs.
        assertEquals(4, ((android.support.design.widget.TabLayout) main.findViewById(R.id.view_tab)).getTabCount());
    }

    @Test
    public void aReturningUserIsLoggedInAgainAtTheNextStart() {
        assertEquals(MainActivity.class, login("ada@example.com", "secret-pass").getClass());
        // The login screen saved the profile on its way out: email and password are kept, encrypted.
        try (Cursor row = SQLite.select().from(Profile.class)
                .query(FlowManager.getDatabaseForTable(Profile.class).getWritableDatabase())) {
            // Logging in left at least one stored profile row.
            assertTrue(row.moveToFirst());
            assertNotNull(row.getString(row.getColumnIndex("email")));
            assertNotNull(row.getString(row.getColumnIndex("password")));
            assertNotEquals("ada@example.com", row.getString(row.getColumnIndex("email")));
            assertNotEquals("secret-pass", row.getString(row.getColumnIndex("password")));
        }
        // A new start: the in-memory profile and session are gone, App restores the stored profile.
        ProfileManager.clearProfile();
        ProfileManager.restore();
        // A new Host stands for the new start, with no screens from the run above.
        Host next = new Host();
        next.launch();
        StandIn.await("the main screen", () -> next.settle() instanceof MainActivity);
        assertEquals("1", ProfileManager.getId());
        // Restoring the profile also restores the login cookie named aaa_token.
        assertTrue(ProfileRepo.instance.getCookies().stream().anyMatch(c -> c.name().equals("aaa_token")));
    }

    @Test
    public void aPickedSavedCredentialReplacesWhatWasTypedAndLogsIn() {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.txt_email)).setText("ada@");
        ((TextView) login.findViewById(R.id.txt_password)).setText("sec");
        // The saved-credential picker answers with request code 9, as Smart Lock's resolution does.
        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY,
                new Credential.Builder("ada@example.com").setPassword("secret-pass").build());
        // onActivityResult is protected on Activity, so it is called through reflection with the
        // result the picker would deliver.
        ReflectionHelpers.callInstanceMethod(login, "onActivityResult", ClassParameter.from(int.class, 9),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));
        // The picked email replaces the partial one typed before.
        assertEquals("ada@example.com", ((TextView) login.findViewById(R.id.txt_email)).getText().toString());
        // The picked credential is used to log in without a tap on the login button.
        StandIn.await("the main screen", () -> host.settle() instanceof MainActivity);
        assertEquals("1", ProfileManager.getId());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        Activity login = login("ada@example.com", "wrong-password");
        // A refused login leaves the login screen on top.
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.txt_error).getVisibility());
        // The error shows the login error text from resources.
        assertEquals(login.getString(R.string.error_login), ((TextView) login.findViewById(R.id.txt_error)).getText().toString());
    }

    @Test
    public void exploreLandsOnTheMainScreenLoggedOut() {
        Activity login = launch();
        login.findViewById(R.id.btn_explore).performClick();
        // Explore goes straight to the main screen without a login.
        Activity main = host.settle();
        assertEquals(MainActivity.class, main.getClass());
        // The profile records that the user is exploring rather than logged in.
        assertTrue(ProfileManager.isExplore());
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.view_tab)).getTabAt(3).select();
        // Selecting tab 3 while exploring shows the join screen in place of a profile.
        host.settle();
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof JoinFragment && f.isVisible()));
    }
}
