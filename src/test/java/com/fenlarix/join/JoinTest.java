/*
 * Walks the sign-up flow that starts from the login screen's Join button, under Robolectric with
 * native graphics so that bitmaps are really encoded and decoded. Helpers type into fields and
 * press Continue, and each step shown is recorded in steps as the class of the fragment tagged
 * "join". Tests can therefore assert the exact sequence of steps, including a refused Continue
 * that keeps the same step. Pictures are served as content uris through the shadow content
 * resolver, returned as the result of the app's chooser, cropped in CropActivity and then read
 * back from the server state's uploads. tearDown finishes every open activity before clearing the
 * profile.
 */
package com.fenlarix.join;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.CropActivity;
import com.fenlarix.ui.activities.JoinActivity;
import com.fenlarix.ui.activities.LoginActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.dialogs.ProgressDialog;
import com.fenlarix.ui.fragments.GdrpFragment;
import com.fenlarix.ui.fragments.ImageFragment;
import com.fenlarix.ui.fragments.InterestFragment;
import com.fenlarix.ui.fragments.JobFragment;
import com.fenlarix.ui.fragments.NameFragment;
import com.fenlarix.ui.fragments.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the login screen's Join: the five sign-up steps, the account on the server, the login and the avatar crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinTest {
    /**
     * Launches and settles activities; a new Host for each test instance.
     */
    private final Host host = new Host();
    /**
     * One entry per step shown: openJoin adds the first, and each next and the back test add one
     * more. A refused Continue adds the same class again.
     */
    private final List<Class<?>> steps = new ArrayList<>();
    private StandInState state;

    @Before
    public void setUp() {
        state = StandIn.server().state();
    }

    @After
    public void tearDown() {
        // Activities left open would stay subscribed to the managers the next test uses.
        for (Activity top = host.top(); top != null; top = host.settle()) top.finish();
        // Quieting comes after the activities are finished, so none of them is still waiting on an
        // answer.
        StandIn.quiet();
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    private Activity launch() {
        return host.launch();
    }

    /** Types the email on the login screen and taps Join. */
    private JoinActivity openJoin(String email) {
        // The app must open on the login screen, which holds only when no saved profile logs it
        // in; tearDown clears and saves the profile for this reason.
        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.txt_email, email);
        login.findViewById(R.id.btn_join).performClick();
        // The Join click must open JoinActivity, otherwise the cast fails the test here.
        JoinActivity join = (JoinActivity) host.settle();
        // Records the first step.
        steps.add(step(join).getClass());
        return join;
    }

    /**
     * The current step is the fragment tagged "join"; if none is found, the callers' getClass call
     * throws.
     */
    private static Fragment step(JoinActivity join) {
        return join.getSupportFragmentManager().findFragmentByTag("join");
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks Continue and records whichever step is then shown, whether the flow moved on or
     * stayed put.
     */
    private void next(JoinActivity join) {
        join.findViewById(R.id.btn_continue).performClick();
        host.settle();
        steps.add(step(join).getClass());
    }

    /**
     * The email is not typed here: the one typed on the login screen reaches this step's email
     * field, as the validation test shows.
     */
    private void fillName(JoinActivity join, String first, String password) {
        type(join, R.id.txt_company, "Acme");
        type(join, R.id.txt_first, first);
        type(join, R.id.txt_last, "Jones");
        type(join, R.id.txt_password, password);
    }

    /** Runs the five steps (picking and cropping the picture when given, tapping the interests) and submits. */
    private JoinActivity join(String email, Uri picture, String... interests) {
        // The order below is the flow's order: name, terms, picture, job, then interests.
        JoinActivity join = openJoin(email);
        fillName(join, "Ann", "Pass-word1");
        next(join);
        ((CheckBox) join.findViewById(R.id.chk_terms)).setChecked(true);
        next(join);
        // Without a picture, the picture step is passed through with nothing picked.
        if (picture != null) pickAndCrop(join, join.findViewById(R.id.img_user), picture);
        next(join);
        type(join, R.id.txt_job_title, "Admin");
        // The year is typed as text; the account test reads it back from the server as the integer
        // 2010.
        type(join, R.id.txt_year, "2010");
        next(join);
        RecyclerView list = join.findViewById(R.id.view_recycler);
        // Only rows currently laid out are searched; the last row with a matching title wins, and
        // if none matches, item stays null and the click throws.
        for (String interest : interests) {
            View item = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
                if (interest.equals(title.getText().toString())) item = list.getChildAt(i);
            }
            item.performClick();
            // Each tap is settled so that any selection change is applied before the next row is
            // looked up.
            host.settle();
        }
        // The final Continue is neither settled nor recorded, so callers can still see the
        // progress dialog while the account is being created.
        join.findViewById(R.id.btn_continue).performClick();
        return join;
    }

    private void awaitMain() {
        // Settles on each poll until the activity on top is MainActivity, since the login after
        // sign-up finishes asynchronously.
        StandIn.await("the main screen", () -> host.settle() instanceof MainActivity);
    }

    /** A real 1200 x 800 PNG, served by the content resolver at a content uri as a gallery would. */
    private static Uri picture(String name) {
        // A solid 1200 x 800 bitmap, larger than the crop result and not square, so a 500 x 500
        // upload proves cropping took place.
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return content(name, png.toByteArray());
    }

    private static Uri content(String name, byte[] bytes) {
        // Each name gives its own uri, and the registered supplier returns a fresh stream over the
        // same bytes every time the app opens it.
        Uri uri = Uri.parse("content://com.example.gallery/images/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** Taps the avatar, answers the image chooser with the picture and lets CropActivity open on it. */
    private Activity pick(Activity screen, View avatar, Uri picture) {
        avatar.performClick();
        // Takes the chooser the avatar tap started and checks that it wraps a get-content request
        // for any image type, titled with the app's option_source string.
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(screen.getString(R.string.option_source), chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // Delivers the picture as the result of that same chooser intent, as a gallery app would
        // return it.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Activity crop = host.settle();
        assertEquals(CropActivity.class, crop.getClass());
        return crop;
    }

    private void pickAndCrop(Activity screen, View avatar, Uri picture) {
        // The crop screen's action button confirms the crop.
        pick(screen, avatar, picture).findViewById(R.id.btn_action).performClick();
        // Waits until the crop screen has closed and the original screen is back on top.
        StandIn.await("the crop", () -> host.settle() == screen);
    }

    /** The user's avatar as the server stores it: a 500 x 500 JPEG. */
    private void assertCroppedAvatar(StandInState.User user) {
        // The avatar path is "/images/" plus the upload key; for example, "/images/abc" looks up
        // the key "abc" in uploads.
        byte[] jpeg = state.uploads.get(user.avatar.substring("/images/".length())).bytes;
        // A JPEG file starts with the bytes FF D8, so a PNG passed through unchanged would fail
        // here.
        assertEquals(0xff, jpeg[0] & 0xff);
        assertEquals(0xd8, jpeg[1] & 0xff);
        Bitmap avatar = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(500, avatar.getWidth());
        assertEquals(500, avatar.getHeight());
    }

    /**
     * The message view of a standard alert dialog, used for both the server's and the app's error
     * texts.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void joinRunsTheFiveStepsAndShowsProgressWhileTheAccountIsCreated() {
        JoinActivity join = join("steps@example.com", null);
        // Exactly five steps, in order, with no step repeated.
        assertEquals(Arrays.asList(NameFragment.class, GdrpFragment.class, ImageFragment.class, JobFragment.class,
                InterestFragment.class), steps);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is still showing because the final Continue was not settled.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        awaitMain();
        assertFalse(progress.isShowing());
        // After sign-up the join screen is gone, not just hidden behind the main screen.
        assertTrue(join.isDestroyed());
    }

    @Test
    public void validationMessagesShowForAnEmptyNameABadEmailAndAShortPassword() {
        // "not-an-email" fails the email check; a first name of only spaces counts as empty;
        // "Short1" has an uppercase letter, so only its length is refused.
        JoinActivity join = openJoin("not-an-email");
        fillName(join, "  ", "Short1");
        next(join);
        assertEquals(join.getString(R.string.error_required), text(join, R.id.txt_first_error));
        assertEquals(join.getString(R.string.error_email), text(join, R.id.txt_email_error));
        assertEquals(join.getString(R.string.error_length), text(join, R.id.txt_password_error));

        // Long enough but without an uppercase letter is still refused.
        fillName(join, "Ann", "all-lower-case");
        type(join, R.id.txt_email, "ann@example.com");
        // Typing again clears a field's error.
        assertEquals("", text(join, R.id.txt_first_error));
        assertEquals("", text(join, R.id.txt_email_error));
        next(join);
        assertEquals(join.getString(R.string.error_uppercase), text(join, R.id.txt_password_error));
        // Both refused Continues kept the name step, giving three entries of the same class.
        assertEquals(Arrays.asList(NameFragment.class, NameFragment.class, NameFragment.class), steps);
    }

    @Test
    public void theAccountIsCreatedOnTheServerWithItsInterests() {
        // The interests are picked by their shown titles.
        join("interests@example.com", null, "Cloud", "Networking");
        awaitMain();
        StandInState.User user = state.userByEmail("interests@example.com");
        assertEquals("Ann", user.firstname);
        assertEquals("Acme", user.company);
        assertEquals("Admin", user.jobTitle);
        assertEquals(2010, user.itYear);
        // Sorting makes the check independent of the order the server stores ids in; as strings,
        // "19" sorts before "3".
        assertEquals(Arrays.asList("19", "3"), user.interests.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void theAppIsLoggedInAsTheNewUser() {
        join("logged-in@example.com", null);
        awaitMain();
        assertTrue(ProfileManager.isLoggedIn());
        // The profile's id is the one the server gave the new account.
        assertEquals(state.userByEmail("logged-in@example.com").id, ProfileManager.getId());
    }

    @Test
    public void theAvatarReachesTheServerCroppedTo500x500() {
        join("avatar@example.com", picture("join.png"));
        awaitMain();
        assertCroppedAvatar(state.userByEmail("avatar@example.com"));
    }

    /** Joins without a picture and opens the main screen's profile tab. */
    private Fragment profileTab(String email) {
        // No picture, so the only avatar change is the one the profile test makes.
        join(email, null);
        awaitMain();
        MainActivity main = (MainActivity) host.top();
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(3).select();
        host.settle();
        Fragment profile = main.getSupportFragmentManager().findFragmentByTag("tab3");
        assertTrue(profile instanceof ProfileFragment);
        return profile;
    }

    @Test
    public void changingTheAvatarFromTheProfileCropsAndUploadsIt() {
        Fragment profile = profileTab("profile-avatar@example.com");
        pickAndCrop(profile.getActivity(), profile.getView().findViewById(R.id.img_user), picture("profile.png"));
        StandInState.User user = state.userByEmail("profile-avatar@example.com");
        // The upload starts after the crop returns, so the avatar path is set on the server only
        // later.
        StandIn.await("the avatar upload", () -> user.avatar != null);
        assertCroppedAvatar(user);
    }

    @Test
    public void aRetriedAvatarUploadShowsTheCroppedPicture() {
        Fragment profile = profileTab("retry-avatar@example.com");
        ImageView avatar = profile.getView().findViewById(R.id.img_user);
        // The first topic's posts are saved so the finally block can put them back.
        StandInState.Topic topic = state.topics.get(0);
        List<StandInState.Post> posts = topic.posts;
        try {
            // A topic without its posts fails every answer that shows a user: the upload fails once.
            topic.posts = null;
            pickAndCrop(profile.getActivity(), avatar, picture("retry.png"));
            StandIn.await("the upload error", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // Quieted while the posts are still missing, so no pending answer runs against the
            // broken topic.
            StandIn.quiet();
        } finally {
            // Restored even when the wait fails, since later tests share this state.
            topic.posts = posts;
        }
        Dialog error = ShadowDialog.getLatestDialog();
        // The error names a failed upload, not a failed crop.
        assertEquals(profile.getString(R.string.error_upload), message(error));
        ((AlertDialog) error).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The avatar shows the 500 x 500 crop in place of the 96 x 96 default, not the 1200 x 800 original.
        StandIn.await("the new avatar", () -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() != 96);
        // The shown image is the cropped bitmap kept on the device, not one fetched again from the
        // server.
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(500, shown.getWidth());
        assertEquals(500, shown.getHeight());
    }

    // Rules and error paths

    @Test
    public void aTakenEmailShowsTheServersMessageAndKeepsTheUserOnTheLastStep() {
        // This email is already seeded on the server, so the account cannot be created.
        JoinActivity join = join("ada@example.com", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until a dialog other than the progress one is the latest, which is the server's
        // refusal.
        StandIn.await("the server's answer", () -> ShadowDialog.getLatestDialog() != progress);
        assertEquals("Email has already been taken", message(ShadowDialog.getLatestDialog()));
        assertFalse(progress.isShowing());
        // The user stays on the join screen at the interests step, with nothing lost.
        assertEquals(join, host.top());
        assertTrue(step(join) instanceof InterestFragment);
        // A refused sign-up leaves the app logged out.
        assertFalse(ProfileManager.isLoggedIn());
    }

    @Test
    public void stepsRefuseUncheckedTermsAndABadYearAndBackKeepsTheEntries() {
        // Traced steps: name, then terms twice (once refused as unchecked), picture, job twice
        // (once refused as 1949), back to picture and forward to job, giving the eight entries
        // checked at the end.
        JoinActivity join = openJoin("rules@example.com");
        fillName(join, "Ann", "Pass-word1");
        next(join);
        next(join);
        assertEquals(join.getString(R.string.join_terms), text(join, R.id.txt_terms_error));
        ((CheckBox) join.findViewById(R.id.chk_terms)).setChecked(true);
        next(join);
        next(join);
        type(join, R.id.txt_job_title, "Admin");
        type(join, R.id.txt_year, "1949");
        next(join);
        // 1949 is refused as too low.
        assertEquals(join.getString(R.string.join_low), text(join, R.id.txt_year_error));
        type(join, R.id.txt_year, "1990");
        // Retyping the year clears its error straight away, before any Continue.
        assertEquals("", text(join, R.id.txt_year_error));
        join.findViewById(R.id.btn_back).performClick();
        host.settle();
        steps.add(step(join).getClass());
        next(join);
        // The job title survives going back one step and forward again.
        assertEquals("Admin", text(join, R.id.txt_job_title));
        assertEquals(Arrays.asList(NameFragment.class, GdrpFragment.class, GdrpFragment.class, ImageFragment.class,
                JobFragment.class, JobFragment.class, ImageFragment.class, JobFragment.class), steps);
    }

    @Test
    public void aPictureThatCannotBeCroppedShowsTheErrorAndCancelLeavesNoAvatar() {
        JoinActivity join = openJoin("bad-picture@example.com");
        fillName(join, "Ann", "Pass-word1");
        next(join);
        ((CheckBox) join.findViewById(R.id.chk_terms)).setChecked(true);
        next(join);
        // The bytes are not an image, so the crop cannot decode them.
        Activity crop = pick(join, join.findViewById(R.id.img_user), content("broken.png", "not an image".getBytes()));
        crop.findViewById(R.id.btn_action).performClick();
        StandIn.await("the crop error", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        // The error names the crop failure.
        assertEquals(crop.getString(R.string.error_crop), message(error));
        ((AlertDialog) error).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Cancel closes the crop and returns to the join screen.
        assertEquals(join, host.settle());
        // No image is kept for the new user after a failed crop.
        assertNull(join.getNewUser().getImageUri());
    }
}
