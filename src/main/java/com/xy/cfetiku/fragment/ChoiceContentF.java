/*
 * Renders one choice-question page of a practice session: the question text from the "dataBean"
 * argument, then one answer row per sub-question. Type 1 builds each row as a RadioGroup of
 * lettered RadioButtons, and type 4 builds a row of lettered CheckBoxes. Each selection writes a
 * letter string into currentAnswerList at that sub-question's slot. It then reports the list to
 * the hosting DayPracticeA through setCurrentItem, with this page's "index" argument and a
 * completed flag. initView needs the ButterKnife fields bound in onCreateView, and it builds the
 * answer views before replaying saved answers, because the replay indexes into the lists the build
 * fills. The two header icons either open the error-correction screen or post a favourite request,
 * whose reply comes back through dataSuccess.
 */
package com.xy.cfetiku.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.ErrorCorrectionA;
import com.xy.cfetiku.base.BaseFragment;
import com.xy.cfetiku.bean.ChoiceQuestionB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.net.OkgoFrgUtils;
import com.xy.cfetiku.util.ImageGetterUtils;
import com.xy.cfetiku.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChoiceContentF extends BaseFragment {

    /**
     * 滚动控制
     */
    @BindView(R.id.sv_day_practice)
    public ScrollView svDayPractice;

    /**
     * 题目题号
     */
    @BindView(R.id.tv_tno)
    TextView tvTno;

    /**
     * tv1 and tv2 are touched only by setTheme, which recolours them to the current theme's text
     * color.
     */
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_error_correction)
    ImageView ivErrorCorrection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    // 进入页面的类型
    int PageState;

    /**
     * Arguments of this page, read once in initView; they carry dataBean, PageState and index.
     */
    Bundle bundle;
    // 当前页数据
    private ChoiceQuestionB.DataBean.DataListBean currentBean;
    // 当前页的答案List
    private List<String> currentAnswerList = new ArrayList<>();
    /**
     * Scratch reference to the group being built in initChange; each finished group is also kept
     * in radioGroupList.
     */
    private RadioGroup radioGroup;
    // 单选题的A. B的那个字母
    String[] answer = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};
    // 当前页里每个【单选题】问题的RadioGroup
    public List<RadioGroup> radioGroupList = new ArrayList<>();
    // 当前页里【多选题】的所有CheckBox(对应选项数)
    public List<CheckBox> checkBoxList = new ArrayList<>();
    // 当前页里【多选题】的LinearLayout
    public List<LinearLayout> llList = new ArrayList<>();

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Override
    protected void onHidden() {
        super.onHidden();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choice_content, container, false);
        // Binding here, before onViewCreated runs, makes the @BindView fields non-null by the time
        // initView uses them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public int getIndex() {
        // Position of this page in the host's answer list; it is the key for allAnswerList and for
        // setCurrentItem, and it requires the fragment to have been given arguments.
        return getArguments().getInt("index");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        // 传递数据
        bundle = getArguments();
        // The question bean must be present, since every later step dereferences currentBean
        // directly.
        currentBean = (ChoiceQuestionB.DataBean.DataListBean) bundle.getSerializable("dataBean");
        // Defaults to -1 when no PageState was passed, which matches none of the resume states
        // below, so no saved answers are replayed.
        PageState = bundle.getInt("PageState", -1);
        // 题目
        tvTno.setText(currentBean.getTno() == null ? "" : currentBean.getTno());
        // Text size is taken from Define.FOUNT_SIZE at the index saved under FontSizeIndex, using
        // index 1 when nothing is saved.
        tvContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]); //字体大小
        // The question content is HTML; the image getter resolves its image tags and is handed
        // tvContent as the view they belong to.
        tvContent.setText(Html.fromHtml(currentBean.getTcontent(), new ImageGetterUtils.MyImageGetter(MyApplication.mContext, tvContent), null));
        setTheme();
        //每页初始化Radiogroup
        initChange();
        // 这几种进入方式下显示上次的答案
        if (PageState == DayPracticeA.CONTINUE || PageState == DayPracticeA.PRACTICE_CONTINUE_LAST || PageState == DayPracticeA.SYNTHETICAL_CONTINUE_LAST) {
            // Runs after initChange because it checks buttons inside radioGroupList and
            // checkBoxList, which initChange fills. Checking them fires the answer listeners, so
            // restored answers reach the activity the same way taps do.
            setRadioButton();
        }
    }

    /**
     * 日夜间切换
     */
    private void setTheme() {
        // Each color is resolved through ThemeManager, which maps the base color resource to the
        // resource for the current theme.
        svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.bgColor)));

        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tv1.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
        tv2.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
    }

    /**
     * 初始化每题(单选和多选)状态
     */
    private void setRadioButton() {
        // 单选
        if (currentBean.getTtype() == 1) {
            // userckb holds one saved letter per sub-question, in the same order as
            // radioGroupList; an empty entry leaves that group unchecked. For example ["B", ""]
            // checks the button with id 1 in group 0 and nothing in group 1.
            for (int i = 0; i < currentBean.getUserckb().size(); i++) {
                if (!currentBean.getUserckb().get(i).isEmpty()) {
                    for (int j = 0; j < answer.length; j++) {
                        if (currentBean.getUserckb().get(i).equals(answer[j])) {
                            // Button ids were set to their option index in initChange, so the
                            // letter's position in answer is exactly the id to check.
                            radioGroupList.get(i).check(j);
                        }
                    }
                }
            }
        }
        // 多选
        else if (currentBean.getTtype() == 4) {
            // For multiple choice only the first saved entry is read, as a comma-separated letter
            // list: "A,C" checks checkBoxList items 0 and 2.
            if (!currentBean.getUserckb().get(0).isEmpty()) {
                String[] split = currentBean.getUserckb().get(0).split(",");
                for (int i = 0; i < split.length; i++) {
                    for (int j = 0; j < answer.length; j++) {
                        if (split[i].equals(answer[j])) {
                            checkBoxList.get(j).setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化每页radioGroup
     */
    private void initChange() {
        // 每页按问题数初始化答案
        for (int i = 0; i < currentBean.getQno(); i++) {
            // Every sub-question first gets an empty slot, so the listeners can set() by index and
            // unanswered slots stay "".
            currentAnswerList.add("");
            // 单选题
            if (currentBean.getTtype() == 1) {
                radioGroup = new RadioGroup(getContext());
                //设置背景
                radioGroup.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                //设置对齐方式
                radioGroup.setGravity(Gravity.CENTER_VERTICAL);
                //设置排版方式
                radioGroup.setOrientation(LinearLayout.HORIZONTAL);
                //设置内边距
                radioGroup.setPadding(30, 0, 0, 0);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置外边距
                params.setMargins(0, 0, 0, 40);
                radioGroup.setLayoutParams(params);
                //【答案】二字
                final TextView sumNoTv = new TextView(getContext());
                // 问题一 = 【答案】
                sumNoTv.setText(currentBean.getQno() > 1 ? "问题" + (i + 1) + ":" : "【答案】");
                sumNoTv.setTypeface(Typeface.DEFAULT_BOLD);
                sumNoTv.setTextSize(17);
                sumNoTv.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                radioGroup.addView(sumNoTv);
                // 每题A, B, C
                for (int j = 0; j < currentBean.getXxcnt(); j++) {
                    // One button per option (xxcnt), lettered from answer, so xxcnt must not
                    // exceed its 11 letters. Ids are the option index j (0 for A, 1 for B), which
                    // the listener and setRadioButton use to map ids back to letters.
                    final RadioButton radioButton = new RadioButton(getContext());
                    //设置权重，这里举出权重也是1
                    RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80, 1);
                    //设置偏移量
                    rp.setMargins(10, 30, 20, 30);
                    radioButton.setLayoutParams(rp);
                    //设置文字大小
                    radioButton.setTextSize(17);
                    //设置当前radiobutton的id
                    radioButton.setId(j);
                    // 设置对齐方式
                    radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    //设置内边距
                    radioButton.setPadding(10, 12, 0, 12);
                    //设置背景
                    radioButton.setButtonDrawable(R.drawable.selector_radio);
                    // 设置文本内容
                    radioButton.setText(answer[j]);
                    radioButton.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#333333" : "#B3B3B3"));
                    //将当前radioButton添加到radioGroup中
                    radioGroup.addView(radioButton);
                    // 答案选项点击事件
                    int sumNo = i;
                    // sumNo is a per-iteration copy of i, so the lambda writes this sub-question's
                    // slot. A check with checkedId 2 stores "C", and the host is told whether
                    // every group on the page now has a selection.
                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        //每页存单选题答案，以字母为对应
                        currentAnswerList.set(sumNo, answer[checkedId]);
                        // 更新ViewPager当前页答案
                        if (getActivity() != null)
                            ((DayPracticeA) getActivity()).setCurrentItem(getIndex(), currentAnswerList, allAnswerOver());
                    });
                }
                // 每个问题一个radioGroup，包含(A, B, C)
                llContent.addView(radioGroup);
                // 每个radioGroup都存，包含(A, B, C)
                radioGroupList.add(radioGroup);
            }
            // 多选题
            else if (currentBean.getTtype() == 4) {
                // Multiple choice builds one horizontal row: the 【多选】 label followed by a CheckBox
                // per option.
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //设置背景
                layout.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                //设置内边距
                layout.setPadding(30, 30, 0, 30);
                layout.setLayoutParams(lp);
                //【多选】二字
                final TextView tv = new TextView(getContext());
                tv.setText("【多选】");
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextSize(17);
                tv.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));
                layout.addView(tv);
                for (int j = 0; j < currentBean.getXxcnt(); j++) {
                    // CheckBox
                    CheckBox checkbox_cb = (CheckBox) getLayoutInflater().inflate(R.layout.checkbox, null);
                    // checkBoxList keeps the boxes in option order, so setRadioButton can address
                    // them by letter index and checkBoxAnswer can read them.
                    checkBoxList.add(checkbox_cb);
                    // Each box gets the screen width divided by xxcnt + 1, leaving one share
                    // beside the label; with a 1080-pixel width and 4 options, each box is 216
                    // pixels wide.
                    final ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / (currentBean.getXxcnt() + 1), ViewGroup.LayoutParams.WRAP_CONTENT);
                    checkbox_cb.setText(answer[j]);
                    checkbox_cb.setLayoutParams(clp);
                    checkbox_cb.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(), R.color.textColor)));

                    int sumNo2 = i;
                    checkbox_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Any toggle rebuilds the selection string from all boxes, so the slot
                            // always reflects the current set; the page counts as answered while
                            // at least one box is checked.
                            currentAnswerList.set(sumNo2, checkBoxAnswer());
                            // 更新ViewPager当前页答案
                            if (getActivity() != null)
                                ((DayPracticeA) getActivity()).setCurrentItem(getIndex(), currentAnswerList, !checkBoxAnswer().isEmpty());
                        }
                    });
                    layout.addView(checkbox_cb);
                }
                llList.add(layout);
                // 多选题提示字样
                TextView tv2 = new TextView(getContext());
                tv2.setText("提示：答题后请手动切换下一题");
                tv2.setTextSize(12);
                tv2.setTextColor(getResources().getColor(R.color.gray5));
                tv2.setPadding(30, 10, 0, 0);
                // The row is added before the hint so the hint text sits beneath it.
                llContent.addView(layout);
                llContent.addView(tv2);
            }
        }
        // 把当前页答案存入Activity
        ((DayPracticeA) getActivity()).allAnswerList.set(getIndex(), currentAnswerList);
    }

    /**
     * Joins the letters of the checked boxes with commas: A and C checked gives "A,C", and none
     * checked gives "".
     */
    private String checkBoxAnswer() {
        StringBuffer sb = new StringBuffer();
        for (CheckBox checkBox : checkBoxList) {
            if (checkBox.isChecked()) {
                sb.append(checkBox.getText());
                sb.append(",");
            }
        }
        // Any non-empty buffer ends in a comma and is at least two characters long, so this strips
        // the trailing comma whenever something was checked.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 【单选题】---判断是否所有问题都已作答
     */
    private boolean allAnswerOver() {
        // Reads only radioGroupList, so it applies to single-choice pages; getCheckedRadioButtonId
        // returns -1 for a group with no selection.
        for (int i = 0; i < currentBean.getQno(); i++) {
            if (radioGroupList.get(i).getCheckedRadioButtonId() == -1) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.iv_error_correction, R.id.iv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_error_correction:
                // Passes the question id as the tid extra to the correction screen.
                Intent intent = new Intent(MyApplication.mContext, ErrorCorrectionA.class);
                intent.putExtra("tid", currentBean.getTid());
                getActivity().startActivity(intent);
                break;
            case R.id.iv_collection:
                addCollection(currentBean.getTid());
                break;
        }
    }

    /**
     * 题目收藏
     *
     * @param tid
     */
    private void addCollection(int tid) {
        // Sends the logged-in user's token and the question id; the AddShouCang tag routes the
        // reply to the matching case in dataSuccess.
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("tid", tid);
        OkgoFrgUtils.postNormal(this, url, httpParams, "AddShouCang", true);
    }

    @Override
    public void dataSuccess(JSONObject response, String tag, String page, boolean flag) {
        // The base class handles the response first; here only the favourite request's tag is
        // acted on.
        super.dataSuccess(response, tag, page, flag);
        switch (tag) {
            case "AddShouCang":
                // A successful favourite reply swaps the collection icon to the shoucang_false
                // drawable.
                ivCollection.setImageDrawable(getResources().getDrawable(R.mipmap.shoucang_false));
                break;
        }
    }

}
