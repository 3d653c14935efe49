/*
 * Acts as the case-analysis home page: it shows a question count from the stats endpoint and opens
 * the practice, record and exam screens. initData posts the request when the view is created and
 * again on each pull-to-refresh. The reply comes back through dataSuccess under the tag "stats"
 * and is written to tvNum. onClick dispatches each bound id to its target activity, passing an
 * extra where that screen needs a mode.
 */
package com.xy.cfetiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.CaseAnalysisA;
import com.xy.cfetiku.activity.ChapterExercisesA;
import com.xy.cfetiku.activity.ExerciseRecordA;
import com.xy.cfetiku.activity.TechnologyMoldTestA;
import com.xy.cfetiku.activity.TestQuestionsCollectionA;
import com.xy.cfetiku.activity.WrongTopicRecordA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.OkgoFrgUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseAnalysisF extends BaseFragment {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.sv_case)
    ScrollView svCase;
    @BindView(R.id.srl_case)
    SwipeRefreshLayout srlCase;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, its scroll position goes back to the top.
        svCase.scrollTo(0, 0);
        Log.i("test", "案例分析---显示");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Log.i("test", "案例分析---隐藏");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
    }

    private void initView() {

        srlCase.setColorSchemeResources(R.color.red);
        // The spinner is stopped right after initData returns, not when the reply reaches
        // dataSuccess.
        srlCase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srlCase.setRefreshing(false);
            }
        });
    }

    private void initData() {

        String urlPath = Define.URL + "/appcode/stats.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        // Type is a fixed request value sent along with the login token.
        httpParams.put("Type", 117);
        // The tag "stats" must match the case in dataSuccess, or the reply is ignored there.
        OkgoFrgUtils.postNormal(this, urlPath, httpParams, "stats", true);

    }

    @Override
    public void dataSuccess(JSONObject response, String Tag, String page, boolean flag) {
        super.dataSuccess(response, Tag, page, flag);
        switch (Tag) {
            case "stats":
                try {
                    // The reply is parsed again from its string form, and a missing "data" object
                    // or "dtcnt" value throws JSONException, which is caught below and leaves
                    // tvNum unchanged.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int dtcnt = jsonObject.getJSONObject("data").getInt("dtcnt");
                    // Appending "" turns the int into text, so {"data":{"dtcnt":12}} shows "12";
                    // setText with a bare int would be taken as a string resource id.
                    tvNum.setText(dtcnt + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_page_case, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    /**
     * Every id here needs a matching bound view in the layout, because binding looks each one up
     * as required.
     */
    @OnClick({R.id.tv_question_collection, R.id.tv_exercise_record,
            R.id.ll_case_day, R.id.ll_case_ai, R.id.ll_case_chapter,R.id.ll_case_true, R.id.tv_wrongTopic_record})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_question_collection://试题收藏
                startActivityMethod(TestQuestionsCollectionA.class);
                break;
            case R.id.tv_wrongTopic_record://错题记录
                startActivityMethod(WrongTopicRecordA.class);
                break;
            case R.id.tv_exercise_record://试题练习记录
                startActivityMethod(ExerciseRecordA.class);
                break;
            case R.id.ll_case_day: //每日一练
                intent = new Intent(getActivity(), CaseAnalysisA.class);
                // Daily practice and the exclusive AI screen use the same activity. Only PageState,
                // CASE_DAY_ONE here and CASE_INTELLIGENT_PRACTICE below, tells them apart.
                intent.putExtra("PageState", CaseAnalysisA.CASE_DAY_ONE);
                startActivity(intent);
                break;
            case R.id.ll_case_ai: //专属AI
                intent = new Intent(getActivity(), CaseAnalysisA.class);
                intent.putExtra("PageState", CaseAnalysisA.CASE_INTELLIGENT_PRACTICE);
                startActivity(intent);
                break;
            case R.id.ll_case_chapter://试题专项练习
                // ChapterExercisesA is given its mode through the "kemu" extra.
                intent = new Intent(getActivity(), ChapterExercisesA.class);
                intent.putExtra("kemu", ChapterExercisesA.CASE);
                startActivityIntent(intent);
                break;
            case R.id.ll_case_true://模拟考试

                intent = new Intent(getActivity(), TechnologyMoldTestA.class);
                // The exam screen reads its mode from the "PageState" extra, here the literal 2.
                intent.putExtra("PageState", 2);
                startActivityIntent(intent);

                break;
        }

    }


}
