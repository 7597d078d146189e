/*
 * Settings screen. It shows the current user's name and routes each option: account, privacy and
 * terms pages in InternalHybrid, push options, personal details, a license dialog and logout.
 * UserManager is subscribed for the profile id in onCreate, and onUpdate fills the name
 * immediately and on later changes. A successful result from PersonalActivity sets mHasRedraw,
 * which makes the back action restart MainActivity with EXTRA_REDRAW. The license text is read and
 * parsed off the main thread by AsyncLoad. A timed tap count on the footer copies the push player
 * id and can start a looping footer animation.
 */
package com.fenlarix.ui.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.onesignal.OneSignal;
import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.HtmlParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.repository.PushRepo;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.hybrids.InternalHybrid;
import com.fenlarix.ui.views.LinkMovement;
import com.fenlarix.utils.Urls;
import com.fenlarix.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

public class SettingActivity extends BaseActivity implements UserSubscriber {

    @BindView(R.id.img_footer)
    GifImageView mFooterImage;
    @BindView(R.id.btn_logout)
    View mLogoutButton;
    @BindView(R.id.txt_footer)
    TextView mFooterText;
    @BindView(R.id.txt_name)
    TextView mNameText;

    /**
     * Set only by a successful PersonalActivity result; read when the user presses back.
     */
    private boolean mHasRedraw;
    /**
     * Taps counted inside the current 3-second window; once it passes 9, further footer taps are
     * ignored.
     */
    private int mTapCount;
    /**
     * Start time of the tap window in milliseconds; it starts at 0, so the first tap always opens
     * a new window.
     */
    private long mFirstTap;
    private ObjectAnimator mAnimator;

