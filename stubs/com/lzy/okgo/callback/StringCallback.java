// Stand-in for OkGo 3.x's com.lzy.okgo.callback.StringCallback, written from the app's calls.
package com.lzy.okgo.callback;

/**
 * Delivers the reply as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
