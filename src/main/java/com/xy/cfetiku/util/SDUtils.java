package com.xy.cfetiku.util;

import android.os.Environment;

import com.xy.cfetiku.MyApplication;

import java.io.File;

/**
 * Storage paths.
 */
public class SDUtils {

    /**
     * The app's own download folder, ending with a separator so a file name can be appended.
     */
    public static String getDownloadPath() {
        return MyApplication.mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator;
    }
}
