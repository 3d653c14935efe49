/*
 * Shows an exam's questions as a list, with the user's answers marked right or wrong next to the
 * reference answers, and lets the user load explanations and comments for each question on demand.
 * onCreate binds the views, applies the saved theme, then posts the "alljiexi" request. Every
 * server reply comes back through dataSuccess, keyed by the flag string given to
 * OkgoActUtils.postNormal. The first reply fills the list and builds the adapter. Taps inside a
 * row start further requests. Their replies change the row stored at analysisIndex and then rebind
 * the whole list. The font size index and the theme mode are kept in SPUtils and ThemeManager and
 * are read again on every bind, so changing them only needs a notifyDataSetChanged.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.XrvAdapter;
import com.xy.cfetiku.base.XrvViewHolder;
import com.xy.cfetiku.bean.ChoicQuestionAnalysisB;
import com.xy.cfetiku.bean.CommentB;
import com.xy.cfetiku.bean.GetShitiExplainB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.ImageGetterUtils;
import com.xy.cfetiku.util.SPUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部解析/错题解析
 */
public class ChoiceQuestionAnalysisA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call and must not be touched before it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Stays null until the first "alljiexi" reply runs initAdapter, which is why the font and
     * theme handlers check it before notifying.
     */
    XrvAdapter resultAdapter;
    @BindView(R.id.xrv_wrong_topic_detail)
    XRecyclerView xRecyclerView;
    /**
     * Replaced as a whole by the "alljiexi" reply rather than filled in place; every other handler
     * reads and changes items of whatever list this field holds at that moment.
     */
    List<ChoicQuestionAnalysisB.DataBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Index into Define.FOUNT_SIZE, in the range 0 to 3. It starts at 1, which matches the default
     * that SPUtils returns for "FontSizeIndex", and it keeps its previous value when a click id
     * matches no case.
     */
    int selectedIdx = 1;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Value of the "page_flag" extra, which is also sent to the server as "Type". Only 0 gets the
     * all-questions title; any other value, including the -1 used when the extra is missing, gets
     * the wrong-answer title.
     */
    public static final int ALL_ANALYSIS = 0;
    public static final int WRONG_TOPIC_ANALYSIS = 1;
    //解析点击的条目下标
    private int analysisIndex;
    //点击解析得到的数据
    GetShitiExplainB getShitiExplainB;
    //评论适配器
    XrvAdapter commentAdapter;
    //评论集合
    List<CommentB.DataBean.DataListBean> commentList = new ArrayList<>();

    /**
     * The order matters: the layout must be set before ButterKnife binds, initView and setTheme
     * need the bound views, and the network load comes last so that its reply finds the views
     * ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_topic_record_detail);
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        initView();
        setTheme();
        initData();
    }

    private void initView() {
        // Day colour only for the moment; setTheme runs right after this and replaces it with the
        // colour for the saved mode.
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        tvTitle.setText(getIntent().getIntExtra("page_flag", -1) == ALL_ANALYSIS ? "全部解析" : "错题解析");
        ivBack.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        // The layout manager is built from the application context, not from this activity.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are off because the whole question set comes back in one
        // "alljiexi" reply.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
    }

    private void initData() {
        // Posts the login token, the exam id from the "sid" extra and the page flag as "Type"; the
        // reply reaches dataSuccess under the flag "alljiexi".
        String url = Define.URL + "/appcode/exam/alljiexi.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", getIntent().getStringExtra("sid"));
        params.put("Type", getIntent().getIntExtra("page_flag", -1));
        OkgoActUtils.postNormal(this, url, params, "alljiexi", true);

    }

    /**
     * Creates and attaches the adapter on the first call; later calls only rebind the existing
     * one.
     */
    private void initAdapter() {
        if (resultAdapter == null) {
            // bind is left empty because onBindViewHolder is overridden to do all the row setup
            // itself.
            resultAdapter = new XrvAdapter<ChoicQuestionAnalysisB.DataBean.DataListBean>(R.layout.item_choice_question_analysis_xrv, ChoiceQuestionAnalysisA.this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                    //此方法为空
                }

                // Reads the font index and theme mode again on every bind, so a single
                // notifyDataSetChanged is enough to apply a new size or mode to all rows.
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_case_result_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(ChoiceQuestionAnalysisA.this, "FontSizeIndex", 1)]);
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_parsing_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(ChoiceQuestionAnalysisA.this, "FontSizeIndex", 1)]);
                    //题号的字体变色
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_tno)).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    //夜间模式
                    ((XrvViewHolder) holder).getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#404040"));
                    //答案背景
                    ((XrvViewHolder) holder).getView(R.id.rl_answer).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                    //题目
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_case_result_content)).setText(Html.fromHtml(list.get(position).getTcontent(), new ImageGetterUtils.MyImageGetter(ChoiceQuestionAnalysisA.this, ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_case_result_content))), null));
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_case_result_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //评论
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_comment_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //用户答案
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_user_answer)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#B3B3B3"));
                    //参考答案
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_reference_answer)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#B3B3B3"));
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_reference_answer1)).setText(list.get(position).getTrueAnswer());

                    // When Result has several parts split on "、", each user answer is paired with
                    // the result at the same index. For example, Result "true、false" with
                    // UserAnswer "A、B" becomes A√、B×. With UserAnswer "A" and the same Result, the
                    // first loop gives A√、 and the second loop adds ×, so the text is A√、×. A
                    // single-part result instead shows the answer followed by two spaces and √, or
                    // × when Result is "false".
                    if (list.get(position).getResult().split("、").length > 1) {
                        StringBuffer stringBuilder = new StringBuffer();
                        String[] results = list.get(position).getResult().split("、");
                        String[] userAnswers = list.get(position).getUserAnswer().split("、");
                        for (int i = 0; i < userAnswers.length; i++) {
                            stringBuilder.append("<font color='#1890FF'>" + userAnswers[i] + "</font>");
                            if (results[i].equals("false")) {
                                stringBuilder.append("×");
                            } else {
                                stringBuilder.append("√");
                            }
                            // The separator test counts Result parts, not user answers, so a
                            // separator still follows the last user answer when more results come
                            // after it.
                            if (i != list.get(position).getResult().split("、").length - 1) {
                                stringBuilder.append("<font color='#1890FF'>、</font>");
                            }

                        }
                        // Results that have no matching user answer get only the ✓/× mark, with
                        // separators between them and none after the last one.
                        for (int i = userAnswers.length; i < results.length; i++) {
                            if (results[i].equals("false")) {
                                stringBuilder.append("×");
                            } else {
                                stringBuilder.append("√");
                            }
                            if (i != results.length - 1) {
                                stringBuilder.append("<font color='#1890FF'>、</font>");
                            }
                        }
                        ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_user_answer1)).setText(Html.fromHtml(stringBuilder.toString()));
                    } else {
                        ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_user_answer1)).setText(Html.fromHtml("<font color='#1890FF'>" + list.get(position).getUserAnswer() + "</font>" + (list.get(position).getResult().equals("false") ? "  ×" : "  √")));
                    }
                    ((XrvViewHolder) holder).getView(R.id.tv_submit_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is trimmed, so input made only of whitespace counts as
                            // empty and shows the prompt toast instead of sending anything.
                            String content = ((EditText) ((XrvViewHolder) holder).getView(R.id.et_user_note)).getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                // The notes checkbox decides where the same text goes: a note when
                                // it is checked, a public comment on the question when it is not.
                                if (((CheckBox) ((XrvViewHolder) holder).getView(R.id.cb_answer_notes)).isChecked()) {
                                    //添加笔记
                                    addNotes(list.get(position).getTid(), content);

                                } else {
                                    //提交评论
                                    submitComment(list.get(position).getTid(), content);
                                }
                            } else {
                                showToast("请输入内容");
                            }
                        }
                    });
                    //添加收藏
                    ((ImageView) ((XrvViewHolder) holder).getView(R.id.iv_collection)).setImageDrawable(getResources().getDrawable(list.get(position).isCollection() ? R.mipmap.shoucang_false : R.mipmap.shoucang));
                    ((XrvViewHolder) holder).getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is marked as collected and redrawn at once, without waiting
                            // for the AddShouCang reply; isCollection then picks the other icon on
                            // the next bind.
                            addCollection(list.get(position).getTid());
                            list.get(position).setCollection(true);
                            notifyDataSetChanged();
                        }
                    });
                    //全部评论的背景色
                    ((XrvViewHolder) holder).getView(R.id.tv_all_comment).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.shape_left_right_red_bg)));
                    //输入文本框
                    ((XrvViewHolder) holder).getView(R.id.et_user_note).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.shape_gray_round_et_bg4)));
                    ((EditText) ((XrvViewHolder) holder).getView(R.id.et_user_note)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //答案笔记
                    ((CheckBox) ((XrvViewHolder) holder).getView(R.id.cb_answer_notes)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //线条设置
                    ((XrvViewHolder) holder).getView(R.id.view_line).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F2F2F2" : "#666666"));
                    //点击解析
                    ((XrvViewHolder) holder).getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //解析的点击选定的item下标
                            analysisIndex = position;
                            // Works as a toggle. A closed row fetches its explanation and its
                            // comments, and it is opened only when the GetShitiExplain reply sets
                            // selected in dataSuccess. An open row is closed on the spot with no
                            // request.
                            if (!list.get(position).isSelected()) {
                                //解析
                                getExamAnalysis(list.get(position).getTid(), list.get(position).getRandom());
                                //评论
                                getComment(list.get(position).getTid());
                            } else {
                                list.get(position).setSelected(false);
                                notifyDataSetChanged();
                            }

                        }
                    });
                    //纠错
                    ((XrvViewHolder) holder).getView(R.id.iv_error_correction).setOnClickListener(view -> {
                        // Opens the error report screen for this question by passing its tid.
                        Intent intent = new Intent(ChoiceQuestionAnalysisA.this, ErrorCorrectionA.class);
                        intent.putExtra("tid", list.get(position).getTid());
                        startActivityIntent(intent);
                    });
                    //解析区域显示
                    ((XrvViewHolder) holder).getView(R.id.ll_parsing).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_parsing_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_parsing_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //解析内容
                    BaseUtil.LookHtmlText(list.get(position).getExplain() == null ? "" : list.get(position).getExplain(), ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_parsing_content)), ChoiceQuestionAnalysisA.this);
                    ((XrvViewHolder) holder).getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full comment list for this question; the row shows only
                            // the short page fetched by getComment.
                            Intent intent = new Intent(ChoiceQuestionAnalysisA.this, AllCommentA.class);
                            intent.putExtra("tid", list.get(position).getTid());
                            startActivityIntent(intent);
                        }
                    });
                    //评论的适配器
                    initCommentsAdapter(holder, position);
                }
            };
            // The adapter is attached once; later data changes go through notifyDataSetChanged.
            xRecyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    //添加笔记
    private void addNotes(int sid, String note) {
        // The question id passed in is sent under the key "sid" together with the note text; the
        // reply is handled under "AddNotes".
        String url = Define.URL + "/appcode/AddNotes.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        params.put("notes", note);
        OkgoActUtils.postNormal(ChoiceQuestionAnalysisA.this, url, params, "AddNotes", true);
    }

    //添加收藏
    private void addCollection(int tid) {
        // Sends the question tid with the token; dataSuccess turns the "AddShouCang" reply into a
        // toast.
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", tid);
        OkgoActUtils.postNormal(ChoiceQuestionAnalysisA.this, url, params, "AddShouCang", true);
    }

    //提交评论
    private void submitComment(int forumID, String bcontent) {
        // The question tid is sent as "forumid", with the fixed domain "shiti" marking the comment
        // as belonging to a question.
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("forumid", forumID);
        params.put("domain", "shiti");
        params.put("content", bcontent);
        OkgoActUtils.postNormal(ChoiceQuestionAnalysisA.this, url, params, "AddComment", true);
    }


    //获取评论
    private void getComment(int forumID) {
        // Asks for page 1 with a page size of 2, so a row shows at most the first two comments.
        // The reply is stored on the row at analysisIndex.
        String url = Define.URL + "/appcode/GetCommentList.ashx";
        HttpParams params = new HttpParams();
        params.put("ForumID", forumID);
        params.put("Domain", "shiti");
        //页数
        params.put("page", 1);
        params.put("pagesize", 2);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(ChoiceQuestionAnalysisA.this, url, params, "GetCommentList", false);
    }

    //获取解析
    private void getExamAnalysis(int tid, String random) {
        // Sends the question tid and the row's random value; the reply holds the explanation text,
        // which dataSuccess stores on the row at analysisIndex.
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", tid);
        params.put("random", random);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(ChoiceQuestionAnalysisA.this, url, params, "GetShitiExplain", false);

    }

    //所有问题的评论的适配器
    private void initCommentsAdapter(RecyclerView.ViewHolder holder, int mPosition) {
        // The inner list gets a new layout manager on every bind. An adapter is attached only once
        // the GetCommentList reply has stored a comment list on the row.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_comments)).setLayoutManager(manager);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_comments)).setLoadingMoreEnabled(false);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_comments)).setPullRefreshEnabled(false);
        if (list.get(mPosition).getCommentList() != null) {
            commentAdapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_all_comment_xrv, ChoiceQuestionAnalysisA.this, list.get(mPosition).getCommentList()) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                    //此方法为空
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Logs each comment's user name under a fixed tag while binding.
                    Log.i("------111----", list.get(mPosition).getCommentList().get(position).getUsername());
                    //用户名
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_user_name)).setText(list.get(mPosition).getCommentList().get(position).getUsername());
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_comment_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.color.textColor)));
                    //用户内容
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_comment_content)).setText(list.get(mPosition).getCommentList().get(position).getBcontent());
                    //时间
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_comment_time)).setText(list.get(mPosition).getCommentList().get(position).getIntime());
                }
            };
            ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_comments)).setAdapter(commentAdapter);
        }
    }


    /**
     * 展示弹出菜单（字体设置）
     */
    private void showPopMenu() {
        // Builds the font size popup with backgrounds that follow the theme, wires its buttons
        // through handleLogic, and shows it under the font setting bar. The popup is kept in
        // mCustomPopWindow so the click listener can close it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        contentView.findViewById(R.id.rb_small).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.selector_fount_change)));
        contentView.findViewById(R.id.rb_medium).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_big).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_oversize).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(ChoiceQuestionAnalysisA.this, R.drawable.selector_fount_change_3)));
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(ChoiceQuestionAnalysisA.this)
                .setView(contentView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {

        // Checks the button for the saved index, which defaults to 1 (medium). A saved value
        // outside 0 to 3 leaves no button checked.
        int index = SPUtils.getInt(ChoiceQuestionAnalysisA.this, "FontSizeIndex", 1);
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
            default:
                break;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, so any tap on a size button ends the menu even when
                // nothing changes.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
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
                    default:
                        break;
                }
                // The choice is saved before the rebind, because onBindViewHolder reads the size
                // back from SPUtils and not from selectedIdx.
                SPUtils.putInt(ChoiceQuestionAnalysisA.this, "FontSizeIndex", selectedIdx);
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    /**
     * Handles the title bar actions: back, share, font size popup and day/night switch.
     */
    @OnClick({R.id.iv_back, R.id.ll_font_set, R.id.ll_shard, R.id.iv_day_night})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shard:
                // Opens the system share flow with an empty text.
                BaseUtil.SystemShare(this, "");
                break;
            case R.id.iv_day_night:
                ThemeManager.ThemeMode themeMode;
                if (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY)
                    themeMode = ThemeManager.ThemeMode.NIGHT;
                else
                    themeMode = ThemeManager.ThemeMode.DAY;
                // The new mode is saved first and then read back from SPUtils into ThemeManager,
                // so the saved value is the one applied. Both adapters are then rebound to pick up
                // the colours.
                SPUtils.putObject(ChoiceQuestionAnalysisA.this, "ThemeMode", themeMode);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(ChoiceQuestionAnalysisA.this, "ThemeMode"));
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the saved mode into ThemeManager and colours the title bar, the page background and
     * the status bar to match. During the day the toggle icon shows the night image, and the day
     * image at night.
     */
    private void setTheme() {
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(ChoiceQuestionAnalysisA.this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white : R.color.black));
        SetLightStausBarUtil.initStatusBar(ChoiceQuestionAnalysisA.this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
    }

    /**
     * Sends each reply to its handler using the flag that was passed when the request was posted;
     * unknown flags are ignored.
     */
    @Override
    public void dataSuccess(JSONObject object, String flag) {
        Gson gson = new Gson();
        switch (flag) {
            case "AddShouCang":
                try {
                    // The server's "请求成功" message is shown as a collection success toast; any
                    // other message is shown as it is.
                    showToast(object.getString("message").equals("请求成功") ? "收藏成功" : object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AddNotes":
                // The note and comment replies always show a fixed success toast, whatever the
                // reply contains.
                showToast("添加笔记成功");
                break;
            case "AddComment":
                showToast("评论成功");
                break;

            case "GetCommentList"://获取评论
                // Stores the fetched comments on the row at analysisIndex and rebinds, which lets
                // initCommentsAdapter attach the comment list for that row.
                CommentB commentB = gson.fromJson(object.toString(), CommentB.class);
                list.get(analysisIndex).setCommentList(commentB.getData().getDataList());
                Log.i("------111----", analysisIndex + "");
                resultAdapter.notifyDataSetChanged();
                break;
            case "GetShitiExplain"://获取解析
                // Stores the explanation and opens the row, so the explanation area becomes
                // visible on the rebind that follows.
                getShitiExplainB = gson.fromJson(object.toString(), GetShitiExplainB.class);
                list.get(analysisIndex).setExplain(getShitiExplainB.getData());
                list.get(analysisIndex).setSelected(true);
                resultAdapter.notifyDataSetChanged();
                break;

            case "alljiexi":
                // An empty list swaps the list for the no-data view, but initAdapter still runs,
                // so the adapter exists afterwards either way.
                ChoicQuestionAnalysisB bean = gson.fromJson(object.toString(), ChoicQuestionAnalysisB.class);
                //题目
                list = bean.getData().getDataList();
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: nothing extra is done when the loading dialog closes.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String path, boolean isLoading) {

    }

    /**
     * Left empty: nothing extra is done on a failed load.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String path, boolean isLoading) {

    }

    @Override
    public void onThemeChanged() {
        setTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that onCreate registered, so ThemeManager no longer calls back
        // into this finished activity.
        ThemeManager.unregisterThemeChangeListener(this);
    }
}
