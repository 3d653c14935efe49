package com.xy.cfetiku.common;

/**
 * App-wide constants.
 */
public class Define {

    /**
     * Base address of the server; request paths are appended to it ("/appcode/...").
     */
    public static final String URL = "http://127.0.0.1:18630";

    /**
     * Question text sizes in sp, indexed by the stored "FontSizeIndex": 0 small, 1 medium,
     * 2 big, 3 oversize.
     */
    public static final int[] FOUNT_SIZE = {14, 16, 18, 20};
}
