/*
 * Polls the condition for up to 200 rounds, each a 25 ms sleep followed by a main-looper drain,
 * which is about five seconds. If the condition never holds it returns silently, and the caller's
 * assertion fails.
 */
package com.iptvBlinkPlayertest;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the UI thread's tasks until the condition holds, for work that other threads hand back.
 */
final class Loops {
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
