package com.fenlarix;

import android.os.Looper;

import com.fenlarix.common.Network;
import com.fenlarix.stub.StandInKeyStore;
import com.fenlarix.stub.StandInServer;

import java.io.IOException;
import java.security.Security;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' side of the host: one stand-in server for the run (seeded from seed.json), the device's keystore, the
 * settings that point the app at it, and a wait that keeps the main looper running while the app's requests come back.
 */
public final class StandIn {
    /**
     * One server for the whole JVM run, shared by every test class and started on first use.
     */
    private static StandInServer server;

    private StandIn() { }

    /**
     * Synchronized so two callers cannot start two servers.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            // A device has its keystore from boot: installed before the app's first save.
            Security.addProvider(new StandInKeyStore());
            try {
                // The build reserves the port and points the app's settings at it before the app starts.
                server = StandInServer.start(StandIn.class.getResourceAsStream("/seed.json"),
                        Integer.getInteger("standin.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // All three services go to the same server.
            System.setProperty("fenlarix.community.url", server.url());
            System.setProperty("fenlarix.login.url", server.url());
            System.setProperty("fenlarix.analytics.url", server.url());
        }
        return server;
    }

    /** Runs the main looper, with its clock, until done holds, for up to ten seconds. */
    public static void await(String what, BooleanSupplier done) {
        // The deadline uses the wall clock, because idleFor moves only the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // A frame's time passes, so posted layout passes and short delays run as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                // The sleep gives OkHttp's threads time for the answers to arrive.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever became due when done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test once every request the app sent is answered and what its answer started has run. Robolectric resets
     * the main looper between tests, so an answer still on its way would be lost, and the manager that sent it would
     * drop every later request for that URL as still pending.
     */
    public static void quiet() {
        // Requires Retrofit's call factory to be an OkHttpClient; any other factory fails the
        // cast.
        Dispatcher calls = ((OkHttpClient) Network.instance.getRetrofit().callFactory()).dispatcher();
        await("the app's requests", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            shadowOf(Looper.getMainLooper()).idle();
            // Counted again after idle, because running the answers' callbacks can send new
            // requests.
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }
}
