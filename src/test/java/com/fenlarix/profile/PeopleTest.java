/*
 * Drives the app through Host from login as user 61, checking results against the state
 * StandIn.server() holds. Follow and unfollow clicks in user and vendor dialogs must change that
 * state. The connect dialog's QR code must encode the user's link, and a scanned code must open
 * the matching user. GaugeView's drawing is also checked. Helpers find views by visible text,
 * decode bitmaps with ZXing and build NV21 camera frames. tearDown silences StandIn, then clears
 * and saves the profile.
 */
package com.fenlarix.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.Host;
import com.fenlarix.R;
import com.fenlarix.StandIn;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.stub.StandInState;
import com.fenlarix.ui.activities.ConnectActivity;
import com.fenlarix.ui.activities.FollowedActivity;
import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.fragments.FeedFragment;
import com.fenlarix.ui.fragments.ProfileFragment;
import com.fenlarix.ui.views.GaugeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.preview.Frame;

import static com.fenlarix.profile.ProfileTest.awaitTexts;
import static com.fenlarix.profile.ProfileTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the app's start, logged in as the seed's Joan: following people and vendors, and connecting by QR code. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /** The link ConnectManager puts in the QR code of the seed's Rosalind. */
    private static final String ROSALIND = "https://community.belsanor.com/people/Rosalind%20Franklin?userHash=60";

    private final Host host = new Host();
    private StandInState.User joan;

    @Before
    public void setUp() {
        // Kept so assertions can read the follow lists that the server side changed, not only what
        // the screens show.
        joan = StandIn.server().state().user("61");
    }

    @After
    public void tearDown() {
        StandIn.quiet();
        // Clearing and then saving leaves the next test no stored profile from this login.
        ProfileManager.clearProfile();
        ProfileManager.save();
    }

    private MainActivity login() {
        return host.login("joan@example.com", "enigma-1941");
    }

    private Fragment profile(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.view_tab)).getTabAt(3).select();
        // Tab 3 is expected to hold ProfileFragment; settling lets the selection attach it before
        // the fragment list is searched.
        host.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ProfileFragment) return f;
        throw new AssertionError("no profile tab");
    }

    private static TextView await(Dialog dialog, int id, String text) {
        TextView view = dialog.findViewById(id);
        StandIn.await(text, () -> view.getText().toString().equals(text));
        return view;
    }

    @Test
    public void followAndUnfollowOfAUserReachTheServer() {
        View tab = profile(login()).getView();
        ((RecyclerView) tab.findViewById(R.id.view_recycler)).scrollToPosition(1);
        // The stat card is the list's second row and exists only once laid out, so its child is
        // awaited rather than read at once.
        StandIn.await("the stat card", () -> tab.findViewById(R.id.item_following) != null);
        tab.findViewById(R.id.item_following).performClick();
        Activity followed = host.settle();
        assertTrue(followed instanceof FollowedActivity);
        RecyclerView list = followed.findViewById(R.id.view_recycler);
        awaitTexts(list, "Rosalind Franklin", "Katherine Johnson");
        View row = find(list, "Katherine Johnson");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(dialog, R.id.txt_name, "Katherine Johnson");

        await(dialog, R.id.btn_follow, "Unfollow").performClick();
        await(dialog, R.id.btn_follow, "Follow");
        // After unfollowing user 62, only 60 is left in the list the server changed.
        assertEquals(Arrays.asList("60"), joan.followsUsers);
        // The followed list drops her.
        StandIn.await("the list without her", () -> !texts(list).contains("Katherine Johnson"));

        dialog.findViewById(R.id.btn_follow).performClick();
        await(dialog, R.id.btn_follow, "Unfollow");
        // Following again appends 62 after 60, so the order is checked too.
        assertEquals(Arrays.asList("60", "62"), joan.followsUsers);
        awaitTexts(list, "Rosalind Franklin", "Katherine Johnson");
    }

    @Test
    public void followAndUnfollowOfAVendorReachTheServer() {
        MainActivity main = login();
        // Katherine, whom Joan follows, followed the vendor: her card in the activity feed opens it.
        View feed = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FeedFragment) feed = f.getView();
        // Scrolls the feed until a row shows the vendor option label, then taps that label to open
        // the vendor dialog.
        scrollTo(feed.findViewById(R.id.view_recycler), main.getString(R.string.option_vendor)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        await(dialog, R.id.txt_name, "Franklin Optics");

        await(dialog, R.id.btn_follow, "Follow").performClick();
        await(dialog, R.id.btn_follow, "Unfollow");
        // Vendor follows are kept in their own list, apart from user follows, so the id 60 here is
        // a vendor's.
        assertTrue(joan.followsVendors.contains("60"));

        dialog.findViewById(R.id.btn_follow).performClick();
        await(dialog, R.id.btn_follow, "Follow");
        assertFalse(joan.followsVendors.contains("60"));
    }

    @Test
    public void theQrCodeShowsTheUserAndAScannedCodeOpensThatUser() throws Exception {
        // The scan below needs a camera, so the package manager reports one and the permission is
        // granted before login.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = login();
        View tab = profile(main).getView();
        StandIn.await("the user", () -> ((TextView) tab.findViewById(R.id.txt_name)).getText().toString().equals("Joan Clarke"));
        tab.findViewById(R.id.btn_connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView code = dialog.findViewById(R.id.img_code);
        // The code image is set only once it is generated; until then the drawable is not a
        // BitmapDrawable.
        StandIn.await("the code", () -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals("https://community.belsanor.com/people/Joan%20Clarke?userHash=61",
                decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        dialog.findViewById(R.id.btn_connect).performClick();
        Activity scanner = host.settle();
        assertTrue(scanner instanceof ConnectActivity);
        // Hands the scanner one frame holding the QR code of the ROSALIND link.
        Fotoapparat.deliverFrame(frame(ROSALIND));
        // MainActivity back on top means the scanner finished after reading the code.
        StandIn.await("the scan", () -> host.settle() instanceof MainActivity);
        Dialog user = ShadowDialog.getLatestDialog();
        await(user, R.id.txt_name, "Rosalind Franklin");
    }

    @Test
    public void aGaugeMadeInCodeAndWiderThanHighDrawsItsCapsOnItsRing() {
        GaugeView gauge = new GaugeView(RuntimeEnvironment.getApplication());
        gauge.setPoints(25);
        // Exact 300 by 100 specs make the view wider than high, the case this test checks.
        gauge.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 300, 100);
        Canvas canvas = new Canvas();
        gauge.draw(canvas);
        ShadowCanvas.ArcPaintHistoryEvent ring = shadowOf(canvas).getDrawnArc(0);
        for (int i = 0; i < 2; i++) {
            ShadowCanvas.CirclePaintHistoryEvent cap = shadowOf(canvas).getDrawnCircle(i);
            // Each of the first two circles must sit on the first arc's circle: the distance of
            // its centre from the oval's centre must equal half the oval's width, within 0.01 px.
            assertEquals(ring.oval.width() / 2, Math.hypot(cap.centerX - ring.oval.centerX(), cap.centerY - ring.oval.centerY()), 0.01);
        }
        // A quarter of the default range of 100 takes a quarter of 1200 ms.
        assertEquals(300, gauge.getDuration(25));
    }

    /** Scrolls the list down until a row shows the text; returns the view showing it. */
    private static View scrollTo(RecyclerView list, String text) {
        // Each failed check scrolls down by half the list's height, so repeated checks page
        // through the list until the text appears.
        StandIn.await(text, () -> {
            if (find(list, text) != null) return true;
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        return find(list, text);
    }

    /** The shown view with the given text. */
    private static View find(View view, String text) {
        // Only the TextView's own visibility is checked. The search goes depth first, so the first
        // match in child order wins, and null means no match.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills one ARGB int per pixel, using the bitmap width as the row stride, which
        // is the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white; QRCodeReader throws if it finds no
        // code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** A camera preview frame (NV21: the luminance plane, then grey colour) showing the QR code of text. */
    private static Frame frame(String text) throws Exception {
        int size = 240;
        // A 240 by 240 matrix in which true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // 240 × 240 luminance bytes (57,600) plus half as many colour bytes (28,800) makes 86,400.
        byte[] nv21 = new byte[size * size * 3 / 2];
        // 128 is the neutral value for the colour bytes; the luminance bytes are overwritten next.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) nv21[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        return new Frame(new Size(size, size), nv21, 0);
    }
}
