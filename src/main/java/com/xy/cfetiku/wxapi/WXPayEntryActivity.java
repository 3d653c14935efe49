/*
 * Receives WeChat's payment callback through the SDK, which calls onResp with the result. A
 * PayResp of any kind, success or not, triggers a query to the server's return_url endpoint for
 * the stored trade number with the user's token. The reply is mapped by Gson onto PayResultB and
 * handed to PayResultA. Anything else, and the end of the query through closeDismiss, finishes
 * this activity.
 */
package com.xy.cfetiku.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.activity.PayResultA;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.PayResultB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SPUtils;

import org.json.JSONObject;

/**
 * WeChat returns the payment result here. Whatever WeChat reports, the server is asked whether
 * the order saved by OnlinePayA is paid, and PayResultA shows its answer.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent the SDK does not accept as WeChat's leaves nothing to handle.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent matching the intent being handled when the instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode is not checked, so success, cancel and error all reach the server query. The
        // server's answer, not WeChat's code, decides what PayResultA shows.
        if (resp instanceof PayResp) {
            String url = Define.URL + "/appcode/pay/return_url.ashx";
            HttpParams params = new HttpParams();
            // Read from the "WX" key. If nothing is stored there, getString yields "" and that
            // empty trade number is posted.
            params.put("TradeNo", SPUtils.getString(this, "WX"));
            // Needs a signed-in user, since the token is read straight off getLoginUser's result.
            params.put("token", MyApplication.getLoginUser().getToken());
            OkgoActUtils.postNormal(this, url, params, "PayResult", false);
        } else {
            finish();
        }
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "PayResult":
                // The whole reply object, not only its data, is mapped onto PayResultB. The result
                // goes into the intent as an extra, so PayResultB has to be Parcelable or
                // Serializable.
                PayResultB payResultB = new Gson().fromJson(json.toString(), PayResultB.class);
                Intent intent = new Intent(this, PayResultA.class);
                intent.putExtra("PayResult", payResultB);
                startActivityIntent(intent);
                break;
        }
    }

    /**
     * Called when the query ends, answered or not; this screen has nothing more to show.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {
        finish();
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
