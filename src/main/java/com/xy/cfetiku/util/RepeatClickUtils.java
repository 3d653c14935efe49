package com.xy.cfetiku.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class RepeatClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Returns true when the click may proceed, false when it comes within 500 ms of the last one
     * that proceeded.
     */
    public static boolean repeatClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
