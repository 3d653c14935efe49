/*
 * Wraps OkGo HTTP calls for fragments, sending a GET or POST and reporting the outcome back to the
 * calling BaseFragment. Each string method parses a non-empty, non-HTML body as JSON and hands it
 * to dataSuccess under a key the fragment uses to tell requests apart. Empty bodies are dropped
 * without a toast, while bodies starting with "<html>" and unparseable JSON both become a
 * server-error toast. Transport failures in onError become server-error, timeout or network-error
 * toasts, and onFinish then settles the dialog on every outcome. The two POST variants that read a
 * status field forward only responses whose status means success, and toast the server's message
 * otherwise.
 */
package com.xy.cfetiku.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.util.LogUtil;
import com.xy.cfetiku.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that send OkGo requests and hand the results to a fragment. Every Fragment passed
 * in must be a BaseFragment, because each callback casts to it. When showDialog is true, the fragment's
 * cpd dialog is shown before the request and dismissed in the callbacks.
 */
public class OkgoFrgUtils {


    /**
     * Plain GET with no query parameters and no status check, so any JSON object reaches
     * dataSuccess with the caller's tag and an empty page string. dataSuccess receives the tag,
     * but closeDismiss and loadControlExceptionDismiss receive the url, so a fragment must match
     * on different keys in those hooks.
     */
    public static void getNoParamas(final Fragment context, final String url, final String tag, final boolean showDialog){
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        // Using the fragment as the OkGo tag groups this request with the fragment's other tagged
        // calls, so cancelling by that tag cancels them together.
        OkGo.<String>get(url)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        // An empty body ends here with no toast and no dataSuccess; the dialog was
                        // already dismissed above and onFinish still runs afterwards.
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        // Only an exact lowercase "<html>" prefix is caught here; a body such as
                        // "<!DOCTYPE html>…" falls through, fails the JSON parse below and ends in
                        // the same server-error toast through the catch block.
                        if(response.body().toString().startsWith("<html>")){
                            ((BaseFragment) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            // A body that is not valid JSON shows the server-error toast.
                            JSONObject object = new JSONObject(response.body());
                            ((BaseFragment) context).dataSuccess(object, tag, "", showDialog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseFragment) context).showToast("服务器异常");
                        }
                    }

