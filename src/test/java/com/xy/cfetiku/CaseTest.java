/*
 * Robolectric tests of the case-analysis screens, run against the stub server through AppTest's
 * helpers. Each test drives the app with clicks and reads its views. It then checks what the
 * server stored by posting to it directly for favourites, notes, answer records and per-question
 * results. The private helpers gather the case screen's pages from its fragment manager in
 * question order. They also read records and results, either with the stored user's token or with
 * an explicit one.
 */
package com.xy.cfetiku;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.xy.cfetiku.activity.AllCommentA;
import com.xy.cfetiku.activity.CaseAnalysisA;
import com.xy.cfetiku.activity.CaseAnalysisResultA;
import com.xy.cfetiku.activity.ChapterExercisesA;
import com.xy.cfetiku.activity.ErrorCorrectionA;
import com.xy.cfetiku.activity.TechnologyMoldTestA;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.common.Define;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.fragment.CaseAnalysisDayF;
import com.xy.cfetiku.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Case-analysis practice: the four ways in, the page's own actions, the submit chain and the result.
 */
public class CaseTest extends AppTest {

    /** Smart practice from the home tab; pages, sheet, drag button, font, night, favourite, error report. */
    @Test
    public void smartPracticePage() throws Exception {
        // A fresh user each time, so the favourite list read later holds only this test's
        // question.
        MainActivity main = startSignedIn();
        RecyclerView entries = main.findViewById(R.id.xrv_case);
        // The home tab's case entries arrive from the server. The test waits for all four before
        // tapping the second one.
        waitFor(() -> entries.getChildCount() == 4);
        click(entries.getChildAt(1));
        CaseAnalysisA a = next(CaseAnalysisA.class);
        waitFor(() -> text(a.findViewById(R.id.tv_exam_title)).contains("案例分析智能练习"));
        List<CaseAnalysisDayF> pages = pages(a);
        assertEquals(2, pages.size());
        assertShows(pages.get(1).getView(), "第", "2", "题", "问题");
        // The drag button shows answered/total. Nothing answered out of two questions reads "0/2".
        assertEquals("0/2", text(a.findViewById(R.id.my_drag_button)).trim());
        ViewPager pager = a.findViewById(R.id.vp_case_content);

        // On the first page the back action cannot move, so only the toast appears.
        click(a.findViewById(R.id.ll_last));
        assertToast("已经是第一题了");
        click(a.findViewById(R.id.ll_next));
        assertEquals(1, pager.getCurrentItem());
        assertToast("已经是最后一题了");
        // Reaching the last page also opens the answer sheet, whose grid has one cell per
        // question.
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView cells = sheet.findViewById(R.id.gv_sheet);
        waitFor(() -> cells.getChildCount() == 2);
        // Tapping a cell jumps the pager to that question and closes the sheet.
        click(cells.getChildAt(0).findViewById(R.id.tv_sheet_content));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(sheet.isShowing());
        click(a.findViewById(R.id.my_drag_button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "答题卡", "交卷");
        ShadowDialog.getLatestDialog().dismiss();

        PopupWindow fonts = fontMenu(a);
        click(fonts.getContentView().findViewById(R.id.rb_big));
        assertFalse(fonts.isShowing());
        // The expected size is FOUNT_SIZE[2] in sp turned into pixels with this display's metrics.
        // Every page must take it, not only the one shown.
        float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Define.FOUNT_SIZE[2], a.getResources().getDisplayMetrics());
        for (CaseAnalysisDayF page : pages) {
            assertEquals(big, page.tvContent.getTextSize(), 0.01);
        }
        // The default of 1 makes a missing stored index fail the check instead of passing.
        assertEquals(2, SPUtils.getInt(a, "FontSizeIndex", 1));

        click(a.findViewById(R.id.iv_day_night));
        // Night mode lives in ThemeManager for the whole app, and each page's text colour follows
        // it. AppTest's setup puts it back to day before the next test.
        assertEquals(ThemeManager.ThemeMode.NIGHT, ThemeManager.getThemeMode());
        for (CaseAnalysisDayF page : pages) {
            assertEquals(a.getColor(R.color.textColor_night), page.tvContent.getCurrentTextColor());
        }
        click(a.findViewById(R.id.iv_day_night));
        assertEquals(a.getColor(R.color.textColor), pages.get(1).tvContent.getCurrentTextColor());

        ImageView star = pages.get(0).getView().findViewById(R.id.iv_collection);
        click(star);
        // The icon changes only once the server has answered the favourite request, hence the
        // wait.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.shoucang_false);
        // The only favourite this user has is this question, so the first row's tid is its id.
        int tid = post("/appcode/user/MyExamFavorite.ashx", "token", token(), "page", "1", "pagesize", "10")
                .getJSONObject("data").getJSONArray("DataList").getJSONObject(0).getInt("tid");
        click(pages.get(0).getView().findViewById(R.id.iv_error_correction));
        // A default of -1 makes a missing "tid" extra fail the comparison.
        assertEquals(tid, next(ErrorCorrectionA.class).getIntent().getIntExtra("tid", -1));
    }

