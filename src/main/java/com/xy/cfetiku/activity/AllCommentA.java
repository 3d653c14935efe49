/*
 * Shows one page of comments, ten at a time, for the item whose id arrives as the "tid" intent
 * extra. onCreate binds the views, sends the first request through initData, sets up the list and
 * creates the adapter. The reply comes back through dataSuccess under the tag "GetCommentList".
 * dataSuccess swaps the shared list's contents, records totalPage, updates the count label and
 * calls initAdapter again to refresh the rows. The previous and next buttons move currentPage
 * within 1..totalPage and call initData, so each click replaces the shown page rather than
 * appending to it.
 */
package com.xy.cfetiku.activity;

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
import com.xy.cfetiku.bean.CommentB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllCommentA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_all_comment)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    /**
     * Backing data shared with the adapter by reference; rows change only by mutating this list
     * and notifying, never by reassigning it.
     */
    List<CommentB.DataBean.DataListBean> list = new ArrayList<>();
    XrvAdapter adapter;
    /**
     * One-based page number sent as "page"; the paging buttons keep it at 1 or above.
     */
    int currentPage = 1;
    /**
     * Stays 0 until the first reply arrives, so until then a next-page click compares 1 < 0 and
     * only shows the last-page toast.
     */
    int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        initData();
        initView();
        initAdapter();
    }

    private void initAdapter() {
        // The first call (from onCreate) builds the adapter over the still-empty list; each later
        // call from dataSuccess only notifies it.
        if (adapter == null) {
            adapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_all_comment_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                // Rows are filled here rather than in bind, which is left empty; each of the three
                // text views reads the list entry at the same position.
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
                    ((TextView)xrvViewHolder.getView(R.id.tv_user_name)).setText(list.get(position).getUsername());
                    ((TextView)xrvViewHolder.getView(R.id.tv_comment_content)).setText(list.get(position).getBcontent());
                    ((TextView)xrvViewHolder.getView(R.id.tv_comment_time)).setText(list.get(position).getIntime());
                }
            };
            xRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        String url = Define.URL + "/appcode/GetCommentList.ashx";
        HttpParams params = new HttpParams();
        // Sends -1 when the activity was started without a "tid" extra.
        params.put("ForumID",getIntent().getIntExtra("tid",-1));
        params.put("Domain","shiti");
        params.put("page",currentPage);
        params.put("pagesize",10);
        params.put("token",MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "GetCommentList", false);
    }

    private void initView() {
        tvTitle.setText("全部评论");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        // Both pull gestures are turned off because paging is driven only by the two page buttons.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void closeDismiss(CustomProgressDialog progressDialog, String tag, boolean isError) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog progressDialog, String tag, boolean isError) {

    }

    @OnClick({R.id.iv_back, R.id.tv_last_page, R.id.tv_next_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_last_page: //上一页
                // On page 1 nothing is requested; otherwise the page is lowered first so initData
                // sends the new number.
                if(currentPage==1){
                    showToast("已经是第一页了");
                }else {
                    currentPage--;
                    initData();
                }
                break;
            case R.id.tv_next_page://下一页
                // Example: with totalPage 3, clicks from page 1 request pages 2 and 3, and a
                // further click at page 3 only toasts.
                if(currentPage<totalPage){
                    currentPage++;
                    initData();
                }else {
                    showToast("已经是最后一页了");
                }
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "GetCommentList":
                CommentB commentB = new Gson().fromJson(json.toString(), CommentB.class);
                // Only the requested page is shown
                list.clear();
                list.addAll(commentB.getData().getDataList());
                totalPage = commentB.getData().getTotalPage();
                // Example: 25 comments in total while on page 2 of 3 shows "25条， 2/3".
                tvCont.setText(commentB.getData().getTotalcnt()+"条， "+currentPage+"/"+commentB.getData().getTotalPage());
                // An empty page hides the list and shows the no-data layout instead of refreshing
                // the adapter.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }else {
                    initAdapter();
                }
                break;
        }
    }
}
