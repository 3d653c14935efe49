/*
 * Drives the signed-in main screen through its tab bar and home banner. The first test seeds
 * handed-in papers on the server, then clicks each tab and checks its selected icon, the header
 * title and the answered count and accuracy it shows. The second test counts the banner pages and
 * clicks each one to see which of them opens a web page. The helpers click a tab, then compare the
 * drawable resource id and the title it leaves behind.
 */
package com.xy.cfetiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.xy.cfetiku.activity.WebPageA;
import com.xy.cfetiku.common.Define;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The main tabs: each subject tab shows the server's statistics of its own subject; the home
 * banner shows the public data's images and opens a banner's link.
 */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsSwitchAndShowTheirSubjectsStats() throws Exception {
        MainActivity main = startSignedIn();
        // Handed-in papers: 115 with 4 of 6 answered, 2 right; 116 with 3 answered, all right; one case answer.
        paper("4", "3002", "[\"A\",\"B\",\"C\",\"\",\"A,B\",\"\"]");
        paper("34", "3101", "[\"A\",\"B\",\"A,B,C,D\"]");
        // The case paper's id is returned so one answer to question 1201 can be posted with ifend
        // set; the case tab later shows this as 1 answered.
        String cid = paper("6", "3201", null);
        post("/appcode/exam/InsertExamMAL.ashx", "token", token(), "sid", cid, "tid", "1201", "myanswer", "答案", "ifend", "true");

        tab(main, R.id.layout_technology, R.id.tab_technology_img, R.mipmap.technology_true, "消防安全技术实务");
        // Accuracy is right over answered: 2 right of the 4 answered gives 50, and 3 of 3 gives
        // 100 below.
        assertStats(main, "technologyPracticeF", "4", "50");
        tab(main, R.id.layout_comprehensive, R.id.tab_comprehensive_img, R.mipmap.knowledge_true, "消防安全技术综合能力");
        assertStats(main, "comprehensiveKnowledgeF", "3", "100");
        tab(main, R.id.layout_case, R.id.tab_case_img, R.mipmap.case_true, "消防安全技术案例分析");
        // No accuracy is passed for the case tab, so only its count is checked.
        assertStats(main, "cseAnalysisF", "1", null);
        // Selecting another tab puts the first tab back on its unselected icon.
        assertEquals(R.mipmap.technology_false, iconOf(main, R.id.tab_technology_img));

        click(main.findViewById(R.id.layout_me));
        assertEquals(R.mipmap.me_true, iconOf(main, R.id.tab_me_img));
        // The 我的 tab hides the rl_t bar, and the home tab shows ll_logo.
        assertEquals(View.GONE, main.findViewById(R.id.rl_t).getVisibility());
        assertShows(shown(main, "MePageF"), "登录记录", "会员消息");
        click(main.findViewById(R.id.layout_tab_homepage));
        assertEquals(R.mipmap.home_true, iconOf(main, R.id.tab_homepage_img));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_logo).getVisibility());
        assertShows(shown(main, "HomePageF"), "消防安全技术实务", "实务每日一练", "综合智能练习", "案例真题模考");
    }

    @Test
    public void bannerShowsPublicImagesAndOpensTheirLinks() throws Exception {
        MainActivity main = startSignedIn();
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        // The public data holds two banner images, so the pager has two pages.
        assertEquals(2, pages.getAdapter().getCount());
        ImageView first = (ImageView) pages.getChildAt(0);
        // Images load after the screen starts, so the clicks wait until the first page has a
        // drawable.
        waitFor(() -> first.getDrawable() != null);
        // Only the first banner has a link: a click on each opens one page, the first's url.
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
        }
        WebPageA page = next(WebPageA.class);
        assertEquals(Define.URL + "/page/banner1.html", page.getIntent().getStringExtra("url"));
        assertEquals(Define.URL + "/page/banner1.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_page)).getLastLoadedUrl());
        // No second activity is queued, so clicking the banner without a link opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Clicks a tab, then checks that its icon switched to the selected resource and that the
     * header shows the subject's title.
     */
    private static void tab(MainActivity main, int tab, int icon, int iconRes, String title) {
        click(main.findViewById(tab));
        assertEquals(iconRes, iconOf(main, icon));
        assertEquals(title, ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * The counts come from the server, so the answered count is awaited first and the accuracy
     * beside it is then read once; a null accuracy skips that check.
     */
    private static void assertStats(MainActivity main, String tag, String answered, String accuracy) {
        View tab = shown(main, tag);
        waitFor(() -> answered.equals(text(tab.findViewById(R.id.tv_num)).trim()));
        if (accuracy != null) {
            assertEquals(accuracy, text(tab.findViewById(R.id.tv_accuracy)).trim());
        }
    }

    /**
     * Robolectric records which resource a drawable was made from, so icons are compared by their
     * mipmap id rather than by pixels.
     */
    private static int iconOf(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
