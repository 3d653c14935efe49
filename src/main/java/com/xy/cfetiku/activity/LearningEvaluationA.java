/*
 * Shows a learning-evaluation report: on creation it posts the logged-in user's token to the
 * report endpoint, and when the reply tagged Report arrives it is parsed with Gson into
 * LearningEvaluationB and its data copied into six text views. The evaluation time shown is the
 * device's date at render time, not a value from the reply. There is no refresh or retry; the back
 * arrow is the only action.
 */
package com.xy.cfetiku.activity;

import android.os.Bundle;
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
import com.xy.cfetiku.bean.LearningEvaluationB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class LearningEvaluationA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_learning_num)
    TextView tvLearningNum;
    @BindView(R.id.tv_evaluation_time)
    TextView tvEvaluationTime;
    @BindView(R.id.tv_practice_count)
    TextView tvPracticeCount;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.tv_study_proposal)
    TextView tvStudyProposal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_evaluation);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String url = Define.URL + "/appcode/user/Report.ashx";
        HttpParams params = new HttpParams();
        // Needs a logged-in user, since the token is read straight from
        // MyApplication.getLoginUser().
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "Report", true);

    }

    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        tvTitle.setText("消防题库学习评估");
        ivBack.setVisibility(View.VISIBLE);
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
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
    public void dataSuccess(JSONObject json, String TAG) {
        switch ( TAG) {
            // The tag must match the one initData passes to postNormal; any other tag is ignored.
            case "Report":
                // Turns the JSONObject back into a string so Gson can map it onto the bean
                // classes.
                LearningEvaluationB learningEvaluationB = new Gson().fromJson(json.toString(), LearningEvaluationB.class);
                setView(learningEvaluationB.getData());
                break;

        }
    }

    private void setView(LearningEvaluationB.DataBean dataBean) {
        tvLearningNum.setText(dataBean.getYuce());
        tvEvaluationTime.setText(BaseUtil.getDate());
        // Counts get a unit suffix by string concatenation, so an lxcnt of 12 shows as 12次 and a
        // dtcnt of 340 as 340个.
        tvPracticeCount.setText(dataBean.getLxcnt() + "次");
        tvAnswerCount.setText(dataBean.getDtcnt() + "个");
        tvStudyTime.setText(dataBean.getXxtime());
        tvStudyProposal.setText(dataBean.getProposal());


    }


    /**
     * Both dismiss callbacks are empty, so if the report request fails the text views keep their
     * layout values.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String TAG, boolean control) {

    }


}
