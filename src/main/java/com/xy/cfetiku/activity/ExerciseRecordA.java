/*
 * Lists the user's past practice records page by page and sends a tap to the matching screen.
 * initData posts the token, currentPage and a page size of 10, and adds type and Sid when the
 * launching intent carries a PageState extra. dataSuccess appends each returned page to list and
 * stores totalPage. Pull-to-refresh resets to page 1 and clears the list before asking again, and
 * load-more asks for the next page only while it does not pass totalPage. A tap opens
 * DayPracticeA, ExaminationResultA or CaseAnalysisResultA with the record's sid as a string.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.xy.cfetiku.bean.ExerciseRecordB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExerciseRecordA extends BaseActivity {

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.xrv_exercise_record)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    XrvAdapter adapter;
    /**
     * Backs the adapter; pages are appended in order, so with a page size of 10 the third page
     * lands at indices 20 to 29.
     */
    List<ExerciseRecordB.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Taken from each reply; it stays 0 until the first reply, so a load-more before then only
     * shows the no-more toast.
     */
    int totalPage;
    int currentPage = 1;
    public static final int TRUE_EXAM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_record);
        ButterKnife.bind(this);
        initData();
        initView();
        initAdapter();
    }

    private void initData() {
        String url = Define.URL + "/appcode/user/MyAnswerRecord.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        params.put("pagesize", 10);
        // -1 is the default when there is no PageState extra; in that case type and Sid are left
        // out of the request.
        if (getIntent().getIntExtra("PageState",-1)!=-1){
            params.put("type",getIntent().getIntExtra("PageState",-1));
            params.put("Sid",getIntent().getIntExtra("Sid",-1));
        }
        OkgoActUtils.postNormal(this, url, params, "MyAnswerRecord", true);
    }

    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        tvTitle.setText("练习记录");
        ivBack.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Clearing and notifying before the request stops the adapter from showing old rows
            // while page 1 is reloaded.
            @Override
            public void onRefresh() {
                currentPage = 1;
                list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                initData();
                xRecyclerView.refreshComplete();
            }

            // With totalPage 3, later pulls ask for pages 2 and 3. The next pull makes currentPage
            // 4 and only shows the no-more toast, and currentPage keeps rising on each pull after
            // that.
            @Override
            public void onLoadMore() {
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Builds the adapter once over list and attaches it; rows read list by position, so list must
     * be changed in place.
     */
    private void initAdapter() {
        if (null == adapter) {
            adapter = new XrvAdapter<ExerciseRecordB.DataBean.DataListBean>(R.layout.item_exercise_record_xrv, this, list) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
                    // isover 0 marks an unfinished record: the row shows the continue action
                    // instead of the report action, and a tap resumes it in DayPracticeA.
                    if (list.get(i).getIsover()==0){
                        ((XrvViewHolder) viewHolder).getView(R.id.tv_continue_to_work).setVisibility(View.VISIBLE);
                        ((XrvViewHolder) viewHolder).getView(R.id.tv_view_report).setVisibility(View.GONE);
                    }else {
                        ((XrvViewHolder) viewHolder).getView(R.id.tv_continue_to_work).setVisibility(View.GONE);
                        ((XrvViewHolder) viewHolder).getView(R.id.tv_view_report).setVisibility(View.VISIBLE);
                    }
                    ((TextView) ((XrvViewHolder) viewHolder).getView(R.id.tv_title)).setText(list.get(i).getTitle());
                    ((TextView) ((XrvViewHolder) viewHolder).getView(R.id.tv_time)).setText(list.get(i).getIntime());
                    ((TextView) ((XrvViewHolder) viewHolder).getView(R.id.tv_count)).setText(Html.fromHtml("共"+"<font color='#FF4E50'>"+list.get(i).getZscore()+"</font>"
                            +"道，做对"+"<font color = '#52C41A'>"+list.get(i).getUscore()+"</font>"+"道"));
                    // The listener is set again on each bind, replacing the one left from the
                    // view's previous position; i is final so the listener captures this row's
                    // index.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=null;
                            if (list.get(i).getIsover()==0){
                                intent = new Intent(ExerciseRecordA.this, DayPracticeA.class);
                                intent.putExtra("PageState",DayPracticeA.CONTINUE);
                            } else if(list.get(i).getSttype() == 1 ){
                                intent = new Intent(ExerciseRecordA.this, ExaminationResultA.class);
                            } else {
                                intent = new Intent(ExerciseRecordA.this, CaseAnalysisResultA.class);
                            }
                            // sid is sent as a string on every branch, which matches the
                            // getStringExtra("sid") read in ExaminationResultA.
                            intent.putExtra("sid",""+list.get(i).getSid());
                            startActivityIntent(intent);
                        }
                    });
                }

                @Override
                public void bind(XrvViewHolder xrvViewHolder, int i) {

                }
            };
        }
        xRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each reply is appended rather than replacing list, since refresh has already cleared it. The
     * no-data panel appears only when the list is still empty after a reply, for example when the
     * first page comes back empty.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String method) {
        switch (method) {
            case "MyAnswerRecord":
                Gson gson = new Gson();
                ExerciseRecordB exerciseRecordB = gson.fromJson(jsonObject.toString(), ExerciseRecordB.class);
                totalPage = exerciseRecordB.getData().getTotalPage();
                list.addAll(exerciseRecordB.getData().getDataList());
                if (list.size()==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Both progress-dialog callbacks are left empty, so nothing extra happens when the dialog
     * closes or a load fails.
     */
    @Override
    public void closeDismiss(CustomProgressDialog progressDialog, String method, boolean isCanRequest) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog progressDialog, String method, boolean isCanRequest) {

    }

}