                    // OkGo calls onFinish after either onSuccess or onError, so closeDismiss runs
                    // on every outcome, whatever showDialog is.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment) context).closeDismiss(((BaseFragment) context).cpd, url, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // With a dialog, the fragment is told about the failure through
                        // loadControlExceptionDismiss; without one, the only feedback is the toast
                        // below.
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                            ((BaseFragment) context).loadControlExceptionDismiss(((BaseFragment) context).cpd, url, showDialog);
                        }
                        // The error body is matched by substring, so a body containing
                        // "TimeoutError" gives the timeout toast and any other non-null body gives
                        // the netError string. Reading that string goes through the fragment's
                        // resources, so the fragment must still be attached. A null body gives the
                        // server-error toast.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }

                    }
                });
    }

    /**
     * Form-encoded POST that treats a "state" of 0 as success and otherwise toasts the server's
     * "message". Unlike the other string methods, closeDismiss and loadControlExceptionDismiss
     * receive the tag here rather than the url.
     */
    public static void postNormal(final Fragment context, final String url, HttpParams formBody, final String tag, final boolean showDialog) {
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        LogUtil.i("请求接口地址" + url);
        // NO_CACHE makes OkGo go to the network every time and never answer from its cache, so
        // repeated posts with the same form always reach the server.
        OkGo.<String>post(url)
                .tag(context)
                .params(formBody)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        // The body is logged only when non-empty; the next check then returns for
                        // the empty case.
                        if (!TextUtils.isEmpty(response.body().toString())) {
                            LogUtil.i("接口返回" + response.body().toString());
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        // The HTML page is written to the Android log before the toast, and the
                        // dialog is dismissed here as well as at the top of onSuccess.
                        if(response.body().toString().startsWith("<html>")){
                            Log.i("tesssss",response.body());
                            ((BaseFragment) context).showToast("服务器异常");
                            if (showDialog) {
                                ((BaseFragment) context).cpd.dismiss();
                            }
                            return;
                        }
                        try {
                            // getInt also accepts a numeric string, so both {"state":0} and
                            // {"state":"0"} reach dataSuccess, while {"state":1,"message":"x"}
                            // toasts "x".
                            JSONObject object = new JSONObject(response.body());

                            // A missing "state" or "message" key throws JSONException. That lands
                            // in the catch below, which shows the server-error toast.
                            if (object.getInt("state") == 0) {
                                ((BaseFragment) context).dataSuccess(object, tag, "", showDialog);
                            } else {
                                ((BaseFragment) context).showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseFragment) context).showToast("服务器异常");
                        }
                    }

                    // The dialog is dismissed again before closeDismiss, so it is closed on every
                    // outcome even if onSuccess returned early.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        ((BaseFragment) context).closeDismiss(((BaseFragment) context).cpd, tag, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The tag, not the url, is passed here, matching the key this method gives
                        // to closeDismiss.
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                            ((BaseFragment) context).loadControlExceptionDismiss(((BaseFragment) context).cpd, tag, showDialog);
                        }
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }

    /**
     * GET whose HttpParams are added to the request by OkGo. Apart from the parameters it behaves
     * like getNoParamas: no status check, tag to dataSuccess, url to the dialog hooks.
     */
    public static void getParamas(final Fragment context, final String url, HttpParams params, final String tag, final boolean showDialog) {
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        OkGo.<String>get(url)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if(response.body().toString().startsWith("<html>")){
                            ((BaseFragment) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            ((BaseFragment) context).dataSuccess(object, tag, "", showDialog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseFragment) context).showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment) context).closeDismiss(((BaseFragment) context).cpd, url, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                            ((BaseFragment) context).loadControlExceptionDismiss(((BaseFragment) context).cpd, url, showDialog);
                        }
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }

    /**
     * JSON-body overload of postNormal, chosen over the form version by its JSONObject parameter
     * type; a bare null argument matches both overloads and will not compile. Success is keyed by
     * the url, and the caller's page value is passed through to dataSuccess.
     */
    public static void postNormal(final Fragment context, final String url, JSONObject json, final String page, final boolean showDialog) {
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        // upJson sends the JSONObject as the request body rather than as form fields.
        OkGo.<String>post(url)
                .tag(context)
                .upJson(json)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if(response.body().toString().startsWith("<html>")){
                            ((BaseFragment) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());

                            // get returns the parsed value unconverted, and equals compares it
                            // with the String "0". So {"code":"0"} reaches dataSuccess, while
                            // {"code":0} yields an Integer that is not equal and goes to the msg
                            // toast. A missing "code" or "msg" key throws and ends in the catch
                            // block.
                            if (object.get("code").equals("0")) {
                                ((BaseFragment) context).dataSuccess(object, url, page, showDialog);
                            } else {
                                ((BaseFragment) context).showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseFragment) context).showToast("服务器异常");
                        }
                    }

                    // closeDismiss runs after either outcome, keyed by the url like dataSuccess in
                    // this method.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment) context).closeDismiss(((BaseFragment) context).cpd, url, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                            ((BaseFragment) context).loadControlExceptionDismiss(((BaseFragment) context).cpd, url, showDialog);
                        }
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }

    /**
     * POST without caller data and without a status check: every parsed JSON object goes to
     * dataSuccess under the url along with the caller's page value.
     */
    public static void postNoParamas(final Fragment context, final String url,  final String page, final boolean showDialog){
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        // An empty JSONObject makes the body the JSON text {} instead of no body at all.
        OkGo.<String>post(url)
                .tag(context)
                .upJson(new JSONObject())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        if (TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if(response.body().toString().startsWith("<html>")){
                            ((BaseFragment) context).showToast("服务器异常");
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body());
                            ((BaseFragment) context).dataSuccess(object, url, page, showDialog);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((BaseFragment) context).showToast("服务器异常");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseFragment) context).closeDismiss(((BaseFragment) context).cpd, url, showDialog);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                            ((BaseFragment) context).loadControlExceptionDismiss(((BaseFragment) context).cpd, url, showDialog);
                        }
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }


    /**
     * Posts an empty JSON body and lets BitmapCallback decode the response into a Bitmap, which is
     * put into iv before the response headers are given to the two-argument dataSuccess. No tag is
     * set, so cancelling the fragment's tagged requests leaves this one running. The dialog hooks
     * closeDismiss and loadControlExceptionDismiss are not called here.
     */
    public static void postGetIV(final Fragment context, final String url, final ImageView iv, final boolean showDialog) {
        if (showDialog) {
            ((BaseFragment) context).cpd.show();
        }
        OkGo.<Bitmap>post(url)
                .upJson(new JSONObject())
                .isMultipart(true)
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                        // body() here is the decoded Bitmap, so these text checks look at its
                        // toString rather than at response text. A null body skips both and
                        // reaches the else branch below.
                        if (response.body() != null && TextUtils.isEmpty(response.body().toString())) {
                            return;
                        }
                        if(response.body() != null && response.body().toString().startsWith("<html>")){
                            ((BaseFragment) context).showToast("服务器异常");
                            return;
                        }
                       // A decoded image is shown before dataSuccess runs, so the fragment sees
                       // the headers with the picture already in place. A null Bitmap gets the
                       // server-error toast instead.
                       if(response.body()!=null){
                           iv.setImageBitmap(response.body());
                           ((BaseFragment) context).dataSuccess(response.headers(),url);
                       }else {
                           ((BaseFragment) context).showToast("服务器异常");
                       }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A plain dismiss is the only dialog handling in this method, and it also
                        // covers the error path, since onError below leaves the dialog alone.
                        if (showDialog) {
                            ((BaseFragment) context).cpd.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<Bitmap> response) {
                        super.onError(response);
                        // Same substring mapping as the string requests, applied to the Bitmap
                        // body; on an error this body is usually null, which gives the
                        // server-error toast.
                        if (response.body() != null) {
                            if (response.body().toString().contains("ServerError")) {
                                ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                            } else if (response.body().toString().contains("TimeoutError")) {
                                ToastUtils.showToast(MyApplication.mContext, "请求超时!");
                            } else {
                                ToastUtils.showToast(MyApplication.mContext, context.getResources().getString(R.string.netError));
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.mContext, "服务器异常!");
                        }
                    }
                });
    }
}
