package com.fenlarix;

import android.os.Looper;

import com.fenlarix.stub.StandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the host: one stand-in server for the run (seeded from seed.json), the settings that point the
 * app at it, and a wait that keeps the main looper running while the app's requests come back.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() { }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // The build reserves the port and points the app's settings at it before the app starts.
                server = StandInServer.start(StandIn.class.getResourceAsStream("/seed.json"),
                        Integer.getInteger("standin.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("fenlarix.community.url", server.url());
            System.setProperty("fenlarix.login.url", server.url());
            System.setProperty("fenlarix.analytics.url", server.url());
        }
        return server;
    }

    /** Runs the main looper, with its clock, until done holds, for up to ten seconds. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // A frame's time passes, so posted layout passes and short delays run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
