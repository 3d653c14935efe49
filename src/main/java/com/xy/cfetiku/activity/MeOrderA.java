/*
 * Shows the user's order records, with trade number, price, payment state and time, in one unpaged
 * list. initView styles the title bar. initData posts only the token under the tag "mypay" and
 * sets up the recycler with refresh and load-more turned off. dataSuccess replaces orderList with
 * the parsed list and shows the empty-state view if it has no entries. It then calls initAdapter,
 * which creates the adapter on the first reply and refreshes it on any later one.
 */
package com.xy.cfetiku.activity;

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
import com.xy.cfetiku.bean.MeOrderB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单记录
 */
public class MeOrderA extends BaseActivity {
    XrvAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.xrv_me_order)
    XRecyclerView xrvMeOrder;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Replaced as a whole by each reply; the row binder reads this field at bind time, so it
     * always indexes the latest list.
     */
    List<MeOrderB.DataBean> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Creates and attaches the adapter only once; any later call just tells it the data changed.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_me_order_xrv, MeOrderA.this, orderList) {
                // Fills the four text views of one row from the order at the same position in
                // orderList.
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_order_num, orderList.get(position).getTradeNo());
                    holder.setText(R.id.tv_order_price, orderList.get(position).getPrice());
                    holder.setText(R.id.tv_is_success, orderList.get(position).getPayfou());
                    holder.setText(R.id.tv_login_time, orderList.get(position).getIntime());
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvMeOrder.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        String mURL = Define.URL + "/appcode/user/mypay.ashx";
        HttpParams mParams = new HttpParams();
        // No page or page-size parameters are sent, so the whole order history comes back in a
        // single reply.
        mParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(MeOrderA.this, mURL, mParams, "mypay", true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMeOrder.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both turned off, since this screen neither pages nor
        // reloads its data.
        xrvMeOrder.setPullRefreshEnabled(false);
        xrvMeOrder.setLoadingMoreEnabled(false);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单记录");
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(MeOrderA.this, R.color.red);

    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        switch (tag) {
            case "mypay":
                MeOrderB meOrderB = new Gson().fromJson(response.toString(), MeOrderB.class);
                // Swaps in the reply's list rather than appending, so rows never pile up across
                // replies.
                orderList = meOrderB.getData();
                // Shows the empty-state view and hides the list when the reply holds no orders.
                if (orderList.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xrvMeOrder.setVisibility(View.GONE);
                }
                initAdapter();
                break;
        }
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
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String tag, boolean flag) {

    }
}
