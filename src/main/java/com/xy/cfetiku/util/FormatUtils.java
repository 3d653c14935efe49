package com.xy.cfetiku.util;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Text forms of numbers.
 */
public class FormatUtils {

    /**
     * A byte count as "1.2 MB" and the like.
     */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
