/*
 * Shows the chapters of one subject, chosen by the kemu intent extra, with expandable
 * sub-chapters, and starts a practice screen for a chapter or sub-chapter. onCreate binds views,
 * initView picks the page state, title and list layout from kemu, and initData posts a request
 * tagged "Special". The reply arrives in dataSuccess, which parses it with Gson into
 * chapterExercisesList and builds or refreshes the outer adapter. Tapping a chapter with more than
 * one sub-chapter flips its selected flag and rebinds the list. A selected row then builds a
 * nested list of its sub-chapters whose buttons carry both ids.
 */
package com.xy.cfetiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.cfetiku.MyApplication;
import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.base.XrvAdapter;
import com.xy.cfetiku.base.XrvViewHolder;
import com.xy.cfetiku.bean.ChapterExercisesB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.net.OkgoActUtils;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 章节练习
 */

public class ChapterExercisesA extends BaseActivity {
    //练习
    public static final int PRACTICE = 115;
    //综合能力
    public static final int SYNTHETICAL_ABILITY = 116;
    //案例
    public static final int CASE = 117;
    /**
     * Subject label set by initView and used as the prefix of the screen title.
     */
    String title;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_chapter_exercises)
    XRecyclerView xrvChapterExercises;

    //状态码
    int PageState;

    /**
     * Top-level chapters from the last reply; replaced whole in dataSuccess and read by position
     * in the row binder and its click handlers.
     */
    List<ChapterExercisesB.DataBean> chapterExercisesList = new ArrayList<>();
    List<List<ChapterExercisesB.DataBean.SubclassBean>> childExercisesList = new ArrayList<>();
    /**
     * Created on the first reply and reused afterwards, so later replies only trigger
     * notifyDataSetChanged.
     */
    XrvAdapter chapterExercisesAdapter;
    /**
     * Reassigned each time a selected row is bound, so it refers only to the most recently built
     * nested adapter.
     */
    XrvAdapter childExercisesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_exercises);
        ButterKnife.bind(this);
        // initView must run before initData so PageState and the list's layout manager are ready
        // before any reply reaches initAdapter.
        initView();
        initData();
    }

    //设置adater
    private void initAdapter() {
        // The first call creates and attaches the adapter; any later call just refreshes the
        // existing one.
        if (chapterExercisesAdapter == null) {

            chapterExercisesAdapter = new XrvAdapter(
                    R.layout.item_chapter_exercises_xrv, this, chapterExercisesList) {
                // Left empty because onBindViewHolder is overridden directly and does all the
                // binding.
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                // A chapter with two or more sub-chapters shows the expanded or collapsed icon by
                // its selected flag; one with a null, empty or single-entry sub-list always shows
                // the expanded icon. The divider and nested list are visible only while the row is
                // selected, and the count line colours the total and correct numbers.
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                    //判断条目的状态显示不同的图标
                    if (chapterExercisesList.get(position).getSubclass() != null
                            && chapterExercisesList.get(position).getSubclass().size() > 1)
                        ((ImageView) ((XrvViewHolder) holder).getView(R.id.iv_icon)).setImageDrawable
                                (getResources().getDrawable(
                                        chapterExercisesList.get(position).isSelected() ? R.mipmap.zhankai_ce : R.mipmap.no_zhankai_ce));
                    else
                        ((ImageView) ((XrvViewHolder) holder).getView(R.id.iv_icon)).setImageDrawable
                                (getResources().getDrawable(
                                        R.mipmap.zhankai_ce));
                    ((XrvViewHolder) holder).getView(R.id.view_line).setVisibility
                            (chapterExercisesList.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((XrvViewHolder) holder).getView(R.id.xrv_child_chapter).setVisibility
                            (chapterExercisesList.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((XrvViewHolder) holder).setText
                            (R.id.tv_title, chapterExercisesList.get(position).getDname());
                    ((TextView) ((XrvViewHolder) holder).getView(R.id.tv_count)).setText
                            (Html.fromHtml("总答题量 " + "<font color = '#FF4E50'>" + chapterExercisesList.get(position).getTotal() + "</font> "
                                    + "道，" + "做对 " + "<font color = '#52C41A'>" + chapterExercisesList.get(position).getRight() + "</font> " + "道"));
                    // The nested adapter is rebuilt on every bind of a selected row, and the
                    // chapter's did is passed so sub-chapter buttons can send it along.
                    if (chapterExercisesList.get(position).isSelected()) {

                        initChildChapterAdapter(holder, chapterExercisesList.get(position).getSubclass(),
                                chapterExercisesList.get(position).getDid());
                    }
                    ((XrvViewHolder) holder).getView(R.id.tv_ten_question).setOnClickListener(view -> {
                        Intent intent ;
                        // A kemu of PRACTICE or SYNTHETICAL_ABILITY opens DayPracticeA; CASE, or
                        // any other value including the -1 default, opens CaseAnalysisA.
                        if(getIntent().getIntExtra("kemu", -1) == PRACTICE || getIntent().getIntExtra("kemu", -1) == SYNTHETICAL_ABILITY)
                            intent = new Intent(ChapterExercisesA.this, DayPracticeA.class);
                        else
                            intent = new Intent(ChapterExercisesA.this, CaseAnalysisA.class);
                        // PageState tells the target screen which chapter-exercise mode it is in,
                        // and categoryId is this chapter's did.
                        intent.putExtra("PageState", PageState);
                        intent.putExtra("categoryId", chapterExercisesList.get(position).getDid());
                        startActivityIntent(intent);

                    });
                    // Only chapters whose sub-list has more than one entry toggle;
                    // notifyDataSetChanged rebinds every row, which shows or hides the nested list
                    // and swaps the icon.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (chapterExercisesList.get(position).getSubclass() !=
                                    null) {
                                if (chapterExercisesList.get(position).getSubclass
                                        ().size() > 1) {

                                    chapterExercisesList.get(position).setSelected(
                                            !chapterExercisesList.get(position).isSelected());
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            };
            xrvChapterExercises.setAdapter(chapterExercisesAdapter);
        } else {
            chapterExercisesAdapter.notifyDataSetChanged();
        }
    }

    //设置子章节adapter
    private void initChildChapterAdapter(RecyclerView.ViewHolder
                                             holder, List<ChapterExercisesB.DataBean.SubclassBean> dataList, int categoryId) {
        // Every bind gives the nested list a new vertical layout manager with refresh and
        // load-more turned off, since it shows a fixed list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_child_chapter)).setLayoutManager(linearLayoutManager);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_child_chapter)).setLoadingMoreEnabled(false);
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_child_chapter)).setPullRefreshEnabled(false);
        childExercisesAdapter = new XrvAdapter(
                R.layout.item_child_chapter_exercises_xrv, this, dataList) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {

                // Rows show each sub-chapter's xname and its total and correct counts in the same
                // coloured format as the parent row.
                holder.setText(R.id.tv_child_title, dataList.get(position).getXname());
                ((TextView) holder.getView(R.id.tv_child_count)).setText
                        (Html.fromHtml("总答题量 " + "<font color = '#FF4E50'>" + dataList.get(position).getTotal() + "</font> "
                                + "道，" + "做对 " + "<font color = '#52C41A'>" + dataList.get(position).getRight() + "</font> " + "道"));
                holder.getView(R.id.tv_ten_question).setOnClickListener(view -> {
                    Intent intent ;
                    if(getIntent().getIntExtra("kemu", -1) == PRACTICE || getIntent().getIntExtra("kemu", -1) == SYNTHETICAL_ABILITY)
                        intent = new Intent(ChapterExercisesA.this, DayPracticeA.class);
                    else
                        intent = new Intent(ChapterExercisesA.this, CaseAnalysisA.class);
                    intent.putExtra("PageState", PageState);
                    intent.putExtra("categoryId", categoryId);
                    // XcategoryId adds the sub-chapter's xid next to the parent chapter's
                    // categoryId, while PageState and the choice of target screen follow the same
                    // kemu rule as the parent row.
                    intent.putExtra("XcategoryId", dataList.get(position).getXid());
                    startActivityIntent(intent);

                });
            }
        };
        ((XRecyclerView) ((XrvViewHolder) holder).getView(R.id.xrv_child_chapter)).setAdapter(childExercisesAdapter);
    }

    private void initData() {
        // Posts the user's login token and the kemu value to the chapter-list endpoint.
        String url = Define.URL + "/appcode/exam/Special.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("kemu", getIntent().getIntExtra("kemu", -1));
        // The tag "Special" is the key dataSuccess switches on to recognise this reply.
        OkgoActUtils.postNormal(this, url, params, "Special", true);
    }

    private void initView() {
        // An absent or unknown kemu matches no case, so PageState keeps its default of 0 and title
        // stays null.
        switch (getIntent().getIntExtra("kemu", -1)) {
            case PRACTICE:
                PageState = DayPracticeA.PRACTICE_CHAPTER_EXERCISES;
                title = "实务";
                break;
            case SYNTHETICAL_ABILITY:
                PageState = DayPracticeA.SYNTHETICAL_ABILITY_CHAPTER_EXERCISES;
                title = "综合";
                break;
            case CASE:
                PageState = CaseAnalysisA.CASE_CHAPTER_EXERCISES;
                title = "案例";
                break;

        }
        tvTitle.setText(title + "章节练习");
        ivBack.setVisibility(View.VISIBLE);
        // The title bar and the status bar are both coloured red.
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvChapterExercises.setLayoutManager(linearLayoutManager);
        xrvChapterExercises.setLoadingMoreEnabled(false);
        // Load-more and pull-to-refresh are turned off, so this list never refreshes itself; its
        // data comes only from the request in initData.
        xrvChapterExercises.setPullRefreshEnabled(false);
    }

    @Override
    public void dataSuccess(JSONObject data, String tag) {

        // Only the "Special" tag is handled; a reply with any other tag is ignored.
        switch (tag) {
            case "Special":
                Gson gson = new Gson();
                ChapterExercisesB chapterExercisesB = gson.fromJson(data.toString(), ChapterExercisesB.class);
                // Replaces the list field with the parsed data, and initAdapter builds the adapter
                // from this list on the first reply.
                chapterExercisesList = chapterExercisesB.getData();

                for (int i = 0; i < childExercisesList.size(); i++) {
                    childExercisesList.add(chapterExercisesList.get(i).getSubclass());
                }

                // Builds the adapter on the first reply or refreshes it on later ones.
                initAdapter();
                break;
        }
    }

    /**
     * Only the back icon is wired here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Dialog close and load failure are not handled, so the screen keeps whatever it last showed.
     */
    @Override
    public void closeDismiss(CustomProgressDialog pd, String tag, boolean b) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog pd, String
            tag, boolean cancel) {

    }
}
