/*
 * Runs the app from the launcher through Robolectric to check each way in and out of an account:
 * password and SMS-code sign-in with their error toasts, password reset, WeChat sign-in with phone
 * binding, the update check with download and install, a stale sign-in and sign-out. The codes a
 * user would read come from the screens and the server store: the image code from a screen's
 * imageCode field, the SMS code from StubServer.store once the screen's progress dialog has
 * closed. The private helpers find the login tabs, type into fields and pick out a shown dialog by
 * its text.
 */
package com.xy.cfetiku;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xy.cfetiku.activity.BindPhoneA;
import com.xy.cfetiku.activity.ForgetPwdA;
import com.xy.cfetiku.activity.Login1A;
import com.xy.cfetiku.activity.LoginA;
import com.xy.cfetiku.activity.SplashA;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.fragment.PassWordLoginF;
import com.xy.cfetiku.fragment.SMSCodeLoginF;
import com.xy.cfetiku.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Sign-in, password reset, WeChat bind, version check and sign-out, from the app's start.
 */
public class SignInTest extends AppTest {

    @Test
    public void passwordSignIn() {
        // Captures whatever the OkGo java.util.logging logger writes during sign-in; the handler
        // is flushed before reading, since StreamHandler buffers, and removed so it does not
        // outlast this test.
        ByteArrayOutputStream okGoLog = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(okGoLog, new SimpleFormatter());
        Logger.getLogger("OkGo").addHandler(handler);
        View page = page(openLogin(), PassWordLoginF.class);
        type(page, R.id.et_phone, "13800000001");
        type(page, R.id.et_password, "123456");
        click(page, R.id.tv_login);
        next(MainActivity.class);
        assertEquals("学员张三", MyApplication.getLoginUser().getUsername());
        // A build that is not debuggable logs no request or reply: they hold the password and token.
        handler.flush();
        Logger.getLogger("OkGo").removeHandler(handler);
        assertEquals("", okGoLog.toString());
        assertTrue(ShadowLog.getLogsForTag("cfetiku").isEmpty());
    }

    @Test
    public void passwordErrors() {
        View page = page(openLogin(), PassWordLoginF.class);
        // Checks run in order: phone, then password, then the server's answer; a wrong password
        // leaves no user stored.
        click(page, R.id.tv_login);
        assertToast("请输入手机号码");
        type(page, R.id.et_phone, "13800000001");
        click(page, R.id.tv_login);
        assertToast("请输入密码");
        type(page, R.id.et_password, "wrong");
        click(page, R.id.tv_login);
        assertToast("账号或密码错误");
        assertNull(MyApplication.getLoginUser());
    }

    @Test
    public void smsCodeSignIn() {
        LoginA login = openLogin();
        SMSCodeLoginF fragment = fragment(login, SMSCodeLoginF.class);
        View page = fragment.getView();
        String mobile = newMobile();
        type(page, R.id.et_phone, mobile);
        type(page, R.id.et_code, captcha(fragment, page));
        click(page, R.id.tv_send_code);
        type(page, R.id.et_phone_code, sms(login, mobile));
        click(page, R.id.tv_login);
        next(MainActivity.class);
        // The new account's name is 学员 plus the last four digits of the number: substring(7) of an
        // 11-digit mobile.
        assertEquals("学员" + mobile.substring(7), MyApplication.getLoginUser().getUsername());
    }

