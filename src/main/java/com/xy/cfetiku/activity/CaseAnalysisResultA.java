/*
 * Shows the graded answers of one case-analysis exam, named by the "sid" intent extra, as a themed
 * list where each question can open to show its explanation and latest comments. onCreate binds
 * the views, sets up the list, applies the stored day/night theme and posts the result request.
 * Every server reply comes back through dataSuccess, routed by the tag string given to
 * OkgoActUtils.postNormal. The row list is shared state: the result reply appends to it, row
 * clicks flip flags on its entries, and the explanation and comment replies write into the entry
 * at analysisIndex before the adapter redraws. Font size and theme are read on each row bind, so
 * changing either only needs a notifyDataSetChanged.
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
import android.view.ViewGroup;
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
import com.xy.cfetiku.bean.CaseAnalysisResuleB;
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
 * Implements the theme listener so onThemeChanged can reapply the bar, page and status-bar colors.
 */
public class CaseAnalysisResultA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.xrv_case_result)
    XRecyclerView xRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * resultAdapter is built once by initAdapter. commentAdapter is rebuilt on every row bind, so
     * it refers to the nested list of the most recently bound row that had comments.
     */
    XrvAdapter resultAdapter;
    XrvAdapter commentAdapter;


    /**
     * Rows of the exam result. The row adapter's bind code reads this field directly, so any
     * change to it must be followed by a notify on resultAdapter.
     */
    List<CaseAnalysisResuleB.DataBean.DataListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_analysis_result);
        ButterKnife.bind(this);
        // initView paints the title bar red before setTheme runs, so the stored mode's colors win.
        // initData comes last because its reply fills the list view set up here.
        initView();
        setTheme();
        initData();
    }

    private void setTheme() {
        // The stored mode is loaded into ThemeManager first, so the checks below and every later
        // row bind see it. In DAY mode the toggle shows the night icon, the bar is red and the
        // page white; otherwise the bar is black2 and the page black.
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white : R.color.black));
        SetLightStausBarUtil.initStatusBar(this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
    }

    private void initData() {
        // Posts the login token and the exam's sid; the reply arrives in dataSuccess under
        // "CaseAnalysisResult" and is appended to list.
        String url = Define.URL + "/appcode/exam/ExamMALResult.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("sid", getIntent().getStringExtra("sid"));
        OkgoActUtils.postNormal(this, url, httpParams, "CaseAnalysisResult", true);

    }

    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        tvTitle.setText("案例分析结果");
        llAllSet.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first is required because the response handler appends with addAll;
                // without it a refresh would duplicate every row. The adapter is told at once, so
                // it binds no row past the emptied list.
                list.clear();
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                initData();
                // refreshComplete is called right after the request is sent, so the pull indicator
                // stops before the new rows arrive.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more finishes at once, and the list holds only what the
                // result request returned.
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Posts a comment on question forumId under domain "shiti". On success dataSuccess only shows
     * a toast; the row's displayed comments are not reloaded.
     */
    private void submitComment(int forumId, String content) {
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("forumid", forumId);
        httpParams.put("domain", "shiti");
        httpParams.put("content", content);
        OkgoActUtils.postNormal(this, url, httpParams, "AddComment", true);

    }

    /**
     * Asks for page 1 with pagesize 2, so a row shows at most the two comments returned; the full
     * list opens through AllCommentA. The reply is written into the row at analysisIndex.
     */
    private void getComment(int forumId) {
        String url = Define.URL + "/appcode/GetCommentList.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("ForumID", forumId);
        httpParams.put("Domain", "shiti");
        httpParams.put("page", 1);
        httpParams.put("pagesize", 2);
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, httpParams, "GetCommentList", false);
    }

    /**
     * The reply is kept on the row that asked for it, which renders it when expanded.
     */
    private void getExamAnalysis(int tid, String random) {
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("tid", tid);
        httpParams.put("random", random);
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, httpParams, "GetShitiExplain", false);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Runs after each result reply. The first time it builds the row adapter; later times it
        // only redraws, because the bind code reads the same list field.
        if (resultAdapter == null) {
            resultAdapter = new XrvAdapter<CaseAnalysisResuleB.DataBean.DataListBean>(R.layout.item_case_analysis_result_xrv, CaseAnalysisResultA.this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Font size is looked up on every bind: FontSizeIndex defaults to 1 and
                    // indexes Define.FOUNT_SIZE, so index 2 sets both the content and explanation
                    // text to FOUNT_SIZE[2]. The question number is wrapped in a red font tag, so
                    // tno 3 renders as 第3题 with the 3 in red.
                    XrvViewHolder viewHolder = (XrvViewHolder) holder;
                    ((TextView) viewHolder.getView(R.id.tv_case_result_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(CaseAnalysisResultA.this, "FontSizeIndex", 1)]);
                    ((TextView) viewHolder.getView(R.id.tv_parsing_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(CaseAnalysisResultA.this, "FontSizeIndex", 1)]);
                    ((TextView) viewHolder.getView(R.id.tv_tno)).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    // Row colors use fixed hex values per theme: white and pale red in DAY mode,
                    // two grays otherwise.
                    viewHolder.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#404040"));
                    viewHolder.getView(R.id.rl_answer).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                    ((TextView) viewHolder.getView(R.id.tv_case_result_content)).setText(Html.fromHtml(list.get(position).getContent(), new ImageGetterUtils.MyImageGetter(CaseAnalysisResultA.this, (TextView) viewHolder.getView(R.id.tv_case_result_content)), null));
                    ((TextView) viewHolder.getView(R.id.tv_case_result_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    ((TextView) viewHolder.getView(R.id.tv_comment_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    ((TextView) viewHolder.getView(R.id.tv_user_answer)).setText(list.get(position).getUserAnswer());
                    // Listeners capture the position of the bind that set them; each rebind after
                    // notifyDataSetChanged sets fresh ones, so a click uses the index of the
                    // latest bind.
                    viewHolder.getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            list.get(position).setSelected(!list.get(position).isSelected());
                            notifyDataSetChanged();
                        }
                    });
                    // Submits the trimmed text from the row's note field; empty text stops with a
                    // toast. The cb_answer_notes checkbox picks the target: checked saves it as a
                    // note, unchecked posts it as a comment, both keyed by the row's tid.
                    viewHolder.getView(R.id.tv_submit_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = ((EditText) (((XrvViewHolder) holder).getView(R.id.et_user_note))).getText().toString().trim();
                            if (TextUtils.isEmpty(content)) {
                                showToast("请输入内容");
                                return;
                            }
                            if (((CheckBox) (((XrvViewHolder) holder).getView(R.id.cb_answer_notes))).isChecked()) {//提交为笔记
                                addNotes(list.get(position).getTid(), content);
                            } else {//提交评论
                                submitComment(list.get(position).getTid(), content);
                            }

                        }
                    });
                    // The explanation block is shown only for selected rows; selection is set by
                    // the GetShitiExplain reply and cleared by a second click on the row.
                    viewHolder.getView(R.id.ll_parsing).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((TextView) viewHolder.getView(R.id.tv_parsing_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    ((TextView) viewHolder.getView(R.id.tv_parsing_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    // Before its explanation has loaded, a row's parsing area gets an empty string.
                    BaseUtil.LookHtmlText((list.get(position).getExplain() == null ? "" : list.get(position).getExplain()), (TextView) viewHolder.getView(R.id.tv_parsing_content), CaseAnalysisResultA.this);
                    // Opens AllCommentA with the row's tid for the comments beyond the two loaded
                    // here.
                    viewHolder.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CaseAnalysisResultA.this, AllCommentA.class);
                            intent.putExtra("tid", list.get(position).getTid());
                            startActivityIntent(intent);
                        }
                    });
                    ((ImageView) viewHolder.getView(R.id.iv_collection)).setImageDrawable(getResources().getDrawable(list.get(position).isCollection() ? R.mipmap.shoucang_false : R.mipmap.shoucang));
                    // The row is marked collected locally right after the request is sent, without
                    // waiting for the reply. A collected row shows the shoucang_false image and
                    // any other row shows shoucang.
                    viewHolder.getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addCollection(list.get(position).getTid());
                            list.get(position).setCollection(true);
                            notifyDataSetChanged();
                        }
                    });
                    viewHolder.getView(R.id.tv_all_comment).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.drawable.shape_left_right_red_bg)));
                    viewHolder.getView(R.id.et_user_note).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.drawable.shape_gray_round_et_bg4)));
                    ((EditText) viewHolder.getView(R.id.et_user_note)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    ((CheckBox) viewHolder.getView(R.id.cb_answer_notes)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    viewHolder.getView(R.id.view_line).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F2F2F2" : "#666666"));
                    // A click on a closed row records it in analysisIndex and requests its
                    // explanation and comments; the row opens only when the explanation reply
                    // marks it selected. A click on an open row just closes it and redraws.
                    viewHolder.getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analysisIndex = position;
                            if (!list.get(position).isSelected()) {
                                getExamAnalysis(list.get(position).getTid(), list.get(position).getRandom());
                                getComment(list.get(position).getTid());
                            } else {
                                list.get(position).setSelected(false);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    // The nested comment list is rebuilt on every bind, so after a comment reply,
                    // resultAdapter.notifyDataSetChanged is enough to show it.
                    initCommentsAdapter(holder, position);
                }
            };
            // Set only here, so the GetCommentList and GetShitiExplain handlers can rely on
            // resultAdapter existing: their requests start from row clicks.
            xRecyclerView.setAdapter(resultAdapter);
        } else {
            // The list view already holds this adapter, so new rows only need a redraw.
            resultAdapter.notifyDataSetChanged();
        }

    }


    /**
     * The question's tid is sent under the key "sid" together with the note text; success shows
     * only a toast.
     */
    private void addNotes(int tid, String content) {
        String url = Define.URL + "/appcode/AddNotes.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("sid", tid);
        httpParams.put("notes", content);
        OkgoActUtils.postNormal(this, url, httpParams, "AddNotes", true);
    }


    /**
     * Posts tid to the collection endpoint. dataSuccess turns the "请求成功" message into 收藏成功 and
     * shows any other message as it came.
     */
    private void addCollection(int tid) {
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("tid", tid);
        OkgoActUtils.postNormal(this, url, httpParams, "AddShouCang", true);
    }

    /**
     * 初始化解析评论
     *
     * @param holder
     */
    private void initCommentsAdapter(RecyclerView.ViewHolder holder, int xrvIndex) {
        // A new layout manager is set on each call, because this runs on every bind of a row
        // holder. Pull-refresh and load-more are turned off, so the nested list only displays.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        XrvViewHolder viewHolder = (XrvViewHolder) holder;
        ((XRecyclerView) viewHolder.getView(R.id.xrv_comments)).setLayoutManager(layoutManager);
        ((XRecyclerView) viewHolder.getView(R.id.xrv_comments)).setLoadingMoreEnabled(false);
        ((XRecyclerView) viewHolder.getView(R.id.xrv_comments)).setPullRefreshEnabled(false);
        // Rows whose comments haven't loaded get no adapter here. The adapter reads comments
        // through list and xrvIndex, so it follows the row's current comment list.
        if (list.get(xrvIndex).getCommentList() != null) {
            commentAdapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_all_comment_xrv, CaseAnalysisResultA.this, list.get(xrvIndex).getCommentList()) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    Log.i("------111----", list.get(xrvIndex).getCommentList().get(position).getUsername());
                    XrvViewHolder viewHolder = (XrvViewHolder) holder;
                    ((TextView) viewHolder.getView(R.id.tv_user_name)).setText(list.get(xrvIndex).getCommentList().get(position).getUsername());
                    ((TextView) viewHolder.getView(R.id.tv_comment_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(CaseAnalysisResultA.this, R.color.textColor)));
                    ((TextView) viewHolder.getView(R.id.tv_comment_content)).setText(list.get(xrvIndex).getCommentList().get(position).getBcontent());
                    ((TextView) viewHolder.getView(R.id.tv_comment_time)).setText(list.get(xrvIndex).getCommentList().get(position).getIntime());
                }
            };
            ((XRecyclerView) viewHolder.getView(R.id.xrv_comments)).setAdapter(commentAdapter);
        }
    }

    /**
     * Kept so the size listener can close the popup once a size is picked.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * 弹出PopupMenu
     */
    private void showPopMenu() {
        // Each call inflates a new menu, themes its background and four size buttons, checks the
        // stored size through handleLogic, then shows it full width under the font button.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        view.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        view.findViewById(R.id.rb_small).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        view.findViewById(R.id.rb_medium).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        view.findViewById(R.id.rb_big).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        view.findViewById(R.id.rb_oversize).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        handleLogic(view);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }


    //对PopupMenu中的控件进行逻辑处理
    private void handleLogic(View contentView) {
        // FontSizeIndex 0 to 3 maps to small, medium, big and oversize; the default 1 checks
        // medium. Any other value leaves every button unchecked.
        int index = SPUtils.getInt(this, "FontSizeIndex", 1);
        switch (index) {
            case 0://小
                ((RadioButton) contentView.findViewById(R.id.rb_small)).setChecked(true);
                break;
            case 1://适中
                ((RadioButton) contentView.findViewById(R.id.rb_medium)).setChecked(true);
                break;
            case 2://大
                ((RadioButton) contentView.findViewById(R.id.rb_big)).setChecked(true);
                break;
            case 3://超大
                ((RadioButton) contentView.findViewById(R.id.rb_oversize)).setChecked(true);
                break;
        }
        // One listener serves all four buttons: it closes the popup, maps the button to 0 to 3,
        // stores the index and redraws the rows, which read the size on bind. An id outside the
        // four keeps the previous selectedIdx.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                }
                SPUtils.putInt(CaseAnalysisResultA.this, "FontSizeIndex", selectedIdx);
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    @OnClick({R.id.iv_back, R.id.iv_day_night, R.id.ll_font_set, R.id.ll_shard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_day_night:
                // The toggled mode is saved first and then read back into ThemeManager, so the
                // stored and active modes agree. Both adapters are redrawn so rows pick up the new
                // colors on bind.
                SPUtils.putObject(this, "ThemeMode", (ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY));
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                if (commentAdapter != null)
                    commentAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            // Starts the system share with an empty text through BaseUtil.SystemShare.
            case R.id.ll_shard:
                BaseUtil.SystemShare(this, "");
                break;
        }
    }

    /**
     * analysisIndex is the row whose explanation or comments were last requested; both replies are
     * written to whichever row was clicked last. selectedIdx starts at 1, the medium size.
     */
    int analysisIndex,selectedIdx=1;
    /**
     * Holds the last explanation reply; only its data is copied into the row.
     */
    GetShitiExplainB getShitiExplainB;

    @Override
    public void dataSuccess(JSONObject data, String tag) {
        // Each tag must equal the tag string passed to postNormal. An unknown tag is ignored.
        Gson gson = new Gson();
        switch (tag) {
            case "AddShouCang":
                try {
                    showToast(data.getString("message").equals("请求成功") ? "收藏成功" : data.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "CaseAnalysisResult":
                // The parsed rows are appended to list. An empty result swaps the list for the
                // no-data view, and initAdapter still runs, so the adapter exists either way.
                CaseAnalysisResuleB caseAnalysisResuleB = gson.fromJson(data.toString(), CaseAnalysisResuleB.class);
                list.addAll(caseAnalysisResuleB.getData().getDataList());
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
            case "AddComment":
                showToast("评论成功");
                break;
            case "AddNotes":
                showToast("添加笔记成功");
                break;
            case "GetCommentList":
                // The fetched page replaces the comment list of the row at analysisIndex; the
                // redraw rebuilds that row's nested adapter.
                CommentB commentB = gson.fromJson(data.toString(), CommentB.class);
                list.get(analysisIndex).setCommentList(commentB.getData().getDataList());
                Log.i("------111----", analysisIndex + "");
                resultAdapter.notifyDataSetChanged();
                break;
            case "GetShitiExplain":
                // Setting the explanation and the selected flag together opens the row with its
                // text in a single redraw.
                getShitiExplainB = gson.fromJson(data.toString(), GetShitiExplainB.class);
                list.get(analysisIndex).setExplain(getShitiExplainB.getData());
                list.get(analysisIndex).setSelected(true);
                resultAdapter.notifyDataSetChanged();
                break;
        }


    }

    /**
     * Left empty, so no further action follows this callback or closeDismiss on this screen.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String s, boolean b) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String s, boolean b) {

    }

    @Override
    public void onThemeChanged() {
        // Reapplies the bar, page and status-bar colors from the stored mode.
        setTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ThemeManager's listeners, so it gets no theme callbacks once
        // destroyed.
        ThemeManager.unregisterThemeChangeListener(this);
    }
}
