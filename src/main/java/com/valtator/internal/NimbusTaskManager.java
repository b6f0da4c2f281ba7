/*
 * Holds one Handler on the main looper, created when the class loads and shared by all callers.
 */
package com.valtator.internal;

import android.os.Handler;
import android.os.Looper;

public final class NimbusTaskManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMain() {
        return MAIN;
    }
}
