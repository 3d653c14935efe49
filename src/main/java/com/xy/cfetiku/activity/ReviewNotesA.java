/*
 * Shows the signed-in user's review notes as a paged list with pull-to-refresh, load-more, a
 * per-row explanation toggle and per-row delete. Each request goes through OkgoActUtils.postNormal
 * with a tag ("Notes", "GetShitiExplain" or "DelUserNotes"), and dataSuccess uses that tag to pick
 * how to update the shared list. Before a request goes out, the row's position is stored in
 * analysisIndex or deleteIndex so the callback knows which entry to change. Every row bind reads
 * the font index and theme mode again, so saving either and calling notifyDataSetChanged restyles
 * all rows. The theme listener is registered in onCreate and removed in onDestroy.
 */
package com.xy.cfetiku.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.xy.cfetiku.bean.GetShitiExplainB;
import com.xy.cfetiku.bean.ReviewNotesB;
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

public class ReviewNotesA extends BaseActivity implements ThemeManager.OnThemeChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_all_set)
    LinearLayout llAllSet;
    @BindView(R.id.iv_day_night)
    ImageView ivDayNight;
    @BindView(R.id.ll_font_set)
    LinearLayout llFontSet;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.xrv_review_notes)
    XRecyclerView xrvReviewNotes;
    /**
     * Font index picked in the popup, 0 to 3. It starts at 1, the same default used when
     * "FontSizeIndex" is read. A click on any other view saves the previous value again.
     */
    int selectedIdx = 1;
    private CustomPopWindow mCustomPopWindow;
    XrvAdapter xrvAdapter;
    /**
     * Backing data for the adapter. Each Notes page is appended to it, refresh empties it, and a
     * confirmed delete removes one entry from it.
     */
    List<ReviewNotesB.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Page sent with the next Notes request. Refresh resets it to 1 and load-more increments it.
     */
    int currentPage = 1;
    /**
     * Set from each Notes response. onLoadMore compares currentPage against it.
     */
    int totalPage;
    /**
     * Position of the row whose explanation was last requested. The GetShitiExplain branch reads
     * it to know which entry to fill and expand.
     */
    private int analysisIndex;
    GetShitiExplainB getShitiExplainB;
    /**
     * Position saved when the delete dialog opens. The DelUserNotes branch removes the entry at
     * this index.
     */
    int deleteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_notes);
        // Binding has to come before initView and setTheme, because both of them dereference the
        // bound view fields.
        ButterKnife.bind(this);
        ThemeManager.registerThemeChangeListener(this);
        initView();
        setTheme();
        initData();
    }

    /**
     * Requests page currentPage with 10 notes per page. The result arrives in dataSuccess under
     * "Notes", which appends it to list.
     */
    private void initData() {
        String url = Define.URL + "/appcode/user/notes.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("page", currentPage);
        httpParams.put("pagesize", 10);
        OkgoActUtils.postNormal(this, url, httpParams, "Notes", true);
    }

    /**
     * Creates the adapter only on the first call and attaches it. Later calls just notify it, so a
     * new page shows up because list is the same object the adapter holds. All per-row work is
     * done in the overridden onBindViewHolder.
     */
    private void initAdapter() {
        if (xrvAdapter == null) {
            xrvAdapter = new XrvAdapter(R.layout.item_review_notes_xrv, ReviewNotesA.this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
                    // The font size is Define.FOUNT_SIZE at the stored index, default 1, and it is
                    // applied to the content, analysis and notes text on every bind.
                    XrvViewHolder holder = (XrvViewHolder) viewHolder;
                    ((TextView) holder.getView(R.id.tv_review_notes_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(ReviewNotesA.this, "FontSizeIndex", 1)]);
                    ((TextView) holder.getView(R.id.tv_analysis)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(ReviewNotesA.this, "FontSizeIndex", 1)]);
                    ((TextView) holder.getView(R.id.tv_notes)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(ReviewNotesA.this, "FontSizeIndex", 1)]);
                    // The row backgrounds use fixed colours for day and for night, picked from the
                    // current ThemeManager mode each time the row binds.
                    holder.getView(R.id.ll_bg).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFFFFF" : "#404040"));
                    holder.getView(R.id.rl_answer).setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FFF2F2" : "#4D4D4D"));
                    ((TextView) holder.getView(R.id.tv_review_notes_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ReviewNotesA.this, R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_tno)).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    // Toggles the explanation. A collapsed row fetches the explanation, and it
                    // only expands once the response marks it selected. An expanded row collapses
                    // locally without any request.
                    holder.getView(R.id.cb_parsing).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This is stored before the request so the response can find the row.
                            // If two taps go out before their responses arrive, both responses
                            // land on the last tapped position.
                            analysisIndex = position;
                            if (!list.get(position).isSelected()) {
                                getExamAnalysis(list.get(position));
                            } else {
                                list.get(position).setSelected(false);
                                notifyDataSetChanged();
                            }
                        }
                    });

                    // Opens a confirmation dialog. Nothing is deleted until the user confirms it.
                    holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteNotes(position);
                        }
                    });

                    ((TextView) holder.getView(R.id.tv_reference_answer)).setText(Html.fromHtml("参考答案：<font  color='#FF0000'>" + list.get(position).getTrueAnswer() + "</font>"));
                    ((TextView) holder.getView(R.id.tv_review_notes_content)).setText(Html.fromHtml(list.get(position).getTcontent()));
                    ((TextView) holder.getView(R.id.tv_analysis)).setText(list.get(position).getExplain() == null ? "" : Html.fromHtml(list.get(position).getExplain(), new ImageGetterUtils.MyImageGetter(ReviewNotesA.this, holder.getView(R.id.tv_analysis)), null));
                    ((TextView) holder.getView(R.id.tv_notes)).setText(list.get(position).getNotes());
                    // The expanded area follows the entry's selected flag, so a recycled view
                    // shows the right state for its row.
                    holder.getView(R.id.ll_parsing).setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    ((TextView) holder.getView(R.id.tv_parsing_title)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ReviewNotesA.this, R.color.textColor)));
                    ((TextView) holder.getView(R.id.tv_analysis)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(ReviewNotesA.this, R.color.textColor)));


                }
            };
            xrvReviewNotes.setAdapter(xrvAdapter);
        } else {
            xrvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the confirmation dialog. Confirm posts the note's Id under "DelUserNotes", and the
     * dialog stays open until the success branch dismisses it. Cancel dismisses the dialog right
     * away.
     */
    private void deleteNotes(int position) {
        deleteIndex = position;
        View view = DialogUtil.dialog1(this, R.layout.dialog_base);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = Define.URL + "/appcode/DelUserNotes.ashx";
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", MyApplication.getLoginUser().getToken());
                httpParams.put("Id", list.get(position).getId());
                OkgoActUtils.postNormal(ReviewNotesA.this, url, httpParams, "DelUserNotes", true);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dismiss();
            }
        });

    }

    /**
     * Inflates the four-size font popup, styles it for the current theme, wires its buttons
     * through handleLogic and shows it below llFontSet. The medium and big buttons share one
     * background selector.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        contentView.setBackgroundColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#FF4E50" : "#333333"));
        contentView.findViewById(R.id.rb_small).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change)));
        contentView.findViewById(R.id.rb_medium).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_big).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_2)));
        contentView.findViewById(R.id.rb_oversize).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(this, R.drawable.selector_fount_change_3)));
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(llFontSet, 0, 0);

    }

    /**
     * Checks the radio button that matches the stored index. An index outside 0 to 3 leaves no
     * button checked.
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
        // Each click closes the popup and maps the button to an index (small 0, medium 1, big 2,
        // oversize 3). It then saves the index and rebinds the rows so the new size shows at once.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is created before mCustomPopWindow is assigned, so it reads the
                // field when the click happens.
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
                SPUtils.putInt(ReviewNotesA.this, "FontSizeIndex", selectedIdx);
                if (xrvAdapter != null)
                    xrvAdapter.notifyDataSetChanged();
            }
        };
        contentView.findViewById(R.id.rb_small).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_medium).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_big).setOnClickListener(listener);
        contentView.findViewById(R.id.rb_oversize).setOnClickListener(listener);

    }

    /**
     * Asks for the explanation of one question by its tid and random values. The response is
     * handled in the GetShitiExplain branch, which uses analysisIndex to find the row.
     */
    private void getExamAnalysis(ReviewNotesB.DataBean.DataListBean dataListBean) {
        String url = Define.URL + "/appcode/GetShitiExplain.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("tid", dataListBean.getTid());
        httpParams.put("random", dataListBean.getRandom());
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, httpParams, "GetShitiExplain", false);

    }

    private void initView() {
        tvTitle.setText("复习笔记");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        llAllSet.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        xrvReviewNotes.setLayoutManager(manager);
        // Refresh starts again from page 1. Load-more asks for the next page until totalPage is
        // passed.
        xrvReviewNotes.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before the request is sent, so old
                // rows are gone and the response fills the list from page 1.
                currentPage = 1;
                list.clear();
                if (xrvAdapter != null)
                    xrvAdapter.notifyDataSetChanged();
                initData();
                // This stops the refresh indicator as soon as the request is sent, not when the
                // response comes back.
                xrvReviewNotes.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the check, so pages up to totalPage are requested.
                // With totalPage 3 and page 1 loaded, load-more requests pages 2 and 3, and the
                // next shows the toast.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xrvReviewNotes.loadMoreComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_day_night, R.id.ll_font_set, R.id.ll_shard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_day_night:
                // Saves the opposite of the current mode, then reads it back into ThemeManager, so
                // the stored mode and the active mode stay the same. Notifying the adapter
                // restyles the rows.
                SPUtils.putObject(this, "ThemeMode", ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? ThemeManager.ThemeMode.NIGHT : ThemeManager.ThemeMode.DAY);
                ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(ReviewNotesA.this, "ThemeMode"));
                if (xrvAdapter != null)
                    xrvAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_font_set:
                showPopMenu();
                break;
            case R.id.ll_shard:
                // Shares the app's name alone.
                BaseUtil.SystemShare(this, "");
                break;
        }
    }

    private void setTheme() {
        // Takes the mode from storage. The toggle icon shows the mode a tap would switch to, so it
        // shows night while in day mode.
        ThemeManager.setThemeMode((ThemeManager.ThemeMode) SPUtils.getObject(ReviewNotesA.this, "ThemeMode"));
        ivDayNight.setBackground(getResources().getDrawable(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.mipmap.night : R.mipmap.day));
        rl_t.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2));
        llBg.setBackgroundColor(getResources().getColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.white : R.color.black));
        SetLightStausBarUtil.initStatusBar(this, ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? R.color.red : R.color.black2);
    }

    /**
     * Sends each response to a branch by the tag given when the request was made.
     */
    @Override
    public void dataSuccess(JSONObject result, String methodName) {
        Gson mGson = new Gson();
        switch (methodName) {
            case "Notes":
                ReviewNotesB reviewNotesB = mGson.fromJson(result.toString(), ReviewNotesB.class);
                list.addAll(reviewNotesB.getData().getDataList());
                totalPage = reviewNotesB.getData().getTotalPage();
                // The empty view is shown only when nothing has loaded after this append, for
                // example when the first page comes back with no notes.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xrvReviewNotes.setVisibility(View.GONE);
                }
                initAdapter();
                break;
            case "GetShitiExplain":
                getShitiExplainB = mGson.fromJson(result.toString(), GetShitiExplainB.class);
                // The row keeps its own explanation, which tv_analysis renders when expanded.
                list.get(analysisIndex).setExplain(getShitiExplainB.getData());
                // The row expands only now, once its explanation is stored, and onBindViewHolder
                // then shows ll_parsing for it.
                list.get(analysisIndex).setSelected(true);
                xrvAdapter.notifyDataSetChanged();
                break;
            case "DelUserNotes":
                DialogUtil.dismiss();
                showToast("删除成功");
                // Removes the entry saved in deleteIndex when the dialog was opened.
                list.remove(deleteIndex);
                xrvAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog customProgressDialog, String methodName, boolean code) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog customProgressDialog, String methodName, boolean code) {

    }

    /**
     * Restyles only the header, background and status bar. Rows are restyled when the adapter is
     * next notified.
     */
    @Override
    public void onThemeChanged() {
        setTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate, so ThemeManager no longer calls this
        // finished activity.
        ThemeManager.unregisterThemeChangeListener(this);
    }
}
