/*
 * Shows one member message, fetched by the id that the message list passes in. onCreate binds
 * views, colours the title bar and status bar, and posts the login token with the "id" extra sent
 * as "Id". The reply, tagged "MessageDetail", is parsed with Gson, and setView writes its title,
 * time, source and HTML content into the four detail text views.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.MessageDetailB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import org.json.JSONObject;

/**
 *   消息详情
 */
public class MessageDetailA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_source)
    TextView tvDetailSource;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String url = Define.URL+"/appcode/user/msginfo.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // The id is read as a String extra; it is the "id" that MembersMessageA puts when a row is
        // tapped.
        params.put("Id",getIntent().getStringExtra("id"));
        OkgoActUtils.postNormal(this,url,params,"MessageDetail",true);
    }

    private void initView() {
        tvTitle.setText("会员消息");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this,R.color.red);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        // Only the "MessageDetail" tag is handled; any other tag leaves the screen unchanged.
        switch (tag) {
            case "MessageDetail"://消息详情
                MessageDetailB messageDetailB = new Gson().fromJson(response.toString(), MessageDetailB.class);
                setView(messageDetailB);
                break;
        }
    }

    /**
     * Empty BaseActivity hooks: this screen takes no extra action for these callbacks.
     */
    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    private void setView(MessageDetailB messageDetailB) {
        tvDetailTitle.setText(messageDetailB.getData().getTitle());
        tvDetailTime.setText(messageDetailB.getData().getIntime());
        tvDetailSource.setText(messageDetailB.getData().getSource());
        // The content comes as HTML, and Html.fromHtml turns its tags into styled text instead of
        // showing them as raw markup.
        tvDetailContent.setText(Html.fromHtml(messageDetailB.getData().getContent()));
    }
}
