/*
 * Lists the user's past logins, with IP, place and time, in a paged pull-to-refresh list. initData
 * posts the token and currentPage, and the reply reaches dataSuccess. dataSuccess records
 * totalPage, appends that page's rows to the shared list, and calls initAdapter. initAdapter
 * creates the adapter once and only refreshes it afterwards. Refresh resets to page 1 and clears
 * the rows. Load-more requests the next page only while it does not pass totalPage. When the
 * accumulated list is empty, the empty-state view replaces the list.
 */
package com.xy.cfetiku.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.xy.cfetiku.bean.LoginRecordB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 登录记录
 */
public class LoginRecordA extends BaseActivity {
    XrvAdapter adapter;

    /**
     * 1-based; always holds the page that the next initData call will request.
     */
    int currentPage = 1;//默认从第1页开始
    /**
     * Stays 0 until the first reply arrives, and is overwritten by each reply after that.
     */
    int totalPage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.xrv_login_record)
    XRecyclerView mRecyclerView;
    /**
     * The row binder reads this field directly, so rows show only if this list is changed in
     * place; dataSuccess appends to it and onRefresh clears it.
     */
    List<LoginRecordB.DataBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_record);
        ButterKnife.bind(this);
        // initView sets up the recycler and its loading listener before the first request goes
        // out.
        initView();
        initData();
    }

    private void initData() {
        String mURL = Define.URL + "/appcode/user/mylogin.ashx";
        HttpParams mParams = new HttpParams();
        // Sends the current page with a fixed page size of 15. The reply comes back in dataSuccess
        // under the tag "LoginRecord".
        mParams.put("token", MyApplication.getLoginUser().getToken());
        mParams.put("page", currentPage);
        mParams.put("pagesize", 15);
        OkgoActUtils.postNormal(LoginRecordA.this, mURL, mParams, "LoginRecord", true);
    }

    private void initView() {
        tvTitle.setText("登录记录");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(LoginRecordA.this, R.color.red);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(9);
        mRecyclerView.setLoadingMoreProgressStyle(9);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and clearing the rows before the request means the reply
                // replaces the old rows instead of being appended after them.
                currentPage = 1;
                list.clear();
                initData();
                // Redraws the now-empty list at once, without waiting for the reply;
                // refreshComplete below also runs right after the request is sent.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check; past the last page it shows the toast
                // and requests nothing.
                currentPage++;
                // Example: with totalPage 3 and currentPage 3, currentPage becomes 4, 4 > 3, so
                // the toast shows. currentPage stays 4, and the next load-more makes it 5.
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                // Hides the load-more indicator in both branches, whether or not a request was
                // sent.
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        switch (tag) {
            case "LoginRecord":
                LoginRecordB loginRecordB = new Gson().fromJson(response.toString(), LoginRecordB.class);
                // Each reply overwrites the page count, so the load-more check always uses the
                // most recent total.
                totalPage = loginRecordB.getData().getTotalPage();
                list.addAll(loginRecordB.getData().getDataList());
                // Checks the accumulated list, not the single page, so the empty view appears only
                // when no page received so far had rows.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
        }
    }

    /**
     * On the first reply this creates the adapter over the shared list and attaches it; later
     * replies only notify it that the list changed.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_login_record_xrv, LoginRecordA.this, list) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    XrvViewHolder v = (XrvViewHolder) holder;
                    ((TextView) v.getView(R.id.tv_login_record_ip)).setText(list.get(position).getIp());
                    ((TextView) v.getView(R.id.tv_login_record_address)).setText(list.get(position).getIpAddress());
                    ((TextView) v.getView(R.id.tv_login_record_time)).setText(list.get(position).getIntime());
                    // Alternates row backgrounds by position: even positions such as 0 and 2 get
                    // the first colour, odd positions such as 1 and 3 get the tinted one.
                    v.getView(R.id.ll_login_record_bg).setBackgroundColor(position%2==1?Color.parseColor("#fff5faff"):Color.parseColor("#ffffffff"));
                }

                // Left empty; every row field is filled in onBindViewHolder above.
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }
}
