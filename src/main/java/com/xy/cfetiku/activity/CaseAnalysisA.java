/*
 * Creates a case-analysis exam on the server, shows its questions as swipeable pages, and sends
 * each page's typed answer before opening the result screen. onCreate calls getData, which posts
 * CreatExam. dataSuccess stores the returned sid and calls loadExam. A LoadExam reply with state 0
 * is parsed into caseAnalysisB, and setViewpager builds one CaseAnalysisDayF page per question.
 * Submitting from the answer sheet sends one InsertExamMAL request per page, each success
 * triggering the next, until every page is sent. Theme mode and font size are read from SPUtils
 * and applied to the header views and to every page fragment.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.xy.cfetiku.bean.CaseAnalysisB;
import com.xy.cfetiku.common.AbastractDragFloatActionButton;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.MyButton;
import com.xy.cfetiku.common.MyFragmentPagerAdapter;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.fragment.CaseAnalysisDayF;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.DialogUtil;
import com.xy.cfetiku.util.RepeatClickUtils;
import com.xy.cfetiku.util.SPUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案例分析
 */
public class CaseAnalysisA extends BaseActivity implements ThemeManager.OnThemeChangeListener {
    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.my_drag_button)
    MyButton myDragButton;
    @BindView(R.id.vp_case_content)
    ViewPager vpCaseContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_shard)
    LinearLayout llShard;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.tv_last_question)
    TextView tvLastQuestion;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottomBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Rebuilt on each showPopMenu call; the font listener in handleLogic dismisses the current
     * one.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * These are compared with the PageState extra; in getData only 6 (adds the intent sid) and 14
     * (adds the category ids) change the request.
     */
    public static final int CASE_REAL_QUESTIONS = 6;//真题模考
    public static final int CASE_DAY_ONE = 7;//每日一练
    public static final int CASE_INTELLIGENT_PRACTICE = 8;//智能训练
    public static final int CASE_CHAPTER_EXERCISES = 14;//章节练习
    MyFragmentPagerAdapter mExamplePagerAdapter;
    /**
     * Stays null until a LoadExam reply with state 0 parses; showSheet, sharing and submit all
     * read from it.
     */
    CaseAnalysisB caseAnalysisB;//所有数据
    /**
     * Holds -1 when the intent has no PageState extra, so neither menu-specific branch in getData
     * runs.
     */
    int menu;//进入app区分
    /**
     * Index into Define.FOUNT_SIZE, set from 0 to 3 by the font popup.
     */
    int selectedIdx = 1;//字体大小默认是1
    /**
     * One fragment per DataList item, in the same order, so a list index is also a page index and
     * a submitIndex.
     */
    List<CaseAnalysisDayF> fragmentList = new ArrayList<>();
    /**
     * Filled from the "data" field of the CreatExam reply, then sent with ExamMAL and each
     * InsertExamMAL request and passed to the result screen.
     */
    String sid = "";//每次生成题库唯一标识
    /**
     * Only the InsertExamMAL success branch advances it; it names the page whose answer the next
     * submit() sends.
     */
    int submitIndex = 0;//提交到第几题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_analysis);
        // Binding must come before setTheme and initView, because both touch the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        ThemeManager.registerThemeChangeListener(this);//注册监听
        setTheme();
        initView();
        getData();
    }

    @Override
    public void onThemeChanged() {
        setTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterThemeChangeListener(this);
    }

    /**
     * The progress-dialog close callback needs no handling here.
     */
    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String s, boolean isErrerMsg) {

    }

    /**
     * Load errors reported through this callback are not handled here, so a failed request leaves
     * the screen as it is.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String s, boolean isErrerMsg) {

    }

    private void initView() {
        tvTitle.setText("消防题库练习");
        ivBack.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        llShard.setVisibility(View.VISIBLE);
        // The sheet opens only when RepeatClickUtils.repeatClick() returns true, which gates
        // repeated taps.
        myDragButton.setOnClickListener(new AbastractDragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                if (RepeatClickUtils.repeatClick()) {
                    showSheet();
                }
            }
        });
        vpCaseContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last page opens the answer sheet; with 5 pages, selecting index 4
                // does this.
                if (position == fragmentList.size() - 1) {
                    showSheet();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void getData() {
        menu = getIntent().getIntExtra("PageState", -1);
        String url = Define.URL + "/appcode/exam/CreatExam.ashx";
        HttpParams params = new HttpParams();
        // This intent sid is an int passed in by the caller, separate from the server-issued sid
        // field.
        if (menu == CASE_REAL_QUESTIONS)
            params.put("sid", getIntent().getIntExtra("sid", -1));
        params.put("token", MyApplication.getLoginUser().getToken());
        // Reads the same extra as menu, so the server receives -1 when it is missing.
        params.put("menu", getIntent().getIntExtra("PageState", -1));
        if (menu == CASE_CHAPTER_EXERCISES) {//章节练习
            params.put("categoryId", getIntent().getIntExtra("categoryId", -1));
            // XcategoryId is sent only when the caller supplied it; the -1 default means it is
            // absent.
            if (getIntent().getIntExtra("XcategoryId", -1) != -1) {
                params.put("XcategoryId", getIntent().getIntExtra("XcategoryId", -1));
            }
        }

        // sjtype is fixed at "5" for every menu value.
        params.put("sjtype", "5");

        // The reply comes back through dataSuccess with the tag "CreatExam"; each tag string must
        // match a case there.
        OkgoActUtils.postNormal(this, url, params, "CreatExam", false);
    }

    /**
     * token	String	是	用户唯一标记
     * sid	  String	是	案例大题套标识
     *
     * @param sid
     */
    private void loadExam(String sid) {
        // Called only from the CreatExam branch once sid is known; the reply is handled under the
        // tag "LoadExam".
        String url = Define.URL + "/appcode/exam/ExamMAL.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        OkgoActUtils.postNormal1(this, url, params, "LoadExam", true);
    }

    private void setTheme() {

        // The mode is read back from SPUtils on every call, so a toggle saved in onClick takes
        // effect on the next repaint.
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));

        // In day mode the night icon is shown, which is the mode a tap on this view switches to.
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ?
                R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ?
                R.color.red : R.color.black2));
        // Colours for both modes are resolved through ThemeManager.getCurrentThemeRes from one
        // base resource.
        rlBg.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
        SetLightStausBarUtil.initStatusBar(this,
                ThemeManager.getThemeMode() != ThemeManager.ThemeMode.DAY ? R.color.black2 : R.color.red);
        tvExamTitle.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#333333"));
        llBottomBg.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() != ThemeManager.ThemeMode.DAY ? "#4D4D4D" : "#FFF2F2"));

        tvLastQuestion.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        tvNextQuestion.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
    }

    private void showSheet() {
        // The sheet needs the loaded exam. Before LoadExam succeeds, this call does nothing.
        if (caseAnalysisB == null) {
            return;
        }
        // DialogUtil.dialog1 returns the shown dialog's content view; the handlers below close it
        // through the static DialogUtil.dismiss.
        View dialogView = DialogUtil.dialog1(this,
                R.layout.dialog_day_practice_sheet);
        ImageView ivExit = dialogView.findViewById(R.id.iv_exit);
        GridView gvSheet = dialogView.findViewById(R.id.gv_sheet);
        TextView tvSubmit = dialogView.findViewById(R.id.tv_submit);
        TextView tvNextTime = dialogView.findViewById(R.id.tv_next_time);
        // Only submit and exit are offered in this sheet.
        tvNextTime.setVisibility(View.GONE);
        // Starts the request chain from the current submitIndex and closes the sheet at once,
        // without waiting for replies.
        tvSubmit.setOnClickListener(v -> {
            submit();
            DialogUtil.dismiss();
        });
        gvSheet.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#666666"));
        // The sheet lists the same items as the pages, so a cell's position is also its page index.
        CommonAdapter<CaseAnalysisB.DataBean.DataListBean> adapter = new CommonAdapter<CaseAnalysisB.DataBean.DataListBean>
                (this, caseAnalysisB.getData().getDataList(), R.layout.item_day_practice_gv) {
            @Override
            public void convert(ViewHolder helper, CaseAnalysisB.DataBean.DataListBean item) {
                TextView textView = helper.getView(R.id.tv_sheet_content);
                // Each cell shows the question's tno label.
                textView.setText(item.getTno());
                textView.setOnClickListener(v -> {
                    // helper.mPosition is the cell index, which equals the page index.
                    vpCaseContent.setCurrentItem(helper.mPosition);
                    DialogUtil.dismiss();
                });
            }
        };

        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismiss();
            }
        });
        gvSheet.setAdapter(adapter);
    }

    /**
     * token	String	是	用户唯一标记
     * sid	    String	是	案例大题套标识
     * tid	    Int	    是	案例大题标识
     * myanswer String	是	用户答案
     * studytimer	int	是	用户提交答案每道题学习的时长
     * ifend	    Bool	是	用户提交答案是否是最后一道大题
     */
    private void submit() {
        String url = Define.URL + "/appcode/exam/InsertExamMAL.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // True only for the last page; with 3 pages, indexes 0 and 1 send false and index 2 sends
        // true.
        params.put("ifend", submitIndex >= fragmentList.size() - 1);
        params.put("sid", sid);
        // The tid comes from the same index as the fragment below, which holds because both lists
        // share one order.
        params.put("tid", caseAnalysisB.getData().getDataList().get(submitIndex).getTid());
        // The answer is read from that page's etAnswer. The pager's offscreen limit equals the
        // page count, so pages the user never opened are kept too.
        params.put("myanswer", fragmentList.get(submitIndex).etAnswer.getText().toString().trim());
        // The study time is always sent as 0.
        params.put("studytimer", 0);
        // Success returns under "InsertExamMAL", where the next page is submitted.
        OkgoActUtils.postNormal(this, url, params, "InsertExamMAL", true);
    }

    private void showPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        // The popup background follows the current theme mode, as the header does.
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        contentView.findViewById(R.id.rb_small).setBackground
                (getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        contentView.findViewById(R.id.rb_medium).setBackground
                (getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_big).setBackground
                (getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_oversize).setBackground
                (getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        // Listeners are set before the window exists; the listener's null check covers a tap that
        // comes before mCustomPopWindow is assigned.
        handleLogic(contentView);
        // Shown full width directly below the font button.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }

    /***
     * 逻辑响应
     */
    private void handleLogic(View contentView) {
        // The saved index defaults to 1, medium. A value outside 0–3 leaves no option checked.
        int index = SPUtils.getInt(this, "FontSizeIndex", 1);
        switch (index) {
            case 0:
                ((RadioButton) contentView.findViewById(R.id.rb_small)).setChecked(true);
                break;
            case 1:
                ((RadioButton) contentView.findViewById(R.id.rb_medium)).setChecked(true);
                break;
            case 2:
                ((RadioButton) contentView.findViewById(R.id.rb_big)).setChecked(true);
                break;
            case 3:
                ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setChecked(true);
                break;
        }
        // One listener serves all four options: it closes the popup, maps the tapped id to an
        // index, saves it and resizes the pages.
        View.OnClickListener listener = v -> {
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
            // An id not listed leaves selectedIdx at its previous value.
            switch (v.getId()) {
                case R.id.rb_big:
                    selectedIdx = 2;
                    break;
                case R.id.rb_medium:
                    selectedIdx = 1;
                    break;
                case R.id.rb_oversize:
                    selectedIdx = 3;
                    break;
                case R.id.rb_small:
                    selectedIdx = 0;
                    break;
            }
            // Saved so the next popup preselects this size.
            SPUtils.putInt(this, "FontSizeIndex", selectedIdx);
            // For example, tapping rb_big gives index 2, so every page gets Define.FOUNT_SIZE[2].
            setFragmentContentSize(Define.FOUNT_SIZE[selectedIdx]);
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    private void setFragmentContentSize(int fontSize) {
        // The size is applied to every page in the adapter, not just the visible one; before the
        // pages are built there is none.
        for (int j = 0; mExamplePagerAdapter != null && j < mExamplePagerAdapter.getCount(); j++) {
            // getItem returns the fragment held in fragmentList at index j.
            CaseAnalysisDayF fragment = (CaseAnalysisDayF) mExamplePagerAdapter.getItem(j);
            fragment.tvContent.setTextSize(fontSize);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_day_night, R.id.ll_shard, R.id.ll_font_set, R.id.ll_last, R.id.ll_next, R.id
            .my_drag_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_day_night://夜间模式
                // Saves the opposite mode, sets ThemeManager from the saved value, then repaints
                // the page fragments.
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ?
                        ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                setFragmentTheme();
                break;
            case R.id.ll_shard://分享
                // The share link comes from the loaded exam data, so nothing is shared before it.
                if (caseAnalysisB != null) {
                    // The link is the shareUrl of the loaded exam data.
                    BaseUtil.SystemShare(this, caseAnalysisB.getData().getShareUrl());
                }
                break;
            case R.id.ll_font_set://字体
                showPopMenu();
                break;
            case R.id.ll_last:  //上一题
                // Stops at page 0 and tells the user this is the first question.
                if (vpCaseContent.getCurrentItem() > 0) {
                    vpCaseContent.setCurrentItem(vpCaseContent.getCurrentItem() - 1);
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.ll_next: //下一题
                // Moving past the last page is clamped by ViewPager. With 4 pages, pressing next
                // on page 2 moves to 3 and shows the toast and sheet; pressing it again on 3 stays
                // on 3 and shows them again.
                if (vpCaseContent.getCurrentItem() < fragmentList.size()) {
                    vpCaseContent.setCurrentItem(vpCaseContent.getCurrentItem() + 1);
                }
                if (vpCaseContent.getCurrentItem() == fragmentList.size() - 1) {
                    showToast("已经是最后一题了");
                    showSheet();
                }
                break;
        }
    }

    private void setFragmentTheme() {
        // Page colours are set by hand for every fragment, because the fragments are not repainted
        // by setTheme(). Before the pages are built there is none to paint.
        for (int j = 0; mExamplePagerAdapter != null && j < mExamplePagerAdapter.getCount(); j++) {
            CaseAnalysisDayF fragment = (CaseAnalysisDayF) mExamplePagerAdapter.getItem(j);
            fragment.svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.bgColor)));
            fragment.tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
            fragment.tv1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
            fragment.tv2.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(this, R.color.textColor)));
        }
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "CreatExam":
                try {
                    // The sid is stored before loading, because submits and the result screen need
                    // it later.
                    sid = response.getString("data");
                    loadExam(response.getString("data"));
                } catch (JSONException e) {
                    // If "data" is missing, no exam is loaded and the screen stays empty.
                    e.printStackTrace();
                }
                break;
            case "LoadExam":
                try {
                    // State 0 carries the exam and is parsed from the whole response. State 5 goes
                    // straight to the result screen. Any other state changes nothing.
                    if (response.getInt("state") == 0) {
                        caseAnalysisB = gson.fromJson(response.toString(), CaseAnalysisB.class);
                        if (caseAnalysisB != null) {
                            setViewpager(caseAnalysisB);
                        }
                    } else if (response.getInt("state") == 5) {
                        Intent intent = new Intent(this, CaseAnalysisResultA.class);
                        intent.putExtra("sid", sid);
                        startActivityIntent(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "InsertExamMAL":
                // Each success moves on one page. With 3 pages, the requests for 0, 1 and 2 run in
                // turn; the third success makes submitIndex 3 and opens the result screen.
                submitIndex++;
                if (submitIndex < fragmentList.size()) {
                    submit();
                } else {
                    Intent intent = new Intent(this, CaseAnalysisResultA.class);
                    intent.putExtra("sid", sid);
                    startActivityIntent(intent);
                    finish();
                }
                break;
        }
    }

    private void setViewpager(CaseAnalysisB caseAnalysisB) {
        tvExamTitle.setText(caseAnalysisB.getData().getExamTitle());
        // The drag button starts at "0/N", where N is the question count.
        myDragButton.setText(this, "0/" + caseAnalysisB.getData().getDataList().size());
        for (int i = 0; i < caseAnalysisB.getData().getDataList().size(); i++) {
            Bundle bundle = new Bundle();
            // Each page receives its own question item and its index through the fragment
            // arguments.
            bundle.putSerializable("caseAnalysisB", (Serializable) caseAnalysisB.getData().getDataList().get(i));
            bundle.putInt("index", i);
            fragmentList.add((CaseAnalysisDayF) Fragment.instantiate(this, CaseAnalysisDayF.class.getName(),
                    bundle));
        }
        // The adapter is created once; later calls only notify it, since it wraps the same
        // fragmentList.
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new MyFragmentPagerAdapter<CaseAnalysisDayF>(getSupportFragmentManager(),
                    fragmentList);
            // Keeping every page alive lets submit and the font and theme loops reach every
            // fragment's views.
            vpCaseContent.setOffscreenPageLimit(fragmentList.size());
            vpCaseContent.setAdapter(mExamplePagerAdapter);
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }
}
