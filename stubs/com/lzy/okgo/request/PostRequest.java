// Stand-in for OkGo 3.x's com.lzy.okgo.request.PostRequest, written from the app's calls.
package com.lzy.okgo.request;

/**
 * POST with the body BodyRequest builds.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder newBuilder() {
        return new okhttp3.Request.Builder().url(url).post(body());
    }
}
