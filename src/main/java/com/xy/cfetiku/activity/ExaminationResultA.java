/*
 * Shows the report for one finished exam, chosen by the "sid" string extra of the launching
 * intent. onCreate posts a request for that sid, sets up two eight-column grids, and builds their
 * adapters over the still-empty rightList and errorList. The reply comes back through dataSuccess
 * under the "ExamMAMResult" key. It is parsed into examResultB, and the comma-separated right and
 * wrong answer strings are split into the two lists. A grid whose list stays empty is swapped for
 * its no-data panel, then initAdapter and setView refresh the screen. The two analysis links open
 * ChoiceQuestionAnalysisA with the same sid, and the learning-rate link opens WebPageA with a URL
 * taken from examResultB.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.xy.cfetiku.bean.ExamResultB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.RecyclerItemDecoration;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExaminationResultA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right_no_data)
    RelativeLayout rlRightNoData;
    @BindView(R.id.rl_error_no_data)
    RelativeLayout rlErrorNoData;
    @BindView(R.id.xrv_right_topic)
    XRecyclerView xrvRightTopic;
    @BindView(R.id.xrv_error_topic)
    XRecyclerView xrvErrorTopic;
    @BindView(R.id.tv_right_count)
    TextView tvRightCount;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.tv_learning_rate)
    TextView tvLearningRate;
    @BindView(R.id.tv_submit_exam_time)
    TextView tvSubmitExamTime;
    @BindView(R.id.tv_learning_suggestions)
    TextView tvLearningSuggestions;
    @BindView(R.id.tv_examination_score)
    TextView tvExaminationScore;
    @BindView(R.id.tv_qualified_rate)
    TextView tvQualifiedRate;
    /**
     * Built once by initAdapter; later calls only notify them, so they keep reading the same two
     * list objects.
     */
    XrvAdapter errorAdapter;
    XrvAdapter rightAdapter;

    /**
     * Items for the error and right grids; the adapters hold these exact instances, so the lists
     * must be changed in place and never reassigned.
     */
    List<String> errorList = new ArrayList<>();
    List<String> rightList = new ArrayList<>();
    /**
     * Parsed reply; null until dataSuccess runs, and read by setView and by the learning-rate
     * click.
     */
    ExamResultB examResultB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_result);
        ButterKnife.bind(this);
        // Only posts the request; its reply is handled in dataSuccess, while the views and
        // adapters are prepared here in onCreate.
        initData();
        initView();
        initAdapter();
    }

    /**
     * Called from onCreate and again from dataSuccess: the first call builds each adapter and
     * attaches it to its grid, and later calls only tell the existing adapter that its list
     * changed.
     */
    private void initAdapter() {
        if (null == rightAdapter) {
            // The overridden onBindViewHolder writes the i-th right-answer string into
            // tv_right_content; bind is left empty, so the cell text comes only from that
            // override.
            rightAdapter = new XrvAdapter<String>(R.layout.item_examination_result_right_gv,this,rightList) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                    ((TextView)((XrvViewHolder)viewHolder).getView(R.id.tv_right_content)).setText(rightList.get(i));
                }

                @Override
                public void bind(XrvViewHolder xrvViewHolder, int i) {

                }
            };
            xrvRightTopic.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }

        if (null == errorAdapter) {
            // Same shape as the right grid, but it fills tv_err_content from errorList and uses
            // the error item layout.
            errorAdapter = new XrvAdapter<String>(R.layout.item_examination_result_error_gv,this,errorList) {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                    ((TextView)((XrvViewHolder)viewHolder).getView(R.id.tv_err_content)).setText(errorList.get(i));
                }

                @Override
                public void bind(XrvViewHolder xrvViewHolder, int i) {

                }
            };
            xrvErrorTopic.setAdapter(errorAdapter);
        } else {
            errorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The sid extra and the login token identify the exam; the "ExamMAMResult" argument is the key
     * that dataSuccess switches on to recognize this reply.
     */
    private void initData() {
        String url = Define.URL+"/appcode/exam/ExamMAMResult.ashx";
        HttpParams params = new HttpParams();
        params.put("token",MyApplication.getLoginUser().getToken());
        params.put("sid",getIntent().getStringExtra("sid"));
        OkgoActUtils.postNormal(this,url,params,"ExamMAMResult",true);
    }

    private void initView() {
        tvTitle.setText("消防工程师考试报告");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        // Eight cells per row, so 20 answers fill rows of 8, 8 and 4.
        GridLayoutManager layoutManager=new GridLayoutManager(this,8);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The grid shows one fixed result set, so pull-to-refresh and load-more are turned off.
        xrvRightTopic.setPullRefreshEnabled(false);
        xrvRightTopic.setLoadingMoreEnabled(false);
        xrvRightTopic.setLayoutManager(layoutManager);
        xrvRightTopic.addItemDecoration(new RecyclerItemDecoration(20, 8));

        // A second layout manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        GridLayoutManager layoutManager1=new GridLayoutManager(this,8);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        xrvErrorTopic.setPullRefreshEnabled(false);
        xrvErrorTopic.setLoadingMoreEnabled(false);
        xrvErrorTopic.setLayoutManager(layoutManager1);
        xrvErrorTopic.addItemDecoration(new RecyclerItemDecoration(20, 8));


    }

    /**
     * The two analysis links differ only in page_flag and pass on the same sid. tv_learning_rate
     * reads examResultB, so it relies on dataSuccess having run; setView hides it when the reply
     * has no study-speed URL.
     */
    @OnClick({R.id.iv_back, R.id.tv_learning_rate, R.id.tv_error_analysis, R.id.tv_all_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_error_analysis:
                Intent intent = new Intent(this, ChoiceQuestionAnalysisA.class);
                intent.putExtra("page_flag", ChoiceQuestionAnalysisA.WRONG_TOPIC_ANALYSIS);
                intent.putExtra("sid", getIntent().getStringExtra("sid"));
                startActivityIntent(intent);
                break;
            case R.id.tv_all_analysis:
                Intent intent2 = new Intent(this, ChoiceQuestionAnalysisA.class);
                intent2.putExtra("page_flag", ChoiceQuestionAnalysisA.ALL_ANALYSIS);
                intent2.putExtra("sid", getIntent().getStringExtra("sid"));
                startActivityIntent(intent2);
                break;
            case R.id.tv_learning_rate:
                Intent intent3 = new Intent(this, WebPageA.class);
                intent3.putExtra("url",examResultB.getData().getStudySpeed_url());
                startActivityIntent(intent3);
                break;
        }
    }

    /**
     * The answer strings are split on commas, so "3,7,12" gives the items "3", "7" and "12". An
     * empty string is skipped first because "".split(",") returns one empty element, which would
     * become a blank cell.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String method) {
        switch (method) {
            case "ExamMAMResult":
                Gson gson = new Gson();
                examResultB = gson.fromJson(jsonObject.toString(), ExamResultB.class);
                if (!examResultB.getData().getCwanswerlist().isEmpty()) {
                    for (int i = 0; i < examResultB.getData().getCwanswerlist().split(",").length; i++) {
                        errorList.add(examResultB.getData().getCwanswerlist().split(",")[i]);
                    }
                }

                if (!examResultB.getData().getZqanswerlist().isEmpty()) {
                    for (int i = 0; i < examResultB.getData().getZqanswerlist().split(",").length; i++) {
                        rightList.add(examResultB.getData().getZqanswerlist().split(",")[i]);
                    }
                }

                // A list that is still empty after parsing has its grid hidden and its no-data
                // panel shown.
                if (rightList.size() == 0) {
                    rlRightNoData.setVisibility(View.VISIBLE);
                    xrvRightTopic.setVisibility(View.GONE);
                }

                if (errorList.size() == 0) {
                    rlErrorNoData.setVisibility(View.VISIBLE);
                    xrvErrorTopic.setVisibility(View.GONE);
                }

                // initAdapter either creates the adapters or notifies them of the new items;
                // setView then fills the text fields.
                initAdapter();
                setView();
                break;
        }
    }

    /**
     * Fills the summary from examResultB. The count and pass-rate lines go through Html.fromHtml
     * so that only the number inside the font tag is coloured; for example, 15 right out of 20
     * shows 15 in #0082CE followed by the plain total 20. Appending "" hands setText a String,
     * since a bare int would be read as a resource ID.
     */
    private void setView() {
        tvLearningRate.setVisibility(TextUtils.isEmpty(examResultB.getData().getStudySpeed_url())?View.GONE:View.VISIBLE);
        tvLearningSuggestions.setText(examResultB.getData().getProposal());
        tvExaminationScore.setText(examResultB.getData().getChengji()+"");
        tvExamTitle.setText(examResultB.getData().getExamTitle());
        tvSubmitExamTime.setText("交卷时间:"+examResultB.getData().getTjtime());
        tvRightCount.setText(Html.fromHtml(" 答   对："+"<font color='#0082CE'>"+examResultB.getData().getRightNumber()+"</font>/共"+examResultB.getData().getTotalNumber()+"道"));
        tvQualifiedRate.setText(Html.fromHtml("合格率：<font color='#FF6A00'>"+examResultB.getData().getHeglv()+"</font>"));
    }

    /**
     * Both progress-dialog callbacks are left empty, so this screen does nothing extra when the
     * dialog closes or a load fails.
     */
    @Override
    public void closeDismiss(CustomProgressDialog progressDialog, String method, boolean isCanRequest) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog progressDialog, String method, boolean isCanRequest) {

    }


}
