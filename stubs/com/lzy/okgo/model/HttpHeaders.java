// Stand-in for OkGo 3.x's com.lzy.okgo.model.HttpHeaders, written from the app's calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers in the order they were put.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> map = new LinkedHashMap<>();

    /**
     * A null value is not sent, so it is dropped.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }
}
