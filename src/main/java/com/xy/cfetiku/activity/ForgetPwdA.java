/*
 * Drives the forgot-password screen: on creation it loads an image captcha into ivCode, and the
 * expected answer comes back in a response header that dataSuccess(Headers, ...) stores in
 * imageCode. The send-SMS button and the submit path both compare the typed captcha with imageCode
 * before posting anything, so nothing is sent until that header has arrived and matches. Sending
 * an SMS sets isSend to false and starts a 60-second countdown on the button; only the countdown's
 * onFinish sets it back, so a send can happen at most once a minute. Submit posts the phone, both
 * codes and an MD5 digest of the new password.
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

import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import okhttp3.Headers;

import org.json.JSONObject;

public class ForgetPwdA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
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
    @BindView(R.id.et_sms_code)
    EditText etSMSCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    /**
     * Expected captcha text from the randomcode response header; it is null until the first
     * captcha reply, so before that every comparison with it is false and the error toast shows.
     */
    String imageCode;
    /**
     * Gate for SMS sending, true when a send is allowed; cleared just before sendSMSCode and
     * restored only by the countdown's onFinish.
     */
    boolean isSend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Tapping iv_code calls this again, so each refresh replaces both the image and, through
        // dataSuccess, imageCode.
        OkgoActUtils.postGetIV(this, Define.URL + "/appcode/IdentifyingCode.aspx", ivCode, true);
    }

    private void initView() {
        tvTitle.setText("忘记密码");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
    }

    @Override
    public void dataSuccess(Headers headers, String TAG) {
        super.dataSuccess(headers, TAG);
        switch (TAG) {
            // The case label is the request URL, which compiles only because Define.URL is a
            // compile-time constant; it must stay the same string that initData passes to
            // postGetIV.
            case Define.URL + "/appcode/IdentifyingCode.aspx":
                imageCode = headers.get("randomcode");
                break;
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_code, R.id.tv_submit, R.id.tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //获取图像验证码
            case R.id.iv_code:
                initData();
                break;
            //发送短信验证码
            case R.id.tv_send_code:
                if (etPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入手机号");
                } else if (!etCode.getText().toString().trim().equals(imageCode)) {
                    showToast("图形验证码错误");
                } else {
                    // A tap during the countdown passes both checks above but does nothing here.
                    if (isSend) {
                        isSend = false;
                        sendSMSCode();
                    }
                }
                break;
            case R.id.tv_submit:
                checkSubmit();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure, so one tap shows at most one toast; the
     * request is posted only when all five pass.
     */
    private void checkSubmit() {
        if (etPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号码");
        } else if (etCode.getText().toString().trim().isEmpty()) {
            showToast("请输入图形验证码");
        } else if (!etCode.getText().toString().trim().equals(imageCode)) {
            showToast("图形验证码错误");
        } else if (etSMSCode.getText().toString().trim().isEmpty()) {
            showToast("请输入手机验证码");
        } else if (etNewPwd.getText().toString().trim().isEmpty()) {
            showToast("请输入新密码");
        } else {
            String url = Define.URL + "/appcode/PasswordForgot.ashx";
            HttpParams params = new HttpParams();
            params.put("userphone", etPhone.getText().toString().trim());
            params.put("smscode", etSMSCode.getText().toString().trim());
            params.put("imgcode", etCode.getText().toString().trim());
            // The password is trimmed, then hashed with BaseUtil.toMD5 on the device, so only the
            // digest is sent.
            params.put("NewPassword", BaseUtil.toMD5(etNewPwd.getText().toString().trim()));
            params.put("Code", "YOUR_API_CODE");
            OkgoActUtils.postNormal(this, url, params, "PasswordForgot", true);
        }
    }

    private void sendSMSCode() {
        String url = Define.URL + "/appcode/sendsms.ashx";
        HttpParams params = new HttpParams();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("stype", 3);
        params.put("imgcode", etCode.getText().toString().trim());
        params.put("Code", "YOUR_API_CODE");
        OkgoActUtils.postNormal(this, url, params, "sendSMSCode", true);
        // The countdown starts as soon as the request is posted, not when the server answers, so
        // the button stays locked for the full minute whatever the reply; neither dismiss callback
        // below touches isSend.
        CountDownTimerStart();
    }

    @Override
    public void dataSuccess(JSONObject json, String TAG) {
        // Only the reset reply gets a toast; the reply tagged sendSMSCode matches no case and is
        // ignored.
        switch (TAG) {
            case "PasswordForgot":
                showToast("密码修改成功");
                break;
        }
    }


    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }


    /**
     * Runs 60 s with one-second ticks; onTick shows whole seconds left by integer division, so
     * 42,300 ms remaining displays 42. Each try block swallows any exception from updating
     * tvSendCode.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                String s = String.valueOf((int) (millisUntilFinished / 1000));
                tvSendCode.setText(s);
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further onTick and onFinish calls from writing to tvSendCode after
        // the screen is gone.
        countDownTimer.cancel();
    }
}