    /**
     * REQUEST_PERSONAL matches selectPersonal; a successful return marks that MainActivity must
     * redraw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == Utils.REQUEST_PERSONAL && resultCode == RESULT_OK) {
            mHasRedraw = true;
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_setting);
        String version = String.format(getString(R.string.setting_about), "3.4.7");
        mFooterText.setText(version);
        UserManager.subscribe(ProfileManager.getId(), this);
        // Calls onUpdate with the cached user right away, so the name shows before any change
        // notification; a null user leaves the text unchanged.
        onUpdate(UserManager.getUser(ProfileManager.getId()));
    }

    @Override
    protected void onDestroy() {
        UserManager.unsubscribe(ProfileManager.getId(), this);
        // The footer animation repeats forever, so it ends with the screen.
        if (mAnimator != null) mAnimator.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("Settings");
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front with the redraw
        // extra. Either way, this screen finishes.
        if (mHasRedraw) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(Utils.EXTRA_REDRAW, true));
        }
        finish();
    }

    @Override
    public void onUpdate(User user) {
        if (user != null) {
            mNameText.setText(user.getDisplayName());
        }
    }

    @OnClick(2131296310)
    void selectAck() {
        // findViewById works only after show(), because the dialog's layout is inflated then; if
        // the license view is absent, nothing is loaded.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle_Large).setPositiveButton(R.string.option_ok, null).setView(R.layout.dialog_license).show();
        TextView textView = dialog.findViewById(R.id.txt_license);
        if (textView == null) {
            return;
        }
        textView.setMovementMethod(LinkMovement.getInstance());
        // The raw stream passes to AsyncLoad, which reads and closes it on a worker thread, so
        // parsing never blocks the UI.
        new AsyncLoad(textView).execute(getResources().openRawResource(R.raw.licenses));
    }

    @OnClick(2131296309)
    void selectAccount() {
        startActivity(new Intent(this, InternalHybrid.class).putExtra(Utils.EXTRA_TITLE, "Settings").putExtra(Utils.EXTRA_URI, Urls.getCommunity("profile/edit_profile")));
        AnalyticsRepo.with(this).trackEvent("Settings", "Account");
    }

    // Tapping the footer within 3 seconds: first tap shows the player id, ninth starts the easter egg
    @OnClick(2131296641)
    void selectFooter() {
        // The window is measured from its first tap, not the latest one. The tap that opens a
        // window only records the time. For example, taps at 0, 0.5 and 1 seconds give counts 0, 1
        // and 2, so showPlayerId runs on the second tap. Count 9 is reached on the tenth tap
        // within 3 seconds.
        if (this.mTapCount > 9) {
            return;
        }
        if (System.currentTimeMillis() - this.mFirstTap > 3000) {
            this.mFirstTap = System.currentTimeMillis();
            this.mTapCount = 0;
            return;
        }
        this.mTapCount++;
        if (this.mTapCount == 1) {
            showPlayerId();
        } else if (this.mTapCount == 9) {
            easterEgg();
        }
    }

    private void showPlayerId() {
        // Puts the OneSignal subscription user id on the clipboard and in the footer text.
        String id = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("Player ID", id));
        }
        this.mFooterText.setText(id);
    }

    private void easterEgg() {
        int width = Utils.getScreenWidth(this);
        // Scrolls the footer text from one screen width left of its start to one width right, over
        // 10 seconds, at linear speed, restarting forever. Storing it in mAnimator lets onDestroy
        // cancel it.
        ObjectAnimator animator = ObjectAnimator.ofInt(this.mFooterText, "scrollX", -width, width).setDuration(TimeUnit.SECONDS.toMillis(10));
        this.mFooterImage.setImageResource(R.drawable.anim_dance);
        this.mFooterText.setText(R.string.setting_credit);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        mAnimator = animator;
        Utils.vibrate(this);
        AnalyticsRepo.with(this).trackEvent("Settings", "Easter Egg");
    }

    @OnClick(2131296343)
    void selectLogout() {
        // Disabling the button and unsubscribing first keeps further taps and user updates from
        // reaching this screen while the logout call is pending.
        this.mLogoutButton.setEnabled(false);
        UserManager.unsubscribe(ProfileManager.getId(), this);
        AnalyticsRepo.with(this).trackEvent("Settings", "Logout");
        // postLogout takes a Kotlin function, so the callback returns Unit.INSTANCE. The callback
        // disables the app shortcuts, clears and saves the profile, clears notifications, and
        // starts SplashActivity in a new, cleared task.
        PushRepo.INSTANCE.postLogout(() -> {
            // ShortcutManager exists only above API level N, which this check ensures.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    String[] ids = new String[]{Utils.SHORTCUT_CREATE, Utils.SHORTCUT_SEARCH, Utils.SHORTCUT_SUBSCRIBED};
                    shortcutManager.disableShortcuts(Arrays.asList(ids));
                }
            }
            ProfileManager.clearProfile();
            ProfileManager.save();
            OneSignal.clearOneSignalNotifications();
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return Unit.INSTANCE;
        });
    }

    @OnClick(2131296349)
    void selectPersonal() {
        startActivityForResult(new Intent(this, PersonalActivity.class), Utils.REQUEST_PERSONAL);
    }

    @OnClick(2131296353)
    void selectPrivacy() {
        startActivity(new Intent(this, InternalHybrid.class).putExtra(Utils.EXTRA_TITLE, "Privacy").putExtra(Utils.EXTRA_URI, Urls.getBelsanor("privacy")));
        AnalyticsRepo.with(this).trackEvent("Settings", "Privacy");
    }

    @OnClick(2131296356)
    void selectPush() {
        startActivity(new Intent(this, PushOptionActivity.class));
    }

    @OnClick(2131296370)
    void selectTerms() {
        startActivity(new Intent(this, InternalHybrid.class).putExtra(Utils.EXTRA_TITLE, "Terms").putExtra(Utils.EXTRA_URI, Urls.getBelsanor("terms")));
        AnalyticsRepo.with(this).trackEvent("Settings", "Terms");
    }

    private static final class AsyncLoad extends AsyncTask<InputStream, Void, CharSequence> {

        /**
         * A weak reference lets the dialog's TextView be released if the dialog closes before
         * loading finishes; the result is then dropped.
         */
        private final WeakReference<TextView> mTextView;

        private AsyncLoad(TextView view) {
            super();
            this.mTextView = new WeakReference<>(view);
        }

        @Override
        protected CharSequence doInBackground(InputStream... streams) {
            byte[] bytes = new byte[1024];
            int count;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                // Reads in 1024-byte chunks until read returns 0 or -1, then decodes the bytes
                // with the platform default charset before HTML parsing.
                for (count = streams[0].read(bytes); count > 0; count = streams[0].read(bytes)) {
                    stream.write(bytes, 0, count);
                }
                return HtmlParser.parse(stream.toString());
            } catch (IOException ignored) {
                // On a read failure, a fixed message is shown in place of the license text.
                return "One does not simple see this error.";
            } finally {
                Utils.safeClose(stream);
                // The input stream is closed in finally even when reading fails, so the raw
                // resource is always released.
                Utils.safeClose(streams);
            }
        }

        @Override
        protected void onPostExecute(CharSequence value) {
            TextView view = this.mTextView.get();
            if (view != null) {
                view.setText(value);
            }
        }
    }
}
