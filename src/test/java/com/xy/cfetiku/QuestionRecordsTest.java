/*
 * Drives the signed-in app through Robolectric to check what happens when a user favours, notes,
 * comments on, opens the explanation of or reports an error in a question, and how those actions
 * then show in the favourites, wrong-answer, answer-record and review-note lists and in the
 * learning evaluation. Each test first builds its data, through taps or direct posts to the
 * server's /appcode endpoints. It then opens the screens from the main activity and asserts on
 * toasts, rows and view state. The held helper reads page 1 of a list straight from the server, so
 * a test can compare what a screen did with what was stored.
 */
package com.xy.cfetiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.activity.AllCommentA;
import com.xy.cfetiku.activity.CaseAnalysisResultA;
import com.xy.cfetiku.activity.ChoiceQuestionAnalysisA;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.ErrorCorrectionA;
import com.xy.cfetiku.activity.ExaminationResultA;
import com.xy.cfetiku.activity.ExerciseRecordA;
import com.xy.cfetiku.activity.LearningEvaluationA;
import com.xy.cfetiku.activity.ReviewNotesA;
import com.xy.cfetiku.activity.SearchA;
import com.xy.cfetiku.activity.TestQuestionsCollectionA;
import com.xy.cfetiku.activity.WrongTopicRecordA;
import com.xy.cfetiku.activity.WrongTopicRecordDetailA;
import com.xy.cfetiku.common.Define;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Question actions (favourite, note, comment, explanation, error report) and the study records
 * made from them: favourites, wrong-answer book, answer records, review notes, learning evaluation.
 */
public class QuestionRecordsTest extends AppTest {

    /**
     * Ten answers of Z for a paper; the wrong-book test reads Z back as the user's answer against
     * a reference of A,B,C, so questions answered this way count as wrong.
     */
    private static final String ALL_WRONG = "[\"Z\",\"Z\",\"Z\",\"Z\",\"Z\",\"Z\",\"Z\",\"Z\",\"Z\",\"Z\"]";

    @Test
    public void practiceFavouriteAndErrorReport() throws Exception {
        MainActivity main = startSignedIn();
        click(row(main, R.id.xrv_technical_practice, 0));
        DayPracticeA practice = open();
        View page = page(practice, 0).getView();
        ImageView star = page.findViewById(R.id.iv_collection);
        click(star);
        // The star toggles, and the test waits for the shoucang_false image; the favourites list
        // checked below then holds this question, so that image is what the favoured state shows
        // here.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.shoucang_false);

        click(page.findViewById(R.id.iv_error_correction));
        ErrorCorrectionA report = next(ErrorCorrectionA.class);
        RecyclerView types = report.findViewById(R.id.xrv_error_type);
        assertShows(types, "题干有误", "答案有误", "解析有误", "其他错误");
        // Submitting checks the form in a fixed order: first a correction type must be ticked,
        // then text must be entered, and only then does it thank the user and close the screen.
        click(report.findViewById(R.id.tv_error_submit));
        assertToast("请选择您的纠错类型");
        // Ticks the second type, 答案有误, so the next submit fails only on the empty text.
        click(row(types, 1).findViewById(R.id.cb_err_correction));
        click(report.findViewById(R.id.tv_error_submit));
        assertToast("请输入纠错内容");
        ((EditText) report.findViewById(R.id.et_error_correction_content)).setText("答案应为B");
        click(report.findViewById(R.id.tv_error_submit));
        assertToast("提交成功，感谢您的反馈");
        assertTrue(report.isFinishing());

        practice.finish();
        click(main.findViewById(R.id.tv_question_collection));
        TestQuestionsCollectionA favourites = next(TestQuestionsCollectionA.class);
        // The favourites list must hold exactly one row, and its question text must equal the text
        // of the practice page just starred.
        RecyclerView list = rows(favourites, R.id.xrv_question_collection, 1);
        assertEquals(((TextView) page.findViewById(R.id.tv_content)).getText().toString(),
                ((TextView) row(list, 0).findViewById(R.id.tv_case_result_content)).getText().toString());
    }

