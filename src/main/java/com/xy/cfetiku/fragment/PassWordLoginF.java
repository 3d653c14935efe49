/*
 * Password login screen. onCreateView inflates the layout and binds the views, and a tap on the
 * login view runs checkSubmit. checkSubmit checks both fields, then posts the phone, the password
 * hash and a device string under the tag "Login". OkgoFrgUtils hands the reply back through
 * dataSuccess, which stores the logged-in user, opens MainActivity and closes the host activity.
 * The forget-password view opens ForgetPwdA.
 */
package com.xy.cfetiku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MainActivity;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.ForgetPwdA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.OkgoFrgUtils;
import com.xy.cfetiku.util.BaseUtil;

import org.json.JSONObject;

/**
 * 账号密码登录: phone and password; the password is sent as its MD5.
 */
public class PassWordLoginF extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_login, container, false);
        // The binding fills etPhone and etPassword and wires both click views, so checkSubmit must
        // not run before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String api, String page, boolean flag) {
        // The base class sees every reply first; the switch below acts only on the "Login" tag
        // that checkSubmit sends.
        super.dataSuccess(jsonObject, api, page, flag);
        switch (api) {
            case "Login":
                // The whole reply is parsed, so LoginB's shape must match the server's JSON.
                LoginB loginB = new Gson().fromJson(jsonObject.toString(), LoginB.class);
                MyApplication.setLoginUser(loginB.getData());
                startActivityMethod(MainActivity.class);
                // Finishing the host activity takes the login screen off the back stack, so Back
                // from MainActivity does not return here.
                getActivity().finish();
                break;
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                checkSubmit();
                break;
            case R.id.tv_forget_pwd:
                startActivityMethod(ForgetPwdA.class);
                break;
        }
    }

    private void checkSubmit() {
        // The input is trimmed first, so a field of only spaces counts as empty and stops the
        // request with a toast.
        if (etPhone.getText().toString().trim().isEmpty()) {
            showToast("请输入手机号码");
            return;
        }
        if (etPassword.getText().toString().trim().isEmpty()) {
            showToast("请输入密码");
            return;
        }
        String url = Define.URL + "/appcode/Login.ashx";
        HttpParams params = new HttpParams();
        params.put("mobile", etPhone.getText().toString().trim());
        // The trimmed text is hashed, so leading or trailing spaces in the password never reach
        // the server.
        params.put("password", BaseUtil.toMD5(etPassword.getText().toString().trim()));
        params.put("SN", BaseUtil.getSerialNumber(getActivity()));  //设备号
        // The tag must stay "Login" to match the case in dataSuccess; true shows the loading
        // dialog.
        OkgoFrgUtils.postNormal(this, url, params, "Login", true);
    }
}
