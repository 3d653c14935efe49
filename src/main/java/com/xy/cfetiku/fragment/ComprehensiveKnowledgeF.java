/*
 * Shows the comprehensive-knowledge home screen: a month label, the user's answer count and
 * accuracy, and entry points into the practice screens. The count and accuracy come from the stats
 * endpoint. The stats request is sent when the view is created and again on each pull-to-refresh.
 * Its reply is matched by the "stats" tag in dataSuccess, which writes the two numbers. Taps on
 * the entry rows start activities, most of them DayPracticeA with a PageState extra that selects
 * the mode.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.ChapterExercisesA;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.ExerciseRecordA;
import com.xy.cfetiku.activity.TechnologyMoldTestA;
import com.xy.cfetiku.activity.TestQuestionsCollectionA;
import com.xy.cfetiku.activity.WrongTopicRecordA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.OkgoFrgUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ComprehensiveKnowledgeF extends BaseFragment {

    /**
     * 滚动控制
     */
    @BindView(R.id.sv_comprehensive)
    ScrollView svComprehensive;

    /**
     * 下拉刷新
     */
    @BindView(R.id.srl_comprehensive)
    SwipeRefreshLayout srlComprehensive;

    /**
     * 月份数
     */
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * 答题数目、正确率
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page is shown, it scrolls back to the top.
        svComprehensive.scrollTo(0, 0);
        Log.i("test", "综合知识---显示");
    }

    /**
     * stats---答题数、正确率
     */
    private void initData() {
        // Posts the user's token with Type 116 under the stats tag; the reply arrives in
        // dataSuccess.
        String url = Define.URL + "/appcode/stats.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("Type", 116);
        OkgoFrgUtils.postNormal(this, url, httpParams, "stats", true);
    }

    @Override
    public void dataSuccess(JSONObject response, String tag, String page, boolean flag) {
        super.dataSuccess(response, tag, page, flag);
        switch (tag) {
            case "stats":
                try {
                    // The response is re-parsed from its string form; data.dtcnt is shown as the
                    // answer count and data.hgl as the accuracy, both as plain integers.
                    JSONObject json = new JSONObject(response.toString());
                    JSONObject data = json.getJSONObject("data");
                    int dtcnt = data.getInt("dtcnt");
                    int hgl = data.getInt("hgl");
                    tvNum.setText(dtcnt + "");
                    tvAccuracy.setText(hgl + "");
                } catch (JSONException e) {
                    // A missing or non-integer field ends parsing here, leaving the previous
                    // numbers on screen.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Log.i("test", "综合知识---隐藏");
    }

    @OnClick({R.id.ll_comprehensive_true, R.id.ll_comprehensive_day, R.id.ll_comprehensive_three, R.id.ll_comprehensive_ai, R.id.ll_comprehensive_last,
            R.id.ll_comprehensive_chapter, R.id.tv_question_collection, R.id.tv_exercise_record, R.id.tv_wrongTopic_record})
    public void onClick(View view) {
        Intent intent;
        // SYNTHETICAL_CONTINUE_LAST is one of the PageState values for which ChoiceContentF
        // restores the user's earlier answers.
        switch (view.getId()) {
            case R.id.ll_comprehensive_true:    //真题模考
                intent = new Intent(getActivity(), TechnologyMoldTestA.class);
                // The real-exam mock screen receives PageState as the literal 3 rather than a
                // DayPracticeA constant.
                intent.putExtra("PageState", 3);
                startActivityIntent(intent);
                break;
            case R.id.ll_comprehensive_day:    //每日一练
                intent = new Intent(getActivity(), DayPracticeA.class);
                intent.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_DAY);
                startActivity(intent);
                break;
            case R.id.ll_comprehensive_three:   //月模考
                intent = new Intent(getActivity(), DayPracticeA.class);
                intent.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_MONTHLY_MOCK);
                startActivity(intent);
                break;
            case R.id.ll_comprehensive_ai:  //智能考试
                intent = new Intent(getActivity(), DayPracticeA.class);
                intent.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_INTELLIGENT_PRACTICE);
                startActivity(intent);
                break;
            case R.id.ll_comprehensive_last:    //继续上次考试
                intent = new Intent(getActivity(), DayPracticeA.class);
                intent.putExtra("PageState", DayPracticeA.SYNTHETICAL_CONTINUE_LAST);
                startActivityIntent(intent);
                break;
            case R.id.ll_comprehensive_chapter: //章节专题
                intent = new Intent(getActivity(), ChapterExercisesA.class);
                intent.putExtra("kemu", ChapterExercisesA.SYNTHETICAL_ABILITY);
                startActivityIntent(intent);
                break;
            case R.id.tv_wrongTopic_record:     //错题库
                // The record screens need no extras and are started by class through
                // startActivityMethod.
                startActivityMethod(WrongTopicRecordA.class);
                break;
            case R.id.tv_question_collection:   //试题收藏
                startActivityMethod(TestQuestionsCollectionA.class);
                break;
            case R.id.tv_exercise_record:   //我的做题
                startActivityMethod(ExerciseRecordA.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_page_comprehensive, container, false);
        // Binds the annotated views to this layout so onViewCreated and dataSuccess can write to
        // them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stats are requested first; the TextViews the reply writes to were already bound in
        // onCreateView.
        initData();
        initView();
    }

    private void initView() {
        // Calendar.MONTH is zero-based, so +1 gives the calendar month: January is 0 and is shown
        // as 1.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvMonth.setText("综合 " + month + " 月模考");
        // 设置下拉进度的主题颜色
        srlComprehensive.setColorSchemeResources(R.color.red);
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        srlComprehensive.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends the stats request; the spinner is closed right after sending,
                // not when the reply comes back.
                initData();
                // 将下拉进度收起来
                srlComprehensive.setRefreshing(false);
            }
        });
    }
}
