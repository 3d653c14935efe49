/*
 * Shows the logged-in member's messages ten at a time and opens a message's detail screen when a
 * row is tapped. onCreate binds views, sets up the list and its refresh/load-more listener, sends
 * the first page request and then builds the adapter. Replies come back to dataSuccess under the
 * tag "Mymsg" and are added to the shared list, which the adapter reads directly. currentPage and
 * totalPageSize are updated by the listener and by each reply, and they decide whether load-more
 * asks the server for another page.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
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
import com.xy.cfetiku.bean.MessageBean;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 会员消息
 */
public class MembersMessageA extends BaseActivity {
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    XrvAdapter adapter;
    /**
     * Backing rows shared with the adapter by reference: replies append to it and refresh clears
     * it, so every change needs notifyDataSetChanged before the view shows it.
     */
    List<MessageBean.DataBean.DataListBean> list = new ArrayList<>();

    /**
     * One-based page index sent as "page". Refresh resets it to 1 and each load-more raises it by
     * one.
     */
    int currentPage = 1;//当前页码
    /**
     * Page count from the last reply. It stays 0 until a reply arrives, so a load-more before then
     * checks 2 <= 0, which fails and shows the no-more toast.
     */
    int totalPageSize;//总页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_message);
        ButterKnife.bind(this);
        initView();
        initData();
        // dataSuccess calls adapter.notifyDataSetChanged, so the adapter must exist by the time a
        // reply is handled.
        initAdapter();
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        // Only the "Mymsg" tag is handled; any other tag does nothing here.
        switch (tag) {
            case "Mymsg"://会员消息
                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);
                // Rows are appended rather than replaced, so pages add up: after pages 1 and 2 of
                // ten rows each, the list holds 20.
                list.addAll(messageBean.getData().getDataList());
                totalPageSize = messageBean.getData().getTotalPage();
                // An empty list after a reply hides the list and shows the no-data view; later
                // replies do not switch them back.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    private void initData() {
        String url = Define.URL + "/appcode/user/Mymsg.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        // Fixed page size of 10. If the reply reports totalPage 3, the user can load pages 1, 2
        // and 3.
        params.put("pagesize", 10);
        OkgoActUtils.postNormal(this, url, params, "Mymsg", true);
    }

    private void initView() {
        tvTitle.setText("我的消息");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this,R.color.red);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(9);
        mRecyclerView.setLoadingMoreProgressStyle(9);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Resetting the page and clearing the rows before the request keeps the new page 1
            // from being added after the old rows.
            @Override
            public void onRefresh() {
                currentPage = 1;
                list.clear();
                // The listener is registered in initView before initAdapter runs, so adapter can
                // still be null here.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                initData();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                // Example: with totalPageSize 3 and currentPage 3, the increment gives 4, which
                // fails this check, so the toast shows and no request is sent.
                if(currentPage <= totalPageSize){
                    initData();
                }else{
                    showToast("暂无更多数据");
                }
                mRecyclerView.loadMoreComplete();
            }
        });
    }
    private void initAdapter() {
        // Builds and attaches the adapter once; a later call only refreshes the existing one.
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_members_message_rv, this,list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
                    XrvViewHolder xrv = (XrvViewHolder) holder;
                    TextView tv_message_content = xrv.getView(R.id.tv_message_content);
                    TextView tv_message_date = xrv.getView(R.id.tv_message_date);
                    tv_message_content.setText(list.get(position).getTitle());
                    tv_message_date.setText(list.get(position).getIntime());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MembersMessageA.this,MessageDetailA.class);
                            // The message id goes to MessageDetailA as the "id" extra, which that
                            // screen sends to the server as "Id".
                            intent.putExtra("id",list.get(position).getId());
                            startActivityIntent(intent);
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }
}
