// Stand-in for OkGo 3.x's request base class, written from the app's calls: sends the request through
// OkHttp and hands the outcome to the callback on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

/**
 * Settings shared by every request; R is the concrete request type so that the chain keeps it.
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams params) {
        this.params.map.putAll(params.map);
        return self();
    }

    /**
     * There is no cache (NO_CACHE is the only mode), so this only keeps the chain.
     */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /**
     * The url, method and body of the OkHttp request.
     */
    protected abstract okhttp3.Request.Builder newBuilder();

    /**
     * Runs the request on OkHttp's threads. On the main looper the callback then gets onSuccess, or
     * onError (body null) for an IO error, an HTTP status of 400 or more or a body that does not
     * convert, and onFinish last.
     */
    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request.Builder builder = newBuilder().tag(tag);
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().map.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, null, Headers.of());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                try (okhttp3.Response r = response) {
                    if (r.code() < 400) {
                        body = callback.convertResponse(r);
                    }
                } catch (Exception e) {
                    body = null;
                }
                deliver(main, callback, body, response.headers());
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final T body, final Headers headers) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Response<T> response = new Response<>(body, headers);
                if (body != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
