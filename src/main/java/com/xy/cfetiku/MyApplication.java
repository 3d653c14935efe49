/*
 * Sets up process-wide state when the app starts and exposes it through static members: default
 * theme and font-size preferences, a list of live activities, and the OkGo HTTP client. Other code
 * reads and writes the logged-in user, public class data and the night-mode flag through SPUtils
 * keys, using mContext as the context, so onCreate must have run before any static accessor is
 * used. The session cookie helpers store a JSESSIONID value in the default SharedPreferences and
 * put it back into request headers. exit finishes every tracked activity, optionally starts a
 * destination and ends the process.
 */
package com.xy.cfetiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.xy.cfetiku.bean.LoginB;
import com.xy.cfetiku.bean.PublicClassB;
import com.xy.cfetiku.common.SimpleActivityLifecycleCallbacks;
import com.xy.cfetiku.common.ThemeManager;
import com.xy.cfetiku.util.NetStateUtil;
import com.xy.cfetiku.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * These hold the last values passed to the setters. The getters below read from SPUtils
     * instead, so after a restart these stay null until a setter runs again.
     */
    public static LoginB.DataBean loginUser;
    public static PublicClassB.DataBean publicClass;
    /**
     * Set in onCreate. Every SPUtils call in this class passes it, so the static methods depend on
     * onCreate having run.
     */
    public static Context mContext;
    /**
     * Created in Application.onCreate, which runs on the main thread, so anything posted here runs
     * on the UI thread.
     */
    public static Handler mainHandler;
    //记录已经打开了的Activity
    private static List<Activity> activitylist = Collections.synchronizedList(new ArrayList<>());
    private static final String SESSION_COOKIE = "JSESSIONID";
    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String COOKIE_KEY = "Cookie";
    /**
     * Default SharedPreferences, used only by the session cookie helpers and kept apart from the
     * SPUtils storage.
     */
    private static SharedPreferences preferences;
    /**
     * The last Cookie value built by addSessionCookie. It is null until a call finds a stored
     * session id.
     */
    private static String sesstionString;
    private static MyApplication application;
    private static Resources sRes;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        application = this;
        mainHandler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults are written only when missing, so a saved theme or font size survives restarts.
        // An absent font index reads back as the -1 default, which triggers writing index 1.
        if (SPUtils.getObject(mContext, "ThemeMode") == null) {
            SPUtils.putObject(mContext, "ThemeMode", ThemeManager.ThemeMode.DAY);
        }
        if (SPUtils.getInt(mContext, "FontSizeIndex", -1) == -1) {
            SPUtils.putInt(mContext, "FontSizeIndex", 1);
        }
        // Registered before any activity is created, so the tracked list sees the first one.
        registerActivity();
        initOkgo();
    }

    public static boolean isNight() {
        Log.i("isNight", SPUtils.getBoolean(mContext, "isNight", false) ? "夜间模式" : "日间模式");
        return SPUtils.getBoolean(mContext, "isNight", false);
    }

    /**
     * Reads the stored copy on every call instead of the loginUser field. onCreate treats a null
     * return from getObject as nothing saved.
     */
    public static LoginB.DataBean getLoginUser() {
        return (LoginB.DataBean) SPUtils.getObject(mContext, "userBean");
    }

    public static void clearLoginUser() {
        SPUtils.remove(mContext, "userBean");
    }

    public static PublicClassB.DataBean getPublicClass() {
        return (PublicClassB.DataBean) SPUtils.getObject(mContext, "publicClass");
    }

    /**
     * Updates the field and the stored copy together, so getLoginUser returns the same user.
     */
    public static void setLoginUser(LoginB.DataBean loginUser) {
        MyApplication.loginUser = loginUser;
        SPUtils.putObject(mContext, "userBean", loginUser);
    }

    public static void setPublicClass(PublicClassB.DataBean publicClass) {
        MyApplication.publicClass = publicClass;
        SPUtils.putObject(mContext, "publicClass", publicClass);
    }

    /**
     * 初始化夜间模式
     */
    public static void initNightMode() {
        // Applies the stored flag process-wide, and activities created afterward use the matching
        // resources.
        if (isNight()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * 切换成夜间或日间模式
     */
    public static void updateNightMode(Activity activity) {
        // The stored flag is inverted first, so the isNight() check on the next line already sees
        // the new value. For example, a stored false becomes true and night mode is applied.
        SPUtils.putBoolean(mContext, "isNight", !isNight());
        if (isNight()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The activity is finished and relaunched as a new instance of its own class so it is
        // rebuilt in the new mode. The transition override replaces the default switch animation.
        activity.finish();
        Intent intent = new Intent(activity, activity.getClass());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
    }

    /**
     * 保存Cookie
     */
    public final void checkSessionCookie(Map<String, String> headers) {
        // Acts only when Set-Cookie begins with JSESSIONID. A header whose first cookie is
        // anything else is ignored.
        if (headers.containsKey(SET_COOKIE_KEY)
                && headers.get(SET_COOKIE_KEY).startsWith(SESSION_COOKIE)) {
            String cookie = headers.get(SET_COOKIE_KEY);
            if (cookie.length() > 0) {
                // For example, "JSESSIONID=abc123; Path=/" splits on ";" to "JSESSIONID=abc123",
                // then on "=" to keep "abc123". A bare "JSESSIONID" with no "=" stores an empty
                // string.
                String[] splitCookie = cookie.split(";");
                String[] splitSessionId = splitCookie[0].split("=");
                cookie = splitSessionId.length > 1 ? splitSessionId[1] : "";
                SharedPreferences.Editor prefEditor = preferences.edit();
                prefEditor.putString("JSESSIONID", cookie);
                // commit writes synchronously, so the id is saved before the method returns.
                prefEditor.commit();
            }
        }
    }

    /**
     * 添加Cookie
     */
    public final void addSessionCookie(Map<String, String> headers) {
        // When no id is stored, nothing is added and headers are left as they are.
        String sessionId = preferences.getString("JSESSIONID", "");
        Log.d("sessionId", "sessionId present=" + (sessionId.length() > 0));
        if (sessionId.length() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("JSESSIONID");
            builder.append("=");
            builder.append(sessionId);
            // An existing Cookie header is kept after the session pair. For example, stored
            // "abc123" plus "lang=en" gives "JSESSIONID=abc123; lang=en".
            if (headers.containsKey(COOKIE_KEY)) {
                builder.append("; ");
                builder.append(headers.get(COOKIE_KEY));
            }
            // Kept for getSessionid, so it reflects only the most recent call.
            sesstionString = builder.toString();
            headers.put(COOKIE_KEY, builder.toString());
        }
    }

    public static String getSessionid() {
        return sesstionString;
    }

    private void initOkgo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Bodies carry passwords and tokens, so only a debuggable build logs them.
        loggingInterceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //超时
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        //cookie
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        HttpHeaders headers = new HttpHeaders();
        // The device IP is read once, here at startup, and sent with every request as a common
        // header, so later network changes do not update it.
        headers.put("X-Forwarded-For", NetStateUtil.getIPAddress(this));
        // Requests bypass the cache and are not retried on failure.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(0)
                .addCommonHeaders(headers);
    }

    /**
     * 保存打开的Activity，方便一次性销毁掉
     */
    private void registerActivity() {
        // Each created activity is added and removed again on destroy, so the list holds the
        // activities that are not yet destroyed.
        registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                if (activity != null) {
                    activitylist.add(activity);
                    Log.e("我进来了", "aa");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                if (activity != null) {
                    activitylist.remove(activity);
                }
            }
        });
    }

    /**
     * 退出App
     *
     * @param type 退出现有的Activity，回到哪一处。（0：回到home界面；1：回到MainActivity）
     */
    public static void exit(int type) {
        // finish only requests destruction, so entries are removed here directly. The list is
        // empty before the later onActivityDestroyed callbacks, and their remove calls find
        // nothing.
        Iterator<Activity> iterator = activitylist.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
            iterator.remove();
        }
        activitylist.clear();
        Intent i = new Intent();
        // 0 opens the launcher home screen and 1 starts MainActivity; any other value starts
        // nothing.
        switch (type) {
            case 0:
                i.setAction(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                break;
            case 1:
                // mContext is the application rather than an activity, which is why
                // FLAG_ACTIVITY_NEW_TASK is set below.
                i = new Intent(mContext,MainActivity.class);
                break;
            case 2:
                break;
            default:
                break;
        }
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the first two cases give the intent an action or a component, and the bare Intent
        // from the other paths has neither, which is how this test skips them.
        if (i.getAction() != null || i.getComponent() != null) {
            mContext.startActivity(i);
        }
        // The process ends whatever the type, right after any start request has been sent.
        System.exit(0);
    }
}
