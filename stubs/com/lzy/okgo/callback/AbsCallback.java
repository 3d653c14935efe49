// Stand-in for OkGo 3.x's callback base (com.lzy.okgo.callback), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives a request's outcome on the main thread: onSuccess or onError, then onFinish.
 */
public abstract class AbsCallback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /**
     * Turns the HTTP reply into the body; runs on OkHttp's thread. A null result counts as an error.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
