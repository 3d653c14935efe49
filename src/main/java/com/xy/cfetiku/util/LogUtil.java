package com.xy.cfetiku.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.xy.cfetiku.MyApplication;

/**
 * Logging under one tag.
 */
public class LogUtil {

    private static final String TAG = "cfetiku";

    /** Only a debuggable build logs: the messages hold request and reply bodies. */
    public static void i(String msg) {
        if ((MyApplication.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.i(TAG, msg);
        }
    }
}