    @Test
    public void smsCodeErrors() {
        LoginA login = openLogin();
        SMSCodeLoginF fragment = fragment(login, SMSCodeLoginF.class);
        View page = fragment.getView();
        String code = captcha(fragment, page);
        click(page, R.id.tv_send_code);
        assertToast("请输入手机号");
        String mobile = newMobile();
        type(page, R.id.et_phone, mobile);
        // An image code with an extra digit is surely wrong, so the send must fail and no SMS code
        // may be stored for the number.
        type(page, R.id.et_code, code + "1");
        click(page, R.id.tv_send_code);
        assertToast("图形验证码错误");
        assertNull(StubServer.store.lastSmsCode(mobile)); // no SMS goes out without the image code
        type(page, R.id.et_code, code);
        click(page, R.id.tv_send_code);
        String sms = sms(login, mobile);
        type(page, R.id.et_phone_code, sms);
        // At sign-in a wrong image code is refused even with the right SMS code.
        type(page, R.id.et_code, code + "1");
        click(page, R.id.tv_login);
        assertToast("图形验证码错误");
        type(page, R.id.et_code, code);
        // Picks 1111 or 0000, whichever differs from the real code, so the SMS code is sure to be
        // wrong.
        type(page, R.id.et_phone_code, sms.equals("0000") ? "1111" : "0000");
        click(page, R.id.tv_login);
        assertToast("验证码错误或已过期");
        assertNull(MyApplication.getLoginUser());
    }

