/*
 * Runs a practice session over a paper of questions. Depending on the "PageState" extra, it either
 * asks the server to create a paper and then loads it, or, for CONTINUE, loads an existing paper
 * by its sid. The loaded paper becomes one ChoiceContentF page per question in a ViewPager, with a
 * matching slot in allAnswerList that each page fills through setCurrentItem. A floating drag
 * button shows answered/total and opens an answer sheet, where the paper is submitted or saved for
 * later. Every network reply comes back through dataSuccess, chosen by the tag sent with the
 * request, while font size and day/night mode are stored in SPUtils and pushed to every page
 * through the pager adapter.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.CommonAdapter;
import com.xy.cfetiku.base.ViewHolder;
import com.xy.cfetiku.bean.ChoiceQuestionB;
import com.xy.cfetiku.common.AbastractDragFloatActionButton;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.MyButton;
import com.xy.cfetiku.common.MyFragmentPagerAdapter;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.fragment.ChoiceContentF;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.DialogUtil;
import com.xy.cfetiku.util.RepeatClickUtils;
import com.xy.cfetiku.util.SPUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 每日一练
 */
public class DayPracticeA extends BaseActivity implements ThemeManager.OnThemeChangeListener{
    /**
     * ButterKnife fills these views in onCreate right after setContentView, so none of them may be
     * touched before that bind call.
     */
    @BindView(R.id.vp_choice_content)
    ViewPager vpChoiceContent;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.my_drag_button)
    MyButton myDragButton;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottomBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Index of the chosen font size, 0 to 3, used to index Define.FOUNT_SIZE; it starts at 1, the
     * same default handleLogic uses when nothing is stored.
     */
    int selectedIdx = 1;

    /**
     * Mode codes arrive as the "PageState" extra, are sent unchanged as the "menu" parameter when
     * a paper is created, and are handed on to each page.
     */
    public static final int PRACTICE_DAY = 1;//每日一练
    public static final int PRACTICE_INTELLIGENT_PRACTICE = 2;//智能练习
    public static final int PRACTICE_CHAPTER_EXERCISES = 3;//章节练习
    public static final int PRACTICE_REAL_QUESTIONS = 4;//历年真题
    public static final int PRACTICE_CONTINUE_LAST=5;//上次考试未完成
    public static final int PRACTICE_MONTHLY_MOCK = 11;//月模考

    public static final int SYNTHETICAL_ABILITY_DAY=31;//综合能力-每日一练
    public static final int SYNTHETICAL_ABILITY_INTELLIGENT_PRACTICE=32;//综合能力-智能练习
    public static final int SYNTHETICAL_ABILITY_CHAPTER_EXERCISES=33;//综合能力-章节练习
    public static final int SYNTHETICAL_ABILITY_REAL_QUESTIONS=34;//综合能力-历年真题
    public static final int SYNTHETICAL_ABILITY_MONTHLY_MOCK=35;//综合能力-月模考
    public static final int WRONG_QUESTIONS_REDONE = 15;//错题重做
    /**
     * CONTINUE is the one mode that skips paper creation and loads a paper directly by a string
     * sid from the intent.
     */
    public static final  int CONTINUE=99;//继续未完成试卷
    public static final  int SYNTHETICAL_CONTINUE_LAST = 36;//继续上次未完成综合题
    /**
     * Holds -1 when the intent carries no "PageState" extra.
     */
    int PageState;
    /**
     * One page per question in paper order; a position here matches the same position in
     * allAnswerList and in the paper's data list.
     */
    List<ChoiceContentF> fragmentList = new ArrayList<>();
    MyFragmentPagerAdapter mExamplePagerAdapter;
    /**
     * Stays null until a LoadExam reply parses, which is why showSheet and the share button check
     * it first.
     */
    ChoiceQuestionB choiceQuestionB;
    //保存每道题的答案
    public List<List<String>> allAnswerList = new ArrayList<>();
    /**
     * Empty until the CreatExam reply or the CONTINUE intent supplies it; submit and the result
     * screen both send it.
     */
    String sid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_practice);
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        PageState = getIntent().getIntExtra("PageState",-1);
        if (PageState==CONTINUE){
            sid = getIntent().getStringExtra("sid");
            loadExam(sid);
        }else{
            getData();
        }
        initView();
        setTheme();
    }
    /**
     * Builds the CreatExam request. sid is sent as an int extra for the real-question modes and
     * mode 12, and categoryId is sent for the chapter modes; sjtype is always "5". The reply
     * carries the new paper id, which dataSuccess passes on to loadExam.
     */
    private void getData() {
        String url = Define.URL + "/appcode/exam/CreatExam.ashx";
        HttpParams params = new HttpParams();
        if (PageState == PRACTICE_REAL_QUESTIONS || PageState == SYNTHETICAL_ABILITY_REAL_QUESTIONS||PageState==12) {
            params.put("sid",getIntent().getIntExtra("sid",-1));
        }
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("menu",getIntent().getIntExtra("PageState",-1));
        if (PageState==PRACTICE_CHAPTER_EXERCISES||PageState==SYNTHETICAL_ABILITY_CHAPTER_EXERCISES){
            params.put("categoryId",getIntent().getIntExtra("categoryId",-1));
            // -1 is the default when the extra is absent, so XcategoryId is sent only when the
            // caller supplied one.
            if (getIntent().getIntExtra("XcategoryId",-1)!=-1){
                params.put("XcategoryId", getIntent().getIntExtra("XcategoryId", -1));
            }
        }
        params.put("sjtype","5");
        OkgoActUtils.postNormal(DayPracticeA.this, url, params, "CreatExam", false);
    }
    /**
     * Shared by both entry paths: after CreatExam returns a new id, and directly for CONTINUE with
     * the id from the intent.
     */
    private void loadExam(String sid) {
        String url = Define.URL + "/appcode/exam/ExamMAM.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        // The "LoadExam" tag routes the reply to the LoadExam case of dataSuccess.
        OkgoActUtils.postNormal1(DayPracticeA.this, url, params, "LoadExam", true);
    }
    /**
     * Sets up the header and wires the drag button and page listener; the drag button opens the
     * sheet only when RepeatClickUtils.repeatClick returns true.
     */
    private void initView(){
        tvTitle.setText("消防题库练习");
        ivBack.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        llShard.setVisibility(View.VISIBLE);
        myDragButton.setOnClickListener(new AbastractDragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                if (RepeatClickUtils.repeatClick()) {
                    showSheet();
                }
            }
        });
        vpChoiceContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == fragmentList.size()) {
                    showSheet();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 设置下一页
     */
    public void setCurrentItem(int idx, List<String> answerList, boolean mustToNext) {
        // A page calls this with its own index and current answers; mustToNext true marks the
        // question answered. For an answered question whose type is not 4, the pager moves on, or
        // opens the sheet when the current page is the last. With 10 pages and page 3 answered, it
        // goes to page 4; with page 9 answered, it opens the sheet.
        if (mustToNext) {
            if (choiceQuestionB.getData().getDataList().get(idx).getTtype() != 4) {
                if (vpChoiceContent.getCurrentItem() + 1 == fragmentList.size()) {
                    showSheet();
                } else {
                    vpChoiceContent.setCurrentItem(idx + 1);
                }
            }
        }
        // Marking the item selected is what the drag button count and the sheet colouring read;
        // unticking every box of a multiple-choice question unmarks it again.
        choiceQuestionB.getData().getDataList().get(idx).setSelected(mustToNext);
        // Recounts answered questions so the drag button text follows this change at once.
        setMyDragButton();
        allAnswerList.set(idx, answerList);
    }

    /**
     * 提交或保存
     */
    private void submit(boolean submitOrNext) {
        Gson gson = new Gson();
        // The answers go as one flat JSON array of strings; for example, question 1 answered ["A"]
        // and question 2 with a null slot and Qno 1 give ["A",""].
        String json = gson.toJson(getAllAnswer());
        String url = Define.URL + "/appcode/exam/" + (submitOrNext ? "InsertExamMAM.ashx" : "ExamMAMNextGo_on.ashx");
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        params.put("studytime", 0);
        params.put("UserAnswer", json);
        OkgoActUtils.postNormal(DayPracticeA.this, url, params, submitOrNext ? "InsertExamMAM" : "ExamMAMNextGo_on", true);
    }

    /**
     * 获取所有答案
     */
    private List<String> getAllAnswer() {
        List<String> allList = new ArrayList<>();
        for (int i = 0; i < allAnswerList.size(); i++) {
            if (allAnswerList.get(i) == null) {
                // A page not built yet has no list; its slots go as empty answers.
                allList.addAll(Collections.nCopies(choiceQuestionB.getData().getDataList().get(i).getQno(), ""));
                continue;
            }
            for (int j = 0; j < allAnswerList.get(i).size(); j++) {
                Log.i("test", "第" + (i + 1) + "题--" + "第" + (j + 1) + "个答案---" + allAnswerList.get(i).get(j));
                allList.add(allAnswerList.get(i).get(j));
            }
        }
        return allList;
    }
    /**
     * Does nothing until a paper has loaded. Otherwise it opens a dialog with one grid cell per
     * question, highlighting answered ones in the colours for the current theme; its two buttons
     * submit or save and then dismiss the dialog straight after sending, without waiting for the
     * reply.
     */
    private void showSheet() {
        if (choiceQuestionB == null) {
            return;
        }
        View view = DialogUtil.dialog1(DayPracticeA.this, R.layout.dialog_day_practice_sheet);
        ImageView ivExit = view.findViewById(R.id.iv_exit);
        GridView gvSheet = view.findViewById(R.id.gv_sheet);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvNextTime = view.findViewById(R.id.tv_next_time);
        tvSubmit.setOnClickListener(v->{
            submit(true);
            DialogUtil.dismiss();
        });
        tvNextTime.setOnClickListener(v->{
            submit(false);
            DialogUtil.dismiss();
        });
        gvSheet.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#FFFFFF":"#666666"));
        // The adapter reads the same list the pages were built from, so a cell's grid position
        // equals its question's page index.
        CommonAdapter<ChoiceQuestionB.DataBean.DataListBean> mSheetAdapter = new CommonAdapter<ChoiceQuestionB.DataBean.DataListBean>(this, choiceQuestionB.getData().getDataList(), R.layout.item_day_practice_gv) {
            @Override
            public void convert(ViewHolder h, ChoiceQuestionB.DataBean.DataListBean item) {
                TextView tvSheetContent = h.getView(R.id.tv_sheet_content);
                tvSheetContent.setText(item.getTno());
                if (item.isSelected()) {
                    tvSheetContent.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?R.drawable.shape_register_blue_bg:R.drawable.shape_answer_blue_night_bg));
                    tvSheetContent.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#0082CE":"#00A2FF"));
                } else {
                    tvSheetContent.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?R.drawable.shape_register_white_bg:R.drawable.shape_answer_night_bg));
                    tvSheetContent.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#666666":"#FFFFFF"));
                }
                tvSheetContent.setOnClickListener(v->{
                    // Jumps to the page for this cell and closes the sheet.
                    vpChoiceContent.setCurrentItem(h.mPosition);
                    DialogUtil.dismiss();
                });
            }
        };
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismiss();
            }
        });
        gvSheet.setAdapter(mSheetAdapter);
    }
    /**
     * 设置主题
     */
    private void setTheme() {
        // Reads the stored ThemeMode into ThemeManager, then recolours the title bar, status bar,
        // background and bottom bar. The toggle icon shows the opposite mode, so the night icon
        // appears in day mode. It runs from onCreate and again from onThemeChanged.
        ThemeManager.ThemeMode themeMode = (ThemeManager.ThemeMode) SPUtils.getObject(DayPracticeA.this, "ThemeMode");
        ThemeManager.setThemeMode(themeMode);
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        rlBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.bgColor)));
        SetLightStausBarUtil.initStatusBar(DayPracticeA.this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
        llBottomBg.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#FFF2F2":"#4D4D4D"));
        tvLastQuestion.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
        tvNextQuestion.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
    }
    /**
     * 字体改变
     */
    private void showPopMenu() {
        //使用layoutInflater载入布局
        LayoutInflater layoutInflater = LayoutInflater.from(DayPracticeA.this);
        View popView = layoutInflater.inflate(R.layout.pop_menu, null);
        popView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#FF4E50":"#333333"));
        RadioButton rbSmall = popView.findViewById(R.id.rb_small);
        rbSmall.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.drawable.selector_fount_change)));
        RadioButton rbMedium = popView.findViewById(R.id.rb_medium);
        rbMedium.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.drawable.selector_fount_change_2)));
        RadioButton rbBig = popView.findViewById(R.id.rb_big);
        rbBig.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.drawable.selector_fount_change_2)));
        RadioButton rbOversize = popView.findViewById(R.id.rb_oversize);
        rbOversize.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.drawable.selector_fount_change_3)));
        handleLogic(popView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }
    /**
     * Checks the button for the stored index, which defaults to 1; a stored value outside 0 to 3
     * leaves every button unchecked. A click closes the popup, maps the button to 0 to 3, stores
     * it, and applies Define.FOUNT_SIZE at that index to all pages.
     */
    private void handleLogic(View contentView) {
        int fountSizeIndex = SPUtils.getInt(DayPracticeA.this, "FontSizeIndex", 1);
        switch (fountSizeIndex) {
            case 0:
                RadioButton rbSmall = contentView.findViewById(R.id.rb_small);
                rbSmall.setChecked(true);
                break;
            case 1:
                RadioButton rbMedium = contentView.findViewById(R.id.rb_medium);
                rbMedium.setChecked(true);
                break;
            case 2:
                RadioButton rbBig = contentView.findViewById(R.id.rb_big);
                rbBig.setChecked(true);
                break;
            case 3:
                RadioButton rbOversize = contentView.findViewById(R.id.rb_oversize);
                rbOversize.setChecked(true);
                break;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // The listener is attached only to these four buttons, so one case always matches
                // and selectedIdx is always set.
                switch (v.getId()) {
                    case R.id.rb_small:
                        selectedIdx = 0;
                        break;
                    case R.id.rb_medium:
                        selectedIdx = 1;
                        break;
                    case R.id.rb_big:
                        selectedIdx = 2;
                        break;
                    case R.id.rb_oversize:
                        selectedIdx = 3;
                        break;
                }
                SPUtils.putInt(DayPracticeA.this, "FontSizeIndex", selectedIdx);
                setFragmentContentSize(Define.FOUNT_SIZE[selectedIdx]);
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(onClickListener);
    }
    /**
     * 改变fragment 字体
     */
    private void setFragmentContentSize(int fontSize) {
        // Every page is reached through the adapter, so the new size also applies to pages not on
        // screen; before the paper loads there is none.
        for (int i = 0; mExamplePagerAdapter != null && i < mExamplePagerAdapter.getCount(); i++) {
            // The cast holds because the adapter is built from ChoiceContentF pages. setViewpager
            // sets the offscreen limit to the page count, so pages beyond the visible one are
            // built too.
            ChoiceContentF choiceContentF = (ChoiceContentF) mExamplePagerAdapter.getItem(i);
            choiceContentF.tvContent.setTextSize(fontSize);
        }
    }
    /**
     * One handler for the header and bottom-bar views bound by ButterKnife; share works only after
     * a paper has loaded.
     */
    @OnClick({R.id.iv_back, R.id.ll_font_set, R.id.ll_shard, R.id.iv_day_night, R.id.ll_last, R.id.ll_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            case R.id.ll_shard:
                if (choiceQuestionB != null) {
                    BaseUtil.SystemShare(DayPracticeA.this, choiceQuestionB.getData().getShareUrl());
                }
                break;
            case R.id.iv_day_night:
                // Flips the stored mode, then reads it back so ThemeManager and storage hold the
                // same value. Then it repaints every page: the scroll background, each option
                // group, and the three text views.
                SPUtils.putObject(DayPracticeA.this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(DayPracticeA.this, "ThemeMode"));
                for (int i = 0; mExamplePagerAdapter != null && i < mExamplePagerAdapter.getCount(); i++) {
                    ChoiceContentF choiceContentF = (ChoiceContentF) mExamplePagerAdapter.getItem(i);
                    choiceContentF.svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.bgColor)));
                    for (int r = 0; r < choiceContentF.radioGroupList.size(); r++) {
                        choiceContentF.radioGroupList.get(r).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#FFF2F2":"#4D4D4D"));
                        for (int i1 = 0; i1 < choiceContentF.radioGroupList.get(r).getChildCount(); i1++) {
                            // Each option group is read as a TextView at child 0 and option
                            // buttons after it, so the page must build its groups in that shape or
                            // the cast fails.
                            if (i1 == 0) {
                                ((TextView) (choiceContentF.radioGroupList.get(r)).getChildAt(i1)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                            }else{
                                ((RadioButton) (choiceContentF.radioGroupList.get(r)).getChildAt(i1)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                            }
                        }
                    }
                    for (int l = 0; l < choiceContentF.llList.size(); l++) {
                        choiceContentF.llList.get(l).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY?"#FFF2F2":"#4D4D4D"));
                        for (int x = 0; x < choiceContentF.llList.get(l).getChildCount(); x++) {
                            if (x == 0) {
                                ((TextView) (choiceContentF.llList.get(l)).getChildAt(x)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                            }else{
                                ((CheckBox) (choiceContentF.llList.get(l)).getChildAt(x)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                            }
                        }
                    }
                    choiceContentF.tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                    choiceContentF.tv1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                    choiceContentF.tv2.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(DayPracticeA.this,R.color.textColor)));
                }
                break;
            case R.id.ll_last:
                // On the first page it shows a toast instead of moving.
                if (vpChoiceContent.getCurrentItem() > 0) {
                    vpChoiceContent.setCurrentItem(vpChoiceContent.getCurrentItem() - 1);
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.ll_next:
                // Advances while below the page count, then warns and opens the sheet once the
                // last page is reached. With 5 pages, pressing next on index 3 moves to index 4,
                // equal to 5-1, so the toast and sheet follow.
                if (vpChoiceContent.getCurrentItem() < fragmentList.size()) {
                    vpChoiceContent.setCurrentItem(vpChoiceContent.getCurrentItem() + 1);
                }
                if (vpChoiceContent.getCurrentItem() == fragmentList.size() - 1) {
                    showToast("已经是最后一题了");
                    showSheet();
                }
                break;
        }
    }
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "ExamMAMNextGo_on":
                showToast("可在答题记录里点击未答完的试卷继续答题");
                finish();
                break;
            case "InsertExamMAM":
                Intent intent = new Intent(DayPracticeA.this, ExaminationResultA.class);
                intent.putExtra("sid",sid);
                startActivity(intent);
                finish();
                break;
            case "CreatExam":
                try {
                    //创建后再次加载试卷
                    sid = jsonObject.getString("data");
                    // The "data" string is the new paper's id; it is stored before loading so that
                    // submit and the result screen can send it. A reply without "data" shows a
                    // server-error toast instead.
                    loadExam(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务器异常");
                }
                break;
            case "LoadExam":
                try {
                    // State 0 is the case that parses the paper and builds the pages; any state
                    // other than 0 and 3 is ignored.
                    if (jsonObject.getInt("state") == 0) {
                        choiceQuestionB = gson.fromJson(jsonObject.toString(), ChoiceQuestionB.class);
                        if (choiceQuestionB != null) {
                            setViewpager(choiceQuestionB);
                        }

                    } else if (jsonObject.getInt("state") == 3) {
                        // 试卷已交卷
                        Intent intent1 = new Intent(DayPracticeA.this, ExaminationResultA.class);
                        intent1.putExtra("sid",sid);
                        startActivity(intent1);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Adds, for each question, a null answer slot and a page whose bundle carries the question
     * bean, its index and the mode, and shows "0/N" on the drag button. The first call creates the
     * adapter and sets the offscreen limit to the page count, so every page stays built for the
     * font and theme loops; a later call only notifies the existing adapter.
     */
    private void setViewpager(ChoiceQuestionB choiceQuestionB) {
        myDragButton.setText(DayPracticeA.this, "0/" + choiceQuestionB.getData().getDataList().size());
        for (int i = 0; i < choiceQuestionB.getData().getDataList().size(); i++) {
            allAnswerList.add(null);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataBean", (Serializable) choiceQuestionB.getData().getDataList().get(i));
            // This index is the position shared by fragmentList, allAnswerList and the data list.
            bundle.putInt("index", i);
            bundle.putInt("PageState",PageState);
            ChoiceContentF choiceContentF = (ChoiceContentF) Fragment.instantiate(this, ChoiceContentF.class.getName(), bundle);
            fragmentList.add(choiceContentF);
        }
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter<ChoiceContentF>(getSupportFragmentManager(), fragmentList);
            vpChoiceContent.setOffscreenPageLimit(fragmentList.size());
            vpChoiceContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Counts questions marked selected; for example, 3 answered out of 10 gives "3/10". It needs
     * choiceQuestionB to be loaded.
     */
    public void setMyDragButton() {
        int count = 0;
        for (int i = 0; i < choiceQuestionB.getData().getDataList().size(); i++) {
            if (choiceQuestionB.getData().getDataList().get(i).isSelected()) {
                count++;
            }
        }
        myDragButton.setText(DayPracticeA.this, count + "/" + choiceQuestionB.getData().getDataList().size());
    }
    /**
     * Nothing is done when the progress dialog closes or a request fails.
     */
    @Override
    public void closeDismiss(CustomProgressDialog mDialog, String tag, boolean b) {

    }
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog mDialog, String tag, boolean b) {

    }
    /**
     * Called by ThemeManager for registered listeners; it repaints this screen's own views from
     * the stored mode.
     */
    @Override
    public void onThemeChanged() {
        setTheme();
    }
    /**
     * Removes the listener registered in onCreate so that ThemeManager stops calling back into
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterThemeChangeListener(this);
    }
}
