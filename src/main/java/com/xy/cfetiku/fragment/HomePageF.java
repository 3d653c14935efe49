/*
 * Builds a home screen with an image carousel and three two-column grids of practice entries. Each
 * entry opens a practice screen through an Intent whose extras choose the mode. Once the layout is
 * inflated and bound, onViewCreated fills the carousel from the application-wide wheel-map data
 * and then builds the grids; both steps need the bound views to be present. The three grids index
 * one label array and one icon array by position, and each adapter's click switch maps a position
 * to a destination. Five fixed links elsewhere in the layout go through onClick.
 */
package com.xy.cfetiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.CaseAnalysisA;
import com.xy.cfetiku.activity.ChapterExercisesA;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.ExerciseRecordA;
import com.xy.cfetiku.activity.LearningEvaluationA;
import com.xy.cfetiku.activity.ReviewNotesA;
import com.xy.cfetiku.activity.TechnologyMoldTestA;
import com.xy.cfetiku.activity.TestQuestionsCollectionA;
import com.xy.cfetiku.activity.WebPageA;
import com.xy.cfetiku.activity.WrongTopicRecordA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.base.XrvAdapter;
import com.xy.cfetiku.base.XrvViewHolder;
import com.xy.cfetiku.common.RecyclerItemDecoration;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页推荐Fragment
 */

