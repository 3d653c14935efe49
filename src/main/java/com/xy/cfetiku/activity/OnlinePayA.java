/*
 * Lets the logged-in user pick a priced item, choose Alipay or WeChat Pay, and pay for it.
 * onCreate loads the price list from the server. dataSuccess then routes each reply by its request
 * code: "PayInform" fills the spinner, "alipay" or "WxPay" hands the returned order to the
 * matching SDK, and "PayResult" opens PayResultA with the server's verdict. For Alipay, payment
 * runs on a worker thread and its result comes back through mHandler, which posts the trade number
 * to the server to fetch that verdict. The spinner keeps the selected price and paydes current,
 * and confirmOrder reads them; a "BackHome" string on EventBus closes the screen.
 */
package com.xy.cfetiku.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.AliPayInfoB;
import com.xy.cfetiku.bean.AuthResult;
import com.xy.cfetiku.bean.PayInfoB;
import com.xy.cfetiku.bean.PayResult;
import com.xy.cfetiku.bean.PayResultB;
import com.xy.cfetiku.bean.WXPayInfoB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.nice_spinner.NiceSpinner;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.SPUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OnlinePayA extends BaseActivity {
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_pay_explain)
    TextView tvPayExplain;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    @BindView(R.id.et_user_name)
    EditText etUserName;

    /**
     * Rows shown by the spinner, one HTML-formatted string per payinfo entry; row i matches
     * payinfo index i, which the selection listener relies on when it reads prices by position.
     */
    List<String> spinnerData = new ArrayList<>();
    /**
     * Message codes for mHandler: 1 marks a payV2 result and 2 an auth result; only SDK_PAY_FLAG
     * is sent from this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Description of the selected item, sent as paydes with the order; set from entry 0 when the
     * list loads and updated on each selection, and null until the "PayInform" reply arrives.
     */
    String paydes;

    /**
     * Created in onCreate, but isWeChatAppInstalled replaces it with a new instance, so on the
     * WeChat path wxPay uses the instance built there.
     */
    public IWXAPI api;

    /**
     * Latest price list from the server; the spinner listener reads price and description from it
     * by position.
     */
    PayInfoB payInfoB;

    private PayReq req;

    /**
     * Created with the activity on the main thread, so messages sent from the Alipay worker thread
     * are handled on the main thread, where the follow-up request and screen change can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // payV2's result map plus the "TradeNo" entry that aliPay adds before sending
                    // it.
                    Map<String, String> info = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(info);
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String tradeNo = info.get("TradeNo");
                        aliPayResult(tradeNo);
                        Log.i("Pay----", resultStatus);
                    } else {
                        String tradeNo = info.get("TradeNo");
                        aliPayResult(tradeNo);
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Log.i("Pay----", resultStatus);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    Map<String, String> info = (Map<String, String>) msg.obj;
                    // Same pattern for auth results: whatever the status and result code, the
                    // trade number from the map is reported to the server.
                    AuthResult authResult = new AuthResult(info, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String tradeNo = info.get("TradeNo");
                        aliPayResult(tradeNo);
                    } else {
                        String tradeNo = info.get("TradeNo");
                        aliPayResult(tradeNo);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pay);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        EventBus.getDefault().register(this); // 订阅，注意要反注册
        initView();
        initData();
    }

    /**
     * Receives any String posted on EventBus, on the main thread; only "BackHome" acts, finishing
     * this screen. PayResultA posts it from its back-home button so both screens close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void backHome(String type) {
        switch (type) {
            case "BackHome":
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 取消Eventbus订阅
    }

    /**
     * Fetches the price list and payment notes; the reply returns to dataSuccess under
     * "PayInform". Needs a logged-in user, since the token is read from it.
     */
    private void initData() {
        String url = Define.URL + "/appcode/pay/pay_inform.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("Code", "2f253cd78617ed42e3");
        OkgoActUtils.postNormal(this, url, params, "PayInform", true);
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String requestCode, boolean flag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String requestCode, boolean flag) {

    }

    /**
     * Entry point for every successful reply, keyed by the request code given to postNormal. Each
     * case parses the whole JSON object with Gson into its bean; any other code is ignored.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String requestCode) {
        Gson gson = new Gson();
        switch (requestCode) {
            case "PayInform":
                payInfoB = gson.fromJson(jsonObject.toString(), PayInfoB.class);
                initSpinner(payInfoB);
                break;
            case "alipay":
                AliPayInfoB aliPayInfoB = gson.fromJson(jsonObject.toString(), AliPayInfoB.class);
                aliPay(aliPayInfoB.getData());
                break;
            case "WxPay":
                WXPayInfoB wxPayInfoB = gson.fromJson(jsonObject.toString(), WXPayInfoB.class);
                // This class has no WeChat result callback, so the trade number is kept in
                // preferences under "WX" rather than in a field; the + "" turns it into a String
                // whatever its type.
                SPUtils.putString(OnlinePayA.this, "WX", wxPayInfoB.getData().getTradeNo() +"");
                wxPay(wxPayInfoB.getData());
                break;
            case "PayResult":
                PayResultB payResultB = gson.fromJson(jsonObject.toString(), PayResultB.class);
                Intent intent = new Intent(this, PayResultA.class);
                // The bean travels as a Serializable extra; PayResultA reads it back with the same
                // "PayResult" key.
                intent.putExtra("PayResult", payResultB);
                startActivityIntent(intent);
                break;
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * handed to mHandler instead of being handled here.
     */
    private void aliPay(AliPayInfoB.DataBean data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OnlinePayA.this);
                Map<String, String> result = alipay.payV2(data.getParms(), true);
                // Adds the trade number to the SDK's map, so the handler can report it to the
                // server without other state.
                result.put("TradeNo", data.getTradeNo());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed order fields into a PayReq; packageValue is the fixed value the
     * WeChat app-payment API expects. sendReq only tells whether the request was handed to WeChat,
     * not whether payment succeeded.
     */
    private void wxPay(WXPayInfoB.DataBean data) {
        req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMchid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = data.getSign();

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.sendReq(req)) {
            showToast("微信支付调起成功");
        } else {
            showToast("微信支付调起失败");
        }
    }

    /**
     * Returns true if the WeChat SDK reports the app installed. Otherwise it scans the installed
     * packages for the WeChat package name, ignoring case. It also replaces the api field with an
     * instance built from the given context.
     */
    public boolean isWeChatAppInstalled(Context context) {
        api =  WXAPIFactory.createWXAPI(context, "Your WeChat AppId");//传入上下文和App ID
        boolean result =  api.isWXAppInstalled();
         if(result){
         return  true;
        }

         List<PackageInfo> packageInfos =  context.getPackageManager()
                 .getInstalledPackages(0);

         if(packageInfos != null){

         //循环对比"com.tencent.mm"，如果包名正确就代表安装了

         for (int i = 0; i <packageInfos.size(); i++) {

             PackageInfo packageInfo = packageInfos.get(i);

             if(packageInfo.packageName.equalsIgnoreCase("com.tencent.mm")){

                 return  true;

             }

         }

         }


         return  false;


    }

    /**
     * Asks the server for the verdict on an Alipay trade; the reply returns to dataSuccess as
     * "PayResult" and opens PayResultA. mHandler calls this for every payV2 result.
     */
    private void aliPayResult(String tradeNo) {
        String url = Define.URL + "/appcode/pay/return_url.ashx";
        HttpParams params = new HttpParams();
        params.put("TradeNo", tradeNo);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "PayResult", false);
    }

    /**
     * Builds one HTML row per payinfo entry: description, price in red followed by 元, then end
     * time in small text. An entry with paydes "A", price "99" and entime "T" becomes A<font
     * color='#FF0000'>99</font>元 followed by T in a small font tag.
     */
    private void initSpinner(PayInfoB payInfoB) {
        for (int i = 0; i < payInfoB.getData().getPayinfo().size(); i++) {
            spinnerData.add(payInfoB.getData().getPayinfo().get(i).getPaydes() +
                    "<font color='#FF0000'>" + payInfoB.getData().getPayinfo().get(i).getPrice() + "</font>元" +
                    "<font style='font-size: 10px;' >" + payInfoB.getData().getPayinfo().get(i).getEntime() + "</font>"
            );
        }

        niceSpinner.attachDataSource(spinnerData);
        niceSpinner.setBackgroundResource(R.drawable.gray_round_bg);
        // Entry 0 sets the initial price and paydes, so confirming without touching the spinner
        // orders the first item; payinfo must hold at least one entry.
        tvTotalPrice.setText(payInfoB.getData().getPayinfo().get(0).getPrice());
        paydes = payInfoB.getData().getPayinfo().get(0).getPaydes();
        // Keeps tvTotalPrice and paydes in step with the selected row; confirmOrder later reads
        // the price back from tvTotalPrice's text.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvTotalPrice.setText(payInfoB.getData().getPayinfo().get(position).getPrice());
                paydes = payInfoB.getData().getPayinfo().get(position).getPaydes();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Puts a red heading in front of the server's payment notes and renders the HTML into
        // tvPayExplain.
        BaseUtil.LookHtmlText("<font color = '#FF4E50'>支付说明：</font><br>" + payInfoB.getData().getPayexplain(), tvPayExplain, this);
    }


    /**
     * Alipay is pre-selected, so confirmOrder takes the Alipay path unless WeChat is checked; the
     * user name is prefilled from the logged-in user.
     */
    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        tvTitle.setText("在线付款");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        rbAlipay.setChecked(true);
        etUserName.setText(MyApplication.getLoginUser().getUsername());
    }

    /**
     * Confirming needs a non-blank user name. WeChat also needs the WeChat app present, while
     * Alipay goes straight to confirmOrder.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_order:
                if (etUserName.getText().toString().trim().isEmpty()) {
                    showToast("请输入用户名");
                    return;
                }
                if (rbWechat.isChecked()) {
                    if (isWeChatAppInstalled(this)) {
                       confirmOrder();
                    } else {
                        showToast("未安装微信客户端");
                    }
                } else {
                    confirmOrder();
                }
                break;
        }
    }

    /**
     * Picks endpoint and request code from the checked radio button; the request code is what
     * routes the reply in dataSuccess to aliPay or wxPay. Sends the trimmed user name, token,
     * osType 0, the price text on screen and the selected paydes.
     */
    private void confirmOrder() {
        String url = "";
        String requestCode = "";
        if (rbAlipay.isChecked()) {
            url = Define.URL + "/appcode/pay/alipay.ashx";
            requestCode = "alipay";
        } else {
            url = Define.URL + "/appcode/pay/WxPay.ashx";
            requestCode = "WxPay";
        }
        HttpParams params = new HttpParams();
        params.put("yhm", etUserName.getText().toString().trim());
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("osType", 0);
        params.put("price", tvTotalPrice.getText().toString().trim());
        params.put("paydes", paydes);
        OkgoActUtils.postNormal(this, url, params, requestCode, true);
    }
}