    @Test
    public void analysisActionsAndAllComments() throws Exception {
        signIn();
        // Only this one paper is taken, so the answer records hold a single row, which leads to
        // its report and then to an analysis of six questions.
        paper("4", "3002", ALL_WRONG);
        click(start().findViewById(R.id.tv_exercise_record));
        click(row(rows(next(ExerciseRecordA.class), R.id.xrv_exercise_record, 1), 0));
        click(next(ExaminationResultA.class).findViewById(R.id.tv_all_analysis));
        ChoiceQuestionAnalysisA analysis = next(ChoiceQuestionAnalysisA.class);
        RecyclerView list = rows(analysis, R.id.xrv_wrong_topic_detail, 6);
        View row = row(list, 0);
        click(row.findViewById(R.id.tv_submit_comment));
        assertToast("请输入内容");
        // The same box takes comments and notes; with the notes box unticked, each submit posts a
        // comment on the question in row 0, three in all.
        for (String comment : new String[] {"第一条", "第二条", "第三条"}) {
            ((EditText) row.findViewById(R.id.et_user_note)).setText(comment);
            click(row.findViewById(R.id.tv_submit_comment));
            assertToast("评论成功");
        }
        // Opening the explanation loads the comments; with three posted, the row shows the two
        // newest, 第二条 and 第三条, and leaves out 第一条.
        click(row.findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 0)).contains("第二条"));
        assertShows(row(list, 0), "【答案】A", "第三条");
        assertFalse(text(row(list, 0)).contains("第一条"));
        click(row(list, 1).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 1)).contains("公共建筑内每个防火分区"));
        assertShows(row(list, 0), "防火分区最大允许建筑面积为1500m²"); // each open row keeps its own explanation

        row = row(list, 0);
        ((CheckBox) row.findViewById(R.id.cb_answer_notes)).setChecked(true);
        ((EditText) row.findViewById(R.id.et_user_note)).setText("防火分区1500");
        // With cb_answer_notes ticked, the same submit button saves a note instead of a comment,
        // and held then finds it first on the server's notes page.
        click(row.findViewById(R.id.tv_submit_comment));
        assertToast("添加笔记成功");
        assertEquals("防火分区1500", held("user/notes.ashx").getJSONArray("DataList").getJSONObject(0).getString("notes"));
        // Favouring from the analysis stores the question under tid 1002, the same id the extra
        // comments below are posted to.
        click(row.findViewById(R.id.iv_collection));
        assertToast("收藏成功");
        assertEquals(1002, held("user/MyExamFavorite.ashx").getJSONArray("DataList").getJSONObject(0).getInt("tid"));

        // Nine more comments, numbered 4 to 12, are posted straight to the server, so the question
        // has 12 in all: ten on page 1 and two on page 2.
        for (int i = 4; i <= 12; i++) {
            post("/appcode/AddComment.ashx", "token", token(), "forumid", "1002", "domain", "shiti", "content", "第" + i + "条");
        }
        click(row(list, 0).findViewById(R.id.tv_all_comment));
        AllCommentA all = next(AllCommentA.class);
        TextView count = all.findViewById(R.id.tv_cont);
        // The counter reads the total, then the current page over the page count: 12 comments at
        // ten a page give 1/2.
        waitFor(() -> "12条， 1/2".equals(count.getText().toString()));
        click(all.findViewById(R.id.tv_next_page));
        waitFor(() -> "12条， 2/2".equals(count.getText().toString()));
        // Page 2 holds the two oldest comments, newest first, so 第二条 comes before 第一条.
        assertShows(rows(all, R.id.xrv_all_comment, 2), "第二条", "第一条");
        // Past the last page the screen must answer with a toast instead of a new page.
        click(all.findViewById(R.id.tv_next_page));
        assertToast("已经是最后一页了");
    }

    @Test
    public void favouritesPageExplainAndDelete() throws Exception {
        signIn();
        // Eleven favourites, tids 1001 to 1011, one more than a page of ten.
        for (int tid = 1001; tid <= 1011; tid++) {
            post("/appcode/AddShouCang.ashx", "token", token(), "tid", "" + tid);
        }
        click(start().findViewById(R.id.tv_question_collection));
        TestQuestionsCollectionA favourites = next(TestQuestionsCollectionA.class);
        XRecyclerView list = rows(favourites, R.id.xrv_question_collection, 10);
        // The first load shows 10 rows; one load-more brings the eleventh, and a second finds
        // nothing more and gives the 暂无更多数据 toast.
        loadMore(list, 11);
        loadMore(list, 11);
        assertToast("暂无更多数据");

        ((EditText) row(list, 0).findViewById(R.id.et_user_note)).setText("收藏后评论");
        // A comment posted from a favourites row must appear once that row's explanation opens.
        click(row(list, 0).findViewById(R.id.tv_submit_comment));
        assertToast("评论成功");
        click(row(list, 0).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 0)).contains("收藏后评论"));
        assertShows(row(list, 0), "燃烧的必要条件");
        click(row(list, 1).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 1)).contains("火灾自动报警系统形式"));
        assertShows(row(list, 0), "燃烧的必要条件"); // each open row keeps its own explanation
        // Deleting asks for confirmation first; after it, both the list and the server's totalcnt
        // drop from 11 to 10.
        click(row(list, 0).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertToast("删除成功");
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(10, held("user/MyExamFavorite.ashx").getInt("totalcnt"));
    }

    /** Signed in on another phone, favourites and notes never load; their night and font tools touch no rows. */
    @Test
    public void listToolsBeforeTheFirstPage() throws Exception {
        String mobile = newMobile();
        MyApplication.setLoginUser(login(mobile));
        MainActivity main = start();
        waitFor(() -> ReflectionHelpers.getField(main, "versionB") != null); // the app has checked its sign-in
        // Signing the same number in again after the main screen's check makes the app's token
        // stale without sending it back to login at start, which staleSignInGoesBackToLogin shows
        // happens when the token is already stale at start.
        login(mobile);
        // Both list screens are checked the same way: the first page fails with the expired
        // sign-in toast, and the night and font tools are then used with no rows loaded; the test
        // passes if nothing throws.
        for (int entry : new int[]{R.id.tv_question_collection, R.id.tv_review_notes}) {
            click(main.findViewById(entry));
            Class<? extends Activity> screen = entry == R.id.tv_question_collection ? TestQuestionsCollectionA.class : ReviewNotesA.class;
            Activity list = next(screen);
            assertToast("登录已失效，请重新登录");
            click(list.findViewById(R.id.iv_day_night));
            click(fontMenu(list).getContentView().findViewById(R.id.rb_big));
            list.finish();
        }
    }

    @Test
    public void wrongBookByChapterWithDelete() throws Exception {
        signIn();
        // Two papers, sections 3001 and 3002, answered all wrong, fill the wrong-answer book by
        // chapter: three chapters, one with 5 questions and one with 4.
        paper("4", "3001", ALL_WRONG);
        paper("4", "3002", ALL_WRONG);
        click(start().findViewById(R.id.tv_wrongTopic_record));
        WrongTopicRecordA book = next(WrongTopicRecordA.class);
        RecyclerView chapters = rows(book, R.id.xrv_wrong_topic_record, 3);
        assertShows(chapters, "建筑防火", "5题", "消防设施", "燃烧与火灾基础", "4题");

        click(row(chapters, 1));
        // The second chapter opens with 5 wrong questions; row 0 shows the user's Z against the
        // reference A,B,C.
        XRecyclerView list = rows(next(WrongTopicRecordDetailA.class), R.id.xrv_wrong_topic_detail, 5);
        View row = row(list, 0);
        assertEquals("Z", ((TextView) row.findViewById(R.id.tv_user_answer1)).getText().toString());
        assertEquals("A,B,C", ((TextView) row.findViewById(R.id.tv_reference_answer1)).getText().toString());
        click(row.findViewById(R.id.iv_collection));
        // The favourite is posted in the background, so the test polls the server until its
        // favourites total reaches 1.
        waitFor(() -> held("user/MyExamFavorite.ashx").optInt("totalcnt") == 1);
        ((CheckBox) row.findViewById(R.id.cb_answer_notes)).setChecked(true);
        ((EditText) row.findViewById(R.id.et_user_note)).setText("错题笔记");
        click(row.findViewById(R.id.tv_submit_comment));
        assertToast("添加笔记成功");
        // The note is stored under tid 1010, the question at the top of this chapter.
        assertEquals(1010, held("user/notes.ashx").getJSONArray("DataList").getJSONObject(0).getInt("tid"));
        click(row(list, 0).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 0)).contains("火灾自动报警系统形式"));
        click(row(list, 1).findViewById(R.id.cb_parsing));
        waitFor(() -> row(list, 1).findViewById(R.id.ll_parsing).getVisibility() == View.VISIBLE);
        assertShows(row(list, 0), "火灾自动报警系统形式"); // each open row keeps its own explanation
        click(row(list, 0).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Deleting row 0 takes the chapter from 5 rows to 4 and leaves the server holding 13 wrong
        // answers across all chapters.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(13, held("user/errors.ashx").getInt("totalcnt"));

        // The all-wrong view shows those same 13: 10 on the first page, then 3 more on load-more.
        click(book.findViewById(R.id.tv_all_wrong));
        loadMore(rows(next(WrongTopicRecordDetailA.class), R.id.xrv_wrong_topic_detail, 10), 13);
    }

    @Test
    public void answerRecordsOpenReportCaseResultOrContinue() throws Exception {
        signIn();
        // The records list below is expected to show 10 rows from these papers, then 11 after one
        // load-more, and nothing more after that.
        for (int i = 0; i < 9; i++) {
            paper("1", "", null);
        }
        paper("4", "3002", "[\"A\",\"B\"]");
        String sid = paper("7", "", null);
        // Takes the first question of the type-7 paper and answers it with ifend set to true,
        // marking this answer as the paper's last.
        String tid = post("/appcode/exam/ExamMAL.ashx", "token", token(), "sid", sid).getJSONObject("data")
                .getJSONArray("DataList").getJSONObject(0).getString("tid");
        post("/appcode/exam/InsertExamMAL.ashx", "token", token(), "sid", sid, "tid", tid, "myanswer", "答案", "ifend", "true");
        paper("8", "", null);

        click(start().findViewById(R.id.tv_exercise_record));
        ExerciseRecordA records = next(ExerciseRecordA.class);
        XRecyclerView list = rows(records, R.id.xrv_exercise_record, 10);
        loadMore(list, 11);
        loadMore(list, 11);
        assertToast("暂无更多数据");
        // The answers A and B for the six questions of section 3002 give this record 共6道，做对2道: six
        // questions, two right, with a link to the report.
        assertShows(row(list, 1), "2022年技术实务真题（节选）", "共6道，做对2道", "查看报告");

        // Row 0 must lead to the case-analysis result screen and row 1 to the ordinary exam
        // report, whose title names the paper.
        click(row(list, 0));
        rows(next(CaseAnalysisResultA.class), R.id.xrv_case_result, 1);
        click(row(list, 1));
        ExaminationResultA report = next(ExaminationResultA.class);
        waitFor(() -> text(report.getWindow().getDecorView()).contains("2022年技术实务真题"));
    }

    @Test
    public void reviewNotesPageExplainDeleteFontAndNight() throws Exception {
        signIn();
        // Eleven notes, sent with sid 1001 to 1011; the list shows them newest first, so row 0 is
        // 笔记1011 and row 10, reached by one load-more, is 笔记1001.
        for (int tid = 1001; tid <= 1011; tid++) {
            post("/appcode/AddNotes.ashx", "token", token(), "sid", "" + tid, "notes", "笔记" + tid);
        }
        MainActivity main = start();
        click(main.findViewById(R.id.tv_review_notes));
        ReviewNotesA notes = next(ReviewNotesA.class);
        XRecyclerView list = rows(notes, R.id.xrv_review_notes, 10);
        loadMore(list, 11);
        assertShows(row(list, 10), "笔记1001");

        click(row(list, 0).findViewById(R.id.cb_parsing));
        waitFor(() -> row(list, 0).findViewById(R.id.ll_parsing).getVisibility() == View.VISIBLE);
        assertShows(row(list, 0), "笔记1011", "参考答案：A", "燃烧的必要条件");
        click(row(list, 1).findViewById(R.id.cb_parsing));
        waitFor(() -> text(row(list, 1)).contains("火灾自动报警系统形式"));
        assertShows(row(list, 0), "燃烧的必要条件"); // each open row keeps its own explanation
        click(fontMenu(notes).getContentView().findViewById(R.id.rb_big));
        // The big font is entry 2 of Define.FOUNT_SIZE, in sp; multiplied by scaledDensity it
        // gives the pixel size that getTextSize returns.
        float size = Define.FOUNT_SIZE[2] * notes.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(size, ((TextView) row(list, 0).findViewById(R.id.tv_notes)).getTextSize(), 0.01);

        // Night mode turns the row background to 0xFF404040 at once.
        click(notes.findViewById(R.id.iv_day_night));
        assertEquals(0xFF404040, ((ColorDrawable) row(list, 0).findViewById(R.id.ll_bg).getBackground()).getColor());
        // A review-notes screen opened afterwards from the main screen starts with the night
        // colour too, so the choice outlives the screen that made it.
        click(main.findViewById(R.id.tv_review_notes));
        int night = notes.getResources().getColor(R.color.black2);
        assertEquals(night, ((ColorDrawable) next(ReviewNotesA.class).findViewById(R.id.rl_t).getBackground()).getColor());

        // Deleting the top note leaves 10 rows, and the server's newest note is then 笔记1010.
        click(row(list, 0).findViewById(R.id.iv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertToast("删除成功");
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("笔记1010", held("user/notes.ashx").getJSONArray("DataList").getJSONObject(0).getString("notes"));
    }

    @Test
    public void learningEvaluationFromRecords() throws Exception {
        signIn();
        // Six answers for the six questions of section 3002; the evaluation must show a score of
        // 80 (its text ends in a newline), one paper, six questions, a time in seconds and a hint
        // to review 消防设施.
        paper("4", "3002", "[\"A\",\"B\",\"Z\",\"Z\",\"A,B,C\",\"A\"]");
        click(start().findViewById(R.id.ll_learning_evaluation));
        LearningEvaluationA evaluation = next(LearningEvaluationA.class);
        waitFor(() -> text(evaluation.findViewById(R.id.tv_learning_num)).equals("80分\n"));
        assertShows(evaluation.getWindow().getDecorView(), "1次", "6个", "秒", "重点复习「消防设施」");
    }

    @Test
    public void searchFieldClearsAndHidesKeyboard() throws Exception {
        click(startSignedIn().findViewById(R.id.ll_search));
        SearchA search = next(SearchA.class);
        EditText field = search.findViewById(R.id.wet_search);
        field.setText("防火分区");
        // A touch released two pixels in from the field's right edge must empty it.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0));
        assertEquals("", field.getText().toString());
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the search action hiding it can be seen.
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /** Page 1 of one of the user's lists as the server holds it now. */
    private static JSONObject held(String path) {
        // Any failure is rethrown as an AssertionError, so the helper needs no throws clause and
        // can be called inside waitFor lambdas.
        try {
            return post("/appcode/" + path, "token", token(), "page", "1", "pagesize", "10").getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
