/*
 * Exercises the choice-question practice screen end to end against the server. Papers are opened
 * from home tiles, chapter lists, real-paper lists and the answer record, and all of them land on
 * one practice activity whose pager holds one fragment per question. Answers go through each
 * fragment's radio groups or check boxes and are read back as the drag button's answered/total
 * text. The answer sheet dialog either saves for later or hands in, and hand-in leads to the
 * report and its two analysis screens. Font size and day/night are stored in preferences and must
 * carry over from the practice screen to the analysis screen.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xy.cfetiku.activity.ChapterExercisesA;
import com.xy.cfetiku.activity.ChoiceQuestionAnalysisA;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.ExaminationResultA;
import com.xy.cfetiku.activity.ExerciseRecordA;
import com.xy.cfetiku.activity.TechnologyMoldTestA;
import com.xy.cfetiku.activity.WebPageA;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.fragment.ChoiceContentF;
import com.xy.cfetiku.util.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choice-question practice from the main tabs: papers of every kind built by the server, answering,
 * the answer sheet, saving and continuing, chapters, real papers, hand-in, the report with its
 * analysis, and the question screens' font size, day/night and share.
 */
public class PracticeTest extends AppTest {

    @Test
    public void everyPaperKindIsBuiltForItsSubject() throws Exception {
        MainActivity main = startSignedIn();
        // Row 5 of a subject's tile list continues its newest unfinished paper; a new user has
        // none, so the screen stays empty.
        click(row(main, R.id.xrv_technical_practice, 5));
        DayPracticeA none = next(DayPracticeA.class);
        assertToast("暂无未完成的试卷");
        // With no paper the pager may have no adapter at all, and that counts as zero pages.
        assertEquals(0, pager(none).getAdapter() == null ? 0 : pager(none).getAdapter().getCount());
        // Without a paper, font size and night touch no page, and share sends nothing.
        click(fontMenu(none).getContentView().findViewById(R.id.rb_big));
        click(none.findViewById(R.id.iv_day_night));
        click(none.findViewById(R.id.ll_shard));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Tiles: monthly, smart, daily of 技术实务, then daily, smart, monthly of 综合能力.
        int[][] tiles = {{R.id.xrv_technical_practice, 4, 14}, {R.id.xrv_technical_practice, 1, 10},
                {R.id.xrv_technical_practice, 0, 5}, {R.id.xrv_comprehensive_ability, 0, 5},
                {R.id.xrv_comprehensive_ability, 1, 10}, {R.id.xrv_comprehensive_ability, 4, 14}};
        // Each tile is {list, row, question count}, and a fresh paper opens with none answered;
        // for example, the monthly tile reads 0/14.
        for (int[] tile : tiles) {
            click(row(main, tile[0], tile[1]));
            assertEquals("0/" + tile[2], drag(open()));
        }
        // A page of 10 records holds all six papers just built, each under its kind's title.
        String titles = post("/appcode/user/MyAnswerRecord.ashx", "token", token(), "pagesize", "10").toString();
        for (String title : new String[]{"月技术实务模考", "技术实务智能练习", "技术实务每日一练", "综合能力每日一练", "综合能力智能练习", "月综合能力模考"}) {
            assertTrue(title, titles.contains(title));
        }
        // Continuing takes the newest unfinished paper of the tile's own subject.
        click(row(main, R.id.xrv_technical_practice, 5));
        assertEquals("0/5", drag(open()));
        click(row(main, R.id.xrv_comprehensive_ability, 5));
        assertEquals("0/14", drag(open()));
    }

