/*
 * Drives phone-number login with a picture code and an SMS code. On view creation it requests the
 * code image, and the expected answer arrives in that response's headers and is kept in imageCode;
 * both the send button and the login button compare the typed picture code with it before posting
 * anything. Sending an SMS code starts a 60-second countdown that shows the seconds left on the
 * send button and blocks further sends through isSend until it finishes. A successful login reply
 * stores the user in MyApplication, opens MainActivity and finishes the host activity; a third
 * button starts a WeChat authorization request when WeChat is found.
 */
package com.xy.cfetiku.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.cfetiku.MainActivity;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.net.OkgoFrgUtils;
import com.xy.cfetiku.util.BaseUtil;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONObject;

public class SMSCodeLoginF extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Value of the randomcode header from the picture-code response; it is null until that
     * arrives, and String.equals(null) is false, so before then both send and login stop at the
     * mismatch toast.
     */
    String imageCode;

    /**
     * Send gate: true allows one send, it is cleared on click before the request goes out, and
     * only the countdown's onFinish sets it back, so a failed request still waits the full 60
     * seconds.
     */
    boolean isSend = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_code_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.i("test", "短信验证码登录--显示");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Log.i("test", "短信验证码登录--隐藏");
    }

    /**
     * Posts for the picture-code image into ivCode; the header handler dataSuccess(Headers,
     * String) matches this same full URL string to pick up the code.
     */
    private void initData() {
        //获取验证码图片
        OkgoFrgUtils.postGetIV(this, Define.URL + "/appcode/IdentifyingCode.aspx", ivCode, true);
    }


    /**
     * Counts 60000 ms in 1000 ms ticks; each tick shows l / 1000 truncated, so 59500 ms left shows
     * 59. Any exception thrown while writing to the view is swallowed.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            try {
                int second = (int) (l / 1000);
                tvSendCode.setText(String.valueOf(second));
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                // Re-enables sending and restores the button label only once the whole countdown
                // has run out.
                isSend = true;
                tvSendCode.setText("发送验证码");
            } catch (Exception e) {
            }
        }
    };

    public void CountDownTimerStart() {
        countDownTimer.start();
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String api, String page, boolean flag) {
        super.dataSuccess(jsonObject, api, page, flag);
        // Only the "Login_MessCode" tag has a case here; any other tag gets only the superclass
        // handling.
        switch (api) {
            case "Login_MessCode":
                // Stores the parsed user before MainActivity opens; TechnologyPracticeF later
                // reads the token through MyApplication.getLoginUser().
                LoginB loginMessCodeB = new Gson().fromJson(jsonObject.toString(), LoginB.class);
                MyApplication.setLoginUser(loginMessCodeB.getData());
                startActivityMethod(MainActivity.class);
                // Finishing the host activity takes the login screen off the back stack.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void dataSuccess(Headers headers, String api) {
        super.dataSuccess(headers, api);
        switch (api) {
            // This label must stay identical to the URL posted in initData, or the code header is
            // never stored; Define.URL has to be a compile-time constant for it to be a case
            // label.
            case Define.URL + "/appcode/IdentifyingCode.aspx":
                imageCode = headers.get("randomcode");
                Log.i("Register", "randomcode received");
                break;
        }
    }

    @OnClick({R.id.tv_send_code, R.id.tv_login, R.id.ll_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Unlike checkSubmit, an empty picture code is not reported on its own here; it
                // falls through to the mismatch toast.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                if (!etCode.getText().toString().trim().equals(imageCode)) {
                    showToast("图形验证码错误");
                    return;
                }
                // While a countdown runs, clicks pass both checks but do nothing and show no
                // message.
                if (isSend) {
                    isSend = false;
                    //发送短信验证码请求
                    sendSMSCode();
                }
                break;
            case R.id.tv_login:
                //提交申请
                checkSubmit();
                break;
            case R.id.ll_wx_login:
                boolean weChatAppInstalled = isWeChatAppInstalled(getContext());
                if (weChatAppInstalled) {
                    //微信登录请求
                    IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID", false);
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    api.sendReq(req);
                } else {
                    showToast("未安装微信客户端无法使用微信登录");
                }
                break;
        }
    }

    /**
     * Asks the WeChat SDK first; if it says no, scans installed packages for "com.tencent.mm",
     * ignoring case, and returns false when the list is null or has no match.
     */
    private boolean isWeChatAppInstalled(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"); // 填应用AppId
        boolean isWxAppInstalled = iwxapi.isWXAppInstalled();
        if (isWxAppInstalled) {
            return true;
        } else {
            final List<PackageInfo> packageInfos
                    = context.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    final String packageName = packageInfos.get(i).packageName;
                    if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    //发送短信请求
    private void sendSMSCode() {
        // Posts mobile, stype 6, the typed picture code and the fixed Code value; the countdown
        // starts as soon as the request is issued, not when it succeeds.
        String url = Define.URL + "/appcode/sendsms.ashx";
        HttpParams params = new HttpParams();
        params.put("mobile", etPhone.getText().toString().trim());
        //stype 6：登录短信
        params.put("stype", 6);
        params.put("imgcode", etCode.getText().toString().trim());
        params.put("Code", "YOUR_API_CODE");
        OkgoActUtils.postNormal(getActivity(), url, params, "sendSMSCode", true);
        CountDownTimerStart();
    }

    /**
     * Checks run in order (phone, picture code present, picture code matches, SMS code present)
     * and stop at the first failure with a toast; the post is tagged "Login_MessCode" so
     * dataSuccess routes the reply.
     */
    private void checkSubmit() {
        if (etPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号码");
            return;
        }
        if (etCode.getText().toString().trim().isEmpty()) {
            showToast("请输入图形验证码");
            return;
        }
        if (!etCode.getText().toString().trim().equals(imageCode)) {
            showToast("图形验证码错误");
            return;
        }
        if (etPhoneCode.getText().toString().trim().isEmpty()) {
            showToast("请输入手机验证码");
            return;
        }
        String url = Define.URL + "/appcode/Login_MessCode.ashx";
        HttpParams params = new HttpParams();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("smscode", etPhoneCode.getText().toString().trim());  //短信验证码
        params.put("imgcode", etCode.getText().toString().trim());  //图形验证码
        params.put("SN", BaseUtil.getSerialNumber(getContext()));  //设备号
        params.put("Code", "YOUR_API_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "Login_MessCode", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown along with the view, since its callbacks write to tvSendCode.
        countDownTimer.cancel();
    }
}
