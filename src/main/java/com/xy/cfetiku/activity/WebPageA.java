/*
 * Loads the page named by the "url" extra into a JavaScript-enabled WebView and keeps the title
 * bar showing that page's title. Views are bound in onCreate before initView, which configures
 * everything and starts the load. The back icon finishes the screen and does not step back through
 * the page's history.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import org.json.JSONObject;

/**
 * Shows the page of the "url" extra (banner links, study progress).
 */
public class WebPageA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_page)
    WebView wvPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        wvPage.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page; the title bar shows the page's title.
        wvPage.setWebViewClient(new WebViewClient());
        wvPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the text, so after a link is followed the
                // bar shows the new page's title.
                tvTitle.setText(title);
            }
        });
        // Loading starts only after both clients are set, so the first page's title and links
        // already go through them.
        wvPage.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Empty because this screen sends no requests through the base class.
     */
    @Override
    public void dataSuccess(JSONObject json, String tag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