    @Test
    public void answerSheetSaveForLaterAndContinueWithAnswersRestored() throws Exception {
        MainActivity main = startSignedIn();
        DayPracticeA p = realPaper(main, R.id.layout_comprehensive, "comprehensiveKnowledgeF", R.id.ll_comprehensive_true, 0);
        // 2023 综合能力: 1101 A, 1102 B, 1103 ABCD (multiple), 1105 A + C (two slots), ...
        choose(p, 0, 0, "A");
        assertEquals(1, pager(p).getCurrentItem());
        choose(p, 1, 0, "C");
        choose(p, 2, 0, "A", "B");
        // Ticking the same two boxes again unticks them, so page 2 drops out of the count.
        choose(p, 2, 0, "A", "B"); // both unticked again: no longer answered
        assertEquals("2/8", drag(p));
        choose(p, 2, 0, "A", "B");
        // Multiple choice does not advance, so the pager stays on page 2.
        assertEquals(2, pager(p).getCurrentItem());
        choose(p, 3, 0, "A");
        // Page 3 has two slots and only the first is filled, so it is not counted, which gives 3
        // of 8.
        assertEquals("3/8", drag(p));
        click(p.findViewById(R.id.ll_last));
        assertEquals(1, pager(p).getCurrentItem());
        click(p.findViewById(R.id.ll_next));
        assertEquals(2, pager(p).getCurrentItem());
        Dialog sheet = sheet(p);
        assertShows(sheet.getWindow().getDecorView(), "1\n2\n3\n4\n5\n6\n7\n8", "下次再做", "交卷");
        // Answered questions are marked on the sheet; a tap on a number goes to that question.
        GridView cells = sheet.findViewById(R.id.gv_sheet);
        // Cell 2 is answered and takes the blue mark; cell 3 is only half answered and keeps the
        // grey one.
        assertEquals(Color.parseColor("#0082CE"), ((TextView) cells.getChildAt(2).findViewById(R.id.tv_sheet_content)).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) cells.getChildAt(3).findViewById(R.id.tv_sheet_content)).getCurrentTextColor());
        click(cells.getChildAt(4).findViewById(R.id.tv_sheet_content));
        assertEquals(4, pager(p).getCurrentItem());
        sheet = sheet(p);
        // 下次再做 saves the answers and closes the screen.
        click(sheet.findViewById(R.id.tv_next_time));
        assertToast("可在答题记录里点击未答完的试卷继续答题");
        assertTrue(p.isFinishing());

        click(shown(main, "comprehensiveKnowledgeF").findViewById(R.id.tv_exercise_record));
        ExerciseRecordA records = next(ExerciseRecordA.class);
        // The saved paper heads the record list and is not graded yet, so it shows 0 right.
        assertShows(row(records, R.id.xrv_exercise_record, 0), "2023年综合能力真题（节选）", "共8道，做对0道");
        click(row(records, R.id.xrv_exercise_record, 0));
        // Both the record row and the 综合能力 continue tile lead back to this saved paper with its
        // answers in place.
        assertRestored(open());
        click(main.findViewById(R.id.layout_tab_homepage));
        click(row(main, R.id.xrv_comprehensive_ability, 5));
        p = open();
        assertRestored(p);
        // Filling page 3's second slot completes it, giving 4/8.
        choose(p, 3, 1, "C");
        assertEquals("4/8", drag(p));
        click(sheet(p).findViewById(R.id.tv_submit));
        View count = next(ExaminationResultA.class).findViewById(R.id.tv_right_count);
        // Against the key, pages 0 (A) and 3 (A + C) are right, while C for 1102 and A,B for 1103
        // are wrong: 2 of 8.
        waitFor(() -> text(count).contains("对：2/共8道"));
    }

    @Test
    public void alreadyHandedInPaperOpensItsReport() throws Exception {
        MainActivity main = startSignedIn();
        // Row 0 starts a 技术实务 daily paper of 5 questions, and backing out leaves it unfinished.
        click(row(main, R.id.xrv_technical_practice, 0));
        click(open().findViewById(R.id.iv_back));
        click(main.findViewById(R.id.tv_exercise_record));
        ExerciseRecordA records = next(ExerciseRecordA.class);
        View unfinished = row(records, R.id.xrv_exercise_record, 0);
        assertEquals(View.VISIBLE, unfinished.findViewById(R.id.tv_continue_to_work).getVisibility());
        // Meanwhile the paper is handed in elsewhere: continuing it gets state 3 and the report.
        String sid = post("/appcode/user/MyAnswerRecord.ashx", "token", token()).getJSONObject("data")
                .getJSONArray("DataList").getJSONObject(0).getString("sid");
        // The paper is handed in with an empty answer list outside the app, so continuing it now
        // finds it finished.
        post("/appcode/exam/InsertExamMAM.ashx", "token", token(), "sid", sid, "UserAnswer", "[]");
        click(unfinished);
        DayPracticeA p = next(DayPracticeA.class);
        ExaminationResultA report = next(ExaminationResultA.class);
        assertEquals(sid, report.getIntent().getStringExtra("sid"));
        // The practice screen closes itself and opens the report for the same sid; the report
        // shows 0 of 5 right because nothing was answered.
        assertTrue(p.isFinishing());
        waitFor(() -> text(report.findViewById(R.id.tv_right_count)).contains("0/共5道"));
    }

    @Test
    public void chapterPracticeShowsProgressAndOpensChapterPapers() throws Exception {
        MainActivity main = startSignedIn();
        // 2022 技术实务: 1002 right, 1004 wrong (chapter 11); 1006, 1009, 1010 right (12); 1011 wrong (13).
        paper("4", "3002", "[\"A\",\"A\",\"A\",\"B\",\"A,B,C\",\"D\"]");
        click(main.findViewById(R.id.layout_technology));
        click(shown(main, "technologyPracticeF").findViewById(R.id.ll_technology_chapter));
        ChapterExercisesA chapters = next(ChapterExercisesA.class);
        assertShows(chapters.findViewById(R.id.tv_title), "实务章节练习");
        View first = row(chapters, R.id.xrv_chapter_exercises, 0);
        assertShows(first, "建筑防火", "总答题量 2 道，做对 1 道");
        assertShows(row(chapters, R.id.xrv_chapter_exercises, 1), "消防设施", "总答题量 3 道，做对 3 道");
        // Expanding the first chapter shows its sub-chapters inside the same row.
        click(first);
        View sub = row(chapters, R.id.xrv_chapter_exercises, 0);
        assertShows(sub, "耐火等级与防火分区", "总答题量 1 道，做对 1 道", "安全疏散", "总答题量 1 道，做对 0 道");
        // The first sub-chapter's ten-question button opens a paper filtered by chapter 11 and
        // sub-chapter 111, holding 3 questions.
        click(row(sub.findViewById(R.id.xrv_child_chapter), 0).findViewById(R.id.tv_ten_question));
        DayPracticeA p = open();
        assertEquals(11, p.getIntent().getIntExtra("categoryId", -1));
        assertEquals(111, p.getIntent().getIntExtra("XcategoryId", -1));
        assertEquals("0/3", drag(p));
        // Row 2 is the third chapter, and its paper holds 4 questions.
        click(row(chapters, R.id.xrv_chapter_exercises, 2).findViewById(R.id.tv_ten_question));
        assertEquals("0/4", drag(open()));
    }

    @Test
    public void realPapersOpenTheirPracticeScreens() throws Exception {
        MainActivity main = startSignedIn();
        // Row 1 of the real-paper list is the 2022 paper, sid 3002, with 6 questions.
        DayPracticeA p = realPaper(main, R.id.layout_technology, "technologyPracticeF", R.id.ll_technology_true, 1);
        assertEquals(DayPracticeA.PRACTICE_REAL_QUESTIONS, p.getIntent().getIntExtra("PageState", -1));
        assertEquals(3002, p.getIntent().getIntExtra("sid", -1));
        assertEquals("0/6", drag(p));
        assertShows(page(p, 0).getView(), "防火分区最大允许建筑面积");
    }

    @Test
    public void handedInPaperIsGradedIntoReportAndAnalysis() throws Exception {
        MainActivity main = startSignedIn();
        DayPracticeA p = realPaper(main, R.id.layout_technology, "technologyPracticeF", R.id.ll_technology_true, 0);
        // 2023 技术实务: 1001 A, 1003 B + D, 1005 ABD, 1007 B, 1008 ABC, 1012 D, 1013 ACD, 1014 D.
        choose(p, 0, 0, "A");
        choose(p, 1, 0, "B");
        choose(p, 1, 1, "C");
        choose(p, 2, 0, "A", "B", "D");
        choose(p, 3, 0, "C");
        choose(p, 4, 0, "A", "B");
        choose(p, 5, 0, "D");
        choose(p, 6, 0, "A", "B", "C", "D");
        click(sheet(p).findViewById(R.id.tv_submit));
        ExaminationResultA report = next(ExaminationResultA.class);
        // The score comes from the server, so the other checks wait until it shows 6.
        waitFor(() -> text(report.findViewById(R.id.tv_examination_score)).equals("6\n"));
        // 3 right of 8 is 37.5%, shown rounded as 38%.
        assertShows(report.getWindow().getDecorView(), "2023年技术实务真题（节选）", "对：3/共8道", "合格率：38%",
                "交卷时间:", "建议重点复习「消防设施」");
        // Question numbers are 1-based, so pages 0, 2 and 5 become 1, 3 and 6.
        assertEquals("1\n3\n6\n", text(report.findViewById(R.id.xrv_right_topic)));
        assertEquals("2\n4\n5\n7\n8\n", text(report.findViewById(R.id.xrv_error_topic)));
        click(report.findViewById(R.id.tv_learning_rate));
        assertTrue(next(WebPageA.class).getIntent().getStringExtra("url").endsWith("/page/progress?sid=" + report.getIntent().getStringExtra("sid")));

        click(report.findViewById(R.id.tv_error_analysis));
        ChoiceQuestionAnalysisA wrong = next(ChoiceQuestionAnalysisA.class);
        assertShows(wrong.findViewById(R.id.tv_title), "错题解析");
        rows(wrong, R.id.xrv_wrong_topic_detail, 5);
        // Each wrong row shows the user's picks, each marked right or wrong, followed by the key.
        assertShows(row(wrong, R.id.xrv_wrong_topic_detail, 0), "第2题", "B√、C×", "B、D");
        assertShows(row(wrong, R.id.xrv_wrong_topic_detail, 2), "第5题", "A,B ×", "A,B,C");
        click(report.findViewById(R.id.tv_all_analysis));
        ChoiceQuestionAnalysisA all = next(ChoiceQuestionAnalysisA.class);
        assertShows(all.findViewById(R.id.tv_title), "全部解析");
        rows(all, R.id.xrv_wrong_topic_detail, 8);
        // The full analysis also lists right answers, marked with √.
        assertShows(row(all, R.id.xrv_wrong_topic_detail, 2), "第3题", "A,B,D √");
    }

    @Test
    public void fontSizeAndNightAreStoredAndAppliedAndShareSendsThePaper() throws Exception {
        MainActivity main = startSignedIn();
        DayPracticeA p = realPaper(main, R.id.layout_technology, "technologyPracticeF", R.id.ll_technology_true, 1);
        float density = p.getResources().getDisplayMetrics().density;
        PopupWindow menu = fontMenu(p);
        // Medium is the default size.
        assertTrue(((RadioButton) menu.getContentView().findViewById(R.id.rb_medium)).isChecked());
        click(menu.getContentView().findViewById(R.id.rb_big));
        assertFalse(menu.isShowing());
        // Big is stored as index 2 and small as 0, and they give 18 dp and 14 dp text.
        assertEquals(2, SPUtils.getInt(p, "FontSizeIndex", -1));
        assertEquals(18 * density, page(p, 5).tvContent.getTextSize(), 0.01);
        click(p.findViewById(R.id.iv_day_night));
        assertEquals(ThemeManager.ThemeMode.NIGHT, SPUtils.getObject(p, "ThemeMode"));
        // Night mode repaints both the question page background and the top bar.
        assertEquals(p.getResources().getColor(R.color.bgColor_night), color(page(p, 5).svDayPractice));
        assertEquals(p.getResources().getColor(R.color.black2), color(p.findViewById(R.id.rl_t)));
        click(p.findViewById(R.id.ll_shard));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share goes through a chooser whose inner intent carries the text: the app name, then a
        // link to this paper.
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("消防题库 ") && text.contains("/page/paper?sid="));

        click(sheet(p).findViewById(R.id.tv_submit));
        click(next(ExaminationResultA.class).findViewById(R.id.tv_all_analysis));
        ChoiceQuestionAnalysisA all = next(ChoiceQuestionAnalysisA.class);
        // The analysis screen opens with the stored big size and night background already applied.
        TextView stem = row(all, R.id.xrv_wrong_topic_detail, 0).findViewById(R.id.tv_case_result_content);
        assertEquals(18 * density, stem.getTextSize(), 0.01);
        assertEquals(all.getResources().getColor(R.color.black), color(all.findViewById(R.id.ll_bg)));
        menu = fontMenu(all);
        assertTrue(((RadioButton) menu.getContentView().findViewById(R.id.rb_big)).isChecked());
        click(menu.getContentView().findViewById(R.id.rb_small));
        assertEquals(0, SPUtils.getInt(all, "FontSizeIndex", -1));
        // The stem is looked up again so the check sees the row as it is after the size change.
        stem = row(all, R.id.xrv_wrong_topic_detail, 0).findViewById(R.id.tv_case_result_content);
        assertEquals(14 * density, stem.getTextSize(), 0.01);
        click(all.findViewById(R.id.iv_day_night));
        assertEquals(ThemeManager.ThemeMode.DAY, SPUtils.getObject(all, "ThemeMode"));
        assertEquals(all.getResources().getColor(R.color.white), color(all.findViewById(R.id.ll_bg)));
        click(all.findViewById(R.id.ll_shard));
        share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Shared from the analysis screen, the text is the app name alone, with no paper link.
        assertEquals("消防题库", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens a subject tab's real-paper list and the paper in the given row. */
    private static DayPracticeA realPaper(MainActivity main, int tab, String tag, int button, int index) {
        click(main.findViewById(tab));
        click(shown(main, tag).findViewById(button));
        TechnologyMoldTestA list = next(TechnologyMoldTestA.class);
        // The row index picks the paper: 0 is the 2023 paper and 1 is the 2022 one.
        click(row(list, R.id.xrv_mold_test, index));
        return open();
    }

    /** Clicks the letters in answer group {@code group} of page {@code index}. */
    private static void choose(DayPracticeA p, int index, int group, String... letters) {
        ChoiceContentF page = page(p, index);
        for (String letter : letters) {
            // Letters map to option indexes; for example, 'C' - 'A' is 2.
            int option = letter.charAt(0) - 'A';
            // In radio-group questions, options start at child 1 of each group, so option 2 is
            // child 3. Check-box questions use one flat list and ignore the group.
            click(page.radioGroupList.isEmpty() ? page.checkBoxList.get(option) : page.radioGroupList.get(group).getChildAt(option + 1));
        }
    }

    private static void assertRestored(DayPracticeA p) {
        assertEquals("3/8", drag(p));
        // Child 1 is A and child 3 is C, matching the clicks choose made before saving.
        assertTrue(((RadioButton) page(p, 0).radioGroupList.get(0).getChildAt(1)).isChecked());
        assertTrue(((RadioButton) page(p, 1).radioGroupList.get(0).getChildAt(3)).isChecked());
        assertTrue(page(p, 2).checkBoxList.get(0).isChecked() && page(p, 2).checkBoxList.get(1).isChecked());
        assertFalse(page(p, 2).checkBoxList.get(2).isChecked());
        assertTrue(((RadioButton) page(p, 3).radioGroupList.get(0).getChildAt(1)).isChecked());
        // -1 means no button is checked, because page 3's second slot was never filled before
        // saving.
        assertEquals(-1, page(p, 3).radioGroupList.get(1).getCheckedRadioButtonId());
    }

    private static Dialog sheet(DayPracticeA p) {
        // Lets pending main-thread work run for one second before the drag button is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(p.findViewById(R.id.my_drag_button));
        return ShadowDialog.getLatestDialog();
    }

    private static String drag(DayPracticeA p) {
        // The drag button shows answered/total, for example 3/8.
        return text(p.findViewById(R.id.my_drag_button)).trim();
    }

    private static int color(View v) {
        // Only works on views whose background is a plain ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
