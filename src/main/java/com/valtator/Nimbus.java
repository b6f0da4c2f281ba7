package com.valtator;

import android.util.Log;

public final class Nimbus {
    /** The ad server's request URL; NimbusAdManager sends its requests here. */
    public static String endpoint;

    public static void log(int priority, String message) {
        Log.println(priority, "Nimbus", message);
    }
}
