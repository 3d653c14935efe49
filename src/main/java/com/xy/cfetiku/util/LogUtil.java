package com.xy.cfetiku.util;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "cfetiku";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
