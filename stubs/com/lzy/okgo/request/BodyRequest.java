// Stand-in for OkGo 3.x's request-with-body base class, written from the app's calls.
package com.lzy.okgo.request;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request that sends a body: the JSON given to upJson, else the params as a UTF-8 form body.
 */
public abstract class BodyRequest<T, R extends BodyRequest<T, R>> extends Request<T, R> {

    private String json;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return self();
    }

    /**
     * The app asks for multipart only together with upJson, whose JSON body wins, so this only
     * keeps the chain.
     */
    public R isMultipart(boolean isMultipart) {
        return self();
    }

    protected RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        }
        FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
        for (Map.Entry<String, List<String>> param : params.map.entrySet()) {
            for (String value : param.getValue()) {
                form.add(param.getKey(), value);
            }
        }
        return form.build();
    }
}