    /** A real case paper from the case tab; every answer posted, the last one hands the paper in. */
    @Test
    public void realPaperSubmit() throws Exception {
        MainActivity main = startSignedIn();
        click(main.findViewById(R.id.layout_case));
        click(main.findViewById(R.id.ll_case_true));
        TechnologyMoldTestA list = next(TechnologyMoldTestA.class);
        View paper = row(list, R.id.xrv_mold_test, 0);
        assertShows(paper, "2023年案例分析真题（节选）", "2题");
        click(paper);
        CaseAnalysisA a = next(CaseAnalysisA.class);
        waitFor(() -> text(a.findViewById(R.id.tv_exam_title)).contains("2023年案例分析真题"));
        List<CaseAnalysisDayF> pages = pages(a);
        // The spaces around the first answer do not reach the server: the stored answer checked at
        // the end has them removed.
        pages.get(0).etAnswer.setText(" 应改为防烟楼梯间 ");
        pages.get(1).etAnswer.setText("压力开关损坏");
        // Moving to the last of the two pages opens the sheet, whose submit starts the chain of
        // answer posts.
        click(a.findViewById(R.id.ll_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        RecyclerView shown = rows(next(CaseAnalysisResultA.class), R.id.xrv_case_result, 2);
        click(row(shown, 0).findViewById(R.id.cb_parsing));
        // An explanation loads only when its box is checked, so its text is waited for.
        waitFor(() -> text(row(shown, 0)).contains("建筑高度大于50m"));
        click(row(shown, 1).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(shown, 1)).contains("检验系统的启动"));
        assertShows(row(shown, 0), "建筑高度大于50m"); // each open row keeps its own explanation

        // This user has handed in one paper only, so the first record is it. isover is 1 once the
        // last answer has gone out.
        JSONObject record = records().getJSONObject(0);
        assertEquals(1, record.getInt("isover"));
        JSONArray rows = result(record.getString("sid")).getJSONArray("DataList");
        assertEquals("应改为防烟楼梯间", rows.getJSONObject(0).getString("UserAnswer"));
        assertEquals("压力开关损坏", rows.getJSONObject(1).getString("UserAnswer"));
    }

    /** The daily case handed in, its result with explanation, notes, comments and favourite; loaded again. */
    @Test
    public void dailyCaseResult() throws Exception {
        MainActivity main = startSignedIn();
        click(main.findViewById(R.id.layout_case));
        click(main.findViewById(R.id.ll_case_day));
        CaseAnalysisA a = next(CaseAnalysisA.class);
        // The daily case is a single question.
        waitFor(() -> pages(a).size() == 1);
        pages(a).get(0).etAnswer.setText("一类高层公共建筑");
        click(a.findViewById(R.id.my_drag_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        CaseAnalysisResultA r = next(CaseAnalysisResultA.class);
        RecyclerView rows = r.findViewById(R.id.xrv_case_result);
        waitFor(() -> rows.getChildCount() == 1);
        assertShows(rows, "第1题", "问题", "你的作答：", "一类高层公共建筑");
        // The explanation area stays hidden until its checkbox is ticked.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.ll_parsing).getVisibility());

        // Posts three comments in turn. assertToast clears each toast, so the same success text
        // can be waited for again.
        for (String words : new String[]{"评论一", "评论二", "评论三"}) {
            ((EditText) rows.getChildAt(0).findViewById(R.id.et_user_note)).setText(words);
            click(rows.getChildAt(0).findViewById(R.id.tv_submit_comment));
            assertToast("评论成功");
        }
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_answer_notes)).setChecked(true);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_user_note)).setText("复习防烟楼梯间");
        // With the notes box ticked, the same field and button save a note instead of a comment.
        click(rows.getChildAt(0).findViewById(R.id.tv_submit_comment));
        assertToast("添加笔记成功");
        assertTrue(post("/appcode/user/notes.ashx", "token", token(), "page", "1", "pagesize", "10").toString().contains("复习防烟楼梯间"));

