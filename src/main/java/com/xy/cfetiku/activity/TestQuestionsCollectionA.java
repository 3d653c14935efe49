/*
 * Shows the logged-in user's favourited exam questions one page at a time. From each row the user
 * can open the explanation and its first comments, add a note or a comment, report an error, or
 * delete the favourite. The screen also offers a font-size popup and a day/night toggle. Every
 * request goes through OkgoActUtils.postNormal with a string tag, and replies come back to
 * dataSuccess, which switches on that tag to update the shared list and refresh the adapter.
 * dataSuccess gets only the JSON and the tag, so analysisIndex and deleteIndex remember which row
 * the pending reply belongs to.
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
import androidx.recyclerview.widget.OrientationHelper;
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
import com.xy.cfetiku.bean.QuesionsCollectionB;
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
 * Listens for theme changes through ThemeManager: it registers in onCreate, unregisters in
 * onDestroy, and onThemeChanged re-runs setTheme to repaint the title bar, background and status
 * bar.
 */
public class TestQuestionsCollectionA extends BaseActivity implements ThemeManager.OnThemeChangeListener {


    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.xrv_question_collection)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;//白天晚上背景
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;//无数据

    /**
     * Stays null until the first MyExamFavorite reply reaches initAdapter, which is why refresh,
     * the font picker and the theme toggle all check it before notifying.
     */
    XrvAdapter resultAdapter;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Font index from 0 to 3 picked in the popup and saved under "FontSizeIndex". Its start value
     * of 1 matches the default that SPUtils.getInt is given everywhere.
     */
    int selectedIdx = 1;
    /**
     * The row binding reads this field directly by position, so appends on each page, the clear on
     * refresh and removals on delete show up once the adapter is notified.
     */
    List<QuesionsCollectionB.DataBean.DataListBean> list = new ArrayList<>();

    /**
     * One-based page sent by initData; onRefresh resets it to 1 and onLoadMore advances it.
     */
    int currentPage = 1;//当前页
    /**
     * Total page count from the latest MyExamFavorite reply. It stays 0 until the first reply, so
     * a load-more before then sends no request.
     */
    int totalPage;//总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_questions_collection);
        // Views must be bound before initView and setTheme, since both use the bound fields;
        // setTheme comes last, so the stored night mode paints over initView's day colours.
        ButterKnife.bind(this);
        // Paired with unregisterThemeChangeListener in onDestroy.
        ThemeManager.registerThemeChangeListener(this);
        initView();
        setTheme();
        initData();
    }

    /**
     * Paints the day colours and title, shows the settings bar and sets up the vertical list with
     * pull-to-refresh and load-more. Both gestures feed back into initData through the paging
     * fields.
     */
    private void initView() {
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        tvTitle.setText("试题收藏");
        llAllSet.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setRefreshProgressStyle(9);//设置刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(9);//设置加载更多样式
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before re-requesting page 1 because the MyExamFavorite
                // handler appends rather than replaces; without the clear, a refresh would
                // duplicate every row.
                currentPage = 1;
                list.clear();
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                initData();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check and stays advanced even when no request
                // goes out. For example, after the increment currentPage is 2, and page 2 is asked
                // for only if totalPage is at least 2.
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

    //字体切换pop
    private void showPopMenu() {
        // Builds the font-size popup with a background that follows the theme mode. The four
        // buttons get theme-resolved selector drawables, and the medium and big buttons share the
        // same selector.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        contentView.findViewById(R.id.rb_small).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        contentView.findViewById(R.id.rb_medium).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_big).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_oversize).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        // The current size must be checked before the popup is built, and mCustomPopWindow must be
        // assigned so the click listener created in handleLogic can dismiss the popup.
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);
    }

    /**
     * Checks the radio button that matches the stored index. A stored value outside 0 to 3 leaves
     * none checked, because the switch has no default.
     */
    private void handleLogic(View contentView) {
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
        // One shared listener dismisses the popup, maps the clicked button to an index, saves it
        // and rebinds the list. onBindViewHolder looks up Define.FOUNT_SIZE with the stored index
        // on every bind, so the new size appears without rebuilding the adapter.
        View.OnClickListener onClickListener = new View.OnClickListener() {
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
                SPUtils.putInt(TestQuestionsCollectionA.this, "FontSizeIndex", selectedIdx);
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(onClickListener);
    }

    //添加笔记
    private void addNotes(int tid, String note) {
        String url = Define.URL + "/appcode/AddNotes.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", tid);
        params.put("notes", note);
        OkgoActUtils.postNormal(this, url, params, "AddNotes", true);
    }
    //添加评论
    private void submitComment(int tid, String comment) {
        String url = Define.URL + "/appcode/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("forumid", tid);
        params.put("domain", "shiti");
        params.put("content", comment);
        OkgoActUtils.postNormal(this, url, params, "AddComment", true);
    }
    //获得试题解析
    private int analysisIndex;//点击试题解析的item索引

    /**
     * Sends the row's tid and random values with the token, without a blocking progress dialog.
     * The reply fills in the explanation and marks the row selected, and that is what opens the
     * panel.
     */
    private void getExamAnalysis(QuesionsCollectionB.DataBean.DataListBean mdataBean) {
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams params = new HttpParams();
        params.put("tid", mdataBean.getTid());
        params.put("random", mdataBean.getRandom());
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "GetShitiExplain", false);
    }
    //获得评论
    private void getComment(QuesionsCollectionB.DataBean.DataListBean mdataBean) {
        String url = Define.URL + "/appcode/GetCommentList.ashx";
        HttpParams params = new HttpParams();
        params.put("ForumID", mdataBean.getTid());
        params.put("Domain", "shiti");
        params.put("page", 1);
        params.put("pagesize", 2);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "GetCommentList", false);
    }
    //试题收藏
    private void initData() {
        String url = Define.URL + "/appcode/user/MyExamFavorite.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("page", currentPage);
        params.put("pagesize", 10);
        OkgoActUtils.postNormal(this, url, params, "MyExamFavorite", true);
    }

    /**
     * The first call creates the adapter over list and attaches it; later calls only notify it.
     * The empty bind override is unused, because all row setup happens in the overridden
     * onBindViewHolder.
     */
    private void initAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new XrvAdapter<QuesionsCollectionB.DataBean.DataListBean>(R.layout.item_test_question_collection_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder,int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Each bind re-reads the font index and theme mode, so notifyDataSetChanged
                    // alone applies a new font size or colour scheme to every visible row.
                    XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
                    ((TextView) xrvViewHolder.getView(R.id.tv_case_result_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(TestQuestionsCollectionA.this, "FontSizeIndex", 1)]);
                    ((TextView) xrvViewHolder.getView(R.id.tv_test_qusetion_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(TestQuestionsCollectionA.this, "FontSizeIndex", 1)]);
                    xrvViewHolder.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#404040"));
                    xrvViewHolder.getView(R.id.ll_answer).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                    ((TextView) xrvViewHolder.getView(R.id.tv_case_result_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(TestQuestionsCollectionA.this, R.color.textColor)));
                    ((TextView) xrvViewHolder.getView(R.id.tv_tno)).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    ((TextView) xrvViewHolder.getView(R.id.tv_case_result_content)).setText(Html.fromHtml(list.get(position).getTcontent(), new ImageGetterUtils.MyImageGetter(TestQuestionsCollectionA.this, xrvViewHolder.getView(R.id.tv_case_result_content)), null));
                    // The handler keeps the position from bind time. After a delete,
                    // notifyDataSetChanged rebinds every row, so the positions kept by the
                    // remaining handlers are refreshed.
                    xrvViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteCollection(position);
                        }
                    });
                    xrvViewHolder.getView(R.id.iv_error_correction).setOnClickListener(v -> {
                        Intent intent = new Intent(TestQuestionsCollectionA.this, ErrorCorrectionA.class);
                        intent.putExtra("tid", list.get(position).getTid());
                        startActivityIntent(intent);
                    });
                    ((TextView) xrvViewHolder.getView(R.id.tv_reference_answer)).setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#B3B3B3"));
                    ((TextView) xrvViewHolder.getView(R.id.tv_reference_answer1)).setText(list.get(position).getAnswer());
                    // Works as a toggle. A collapsed row fires the explanation and comment
                    // requests and opens only when the explanation reply sets selected. An open
                    // row just clears selected locally and sends no request, keeping the fetched
                    // explanation and comments.
                    xrvViewHolder.getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            analysisIndex = position;
                            if (!list.get(position).isSelected()) {
                                getExamAnalysis(list.get(position));
                                getComment(list.get(position));
                            } else {
                                list.get(position).setSelected(false);
                                notifyDataSetChanged();
                            }
                        }
                    });
                    // The panel's visibility follows isSelected, which is set only in the
                    // GetShitiExplain reply and cleared by the toggle above.
                    xrvViewHolder.getView(R.id.ll_parsing).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((TextView) xrvViewHolder.getView(R.id.tv_parsing_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(TestQuestionsCollectionA.this, R.color.textColor)));
                    ((TextView) xrvViewHolder.getView(R.id.tv_test_qusetion_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(TestQuestionsCollectionA.this, R.color.textColor)));
                    ((TextView) xrvViewHolder.getView(R.id.tv_test_qusetion_content)).setText(list.get(position).getExplain() == null ? "" : Html.fromHtml(list.get(position).getExplain(), new ImageGetterUtils.MyImageGetter(TestQuestionsCollectionA.this, xrvViewHolder.getView(R.id.tv_test_qusetion_content)), null));
                    // One input serves both actions. Text that is empty after trimming only shows
                    // a toast. Otherwise the cb_answer_notes checkbox decides between addNotes
                    // when checked and submitComment when not.
                    xrvViewHolder.getView(R.id.tv_submit_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String note = ((EditText) ((XrvViewHolder) holder).getView(R.id.et_user_note)).getText().toString().trim();
                            if (!TextUtils.isEmpty(note)) {
                                if (((CheckBox) ((XrvViewHolder) holder).getView(R.id.cb_answer_notes)).isChecked()) {
                                    addNotes(list.get(position).getTid(), note.toString().trim());
                                } else {
                                    submitComment(list.get(position).getTid(), note);
                                }
                            } else {
                                showToast("请输入内容");
                            }

                        }
                    });
                    xrvViewHolder.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TestQuestionsCollectionA.this, AllCommentA.class);
                            intent.putExtra("tid",list.get(position).getTid());
                            startActivityIntent(intent);
                        }
                    });
                    // Rebuilt on every bind, so a row's inline comments follow whatever
                    // setCommentList last stored for it.
                    initCommentsAdapter(holder, position);
                }
            };
            xRecyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    //删除收藏
    int deleteIndex;

    /**
     * Records deleteIndex, because the reply handler removes that row, and opens a confirmation
     * dialog. On confirm, the server is sent the row's Id and not its tid.
     */
    private void deleteCollection(int position) {
        deleteIndex = position;
        View view = DialogUtil.dialog1(this, R.layout.dialog_base);
        // The dialog is not dismissed here; DialogUtil.dismiss runs only in the DelUserFavorite
        // reply, or from the cancel button.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Define.URL + "/appcode/DelUserFavorite.ashx";
                HttpParams params = new HttpParams();
                params.put("token", MyApplication.getLoginUser().getToken());
                params.put("Id", list.get(position).getId());
                OkgoActUtils.postNormal(TestQuestionsCollectionA.this, url, params, "DelUserFavorite", true);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismiss();
            }
        });
    }


    /**
     * Holds only the inner adapter built most recently, because each row bind replaces it. The
     * theme toggle therefore notifies just this one; the other rows' comment lists are rebuilt
     * when the outer adapter rebinds them.
     */
    XrvAdapter commentAdapter;

    /**
     * Sets up the nested comment list with load-more and pull-refresh switched off, so it behaves
     * as a plain list inside the row. An adapter is attached only once the row has a comment list
     * from GetCommentList.
     */
    private void initCommentsAdapter(RecyclerView.ViewHolder holder, int position) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
        ((XRecyclerView) xrvViewHolder.getView(R.id.xrv_comments)).setLayoutManager(linearLayoutManager);
        ((XRecyclerView) xrvViewHolder.getView(R.id.xrv_comments)).setLoadingMoreEnabled(false);//禁止上拉加载
        ((XRecyclerView) xrvViewHolder.getView(R.id.xrv_comments)).setPullRefreshEnabled(false);//禁止下拉刷新
        if (list.get(position).getCommentList() != null) {
            commentAdapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_all_comment_xrv, this, list.get(position).getCommentList()) {
                @Override
                public void bind(XrvViewHolder holder,int i) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                    Log.i("------111----", list.get(position).getCommentList().get(i).getUsername());
                    XrvViewHolder xrvViewHolder = (XrvViewHolder) holder;
                    ((TextView) xrvViewHolder.getView(R.id.tv_user_name)).setText(list.get(position).getCommentList().get(i).getUsername());
                    ((TextView) xrvViewHolder.getView(R.id.tv_comment_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(TestQuestionsCollectionA.this, R.color.textColor)));
                    ((TextView) xrvViewHolder.getView(R.id.tv_comment_content)).setText(list.get(position).getCommentList().get(i).getBcontent());
                    ((TextView) xrvViewHolder.getView(R.id.tv_comment_time)).setText(list.get(position).getCommentList().get(i).getIntime());
                }
            };
            ((XRecyclerView) xrvViewHolder.getView(R.id.xrv_comments)).setAdapter(commentAdapter);
        }
    }

    GetShitiExplainB getShitiExplainB;

    /**
     * Dispatches each reply by the tag passed to postNormal and parses it with Gson into the
     * matching bean. A tag with no case is ignored.
     */
    @Override
    public void dataSuccess(JSONObject response, String from) {
        Gson gson = new Gson();
        switch (from) {
            case "AddComment":
                showToast("评论成功");
                break;
            case "GetShitiExplain":
                getShitiExplainB = gson.fromJson(response.toString(), GetShitiExplainB.class);
                // Writes to the row saved in analysisIndex and then marks it selected, so the
                // panel opens with the explanation already in place.
                list.get(analysisIndex).setExplain(getShitiExplainB.getData());
                list.get(analysisIndex).setSelected(true);
                resultAdapter.notifyDataSetChanged();
                break;
            case "MyExamFavorite":
                QuesionsCollectionB quesionsCollectionB = gson.fromJson(response.toString(), QuesionsCollectionB.class);
                // Appends instead of replacing, which is what lets load-more build up pages;
                // onRefresh clears the list first to start over.
                list.addAll(quesionsCollectionB.getData().getDataList());
                totalPage = quesionsCollectionB.getData().getTotalPage();
                // An empty list after a page arrives swaps the list for the no-data view.
                // initAdapter still runs, so the adapter exists for later notifications.
                if(list.size()==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }
                initAdapter();
                break;
            case "AddNotes":
                showToast("添加笔记成功");
                break;
            case "GetCommentList":
                CommentB commentB = gson.fromJson(response.toString(), CommentB.class);
                // Stores the comments on the same row as the explanation. Because this reply may
                // arrive before or after GetShitiExplain, both handlers notify the adapter.
                list.get(analysisIndex).setCommentList(commentB.getData().getDataList());
                resultAdapter.notifyDataSetChanged();
                break;
            case "DelUserFavorite":
                DialogUtil.dismiss();
                showToast("删除成功");
                // Removes by the index saved when the dialog opened. When the last row goes, the
                // no-data view replaces the list instead of notifying the adapter.
                list.remove(deleteIndex);
                if(list.size()==0){
                    rlNoData.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                }else{
                    resultAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    //设置主题
    private void setTheme() {
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white : R.color.black));
        SetLightStausBarUtil.initStatusBar(this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
    }

    /**
     * Back closes the screen, the font entry opens the size popup, and share passes empty text to
     * BaseUtil.SystemShare.
     */
    @OnClick({R.id.iv_back, R.id.ll_font_set, R.id.ll_shard,R.id.iv_day_night})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            case R.id.ll_shard:
                BaseUtil.SystemShare(this, "");
                break;
            case R.id.iv_day_night:
                // Saves the flipped mode and then reads it back from storage into ThemeManager, so
                // the stored value and the live mode always match. This branch repaints only the
                // list rows; the header and background are handled by setTheme through
                // onThemeChanged.
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(this, "ThemeMode"));
                if (resultAdapter != null)
                    resultAdapter.notifyDataSetChanged();
                if(commentAdapter!=null)
                commentAdapter.notifyDataSetChanged();
                break;
        }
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
     * Progress-dialog events from the network layer need no handling on this screen, so both
     * callbacks are empty.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean flag) {}

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean flag) {}
}
