/*
 * Loads the real-paper list for the subject chosen by the PageState extra (1 when absent) and
 * shows it in a list, and tapping a row opens that paper. onCreate binds views, sets up the list,
 * then posts the request. dataSuccess refills examList and either creates the adapter or refreshes
 * it. examList is the one list the adapter reads, so it is changed in place and never replaced.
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
import com.xy.cfetiku.bean.RealExamB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 真题模考: the real papers of one subject. PageState 1 = 技术实务, 3 = 综合能力, 2 = 案例分析.
 */
public class TechnologyMoldTestA extends BaseActivity {
    /**
     * Created on the first successful response and reused afterwards.
     */
    XrvAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.xrv_mold_test)
    XRecyclerView xrvMoldTest;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    List<RealExamB.DataBean> examList = new ArrayList<>();
    /**
     * Selects both the kemu sent to the server and the screen a row opens.
     */
    int PageState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_mold_test);
        ButterKnife.bind(this);
        PageState = getIntent().getIntExtra("PageState", 1);
        initView();
        initData();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("真题模考");
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvMoldTest.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are off, because the list comes from one request with no
        // paging parameter.
        xrvMoldTest.setPullRefreshEnabled(false);
        xrvMoldTest.setLoadingMoreEnabled(false);
    }

    private void initData() {
        String url = Define.URL + "/appcode/exam/RealExamList.ashx";
        HttpParams params = new HttpParams();
        // Requires a stored login user, since a null getLoginUser() would throw here.
        params.put("token", MyApplication.getLoginUser().getToken());
        // Maps PageState to a subject: 3 gives SYNTHETICAL_ABILITY, 2 gives CASE, and any other
        // value, such as the default 1, gives PRACTICE.
        params.put("kemu", PageState == 3 ? ChapterExercisesA.SYNTHETICAL_ABILITY
                : PageState == 2 ? ChapterExercisesA.CASE : ChapterExercisesA.PRACTICE);
        OkgoActUtils.postNormal(this, url, params, "RealExamList", true);
    }

    private void initAdapter() {
        if (adapter == null) {
            // The adapter keeps this examList reference, which is why dataSuccess clears and
            // refills the list instead of assigning a new one.
            adapter = new XrvAdapter(R.layout.item_technology_mold_test_xrv, this, examList) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_exam_title, examList.get(position).getTitle());
                    // A count of 25 shows as "25题".
                    holder.setText(R.id.tv_exam_count, examList.get(position).getCount() + "题");
                    holder.setText(R.id.tv_exam_time, examList.get(position).getIntime());
                    // The row reads examList at click time, using the position captured when it
                    // was bound.
                    holder.itemView.setOnClickListener(v -> startExam(examList.get(position).getSid()));
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvMoldTest.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a paper from the real paper sid: choice papers in DayPracticeA, case papers in
     * CaseAnalysisA.
     */
    private void startExam(int sid) {
        Intent intent;
        // Case papers (PageState 2) go to CaseAnalysisA. PageState 3 and every other value go to
        // DayPracticeA, with the real-question mode matching the subject.
        if (PageState == 2) {
            intent = new Intent(this, CaseAnalysisA.class);
            intent.putExtra("PageState", CaseAnalysisA.CASE_REAL_QUESTIONS);
        } else {
            intent = new Intent(this, DayPracticeA.class);
            intent.putExtra("PageState", PageState == 3 ? DayPracticeA.SYNTHETICAL_ABILITY_REAL_QUESTIONS
                    : DayPracticeA.PRACTICE_REAL_QUESTIONS);
        }
        intent.putExtra("sid", sid);
        startActivityIntent(intent);
    }

    @Override
    public void dataSuccess(JSONObject json, String tag) {
        switch (tag) {
            case "RealExamList":
                RealExamB realExamB = new Gson().fromJson(json.toString(), RealExamB.class);
                examList.clear();
                examList.addAll(realExamB.getData());
                // An empty result swaps the list for the no-data view, and the adapter is still
                // set up below.
                if (examList.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xrvMoldTest.setVisibility(View.GONE);
                }
                initAdapter();
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only the back icon is bound to this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {

    }
}
