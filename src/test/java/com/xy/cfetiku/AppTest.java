package com.xy.cfetiku;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xy.cfetiku.activity.DayPracticeA;
import com.xy.cfetiku.activity.SplashA;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.fragment.ChoiceContentF;
import com.xy.cfetiku.util.RepeatClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server on Define.URL, and helpers that follow the app from
 * screen to screen as it starts them.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Keeps the stub server out of Robolectric's sandboxes, so one server serves them all. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").build();
        }
    }

    private static int mobiles;

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start(StubServer.PORT);
    }

    /**
     * The app's statics outlive a test, but its screens and clock don't: earlier tests' screens
     * would still listen for theme changes, and the last click time would lie in the future.
     */
    @Before
    public void forgetEarlierTests() {
        ReflectionHelpers.<List<?>>getStaticField(ThemeManager.class, "mListeners").clear();
        ThemeManager.setThemeMode(ThemeManager.ThemeMode.DAY);
        ReflectionHelpers.setStaticField(RepeatClickUtils.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until the app starts an activity, checks that it is {@code type}, and runs it. */
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and lets the click's work run (ButterKnife re-enables clicks on the looper). */
    protected static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Waits for the toast, then forgets it, so that the same text can be waited for again. */
    protected static void assertToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The visible text under a view, one text view per line. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Asserts that the visible text under the view holds each part. */
    protected static void assertShows(View view, String... parts) {
        String shown = text(view);
        for (String part : parts) {
            assertTrue("'" + part + "' not in:\n" + shown, shown.contains(part));
        }
    }

    /** Posts a form to the stub server as the app would and returns the reply. */
    protected static JSONObject post(String path, String... namesAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        try (Response response = call(path, form.build())) {
            return new JSONObject(response.body().string());
        }
    }

    /** Posts to the stub server with the session cookie that its image code was last shown to. */
    private static Response call(String path, FormBody form) throws IOException {
        Request request = new Request.Builder().url(com.xy.cfetiku.common.Define.URL + path).post(form).build();
        return CLIENT.newCall(request).execute();
    }

    private static final List<Cookie> COOKIES = new ArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            COOKIES.clear();
            COOKIES.addAll(cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return COOKIES;
        }
    }).build();

    /** A phone number no earlier test has used. */
    protected static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100_000_000L);
    }

    /** Signs the account in by SMS code through the server, as on any phone; older tokens stop working. */
    protected static LoginB.DataBean login(String mobile) throws Exception {
        String imgcode;
        try (Response captcha = call("/appcode/IdentifyingCode.aspx", new FormBody.Builder().build())) {
            imgcode = captcha.header("randomcode");
        }
        post("/appcode/sendsms.ashx", "mobile", mobile, "stype", "6", "imgcode", imgcode);
        JSONObject reply = post("/appcode/Login_MessCode.ashx", "mobile", mobile,
                "smscode", StubServer.store.lastSmsCode(mobile), "imgcode", imgcode);
        return new Gson().fromJson(reply.getJSONObject("data").toString(), LoginB.DataBean.class);
    }

    /** Signs a new user in and stores it as the app does. */
    protected static LoginB.DataBean signIn() throws Exception {
        LoginB.DataBean user = login(newMobile());
        MyApplication.setLoginUser(user);
        return user;
    }

    protected static String token() {
        return MyApplication.getLoginUser().getToken();
    }

    /** Starts the app, which lands on the main screen for the stored user. */
    protected static MainActivity start() {
        Robolectric.buildActivity(SplashA.class).setup();
        return next(MainActivity.class);
    }

    /** Signs a new user in and starts the app. */
    protected static MainActivity startSignedIn() throws Exception {
        signIn();
        return start();
    }

    /** Creates a paper for the stored user as the practice screens do and, given answers, hands it in. */
    protected static String paper(String menu, String sid, String answers) throws Exception {
        String paper = post("/appcode/exam/CreatExam.ashx", "token", token(), "menu", menu, "sid", sid).getString("data");
        if (answers != null) {
            post("/appcode/exam/InsertExamMAM.ashx", "token", token(), "sid", paper, "UserAnswer", answers);
        }
        return paper;
    }

    /** The view of a main-screen tab's fragment, which must be the one shown. */
    protected static View shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        assertFalse(tag + " hidden", f.isHidden());
        return f.getView();
    }

    /** The list once it holds {@code count} rows. */
    protected static <T extends RecyclerView> T rows(Activity activity, int id, int count) {
        T list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    protected static View row(Activity activity, int list, int position) {
        return row(activity.findViewById(list), position);
    }

    /** A list's row, scrolled into view once the list has it. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the last row and lets the list come to rest, as a user loading more does. */
    protected static void loadMore(XRecyclerView list, int count) {
        row(list, list.getAdapter().getItemCount() - 1);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** The practice screen the app started, once its paper has loaded. */
    protected static DayPracticeA open() {
        DayPracticeA p = next(DayPracticeA.class);
        waitFor(() -> pager(p).getAdapter() != null && pager(p).getAdapter().getCount() > 0);
        return p;
    }

    protected static ViewPager pager(DayPracticeA p) {
        return p.findViewById(R.id.vp_choice_content);
    }

    protected static ChoiceContentF page(DayPracticeA p, int index) {
        return (ChoiceContentF) ((FragmentPagerAdapter) pager(p).getAdapter()).getItem(index);
    }

    /** Opens a question screen's font-size menu. */
    protected static PopupWindow fontMenu(Activity a) {
        click(a.findViewById(R.id.ll_font_set));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Plays the WeChat app: its answer reaches the app's entry activity as the SDK's intent. */
    protected static void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String pkg = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(null, 1, pkg));
        Robolectric.buildActivity(entry, intent).setup();
    }
}
