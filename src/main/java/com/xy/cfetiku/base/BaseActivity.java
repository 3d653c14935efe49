package com.xy.cfetiku.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.ToastUtils;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * Base of every activity. Subclasses set their own content view; replies of OkgoActUtils arrive
 * in dataSuccess, and cpd is the loading dialog those requests show.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public CustomProgressDialog cpd;
    //上次按返回键的时间
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cpd = new CustomProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        cpd.dismiss();
        super.onDestroy();
    }

    /**
     * A reply whose request was sent under tag.
     */
    public abstract void dataSuccess(JSONObject json, String tag);

    /**
     * Called when a request ends, whatever its outcome.
     */
    public abstract void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag);

    /**
     * Called when a request that showed the dialog fails.
     */
    public abstract void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag);

    /**
     * The headers of an image fetched by OkgoActUtils.postGetIV, keyed by its url.
     */
    public void dataSuccess(Headers headers, String url) {
    }

    public void showToast(String msg) {
        ToastUtils.showToast(MyApplication.mContext, msg);
    }

    public void startActivityMethod(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Narrows the tab indicator: every tab gets an equal share of the width, less the given
     * margins in dp on either side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The only child of a TabLayout is the strip holding the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDip * density);
            params.rightMargin = (int) (rightDip * density);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /**
     * Back pressed twice within two seconds closes the screen; the first press only warns.
     */
    public void OnTwoBack() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            showToast("再按一次退出程序");
        } else {
            finish();
        }
    }
}
