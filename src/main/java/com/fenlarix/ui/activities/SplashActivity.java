package com.fenlarix.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.repository.PushRepo;
import com.fenlarix.subscribers.profile.ProfileSubscriber;
import com.fenlarix.utils.Utils;

/**
 * Launcher and router with no layout: a stored login is checked again before the main screen, an
 * explore session goes straight there, anyone else logs in first. Shortcut and push extras are
 * handed on to MainActivity.
 */
public class SplashActivity extends BaseActivity implements ProfileSubscriber {
    private static final String STATE_LOGIN = "login";

    /**
     * True while LoginActivity is open for a result, so a recreation waits for it instead of
     * routing again.
     */
    private boolean mIsLogin;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // A fresh start, or a recreation with no login pending, routes now. A recreation while
        // LoginActivity is open waits for its result, so a second login screen is never opened.
        if (state == null || !state.getBoolean(STATE_LOGIN)) route();
        else mIsLogin = true;
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in route() even when the stored-login check never answered.
        ProfileManager.unsubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // Read back in onCreate to tell a pending login from a fresh start.
        state.putBoolean(STATE_LOGIN, mIsLogin);
        super.onSaveInstanceState(state);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request == Utils.REQUEST_LOGIN) {
            // Cleared before moving on, so a later state save does not record a login that has
            // ended.
            mIsLogin = false;
            // Login, join and explore all end with RESULT_OK; anything else leaves the app.
            if (result != RESULT_OK) finish();
            else if (ProfileManager.isLoggedIn()) onLoginSuccess();
            else openMain();
        }
    }

    private void route() {
        if (ProfileManager.isLoggedIn()) {
            // The stored email and password are sent again; the answer comes to onLogin*.
            ProfileManager.subscribe(this);
            ProfileManager.requestCheck();
        } else if (ProfileManager.isExplore()) {
            openMain();
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        // Set before the launch, so a state save while LoginActivity is open records it.
        mIsLogin = true;
        // "join" makes LoginActivity open the sign-up wizard at once.
        Intent intent = new Intent(this, LoginActivity.class)
                .putExtra(Utils.EXTRA_JOIN, getIntent().getBooleanExtra(Utils.EXTRA_JOIN, false));
        startActivityForResult(intent, Utils.REQUEST_LOGIN);
    }

    private void openMain() {
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already running, which then gets the
        // extras in onNewIntent.
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The launch intent may carry no extras at all; shortcut and push extras are copied only
        // when present.
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        // Only LoginActivity reads the join flag, so MainActivity never gets it.
        intent.removeExtra(Utils.EXTRA_JOIN);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack.
        finish();
    }

    @Override
    public void onLoginFailure() {
        ProfileManager.unsubscribe(this);
        // A stored login that is rejected falls back to the login screen.
        openLogin();
    }

    @Override
    public void onLoginSuccess() {
        // Also reached from onActivityResult with no subscription, so unsubscribing must tolerate
        // that case.
        ProfileManager.unsubscribe(this);
        // Activates this device for push and fetches the analytics id for the logged-in user.
        PushRepo.INSTANCE.postLogin();
        AnalyticsRepo.with(this).setNexusId();
        openMain();
    }
}