    @Test
    public void forgottenPassword() throws Exception {
        String mobile = newMobile();
        // 13900000000 serves below as a number with no account, while this login creates one for
        // the fresh number so that the reset can succeed.
        login(mobile); // the account exists
        LoginA login = openLogin();
        View page = page(login, PassWordLoginF.class);
        click(page, R.id.tv_forget_pwd);
        ForgetPwdA forget = next(ForgetPwdA.class);
        View screen = forget.getWindow().getDecorView();
        String code = captcha(forget, screen);
        type(screen, R.id.et_phone, "13900000000");
        type(screen, R.id.et_code, code);
        click(screen, R.id.tv_send_code);
        assertToast("该手机号未注册");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60)); // the countdown runs out
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.tv_send_code);
        type(screen, R.id.et_sms_code, sms(forget, mobile));
        type(screen, R.id.et_new_pwd, "newpass1");
        click(screen, R.id.tv_submit);
        assertToast("密码修改成功");
        // Back returns to the password tab still held in page, where the new password must now
        // work.
        click(screen, R.id.iv_back);
        type(page, R.id.et_phone, mobile);
        type(page, R.id.et_password, "newpass1");
        click(page, R.id.tv_login);
        next(MainActivity.class);
    }

    @Test
    public void weChatSignIn() throws Exception {
        Robolectric.buildActivity(SplashA.class).setup();
        Login1A landing = next(Login1A.class);
        click(landing.getWindow().getDecorView(), R.id.ll_wx_login);
        // No WeChat client is installed here, so both entry points stop with a toast.
        assertToast("未安装微信客户端无法使用微信登录");
        click(landing.getWindow().getDecorView(), R.id.tv_login);
        click(page(next(LoginA.class), SMSCodeLoginF.class), R.id.ll_wx_login);
        assertToast("未安装微信客户端无法使用微信登录");

        SendAuth.Resp resp = new SendAuth.Resp();
        // A fresh code on each run; the reply must lead to BindPhoneA with a unionid that begins
        // with wx.
        resp.code = "code-" + newMobile();
        weChatAnswers(WXEntryActivity.class, resp);
        BindPhoneA bind = next(BindPhoneA.class);
        assertTrue(bind.getIntent().getStringExtra("unionid").startsWith("wx"));
        View screen = bind.getWindow().getDecorView();
        String code = captcha(bind, screen);
        String mobile = newMobile();
        type(screen, R.id.et_phone, mobile);
        type(screen, R.id.et_code, code);
        click(screen, R.id.tv_send_code);
        type(screen, R.id.et_phone_code, sms(bind, mobile));
        click(screen, R.id.tv_bind);
        next(MainActivity.class);
        assertToast("绑定成功");
        assertEquals("学员" + mobile.substring(7), MyApplication.getLoginUser().getUsername());
    }

    @Test
    public void versionCheck() throws Exception {
        MainActivity main = startSignedIn();
        // Waits for the main screen's progress dialog to close before checking that no update
        // dialog is up.
        waitFor(() -> !main.cpd.isShowing());
        assertNull(dialogShowing("发现新版本"));
        // Publishes version 2.0 and keeps the old value, which finally restores so that later
        // tests see no update.
        String old = StubServer.store.publishAppVersion("2.0");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            MainActivity updating = start();
            waitFor(() -> dialogShowing("发现新版本") != null);
            Dialog dialog = dialogShowing("发现新版本");
            assertShows(dialog.getWindow().getDecorView(), "更新内容：\n1. 修复已知问题", "下次再说");
            click(dialog.getWindow().getDecorView(), R.id.tv_confirm);
            waitFor(() -> dialogShowing("安装APK") != null);
            assertToast("恭喜你下载成功，开始安装！");
            assertShows(updating.dialogProgress.getWindow().getDecorView(), "100%", "下载完成！");
            click(dialogShowing("安装APK").getWindow().getDecorView(), R.id.tv_confirm);
            // The app cannot yet install packages, so it first opens the unknown-sources settings
            // for a result; the test then allows installs and returns RESULT_OK, after which the
            // APK is opened with ACTION_VIEW.
            Intent settings = shadowOf(updating).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(updating).receiveResult(settings, Activity.RESULT_OK, null);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            StubServer.store.publishAppVersion(old);
        }
    }

    @Test
    public void staleSignInGoesBackToLogin() throws Exception {
        String mobile = newMobile();
        MyApplication.setLoginUser(login(mobile));
        login(mobile); // the same user signs in elsewhere
        // At start the app finds its token replaced, drops the stored user and returns to login
        // with a toast.
        start();
        next(LoginA.class);
        assertToast("用户信息变更请重新登录");
        assertNull(MyApplication.getLoginUser());
    }

    @Test
    public void signOut() throws Exception {
        MainActivity main = startSignedIn();
        // ll_right asks for confirmation; confirming clears the user, opens the login landing and
        // finishes the main screen.
        click(main.getWindow().getDecorView(), R.id.ll_right);
        Dialog dialog = dialogShowing("是否退出账户？");
        click(dialog.getWindow().getDecorView(), R.id.tv_confirm);
        next(Login1A.class);
        assertNull(MyApplication.getLoginUser());
        assertTrue(main.isFinishing());
    }

    /** From the launcher to the login screen with its two tabs. */
    private static LoginA openLogin() {
        Robolectric.buildActivity(SplashA.class).setup();
        click(next(Login1A.class).getWindow().getDecorView(), R.id.tv_login);
        return next(LoginA.class);
    }

    private static <T extends Fragment> T fragment(LoginA login, Class<T> type) {
        // Returns the first fragment of the given type that the login screen holds, and fails the
        // test if there is none.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static View page(LoginA login, Class<? extends Fragment> type) {
        return fragment(login, type).getView();
    }

    /** The captcha a person reads off the image the screen shows. */
    private static String captcha(Object screen, View view) {
        // The image code is a private field read by reflection; the helper waits until it is set
        // and checks that the image was drawn before returning it.
        waitFor(() -> ReflectionHelpers.getField(screen, "imageCode") != null);
        assertNotNull(((ImageView) view.findViewById(R.id.iv_code)).getDrawable());
        return ReflectionHelpers.getField(screen, "imageCode");
    }

    /** The code the SMS gateway would have texted, once the screen's request is answered. */
    private static String sms(BaseActivity screen, String mobile) {
        // The progress dialog closing marks the send request as answered, so the code is in the
        // store by then.
        waitFor(() -> !screen.cpd.isShowing());
        return StubServer.store.lastSmsCode(mobile);
    }

    private static Dialog dialogShowing(String part) {
        // Returns the first dialog that is still showing and whose text contains part, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && text(dialog.getWindow().getDecorView()).contains(part)) {
                return dialog;
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
