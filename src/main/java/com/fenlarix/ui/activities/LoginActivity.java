/*
 * Runs the sign-in screen: it checks the typed email and password, posts them through
 * ProfileManager and handles the success or failure callbacks it gets as a ProfileSubscriber. On
 * resume it asks the Google Credentials API for saved credentials. A single credential is filled
 * in directly, while one the user picks is filled in and submitted at once. The join screen is
 * opened for a result, either by button or on first creation when the launching intent asks for
 * it, and its result can finish this screen as logged in. On success, Android 7.1 and later get
 * three launcher shortcuts if none exist, and the activity then returns RESULT_OK.
 */
package com.fenlarix.ui.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.profile.ProfileSubscriber;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

import java.util.List;

public class LoginActivity extends BaseActivity implements ProfileSubscriber,  ResultCallback<CredentialRequestResult> {
    /**
     * Built once, on the first onResume that is not waiting on an auto-opened join screen; it is
     * null until then.
     */
    private GoogleApiClient mClient;
    /**
     * True while the join screen opened from onCreate is pending, which keeps onResume from asking
     * for saved credentials over it.
     */
    private boolean mRequestJoin;

    @BindView(R.id.view_progress) ProgressView mProgressView;
    @BindView(R.id.txt_email) TextView mEmailText;
    @BindView(R.id.txt_error) TextView mErrorText;
    @BindView(R.id.btn_login) TextView mLoginButton;
    @BindView(R.id.txt_password) TextView mPasswordText;

    /**
     * Bound to both fields, so typing in either clears the red error background from both;
     * selectLogin also calls it to reset them once validation passes.
     */
    @OnTextChanged({R.id.txt_email, R.id.txt_password})
    void editEmail() {
        mEmailText.setBackgroundResource(R.drawable.txt_rounded_white);
        mPasswordText.setBackgroundResource(R.drawable.txt_rounded_white);
    }

    /**
     * Acts only when focus leaves the field: a bad email then turns red and shakes, and gaining
     * focus changes nothing.
     */
    @OnFocusChange(R.id.txt_email) void enterEmail(boolean focus) {
        if (Utils.isBadEmail(mEmailText.getText().toString().trim()) && !focus) {
            mEmailText.setBackgroundResource(R.drawable.txt_rounded_red);
            mEmailText.startAnimation(Utils.getShakeAnim(this));
        }
    }

    /**
     * Returns true, consuming the keyboard action, only when selectLogin passed validation and
     * disabled the button; after a validation failure it returns false, so the editor's default
     * handling still runs.
     */
    @OnEditorAction(R.id.txt_password) boolean enterPassword() {
        selectLogin();
        return !mLoginButton.isEnabled();
    }

    @OnClick(R.id.btn_explore) void selectExplore() {
        // Subscribing comes before setExplore, so the activity is registered before the profile
        // changes.
        ProfileManager.subscribe(this);
        ProfileManager.setExplore();
        AnalyticsRepo.with(this).trackEvent("Login", "Explore");
    }

    @OnClick(R.id.btn_join) void selectJoin() {
        // REQUEST_JOIN is handled in onActivityResult; the typed email is passed on so it need
        // not be entered again.
        startActivityForResult(new Intent(this, JoinActivity.class).putExtra(Utils.EXTRA_EMAIL,
                mEmailText.getText().toString()), Utils.REQUEST_JOIN);
    }

    @OnClick(R.id.btn_login) void selectLogin() {
        String email = mEmailText.getText().toString().trim();
        String password = mPasswordText.getText().toString();

        // Checks run in order and stop at the first failure, so a bad email is flagged without the
        // password being checked.
        if (Utils.isBadEmail(email)) {
            mEmailText.setBackgroundResource(R.drawable.txt_rounded_red);
            mEmailText.startAnimation(Utils.getShakeAnim(this));
        } else if (password.length() < 6) {
            mPasswordText.setBackgroundResource(R.drawable.txt_rounded_red);
            mPasswordText.startAnimation(Utils.getShakeAnim(this));
        } else {
            mErrorText.setVisibility(View.GONE);
            // A disabled button marks a login in flight; onLoginFailure and onPause turn it back
            // on.
            mLoginButton.setEnabled(false);
            mProgressView.start();
            editEmail();
            Utils.setKeyboard(false, this, getCurrentFocus());

            // Subscribing comes before postProfile, so this activity is registered when the result
            // comes back.
            ProfileManager.subscribe(this);
            ProfileManager.postProfile(email, password);
        }
    }

    // REQUEST_RESOLVE: saved credential resolution, REQUEST_JOIN: join screen
    @Override protected void onActivityResult(int request, int result, Intent intent) {
        if (request == Utils.REQUEST_RESOLVE && result == RESULT_OK) {
            // A picked credential is filled in and submitted at once; if the extra is absent,
            // setCredential does nothing and selectLogin checks whatever the fields already hold.
            setCredential(intent.<Credential>getParcelableExtra(Credential.EXTRA_KEY));
            selectLogin();
        } else if (request == Utils.REQUEST_JOIN) {
            switch (result) {
                case RESULT_OK:
                    onLoginSuccess();
                    break;
                // This result from the join screen only shows the error text; the fields are left
                // as they are.
                case RESULT_FIRST_USER:
                    mErrorText.setVisibility(View.VISIBLE);
                    break;
                // Any other result, such as a cancel, clears mRequestJoin so the next onResume
                // asks for saved credentials; RESULT_OK and RESULT_FIRST_USER leave the flag
                // unchanged.
                default:
                    mRequestJoin = false;
                    break;
            }
        }
    }

