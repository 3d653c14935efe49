/*
 * onCreate binds views, sets up the list and posts one request tagged "ErrorChapters". dataSuccess
 * parses the reply, refills chapterList in place, and creates the adapter the first time or
 * refreshes it after that. Rows and the all-wrong button both reach the detail screen through
 * openDetail, so the Did extra is the only input that screen gets from here.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.XrvAdapter;
import com.xy.cfetiku.base.XrvViewHolder;
import com.xy.cfetiku.bean.WrongTopicRecordB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 错题记录: chapters holding wrong answers; a row (or 全部错题) opens the wrong answers.
 */
public class WrongTopicRecordA extends BaseActivity {
    /**
     * Built on the first reply and then reused, and it reads chapterList directly.
     */
    XrvAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.xrv_wrong_topic_record)
    XRecyclerView xrvWrongTopicRecord;
    /**
     * The same list object serves the whole screen's life, since the adapter holds it.
     */
    List<WrongTopicRecordB.DataBean> chapterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_topic_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("错题记录");
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvWrongTopicRecord.setLayoutManager(linearLayoutManager);
        xrvWrongTopicRecord.setPullRefreshEnabled(false);
        // No pull-to-refresh or paging, since the request carries only the token.
        xrvWrongTopicRecord.setLoadingMoreEnabled(false);
    }

    private void initData() {
        String url = Define.URL + "/appcode/user/ErrorChapters.ashx";
        HttpParams params = new HttpParams();
        // Requires a stored login user, since a null getLoginUser() would throw here.
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "ErrorChapters", true);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_wrong_topic_record_xrv, this, chapterList) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_chapter_name, chapterList.get(position).getDname());
                    // A count of 3 shows as "3题".
                    holder.setText(R.id.tv_wrong_count, chapterList.get(position).getCount() + "题");
                    // The row reads chapterList at click time with the position it was bound at,
                    // and passes that chapter's Did.
                    holder.itemView.setOnClickListener(v -> openDetail(chapterList.get(position).getDid()));
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvWrongTopicRecord.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Did -1 shows the wrong answers of all chapters.
     */
    private void openDetail(int Did) {
        Intent intent = new Intent(this, WrongTopicRecordDetailA.class);
        // The key "Did" is the only data passed to the detail screen.
        intent.putExtra("Did", Did);
        startActivityIntent(intent);
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "ErrorChapters":
                // Gson maps the whole reply, but only getData() is used.
                WrongTopicRecordB wrongTopicRecordB = new Gson().fromJson(json.toString(), WrongTopicRecordB.class);
                // Cleared and refilled rather than replaced, because the adapter keeps this list
                // reference.
                chapterList.clear();
                // An empty reply just leaves the list empty, because this screen has no separate
                // no-data view.
                chapterList.addAll(wrongTopicRecordB.getData());
                initAdapter();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_all_wrong})
    public void onClick(View view) {
        // Both ids are bound to this handler by the @OnClick above and arrive debounced.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_wrong:
                openDetail(-1);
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