        click(rows.getChildAt(0).findViewById(R.id.cb_parsing));
        waitFor(() -> text(rows).contains("【参考答案】"));
        RecyclerView comments = rows.getChildAt(0).findViewById(R.id.xrv_comments);
        // The row's comment list shows only two entries: the two newest, and not the first
        // comment.
        waitFor(() -> comments.getChildCount() == 2);
        assertShows(comments, "评论三", "评论二");
        assertFalse(text(comments).contains("评论一"));

        click(rows.getChildAt(0).findViewById(R.id.iv_collection));
        assertToast("收藏成功");
        // totalcnt counts the user's favourites; after one tap it is 1.
        assertEquals(1, post("/appcode/user/MyExamFavorite.ashx", "token", token(), "page", "1", "pagesize", "10")
                .getJSONObject("data").getInt("totalcnt"));

        click(rows.getChildAt(0).findViewById(R.id.tv_all_comment));
        AllCommentA all = next(AllCommentA.class);
        waitFor(() -> text(all.getWindow().getDecorView()).contains("评论一"));
        // The full list shows all three comments and the count "3条".
        assertShows(all.getWindow().getDecorView(), "评论三", "评论二", "3条");

        // Opening the daily case again passes through the case screen straight to the result
        // screen, because the case is already handed in.
        click(main.findViewById(R.id.ll_case_day));
        next(CaseAnalysisA.class);
        CaseAnalysisResultA again = next(CaseAnalysisResultA.class);
        View row = row(again, R.id.xrv_case_result, 0);
        assertShows(row, "一类高层公共建筑");
        // The favourite state comes back from the server, showing the same drawable as right after
        // favouriting.
        assertEquals(R.mipmap.shoucang_false, shadowOf(((ImageView) row.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Chapter cases; the account signs in on another phone while the answers go out, so the
     * second one is refused and the chain stops; signed in again, submit resumes from there.
     */
    @Test
    public void submitStopsOnRefusedStepAndResumes() throws Exception {
        // The number is kept so the same account can sign in a second time further down.
        String mobile = newMobile();
        MyApplication.setLoginUser(login(mobile));
        MainActivity main = start();
        click(main.findViewById(R.id.layout_case));
        click(main.findViewById(R.id.ll_case_chapter));
        ChapterExercisesA chapters = next(ChapterExercisesA.class);
        RecyclerView rows = chapters.findViewById(R.id.xrv_chapter_exercises);
        waitFor(() -> rows.getChildCount() == 2);
        assertShows(rows.getChildAt(0), "建筑防火案例");
        click(rows.getChildAt(0).findViewById(R.id.tv_ten_question));
        CaseAnalysisA a = next(CaseAnalysisA.class);
        waitFor(() -> pages(a).size() == 2);
        assertShows(a.findViewById(R.id.tv_exam_title), "章节练习：建筑防火案例");
        pages(a).get(0).etAnswer.setText("甲");
        pages(a).get(1).etAnswer.setText("乙");

        // The started activity's intent wraps the shared one. The paper's sid is read from the sid
        // query parameter of the shared link.
        click(a.findViewById(R.id.ll_shard));
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String sid = Uri.parse(shared.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("sid");
        String token = token();
        click(a.findViewById(R.id.ll_next));
        // A bare performClick, without click's looper run, leaves the chain of answer posts in
        // progress.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        long deadline = System.currentTimeMillis() + 10_000;
        // Only the server is polled here and the main looper is not run. The chain therefore
        // cannot go on to the second answer before the account signs in again below.
        while (!result(token, sid).getJSONArray("DataList").getJSONObject(0).getString("UserAnswer").equals("甲")) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
        // A new sign-in invalidates the old token. When the looper runs, the second answer is
        // refused and the expiry toast appears.
        LoginB.DataBean elsewhere = login(mobile);
        assertToast("登录已失效，请重新登录");
        // Signed out so, a new paper never loads: its sheet, font, night and share then do nothing.
        click(main.findViewById(R.id.ll_case_day));
        CaseAnalysisA unloaded = next(CaseAnalysisA.class);
        assertToast("登录已失效，请重新登录");
        click(unloaded.findViewById(R.id.my_drag_button));
        click(fontMenu(unloaded).getContentView().findViewById(R.id.rb_big));
        click(unloaded.findViewById(R.id.iv_day_night));
        click(unloaded.findViewById(R.id.ll_shard));
        // None of the four actions on the unloaded screen, share included, starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        unloaded.finish();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drag button takes one tap per half second
        // The new token is used because the old one no longer works; the refused second answer is
        // still empty.
        assertEquals("", result(elsewhere.getToken(), sid).getJSONArray("DataList").getJSONObject(1).getString("UserAnswer"));

        MyApplication.setLoginUser(elsewhere);
        // This change never reaches the server: the resumed chain starts at the refused step, so
        // the first answer stays "甲".
        pages(a).get(0).etAnswer.setText("甲改");
        click(a.findViewById(R.id.my_drag_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        next(CaseAnalysisResultA.class);
        JSONArray answers = result(sid).getJSONArray("DataList");
        assertEquals("甲", answers.getJSONObject(0).getString("UserAnswer"));
        assertEquals("乙", answers.getJSONObject(1).getString("UserAnswer"));
        // After resuming, the paper counts as handed in.
        assertEquals(1, records().getJSONObject(0).getInt("isover"));
    }

    /** The pages of the case screen, in question order. */
    private static List<CaseAnalysisDayF> pages(CaseAnalysisA a) {
        // Every fragment in the manager is cast to a page, so the screen must hold nothing else.
        List<CaseAnalysisDayF> pages = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            pages.add((CaseAnalysisDayF) f);
        }
        // The manager's order is not the question order, so the pages are sorted by their index.
        pages.sort((x, y) -> x.getIndex() - y.getIndex());
        return pages;
    }

    /**
     * First page of ten of the stored user's answer records.
     */
    private static JSONArray records() throws Exception {
        return post("/appcode/user/MyAnswerRecord.ashx", "token", token(), "page", "1", "pagesize", "10")
                .getJSONObject("data").getJSONArray("DataList");
    }

    private static JSONObject result(String sid) throws Exception {
        return result(token(), sid);
    }

    /**
     * The token is a parameter so the server can be read with a particular session, such as the
     * one from a later sign-in.
     */
    private static JSONObject result(String token, String sid) throws Exception {
        return post("/appcode/exam/ExamMALResult.ashx", "token", token, "sid", sid).getJSONObject("data");
    }
}
