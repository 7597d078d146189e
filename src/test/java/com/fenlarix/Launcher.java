package com.fenlarix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlarix.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in server with the seed, points the app at it, starts the
 * launcher activity as Android would and follows the screens it opens; with -Dlauncher.email and
 * -Dlauncher.password it types them on the login screen and logs in, with -Dlauncher.explore=true it explores.
 * Writes a PNG of the screen reached (-Dlauncher.png, default target/screen.png) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.server();
        Host host = new Host();
        Activity screen = host.launch();
        String email = System.getProperty("launcher.email");
        // The email is typed only if the first screen has a login button. The password defaults to
        // empty.
        if (email != null && screen.findViewById(R.id.btn_login) != null) {
            ((TextView) screen.findViewById(R.id.txt_email)).setText(email);
            ((TextView) screen.findViewById(R.id.txt_password)).setText(System.getProperty("launcher.password", ""));
            screen.findViewById(R.id.btn_login).performClick();
        } else if (Boolean.getBoolean("launcher.explore") && screen.findViewById(R.id.btn_explore) != null) {
            screen.findViewById(R.id.btn_explore).performClick();
        }
        // Lets the screens' requests come back before the picture is taken: until the server has had none for a
        // second (at most half a minute).
        long end = System.currentTimeMillis() + 30_000, quiet = System.currentTimeMillis() + 1000;
        // seen starts at -1, so the first pass records the server's count and opens a new quiet
        // second.
        for (int seen = -1; System.currentTimeMillis() < Math.min(end, quiet); Thread.sleep(20)) {
            // Settling on every pass makes a screen opened by an answer the one that is pictured.
            screen = host.settle();
            // One frame of looper clock per pass, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (seen != server.answered()) {
                seen = server.answered();
                quiet = System.currentTimeMillis() + 1000;
            }
        }

        // Measured, laid out and drawn by hand at 480 by 800 pixels; the bitmap has the same size.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launcher.png", "target/screen.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (picture: " + png.getAbsolutePath() + ")");
        printTexts(root);
    }

    /**
     * A view that is not VISIBLE is skipped with everything under it. Empty texts are not printed.
     * Output is depth-first, in child order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
