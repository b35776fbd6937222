/*
 * Pumps Robolectric's main looper from the test thread so that replies posted there by OkHttp
 * threads get run, checking every ten milliseconds. until returns as soon as its condition holds
 * and fails the test after ten seconds; idle simply keeps the looper running for a set time.
 */
package com.norvovel.cavsmart.testing;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.norvovel.cavsmart.stubserver.StubServer;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Waits for replies that arrive on OkHttp's threads and are posted to the main looper.
 */
public final class Wait {
    private Wait() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The looper is drained before each check, so the condition sees any work posted since
            // the last pass.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("timed out");
    }

    /** Runs the main looper for the given time, at least once. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so even zero or negative millis drain the looper once.
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Frees the server's port for a test that answers on it itself. */
    public static void stopStubServer() {
        StubServer.start().stop();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the loops still run on until their deadlines.
            Thread.currentThread().interrupt();
        }
    }
}
