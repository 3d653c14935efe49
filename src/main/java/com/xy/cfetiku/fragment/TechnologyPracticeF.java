/*
 * Shows the practice home page. On view creation it posts a stats request with the logged-in
 * user's token and Type 115, then writes the returned answer count and accuracy into two text
 * views. Pull-to-refresh repeats the request, and each entry opens an activity, with a "PageState"
 * or "kemu" extra choosing the mode. Becoming visible scrolls the page back to the top, and the
 * month heading is set once from the device clock.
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

public class TechnologyPracticeF extends BaseFragment {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_accuracy)
    TextView tvAccuracy;
    @BindView(R.id.srl_technology)
    SwipeRefreshLayout srlTechnology;
    @BindView(R.id.sv_technology)
    ScrollView svTechnology;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every show, so returning to this page always starts at the top.
        svTechnology.scrollTo(0, 0);
        Log.i("test", "技术实务---显示");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_technology, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    private void initView() {
        //设置月份
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvMonth.setText("实务 " + month + " 月模考");
        //SwipeRefreshLayout
        srlTechnology.setColorSchemeResources(R.color.red);
        // The spinner is turned off right after the request is posted, so it does not track when
        // the reply arrives.
        srlTechnology.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                srlTechnology.setRefreshing(false);
            }
        });
    }

    private void initData() {
        String url = Define.URL + "/appcode/stats.ashx";
        HttpParams httpParams = new HttpParams();
        // Relies on MyApplication already holding a login user, which SMSCodeLoginF stores before
        // opening MainActivity.
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("Type", 115);
        OkgoFrgUtils.postNormal(this, url, httpParams, "stats", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String api, String page, boolean flag) {
        super.dataSuccess(jsonObject, api, page, flag);
        switch (api) {
            case "stats":
                try {
                    // Re-parses the response text and reads data.dtcnt and data.hgl as ints; a
                    // missing data object or key throws JSONException, which is only printed, so
                    // the views keep their previous text.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                    JSONObject data = jsonObject1.getJSONObject("data");
                    int dtcnt = data.getInt("dtcnt");//答题数
                    int hgl = data.getInt("hgl");//正确率
                    // Both values are shown as bare numbers; no percent sign is added to the
                    // accuracy.
                    tvNum.setText(dtcnt + "");
                    tvAccuracy.setText(hgl + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Log.i("test", "技术实务---隐藏");
    }

    @OnClick({R.id.ll_technology_day, R.id.ll_technology_ai, R.id.ll_technology_chapter, R.id.ll_technology_true,
            R.id.ll_technology_three, R.id.ll_technology_last, R.id.tv_question_collection, R.id.tv_wrongTopic_record,
            R.id.tv_exercise_record
    })
    public void onClick(View view) {
        // ll_technology_day, ll_technology_ai, ll_technology_three and ll_technology_last all open
        // DayPracticeA and differ only by the PageState constant. Some entries use startActivity
        // and others use BaseFragment's startActivityIntent, while the three record links pass
        // only the class to startActivityMethod.
        switch (view.getId()) {
            case R.id.ll_technology_day:
                Intent intent = new Intent(getActivity(), DayPracticeA.class);
                intent.putExtra("PageState", DayPracticeA.PRACTICE_DAY);
                startActivity(intent);
                break;
            case R.id.ll_technology_ai:
                //进智能练习
                Intent intent1 = new Intent(getActivity(), DayPracticeA.class);
                intent1.putExtra("PageState", DayPracticeA.PRACTICE_INTELLIGENT_PRACTICE);
                startActivity(intent1);
                break;
            case R.id.ll_technology_chapter:
                Intent intent5 = new Intent(getActivity(), ChapterExercisesA.class);
                // ChapterExercisesA takes its mode from the "kemu" extra rather than "PageState".
                intent5.putExtra("kemu", ChapterExercisesA.PRACTICE);
                startActivityIntent(intent5);
                break;
            case R.id.ll_technology_true:
                //进真题模拟
                Intent intent2 = new Intent(getActivity(), TechnologyMoldTestA.class);
                // TechnologyMoldTestA receives a literal 1 for PageState instead of a named
                // constant.
                intent2.putExtra("PageState", 1);
                startActivityIntent(intent2);
                break;
            case R.id.ll_technology_three:
                //进月模考
                Intent intent3 = new Intent(getActivity(), DayPracticeA.class);
                intent3.putExtra("PageState", DayPracticeA.PRACTICE_MONTHLY_MOCK);
                startActivity(intent3);
                break;
            case R.id.ll_technology_last:
                //继续上次考试
                Intent intent4 = new Intent(getActivity(), DayPracticeA.class);
                intent4.putExtra("PageState", DayPracticeA.PRACTICE_CONTINUE_LAST);
                startActivityIntent(intent4);
                break;
            case R.id.tv_exercise_record:
                startActivityMethod(ExerciseRecordA.class);
                break;
            case R.id.tv_question_collection:
                startActivityMethod(TestQuestionsCollectionA.class);
                break;
            case R.id.tv_wrongTopic_record:
                startActivityMethod(WrongTopicRecordA.class);
                break;
        }
    }
}
