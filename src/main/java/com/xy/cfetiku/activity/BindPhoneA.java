/*
 * Links a phone number to the account named by the "unionid" intent extra. At start it loads an
 * image captcha into ivCode. The "randomcode" header of that reply is stored in imageCode, and the
 * typed captcha must equal it before either the SMS request or the bind request is sent. Sending
 * the SMS code disables further sends and starts a 60-second countdown on the send button, which
 * turns sending back on when it ends. A successful "BindPhone" reply replaces the logged-in user,
 * opens MainActivity and closes this screen.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MainActivity;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import okhttp3.Headers;

import org.json.JSONObject;

public class BindPhoneA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    /**
     * Null until the captcha reply's header arrives; String.equals(null) is false, so until then
     * both buttons stop at the captcha-error toast.
     */
    String imageCode;
    /**
     * Cleared when a code is requested and set again only in the countdown's onFinish, so send
     * taps during the countdown do nothing.
     */
    boolean isSend = true;//是否能发送
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("绑定手机");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
    }

    @Override
    public void closeDismiss(CustomProgressDialog progressDialog, String tag, boolean isError) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog progressDialog, String tag, boolean isError) {

    }
    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "BindPhone":
                LoginB loginB = new Gson().fromJson(json.toString(), LoginB.class);
                // The bind reply carries the user data, which becomes the current login user
                // before the main screen opens.
                MyApplication.setLoginUser(loginB.getData());
                startActivityMethod(MainActivity.class);
                showToast("绑定成功");
                finish();
                break;
        }
    }

    private void initData() {
        OkgoActUtils.postGetIV(this,Define.URL + "/appcode/IdentifyingCode.aspx",ivCode,true);
    }
    @Override
    public void dataSuccess(Headers headers, String url) {
        super.dataSuccess(headers, url);
        switch (url) {
            // Only the reply for exactly this captcha URL updates imageCode; replies for other
            // URLs pass through after the superclass handling.
            case Define.URL + "/appcode/IdentifyingCode.aspx":
                imageCode = headers.get("randomcode");
                break;
        }
    }
    @OnClick({R.id.tv_send_code, R.id.tv_bind,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                if (etPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                // The comparison is on the trimmed input and is case-sensitive, e.g. "ab12" does
                // not match a stored "AB12".
                if (!etCode.getText().toString().trim().equals(imageCode)) {
                    showToast("图形验证码错误");
                    return;
                }
                // Past the checks, a tap during an active countdown falls through without
                // feedback.
                if (isSend) {
                    isSend = false;
                    sendSMSCode();
                }
                break;

            case R.id.tv_bind:
                checkSubmit();
                break;
        }
    }

    /**
     * Checks run in order and the first failure only toasts and returns. The checks are: phone
     * present, captcha present, captcha matching imageCode, SMS code present.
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
        String url = Define.URL + "/appcode/bind_tel.ashx";
        HttpParams params = new HttpParams();
        params.put("tel", etPhone.getText().toString().trim());
        params.put("unionid", getIntent().getStringExtra("unionid"));
        params.put("yzcode", etPhoneCode.getText().toString().trim());
        params.put("imgcode", etCode.getText().toString().trim());
        params.put("code", "YOUR_APP_CODE");
        // The reply is handled by dataSuccess under the "BindPhone" tag.
        OkgoActUtils.postNormal(this, url, params, "BindPhone", true);
    }
    private void sendSMSCode() {
        //发送验证码
        String url = Define.URL + "/appcode/sendsms.ashx";
        HttpParams params = new HttpParams();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("stype", 7);
        params.put("imgcode", etCode.getText().toString().trim());
        params.put("Code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this, url, params, "sendSMSCode", true);
        // The countdown starts as soon as the request is issued, without waiting for a reply;
        // dataSuccess has no case for "sendSMSCode".
        CountDownTimerStart();
    }

    //开始倒计时
    public void CountDownTimerStart() {
        countDownTimer.start();
    }

    //倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        public void onTick(long millisUntilFinished) {
            try {
                String str = String.valueOf(millisUntilFinished / 1000);
                tvSendCode.setText(str);
            } catch (Exception ignored) {

            }
        }

        // Re-enables sending and restores the button label once the 60 seconds have elapsed.
        public void onFinish() {
            try {
                isSend = true;
                tvSendCode.setText("发送验证码");
            } catch (Exception ignored) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from touching the views after the activity
        // is gone.
        countDownTimer.cancel();
    }
}
