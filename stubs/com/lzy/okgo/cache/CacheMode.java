// Stand-in for OkGo 3.x's com.lzy.okgo.cache.CacheMode, written from the app's calls.
package com.lzy.okgo.cache;

/**
 * Cache policies. The app only ever asks for none.
 */
public enum CacheMode {
    NO_CACHE
}
