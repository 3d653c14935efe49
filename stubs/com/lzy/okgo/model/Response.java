// Stand-in for OkGo 3.x's com.lzy.okgo.model.Response, written from the app's calls.
package com.lzy.okgo.model;

import okhttp3.Headers;

/**
 * A request's outcome: the converted body (null on error) and the reply headers.
 */
public class Response<T> {

    private final T body;
    private final Headers headers;

    public Response(T body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    public T body() {
        return body;
    }

    public Headers headers() {
        return headers;
    }
}