    private void setCredential(Credential credential) {
        if (credential != null) {
            // The credential replaces any text already in the fields.
            mEmailText.setText(credential.getId());
            mPasswordText.setText(credential.getPassword());
        }
    }

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_login);

        mEmailText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        mPasswordText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());

        // A null state limits the automatic join to the first creation, so a recreated activity
        // does not open a second join screen.
        if (state == null && getIntent().getBooleanExtra(Utils.EXTRA_JOIN, false)) {
            mRequestJoin = true;
            selectJoin();
        }
    }

    @Override protected void onPause() {
        // After unsubscribing, the button is re-enabled and the spinner stopped, so returning to
        // the screen never finds the form stuck in its in-progress state.
        ProfileManager.save();
        ProfileManager.unsubscribe(this);
        mLoginButton.setEnabled(true);
        mProgressView.stop();
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();

        // Skipped while an auto-opened join screen is pending and once the client exists, so at
        // most one credential request is made per client.
        if (!mRequestJoin && mClient == null) {
            mClient = new GoogleApiClient.Builder(this)
                    .addApi(Auth.CREDENTIALS_API)
                    .enableAutoManage(this, null)
                    .build();
            // The answer arrives in onResult on this activity.
            Auth.CredentialsApi.request(mClient, new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true).build()).setResultCallback(this);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Login");
    }

    /**
     * Opens the launcher home instead of calling super, so this activity is not finished and no
     * cancel result goes back to whatever started it.
     */
    @Override public void onBackPressed() {
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override public void onLoginFailure() {
        ProfileManager.unsubscribe(this);

        mEmailText.setBackgroundResource(R.drawable.txt_rounded_red);
        mEmailText.startAnimation(Utils.getShakeAnim(this));
        mPasswordText.setBackgroundResource(R.drawable.txt_rounded_red);
        mPasswordText.startAnimation(Utils.getShakeAnim(this));
        mErrorText.setVisibility(View.VISIBLE);

        mLoginButton.setEnabled(true);
        mProgressView.stop();
    }

    @Override public void onLoginSuccess() {
        // SDK_INT above N means API 25 (7.1) or later, the level ShortcutManager needs and the
        // level updateShortcuts is marked for.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
            updateShortcuts();

        ProfileManager.unsubscribe(this);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1) private void updateShortcuts() {
        ShortcutManager manager = getSystemService(ShortcutManager.class);

        if (manager != null) {
            List<ShortcutInfo> shortcuts = manager.getDynamicShortcuts();

            // Shortcuts are added only when none exist, so repeated logins add no duplicates; the
            // list from getDynamicShortcuts is extended and then written back whole.
            if (ProfileManager.isLoggedIn() && shortcuts.isEmpty()) {
                addCreate(shortcuts);
                addSearch(shortcuts);
                addSubscribed(shortcuts);
                manager.setDynamicShortcuts(shortcuts);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1) private void addCreate(List<ShortcutInfo> shortcuts) {
        // Each shortcut opens SplashActivity with one boolean extra naming its action; ACTION_VIEW
        // is set because a shortcut intent must carry an action.
        Intent create = new Intent(Intent.ACTION_VIEW, null, this, SplashActivity.class);
        shortcuts.add(new ShortcutInfo.Builder(this, Utils.SHORTCUT_CREATE)
                .setIcon(Icon.createWithResource(this, R.mipmap.img_create))
                .setIntent(create.putExtra(Utils.EXTRA_CREATE, true)).setRank(1)
                .setShortLabel(getString(R.string.title_topic)).build()
        );
    }

    @TargetApi(Build.VERSION_CODES.N_MR1) private void addSearch(List<ShortcutInfo> shortcuts) {
        Intent search = new Intent(Intent.ACTION_VIEW, null, this, SplashActivity.class);
        shortcuts.add(new ShortcutInfo.Builder(this, Utils.SHORTCUT_SEARCH)
                .setIcon(Icon.createWithResource(this, R.mipmap.img_search))
                .setIntent(search.putExtra(Utils.EXTRA_SEARCH, true)).setRank(0)
                .setShortLabel(getString(R.string.title_search)).build()
        );
    }

    @TargetApi(Build.VERSION_CODES.N_MR1) private void addSubscribed(List<ShortcutInfo> shortcuts) {
        Intent subscribed = new Intent(Intent.ACTION_VIEW, null, this, SplashActivity.class);
        shortcuts.add(new ShortcutInfo.Builder(this, Utils.SHORTCUT_SUBSCRIBED)
                .setIcon(Icon.createWithResource(this, R.mipmap.img_subscribed))
                .setIntent(subscribed.putExtra(Utils.EXTRA_SUBSCRIBED, true)).setRank(0)
                .setShortLabel(getString(R.string.title_subscribed)).build()
        );
    }

    @Override public void onResult(@NonNull CredentialRequestResult result) {
        // RESOLUTION_REQUIRED means the user must pick a credential; the choice comes back with
        // REQUEST_RESOLVE. If the picker cannot start, nothing is filled in.
        if (result.getStatus().getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                result.getStatus().startResolutionForResult(this, Utils.REQUEST_RESOLVE);
            } catch (IntentSender.SendIntentException ignored) {}
        } else if (result.getStatus().isSuccess()) {
            // A single saved credential is only filled in, not submitted, unlike a picked one,
            // which onActivityResult submits at once; any other status leaves the fields alone.
            setCredential(result.getCredential());
        }
    }
}
