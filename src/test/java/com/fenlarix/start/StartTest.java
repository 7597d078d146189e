package com.fenlarix.start;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.ui.activities.LoginActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.fragments.JoinFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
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
        StandIn.await("the login answer", () -> !(host.settle() instanceof LoginActivity)
                || login.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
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
        assertEquals("1", ProfileManager.getId());
        assertEquals(4, ((android.support.design.widget.TabLayout) main.findViewById(R.id.view_tab)).getTabCount());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        Activity login = login("ada@example.com", "wrong-password");
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.txt_error).getVisibility());
        assertEquals(login.getString(R.string.error_login), ((TextView) login.findViewById(R.id.txt_error)).getText().toString());
    }

    @Test
    public void exploreLandsOnTheMainScreenLoggedOut() {
        Activity login = launch();
        login.findViewById(R.id.btn_explore).performClick();
        Activity main = host.settle();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(ProfileManager.isExplore());
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.view_tab)).getTabAt(3).select();
        host.settle();
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof JoinFragment && f.isVisible()));
    }
}
