package com.xy.cfetiku.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.util.LogUtil;
import com.xy.cfetiku.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that send OkGo requests and hand the results to an activity; the activity twin
 * of OkgoFrgUtils. Every Activity passed in must be a BaseActivity, because each callback casts
 * to it. When showDialog is true, the activity's cpd dialog is shown before the request and dismissed
 * in the callbacks.
 */
public class OkgoActUtils {

    /**
     * Form-encoded POST that skips the cache. Only a reply whose "state" is 0 reaches dataSuccess;
     * any other value shows the reply's "message". Everything is keyed by tag.
     */
    public static void postNormal(final Activity context, final String url, HttpParams formBody, final String tag, final boolean showDialog) {
        post(context, url, formBody, tag, showDialog, true);
    }

    /**
     * Same as postNormal, but every JSON reply reaches dataSuccess whatever its "state", for
     * callers that handle the other states themselves.
     */
    public static void postNormal1(final Activity context, final String url, HttpParams formBody, final String tag, final boolean showDialog) {
        post(context, url, formBody, tag, showDialog, false);
    }

    private static void post(final Activity context, final String url, HttpParams formBody, final String tag, final boolean showDialog, final boolean onlyStateZero) {
        if (showDialog) {
            ((BaseActivity) context).cpd.show();
        }
        LogUtil.i("请求接口地址" + url);
        OkGo.<String>post(url)
                .tag(context)
                .params(formBody)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseActivity) context).cpd.dismiss();
                        }
                        // An empty body ends the callback silently.
                        if (TextUtils.isEmpty(response.body())) {
                            return;
                        }
                        LogUtil.i("接口返回" + response.body());
                        // A body starting with "<html>" is a server error page, never parsed.
                        if (response.body().startsWith("<html>")) {
                            ((BaseActivity) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A missing "state" or "message" key lands in the catch below, which
                            // shows the server-error toast.
                            if (!onlyStateZero || object.getInt("state") == 0) {
                                ((BaseActivity) context).dataSuccess(object, tag);
                            } else {
                                ((BaseActivity) context).showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseActivity) context).showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (showDialog) {
                            ((BaseActivity) context).cpd.dismiss();
                        }
                        ((BaseActivity) context).closeDismiss(((BaseActivity) context).cpd, tag, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (showDialog) {
                            ((BaseActivity) context).cpd.dismiss();
                            ((BaseActivity) context).loadControlExceptionDismiss(((BaseActivity) context).cpd, tag, showDialog);
                        }
                        showError(context, response.body());
                    }
                });
    }

    /**
     * Fetches an image by POST and puts it into iv. On success, only the response headers are
     * passed to dataSuccess, keyed by url.
     */
    public static void postGetIV(final Activity context, final String url, final ImageView iv, final boolean showDialog) {
        if (showDialog) {
            ((BaseActivity) context).cpd.show();
        }
        OkGo.<Bitmap>post(url)
                .upJson(new JSONObject())
                .isMultipart(true)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (showDialog) {
                            ((BaseActivity) context).cpd.dismiss();
                        }
                        // A null bitmap shows the server error toast, and the view is left
                        // unchanged.
                        if (response.body() != null) {
                            iv.setImageBitmap(response.body());
                            ((BaseActivity) context).dataSuccess(response.headers(), url);
                        } else {
                            ((BaseActivity) context).showToast("服务器异常");
                        }
                    }

                    // Only the dialog is handled here. closeDismiss is not called for image
                    // requests.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (showDialog) {
                            ((BaseActivity) context).cpd.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        showError(context, response.body() == null ? null : response.body().toString());
                    }
                });
    }

    /**
     * The error toast is chosen by matching "ServerError" or "TimeoutError" in the body text; a
     * null body counts as a server error, any other body shows the netError string.
     */
    private static void showError(Activity context, String body) {
        if (body != null) {
            if (body.contains("ServerError")) {
                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
            } else if (body.contains("TimeoutError")) {
                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
            } else {
                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
            }
        } else {
            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
        }
    }
}
