/*
 * Receives WeChat's sign-in callback, which the SDK turns from this activity's intent into a call
 * to onResp. A successful authorisation code is posted to the server's WxLogin endpoint. The
 * unionid in the reply's data object is then passed to BindPhoneA. Any other outcome shows a
 * failure toast and closes the screen. When the request ends, closeDismiss finishes this activity,
 * so it lives for one exchange only.
 */
package com.xy.cfetiku.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.cfetiku.activity.BindPhoneA;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat returns the sign-in result here: the code is traded for a unionid, which BindPhoneA binds
 * to a phone.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Set in onCreate before any intent is handled; onNewIntent depends on it already existing.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent the SDK does not accept as WeChat's has nothing to handle.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent now being handled when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a SendAuth response with ERR_OK goes on. A cancelled or denied sign-in, or a
        // response of another type, takes the failure branch.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String url = Define.URL + "/appcode/WxLogin.ashx";
            HttpParams params = new HttpParams();
            // The cast is safe because the instanceof test above has already passed.
            params.put("code", ((SendAuth.Resp) resp).code);
            // The tag comes back in dataSuccess and selects the branch that reads the unionid.
            OkgoActUtils.postNormal(this, url, params, "WxLogin", true);
        } else {
            showToast("微信登录失败");
            finish();
        }
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "WxLogin":
                try {
                    Intent intent = new Intent(this, BindPhoneA.class);
                    // A reply without data or unionid throws JSONException, which is only printed.
                    // No screen starts, and closeDismiss still finishes this one.
                    intent.putExtra("unionid", json.getJSONObject("data").getString("unionid"));
                    startActivityIntent(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called when the exchange ends, answered or not; this screen has nothing more to show.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {
        finish();
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