public class HomePageF extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView, which sets this and the other view fields before
     * onViewCreated reads them.
     */
    @BindView(R.id.banner_home)
    Banner banner;
    @BindView(R.id.xrv_technical_practice)
    XRecyclerView xrvTechnicalPractice;
    @BindView(R.id.xrv_comprehensive_ability)
    XRecyclerView xrvComprehensiveAbility;
    @BindView(R.id.xrv_case)
    XRecyclerView xrvCase;

    @BindView(R.id.sv_home)
    ScrollView svHome;
    /**
     * Created again in initView each time the view is built, one adapter per grid.
     */
    XrvAdapter technicalPracticeAdapter, comprehensiveAbilityAdapter, caseAdapter;
    //技术实务 综合能力 图标
    int[] technicalPracticeIcon = new int[]{R.mipmap.date, R.mipmap.ai, R.mipmap.chapter_practice, R.mipmap.true_question, R.mipmap.march, R.mipmap.continue_examination};
    //第几个月
    int month;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Scrolls back to the top every time onVisible is called, so the page does not come back
        // at the spot where it was left.
        svHome.scrollTo(0, 0);
        Log.i("test", "HomePager---" + "显示");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        Log.i("test", "HomePager---" + "隐藏");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still lets the root's layout params be resolved.
        View view = inflater.inflate(R.layout.fragment_page_home, container, false);
        // Binding here, before onViewCreated, is what makes banner and the three grids non-null
        // when initBanneer and initView run.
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
        initBanneer();
        initView();
    }

    /**
     * Builds the label lists and the three grids. technicalPractice holds six labels, but caseList
     * takes only the first four, so the case grid has no monthly-mock or continue entry and its
     * click switch covers positions 0 to 3 only.
     */
    private void initView() {
        //技术实务
        List<String> technicalPracticeList = new ArrayList<>();
        Calendar c = Calendar.getInstance();//获取系统日期
        // Calendar.MONTH counts from zero, so one is added. In March, MONTH is 2, month becomes 3,
        // and the fifth label reads " 3 月模考".
        month = c.get(Calendar.MONTH) + 1;
        String[] technicalPractice = new String[]{"每日一练", "智能练习", "章节练习", "真题模考", " " + month + " 月模考", "继续上次考试"};
        //案例
        List<String> caseList = new ArrayList<>();
        // Copies every label into technicalPracticeList and only those at index 0 to 3 into
        // caseList.
        for (int i = 0; i < technicalPractice.length; i++) {
            technicalPracticeList.add(technicalPractice[i]);
            if (i < 4) {
                caseList.add(technicalPractice[i]);
            }
        }
        //初始化RecycleView
        xrvTechnicalPractice.setPullRefreshEnabled(false);
        xrvTechnicalPractice.setLoadingMoreEnabled(false);
        xrvTechnicalPractice.setLayoutManager(BaseUtil.getNoScrollRecyclerLayoutManager(false, 2));
        xrvTechnicalPractice.addItemDecoration(new RecyclerItemDecoration(40, 2));
        // Rows are filled in the onBindViewHolder override, which sets the label, icon and
        // background for each position.
        technicalPracticeAdapter = new XrvAdapter(R.layout.item_home_technical_practice_xrv, getActivity(), technicalPracticeList) {
            @Override
            public void bind(XrvViewHolder holder, int i) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                // The last position (5) shows its label unchanged, and every other position gets
                // the "实务" prefix; for example, position 0 shows "实务每日一练".
                holder.setText(R.id.tv_name, position == technicalPractice.length - 1 ? technicalPractice[position] : "实务" + technicalPracticeList.get(position));
                // Icons are looked up by the same position, so technicalPracticeIcon must have at
                // least as many entries as the list has labels, six here.
                holder.setDrawable(R.id.iv_icon, technicalPracticeIcon[position]);
                holder.getView(R.id.tv_bg).setBackground(getResources().getDrawable(R.drawable.red_round_bg));
                // The listener is set again on each bind, and the lambda captures position, so the
                // switch below picks the destination from the row index alone.
                holder.itemView.setOnClickListener(view -> {
                    // Cases 0, 1, 4 and 5 open DayPracticeA with a different PageState constant
                    // each. Case 2 opens ChapterExercisesA with a "kemu" extra, and case 3 opens
                    // TechnologyMoldTestA with PageState 1.
                    switch (position) {
                        case 0: //技术实务--实务每日一练
                            Intent intent = new Intent(getActivity(), DayPracticeA.class);
                            intent.putExtra("PageState", DayPracticeA.PRACTICE_DAY);
                            startActivity(intent);
                            break;
                        case 1: //技术实务--智能练习
                            Intent intent1 = new Intent(getActivity(), DayPracticeA.class);
                            intent1.putExtra("PageState", DayPracticeA.PRACTICE_INTELLIGENT_PRACTICE);
                            startActivity(intent1);
                            break;
                        case 2: //技术实务--章节练习
                            Intent intent2 = new Intent(getActivity(), ChapterExercisesA.class);
                            intent2.putExtra("kemu", ChapterExercisesA.PRACTICE);
                            startActivityIntent(intent2);
                            break;
                        case 3://技术实务--真题模考
                            Intent intent3 = new Intent(getActivity(), TechnologyMoldTestA.class);
                            intent3.putExtra("PageState", 1);
                            startActivityIntent(intent3);
                            break;
                        case 4://技术实务--月模考
                            Intent intent4 = new Intent(getActivity(), DayPracticeA.class);
                            intent4.putExtra("PageState", DayPracticeA.PRACTICE_MONTHLY_MOCK);
                            startActivity(intent4);
                            break;
                        case 5: //继续上次考试
                            Intent intent5 = new Intent(getActivity(), DayPracticeA.class);
                            intent5.putExtra("PageState", DayPracticeA.PRACTICE_CONTINUE_LAST);
                            startActivityIntent(intent5);
                            break;
                    }
                });

            }
        };
        xrvTechnicalPractice.setAdapter(technicalPracticeAdapter);
        //初始化综合能力
        xrvComprehensiveAbility.setPullRefreshEnabled(false);
        xrvComprehensiveAbility.setLoadingMoreEnabled(false);
        xrvComprehensiveAbility.setLayoutManager(BaseUtil.getNoScrollRecyclerLayoutManager(false, 2));
        xrvComprehensiveAbility.addItemDecoration(new RecyclerItemDecoration(40, 2));
        // This adapter shares technicalPracticeList with the section above. It differs only in the
        // "综合" prefix, the yellow background and the PageState and kemu values it sends.
        comprehensiveAbilityAdapter = new XrvAdapter(R.layout.item_home_technical_practice_xrv, getActivity(), technicalPracticeList) {
            @Override
            public void bind(XrvViewHolder holder, int i) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                holder.setText(R.id.tv_name, position == technicalPractice.length - 1 ? technicalPractice[position] : "综合" + technicalPracticeList.get(position));
                holder.setDrawable(R.id.iv_icon, technicalPracticeIcon[position]);
                holder.getView(R.id.tv_bg).setBackground(getResources().getDrawable(R.drawable.yellow_round_bg));
                holder.itemView.setOnClickListener(view -> {
                    switch (position) {
                        case 0:  //综合能力--综合每日一练
                            Intent intent = new Intent(getActivity(), DayPracticeA.class);
                            intent.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_DAY);
                            startActivity(intent);
                            break;
                        case 1:  //综合能力---智能练习
                            Intent intent1 = new Intent(getActivity(), DayPracticeA.class);
                            intent1.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_INTELLIGENT_PRACTICE);
                            startActivity(intent1);
                            break;
                        case 2: //综合能力--章节练习
                            Intent intent2 = new Intent(getActivity(), ChapterExercisesA.class);
                            intent2.putExtra("kemu", ChapterExercisesA.SYNTHETICAL_ABILITY);
                            startActivityIntent(intent2);
                            break;
                        case 3: //综合能力--真题模考
                            Intent intent3 = new Intent(getActivity(), TechnologyMoldTestA.class);
                            // This section sends PageState 3 to TechnologyMoldTestA, while the
                            // practice grid sends 1 and the case grid sends 2.
                            intent3.putExtra("PageState", 3);
                            startActivityIntent(intent3);
                            break;
                        case 4: //综合能力--月模考
                            Intent intent4 = new Intent(getActivity(), DayPracticeA.class);
                            intent4.putExtra("PageState", DayPracticeA.SYNTHETICAL_ABILITY_MONTHLY_MOCK);
                            startActivity(intent4);
                            break;
                        case 5: //继续上次考试
                            Intent intent5 = new Intent(getActivity(), DayPracticeA.class);
                            intent5.putExtra("PageState", DayPracticeA.SYNTHETICAL_CONTINUE_LAST);
                            startActivityIntent(intent5);
                            break;
                    }
                });

            }
        };
        xrvComprehensiveAbility.setAdapter(comprehensiveAbilityAdapter);
        //初始化案例
        xrvCase.setPullRefreshEnabled(false);
        xrvCase.setLoadingMoreEnabled(false);
        xrvCase.setLayoutManager(BaseUtil.getNoScrollRecyclerLayoutManager(false, 2));
        xrvCase.addItemDecoration(new RecyclerItemDecoration(40, 2));
        caseAdapter = new XrvAdapter(R.layout.item_home_technical_practice_xrv, getActivity(), caseList) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                // Every case row gets the "案例" prefix, because caseList has no entry at the last
                // label position, which is the one shown without a prefix in the other grids.
                holder.setText(R.id.tv_name, "案例" + caseList.get(position));
                holder.setDrawable(R.id.iv_icon, technicalPracticeIcon[position]);
                holder.getView(R.id.tv_bg).setBackground(getResources().getDrawable(R.drawable.blue_round_bg));
                holder.itemView.setOnClickListener(view -> {
                    // Positions 0 and 1 open CaseAnalysisA rather than DayPracticeA. Positions 2
                    // and 3 reuse the chapter and past-exam screens with the case values.
                    switch (position) {
                        case 0:  //案例每日一练
                            Intent intent = new Intent(getActivity(), CaseAnalysisA.class);
                            intent.putExtra("PageState", CaseAnalysisA.CASE_DAY_ONE);
                            startActivity(intent);
                            break;
                        case 1: //案例智能练习
                            Intent intent1 = new Intent(getActivity(), CaseAnalysisA.class);
                            intent1.putExtra("PageState", CaseAnalysisA.CASE_INTELLIGENT_PRACTICE);
                            startActivity(intent1);
                            break;
                        case 2: //章节练习
                            Intent intent2 = new Intent(getActivity(), ChapterExercisesA.class);
                            intent2.putExtra("kemu", ChapterExercisesA.CASE);
                            startActivityIntent(intent2);
                            break;
                        case 3: //真题模考
                            Intent intent3 = new Intent(getActivity(), TechnologyMoldTestA.class);
                            intent3.putExtra("PageState", 2);
                            startActivityIntent(intent3);
                            break;
                    }
                });

            }

            @Override
            public void bind(XrvViewHolder holder, int i) {

            }
        };
        xrvCase.setAdapter(caseAdapter);
    }

    /**
     * Empty list handed to the banner first in initBanneer; nothing in this class adds to it.
     */
    ArrayList<Integer> imagPath = new ArrayList<>();

    /**
     * Sets up the carousel, then fills it from MyApplication.publicClass.getWheelmap(). Each
     * entry's src goes into list for display and its url into urlList at the same index, so a tap
     * at position i opens the link of image i.
     */
    private void initBanneer() {
        //设置图片轮播时间
        banner.setDelayTime(3000);
        //设置图片轮播样式
        banner.setBannerStyle(1);
        //是否自动轮播
        banner.isAutoPlay(true);
        //指定指示器的位置
        banner.setIndicatorGravity(6);
        // Starts the banner once with the empty imagPath; the real images are set and the banner
        // is started again further down.
        banner.setImages(imagPath).start();

        List<String> list = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        // getWheelmap() is read on every pass and must not be null. An empty map leaves both lists
        // empty and the banner with no images.
        for (int i = 0; i < MyApplication.publicClass.getWheelmap().size(); i++) {
            list.add(MyApplication.publicClass.getWheelmap().get(i).getSrc());
            urlList.add(MyApplication.publicClass.getWheelmap().get(i).getUrl());
        }
        //set the images;
        banner.setImages(list).setImageLoader(new GlideImageLoader()).start();
        //set the banner customs;
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //获取轮播图url的地址，打开对应的H5页面
                if (urlList.get(position) == null || urlList.get(position).isEmpty()) {
                    return;

                }
                Intent intent1 = new Intent(getActivity(), WebPageA.class);
                intent1.putExtra("url", urlList.get(position));
                startActivityIntent(intent1);
            }
        });
    }

    /**
     * The ids listed here are wired to this method by HomePageF_ViewBinding, which sends each
     * click through a debouncing listener.
     */
    @OnClick({R.id.tv_question_collection, R.id.tv_wrongTopic_record, R.id.tv_exercise_record, R.id.tv_review_notes, R.id.ll_learning_evaluation})
    public void onClick(View view) {
        // Each case opens one screen through startActivityMethod; an id not listed here matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.tv_question_collection: //试题收藏
                startActivityMethod(TestQuestionsCollectionA.class);
                break;
            case R.id.tv_wrongTopic_record: //错题记录
                startActivityMethod(WrongTopicRecordA.class);
                break;
            case R.id.tv_exercise_record: //答题记录
                startActivityMethod(ExerciseRecordA.class);
                break;
            case R.id.tv_review_notes: //复习笔记
                startActivityMethod(ReviewNotesA.class);
                break;
            case R.id.ll_learning_evaluation: //个人学习评估
                startActivityMethod(LearningEvaluationA.class);
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject json, String tag, String page, boolean flag) {


        // Passes the result straight to BaseFragment; the home page adds no handling of its own.
        super.dataSuccess(json, tag, page, flag);

    }
}
