// Stand-in for OkGo 3.x's com.lzy.okgo.cookie.store.SPCookieStore, written from the app's calls.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences, one string set per host, each cookie in Set-Cookie form.
 */
public class SPCookieStore {

    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /**
     * A cookie replaces the stored one of the same name, domain and path; expired ones are dropped.
     */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> byKey = new LinkedHashMap<>();
        for (Cookie cookie : read(url)) {
            byKey.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
        for (Cookie cookie : cookies) {
            byKey.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
        Set<String> set = new HashSet<>();
        for (Cookie cookie : byKey.values()) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                set.add(cookie.toString());
            }
        }
        sp.edit().putStringSet(url.host(), set).apply();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (String s : sp.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, s);
            if (cookie != null) {
                list.add(cookie);
            }
        }
        return list;
    }
}
