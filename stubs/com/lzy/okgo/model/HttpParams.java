// Stand-in for OkGo 3.x's com.lzy.okgo.model.HttpParams, written from the app's calls.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Request parameters in the order they were put; a key may hold several values.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();

    /**
     * isReplace (default true) replaces the key's values; false adds one more. A null value is dropped.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = map.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }
}
