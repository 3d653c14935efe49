/*
 * Login chooser screen: the back arrow closes it, tv_login opens LoginA, and ll_wx_login sends a
 * WeChat authorization request if a WeChat client is found, otherwise it shows a toast. The
 * request is only handed to the WeChat client here; this class handles no reply, and its network
 * callbacks are empty.
 */
package com.xy.cfetiku.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.List;

import org.json.JSONObject;

public class Login1A extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        tvTitle.setText("消防题库登录");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.ll_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                startActivityMethod(LoginA.class);
                break;
            case R.id.ll_wx_login:
                if (isWeChatAppInstalled(this)) {
                    // The third argument false turns off the SDK's signature check for this API
                    // instance.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for leave to read the user's profile as well as
                    // to sign in.
                    req.scope = "snsapi_userinfo";
                    api.sendReq(req);
                } else {
                    showToast("未安装微信客户端无法使用微信登录");

                }

                break;
        }
    }


    /**
     * Returns true when the SDK reports WeChat installed; otherwise it scans each installed
     * package for the name com.tencent.mm, ignoring case, and returns false if none matches or the
     * list is null.
     */
    private boolean isWeChatAppInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        }
        // get the list of installed packages
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty, because this screen posts no requests of its own.
     */
    @Override
    public void dataSuccess(JSONObject json, String TAG) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }


}
