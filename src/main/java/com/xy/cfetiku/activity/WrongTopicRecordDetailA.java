/*
 * Shows a paged list of the questions a user got wrong, fetched from a server endpoint. Each row
 * can expand its explanation and a short comment preview, be deleted from the record, be
 * bookmarked, open an error report, or take a note or comment. Every request goes through
 * OkgoActUtils.postNormal with a string tag. The reply arrives in dataSuccess, which switches on
 * that tag to update the shared list and refresh the adapter. Replies carry no row number, so the
 * row a request concerns is stored in analysisIndex or deleteIndex before the call. Font size and
 * day/night mode are reread on every bind, so changing either only needs notifyDataSetChanged.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.xy.cfetiku.bean.CommentB;
import com.xy.cfetiku.bean.GetShitiExplainB;
import com.xy.cfetiku.bean.WrongTopicRecordDetailB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.DialogUtil;
import com.xy.cfetiku.util.ImageGetterUtils;
import com.xy.cfetiku.util.SPUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the theme listener so a theme change reported by ThemeManager repaints the header and
 * status bar through setTheme.
 */
public class WrongTopicRecordDetailA extends BaseActivity implements ThemeManager.OnThemeChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_wrong_topic_detail)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    /**
     * Stays null until the first "errors" reply reaches initAdapter, which is why the refresh,
     * font and theme paths check it before notifying.
     */
    XrvAdapter resultAdapter;
    /**
     * The only data source of the outer list: each loaded page is appended here. Each row also
     * carries UI state (selected means the explanation panel is open, the bookmark flag, the
     * fetched explanation and comment preview).
     */
    List<WrongTopicRecordDetailB.DataBean.DataListBean> list = new ArrayList<>();
    private CustomPopWindow mCustomPopWindow;
    /**
     * Font index last picked in the popup; it starts at 1 to match the default used when reading
     * "FontSizeIndex" from SPUtils.
     */
    int selectedIdx = 1;
    /**
     * Reassigned every time a row with a comment list is bound, so it points only at the inner
     * adapter of the most recently bound such row.
     */
    XrvAdapter commentAdapter;
    GetShitiExplainB getShitiExplainB;
    /**
     * currentPage is the 1-based page sent with the next request; totalPage comes from the latest
     * "errors" reply and bounds load-more.
     */
    int totalPage, currentPage = 1;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Read from the intent with -1 as the default; -1 means the parameter is left out of the
     * request.
     */
    int Did;
    /**
     * Row positions captured before an asynchronous request, so dataSuccess knows which row the
     * reply belongs to.
     */
    private int analysisIndex, deleteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_topic_record_detail);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy so ThemeManager stops holding this activity
        // once it is gone.
        ThemeManager.registerThemeChangeListener(this);
        // initView must run before initData because it reads Did from the intent, which initData
        // then sends.
        initView();
        setTheme();
        initData();
    }

    private void initView() {
        // A red header is set here first; setTheme runs right after and repaints it for the saved
        // mode.
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        tvTitle.setText("错题记录");
        ivBack.setVisibility(View.VISIBLE);
        llAllSet.setVisibility(View.VISIBLE);
        Did = getIntent().getIntExtra("Did", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and empties the list before requesting, so the
                // reply's addAll rebuilds the list instead of appending duplicates.
                currentPage = 1;
                list.clear();
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                initData();
                // Called as soon as initData returns, not from dataSuccess.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. For example, with totalPage 3 and
                // currentPage 3 it becomes 4, which fails 4 <= 3, so only the toast is shown and
                // no request is sent.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Requests one page of 10 records for currentPage. The reply, tagged "errors", is appended to
     * list in dataSuccess.
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/errors.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        if (Did != -1) {
            httpParams.put("Did", Did);
        }
        httpParams.put("page", currentPage);
        httpParams.put("pagesize", 10);
        OkgoActUtils.postNormal(this, url, httpParams, "errors", true);
    }

    /**
     * The first call builds the adapter over list and attaches it. Later calls only notify,
     * because the adapter already holds the same list object that dataSuccess appended to.
     */
    private void initAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new XrvAdapter(R.layout.item_wrong_topic_record_detail_xrv, this, list) {

                // Left empty because all binding happens in the overridden onBindViewHolder below.
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
                    // The saved font index (default 1) picks an entry of Define.FOUNT_SIZE; the
                    // popup only ever stores 0 to 3.
                    xrvViewHolder.<TextView>getView(R.id.tv_case_result_content).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(WrongTopicRecordDetailA.this, "FontSizeIndex", 1)]);
                    xrvViewHolder.<TextView>getView(R.id.tv_parsing_content).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(WrongTopicRecordDetailA.this, "FontSizeIndex", 1)]);
                    xrvViewHolder.<TextView>getView(R.id.tv_tno).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    // Built as HTML so that only the question number is drawn in red.
                    xrvViewHolder.<TextView>getView(R.id.tv_tno).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    // Theme colours are applied on every bind rather than once. Rows are recycled
                    // and the mode can change at runtime, and notifyDataSetChanged reapplies them.
                    xrvViewHolder.<LinearLayout>getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#404040"));
                    xrvViewHolder.<LinearLayout>getView(R.id.rl_answer).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                    // The question body is HTML; MyImageGetter is given this TextView so it can
                    // load embedded images for it.
                    xrvViewHolder.<TextView>getView(R.id.tv_case_result_content).setText(Html.fromHtml(list.get(position).getContent(), new ImageGetterUtils.MyImageGetter(WrongTopicRecordDetailA.this, xrvViewHolder.getView(R.id.tv_case_result_content)), null));
                    xrvViewHolder.<TextView>getView(R.id.tv_case_result_content).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.<TextView>getView(R.id.tv_comment_title).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.<TextView>getView(R.id.tv_user_answer).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#B3B3B3"));
                    xrvViewHolder.<TextView>getView(R.id.tv_user_answer1).setText(list.get(position).getUserAnswer());
                    xrvViewHolder.<TextView>getView(R.id.tv_reference_answer).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#B3B3B3"));
                    xrvViewHolder.<TextView>getView(R.id.tv_reference_answer1).setText(list.get(position).getTrueAnswer());
                    xrvViewHolder.<TextView>getView(R.id.tv_all_comment).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.drawable.shape_left_right_red_bg)));
                    xrvViewHolder.<EditText>getView(R.id.et_user_note).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.drawable.shape_gray_round_et_bg4)));
                    xrvViewHolder.<EditText>getView(R.id.et_user_note).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.<CheckBox>getView(R.id.cb_answer_notes).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.getView(R.id.view_line).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#F2F2F2" : "#666666"));
                    // When the row is closed, the explanation and the comment preview are both
                    // requested. The row is marked selected only when the explanation reply
                    // arrives. When the row is open, it is closed locally with no request.
                    xrvViewHolder.<CheckBox>getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both replies write into list.get(analysisIndex), so the row must be
                            // recorded before either request is sent.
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
                    // Deletion goes through a confirm dialog; deleteIndex and the request are set
                    // only when the user confirms.
                    xrvViewHolder.getView(R.id.iv_delete).setOnClickListener(v -> {
                        View view = DialogUtil.dialog1(WrongTopicRecordDetailA.this, R.layout.dialog_base);
                        view.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> {
                            deleteIndex = position;
                            deleteExamError(list.get(position).getId(), list.get(position).getTid());
                            DialogUtil.dismiss();
                        });
                        view.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> DialogUtil.dismiss());
                    });
                    // Empty or whitespace-only text only shows a toast. Otherwise the checkbox
                    // decides between saving a note (AddNotes) and posting a public comment
                    // (AddComment), both keyed by the question's tid.
                    xrvViewHolder.<TextView>getView(R.id.tv_submit_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = xrvViewHolder.<EditText>getView(R.id.et_user_note).getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                if (xrvViewHolder.<CheckBox>getView(R.id.cb_answer_notes).isChecked()) {
                                    addNotes(list.get(position).getTid(), content.toString().trim());
                                } else {
                                    submitComment(list.get(position).getTid(), content);
                                }
                            } else {
                                showToast("请输入内容");
                            }
                        }
                    });
                    // The icon follows the row's isCollection flag, so it is redrawn correctly
                    // after recycling.
                    xrvViewHolder.<ImageView>getView(R.id.iv_collection).setImageDrawable(getResources().getDrawable(list.get(position).isCollection() ? R.mipmap.shoucang_false : R.mipmap.shoucang));
                    xrvViewHolder.<ImageView>getView(R.id.iv_collection).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is marked collected straight away, without waiting for the
                            // AddShouCang reply. A later tap sends the same request again.
                            addCollection(list.get(position).getTid());
                            list.get(position).setCollection(true);
                            notifyDataSetChanged();
                        }
                    });
                    // Opens the error-report screen for this question, passing its tid.
                    xrvViewHolder.getView(R.id.iv_error_correction).setOnClickListener(v -> {
                        Intent intent = new Intent(WrongTopicRecordDetailA.this, ErrorCorrectionA.class);
                        intent.putExtra("tid", list.get(position).getTid());
                        startActivityIntent(intent);
                    });
                    // The explanation panel, including the comment preview inside it, shows only
                    // while the row is selected.
                    xrvViewHolder.<LinearLayout>getView(R.id.ll_parsing).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    xrvViewHolder.<TextView>getView(R.id.tv_parsing_title).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.<TextView>getView(R.id.tv_parsing_content).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    // getExplain is null until GetShitiExplain has answered for this row, so empty
                    // text is shown rather than passing null to Html.fromHtml.
                    xrvViewHolder.<TextView>getView(R.id.tv_parsing_content).setText(list.get(position).getExplain() == null ? "" : Html.fromHtml(list.get(position).getExplain(), new ImageGetterUtils.MyImageGetter(WrongTopicRecordDetailA.this, xrvViewHolder.getView(R.id.tv_parsing_content)), null));
                    xrvViewHolder.<TextView>getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WrongTopicRecordDetailA.this, AllCommentA.class);
                            intent.putExtra("tid", list.get(position).getTid());
                            startActivityIntent(intent);
                        }
                    });
                    // The inner comment list is rebuilt for this row on every bind.
                    initCommentsAdapter(holder, position);
                }
            };
            xRecyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The question's tid is sent as sid; a successful reply only shows a toast.
     */
    private void addNotes(int sid, String notes) {
        String url = Define.URL + "/appcode/AddNotes.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("sid", sid);
        httpParams.put("notes", notes);
        OkgoActUtils.postNormal(this, url, httpParams, "AddNotes", true);
    }

    /**
     * Sends both the record Id and the question tid. The row is removed from list only when the
     * reply reaches dataSuccess.
     */
    private void deleteExamError(int id, int tid) {
        String url = Define.URL + "/appcode/DelExamErrors.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("Id", id);
        httpParams.put("tid", tid);
        OkgoActUtils.postNormal(this, url, httpParams, "DelExamErrors", true);
    }

    private void addCollection(int tid) {
        String url = Define.URL + "/appcode/AddShouCang.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("tid", tid);
        OkgoActUtils.postNormal(this, url, httpParams, "AddShouCang", true);
    }

    /**
     * The comment is attached to the question by sending its tid as forumid together with domain
     * "shiti".
     */
    private void submitComment(int ForumID, String content) {
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("forumid", ForumID);
        httpParams.put("domain", "shiti");
        httpParams.put("content", content);
        OkgoActUtils.postNormal(this, url, httpParams, "AddComment", true);
    }

    /**
     * Fetches only page 1 with page size 2 as an inline preview; the full list is opened through
     * AllCommentA.
     */
    private void getComment(int ForumID) {
        String url = Define.URL + "/appcode/GetCommentList.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("ForumID", ForumID);
        httpParams.put("Domain", "shiti");
        httpParams.put("page", 1);
        httpParams.put("pagesize", 2);
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, httpParams, "GetCommentList", false);
    }

    /**
     * Sends the row's random value along with the tid; the reply becomes the row's explanation in
     * dataSuccess.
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
     * A new layout manager and adapter are made on every bind. Pull refresh and load-more are
     * turned off so the nested XRecyclerView acts as a plain list. Rows with a null comment list
     * get no adapter set here.
     */
    private void initCommentsAdapter(RecyclerView.ViewHolder holder, int position) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
        xrvViewHolder.<XRecyclerView>getView(R.id.xrv_comments).setLayoutManager(linearLayoutManager);
        xrvViewHolder.<XRecyclerView>getView(R.id.xrv_comments).setLoadingMoreEnabled(false);
        xrvViewHolder.<XRecyclerView>getView(R.id.xrv_comments).setPullRefreshEnabled(false);
        if (list.get(position).getCommentList() != null) {
            commentAdapter = new XrvAdapter(R.layout.item_all_comment_xrv, this, list.get(position).getCommentList()) {
                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
                    XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
                    xrvViewHolder.<TextView>getView(R.id.tv_user_name).setText(list.get(position).getCommentList().get(position1).getUsername());
                    xrvViewHolder.<TextView>getView(R.id.tv_comment_content).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(WrongTopicRecordDetailA.this, R.color.textColor)));
                    xrvViewHolder.<TextView>getView(R.id.tv_comment_content).setText(list.get(position).getCommentList().get(position1).getBcontent());
                    xrvViewHolder.<TextView>getView(R.id.tv_comment_time).setText(list.get(position).getCommentList().get(position1).getIntime());
                }
            };
            xrvViewHolder.<XRecyclerView>getView(R.id.xrv_comments).setAdapter(commentAdapter);
        }
    }

    /**
     * Builds the font-size popup with backgrounds for the current theme. handleLogic runs before
     * the popup is shown so the saved size appears checked. The popup is full width and drops down
     * from llFontSet.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        contentView.findViewById(R.id.rb_small).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        contentView.findViewById(R.id.rb_medium).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_big).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_oversize).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }

    private void handleLogic(View contentView) {
        // Checks the radio button for the saved index; a value outside 0 to 3 leaves none checked.
        switch (SPUtils.getInt(this, "FontSizeIndex", 1)) {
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
        // One listener serves all four buttons. It closes the popup, maps the button to index 0 to
        // 3, saves it, then rebinds the rows so onBindViewHolder picks up the new size.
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
                // selectedIdx keeps its last value, and only the four size buttons are wired to
                // this listener, so a valid index is always saved.
                SPUtils.putInt(WrongTopicRecordDetailA.this, "FontSizeIndex", selectedIdx);
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);
    }

    /**
     * Click handlers bound through ButterKnife for back, font size, day/night and share.
     */
    @OnClick({R.id.iv_back, R.id.ll_font_set, R.id.iv_day_night, R.id.ll_shard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            case R.id.iv_day_night:
                // The flipped mode is written to SPUtils first and then read back into
                // ThemeManager, so the stored and active modes match. Both adapters are then
                // notified so rows repaint.
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                if (commentAdapter != null)
                    commentAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_shard:
                // Opens the system share sheet with an empty text.
                BaseUtil.SystemShare(this, "");
                break;
        }
    }

    /**
     * Applies the saved mode to the header, status bar and toggle icon. The icon shows the mode
     * the button switches to: night in day mode, day in night mode.
     */
    private void setTheme() {
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        SetLightStausBarUtil.initStatusBar(this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
    }

    /**
     * Receives every reply sent through OkgoActUtils.postNormal and branches on the tag passed
     * with the request.
     */
    @Override
    public void dataSuccess(JSONObject object, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "AddNotes":
                showToast("添加笔记成功");
                break;
            case "DelExamErrors":
                // Removes by the position saved when the user confirmed the delete.
                list.remove(deleteIndex);
                resultAdapter.notifyDataSetChanged();
                break;
            case "AddComment":
                showToast("评论成功");
                break;
            case "GetShitiExplain":
                // The explanation is kept on the row that asked for it.
                getShitiExplainB = gson.fromJson(object.toString(), GetShitiExplainB.class);
                list.get(analysisIndex).setExplain(getShitiExplainB.getData());
                list.get(analysisIndex).setSelected(true);
                resultAdapter.notifyDataSetChanged();
                break;
            case "GetCommentList":
                // The preview comments go on the same analysisIndex row as the explanation. Each
                // of the two replies refreshes the list on its own.
                CommentB commentB = gson.fromJson(object.toString(), CommentB.class);
                list.get(analysisIndex).setCommentList(commentB.getData().getDataList());
                resultAdapter.notifyDataSetChanged();
                break;
            case "errors":
                WrongTopicRecordDetailB wrongTopicRecordDetailB = gson.fromJson(object.toString(), WrongTopicRecordDetailB.class);
                // Pages are appended; onRefresh clears the list first, so page 1 starts from
                // empty.
                list.addAll(wrongTopicRecordDetailB.getData().getDataList());
                totalPage = wrongTopicRecordDetailB.getData().getTotalPage();
                // The no-data view appears only when the whole list is empty, for example when
                // page 1 returns zero records.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
        }
    }

    /**
     * Left empty, so a failed request leaves the screen unchanged.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isLoad) {

    }

    /**
     * Left empty; nothing happens when the progress dialog closes.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isLoad) {

    }

    /**
     * Only the header, status bar and toggle icon are repainted here; list rows are repainted by
     * the adapter notifications in onClick.
     */
    @Override
    public void onThemeChanged() {
        setTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.unregisterThemeChangeListener(this);
    }
}
