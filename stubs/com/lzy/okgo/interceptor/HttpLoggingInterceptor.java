// Stand-in for OkGo 3.x's com.lzy.okgo.interceptor.HttpLoggingInterceptor, written from the app's calls.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and reply (line, headers, text bodies) through java.util.logging, unless the print
 * level is NONE.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Only NONE and BODY exist in this stub, while OkGo's level enum also has BASIC and HEADERS
     * for shorter logs.
     */
    public enum Level {
        NONE, BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /**
     * The java.util.logging level the lines are written at.
     */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        log(request.headers().toString());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log(isText(request.body().contentType()) ? buffer.readUtf8() : "(" + buffer.size() + "-byte body)");
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        log("<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        log(response.headers().toString());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            log(isText(responseBody.contentType()) ? response.peekBody(1024 * 1024).string()
                    : "(" + responseBody.contentLength() + "-byte body)");
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("xml") || type.subtype().contains("form-urlencoded"));
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
