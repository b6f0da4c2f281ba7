package com.valtator

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's due tasks until the condition holds (ad requests are answered on another thread). */
fun idleUntil(condition: () -> Boolean) {
    // 10_000_000_000 ns is a 10 second deadline.
    val deadline = System.nanoTime() + 10_000_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.nanoTime() < deadline) { "timed out" }
        // Gives the request thread time to post its answer to the looper.
        Thread.sleep(5)
    }
}
