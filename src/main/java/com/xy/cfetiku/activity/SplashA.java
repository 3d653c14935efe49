/*
 * Posts one request with empty parameters under the tag "PublicClass" as soon as the screen is
 * created, and the reply arrives in dataSuccess with that tag. The parsed data is stored in
 * MyApplication before any navigation, so whichever screen opens next can read it.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MainActivity;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.PublicClassB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import org.json.JSONObject;

/**
 * Launcher: fetches the public data, then opens the main screen when a user is stored, else the
 * login landing.
 */
public class SplashA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        initData();
    }

    private void initData() {
        String url = Define.URL + "/appcode/PublicClass.ashx";
        // The tag is how dataSuccess recognises this reply, so it must match the case below.
        OkgoActUtils.postNormal(this, url, new HttpParams(), "PublicClass", false);
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "PublicClass":
                // Parses the whole response, but only getData() is kept.
                PublicClassB publicClassB = new Gson().fromJson(json.toString(), PublicClassB.class);
                MyApplication.setPublicClass(publicClassB.getData());
                if (MyApplication.getLoginUser() != null) {
                    startActivityMethod(MainActivity.class);
                } else {
                    startActivityMethod(Login1A.class);
                }
                // finish removes the splash from the back stack, so Back from the next screen does
                // not return here.
                finish();
                break;
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
