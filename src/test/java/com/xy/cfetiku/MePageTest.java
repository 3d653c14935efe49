package com.xy.cfetiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.xy.cfetiku.activity.LoginRecordA;
import com.xy.cfetiku.activity.MeOrderA;
import com.xy.cfetiku.activity.MembersMessageA;
import com.xy.cfetiku.activity.MessageDetailA;
import com.xy.cfetiku.activity.OnlinePayA;
import com.xy.cfetiku.activity.SplashA;
import com.xy.cfetiku.bean.LoginB;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The 我的 tab and the screens only it opens: login records, member messages, orders.
 */
public class MePageTest extends AppTest {

    @Test
    public void meTabShowsUserAndOpensItsScreens() throws Exception {
        View me = openMe(startSignedIn());
        assertEquals(MyApplication.getLoginUser().getUsername() + "\n登录记录\n会员消息\n订单记录\n在线付款\n", text(me));
        click(me, R.id.tv_login_record);
        next(LoginRecordA.class);
        click(me, R.id.tv_members_message);
        next(MembersMessageA.class);
        click(me, R.id.tv_me_order);
        next(MeOrderA.class);
        click(me, R.id.tv_online_pay);
        next(OnlinePayA.class);
    }

    @Test
    public void loginRecordsArePagedToTheLastPage() throws Exception {
        String mobile = newMobile();
        for (int i = 0; i < 16; i++) {
            post("/appcode/sendsms.ashx", "mobile", mobile, "stype", "6");
            JSONObject reply = post("/appcode/Login_MessCode.ashx", "mobile", mobile,
                    "smscode", StubServer.store.lastSmsCode(mobile));
            MyApplication.setLoginUser(new Gson().fromJson(reply.getJSONObject("data").toString(), LoginB.DataBean.class));
        }
        click(openMe(start()), R.id.tv_login_record);
        LoginRecordA records = next(LoginRecordA.class);
        RecyclerView list = records.findViewById(R.id.xrv_login_record);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(15, list.getAdapter().getItemCount());
        assertShows(list, "127.0.0.1", "本机", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        scrollToEnd(list);
        assertToast("暂无更多数据");
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesListAndDetail() throws Exception {
        click(openMe(startSignedIn()), R.id.tv_members_message);
        MembersMessageA messages = next(MembersMessageA.class);
        RecyclerView list = messages.findViewById(R.id.lv_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Eleven broadcasts, newest first; the seed's message to another user is not among them.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> true);
        assertShows(list, "2024年考试报名通知\n2024-05-01 09:00:00\n");
        assertFalse(text(list).contains("会员开通提醒"));
        list.getChildAt(list.getChildCount() - 1).performClick();
        View detail = next(MessageDetailA.class).getWindow().getDecorView();
        waitFor(() -> text(detail).contains("系统公告"));
        assertShows(detail, "2024年考试报名通知", "2024-05-01 09:00:00", "2024年一级消防工程师考试报名已开始");
    }

    @Test
    public void ordersShowTheUsersOrdersUnpaid() throws Exception {
        String token = signIn().getToken();
        String ali = post("/appcode/pay/alipay.ashx", "token", token, "yhm", "a", "osType", "0",
                "price", "98.00", "paydes", "技术实务单科会员").getJSONObject("data").getString("tradeNo");
        String wx = post("/appcode/pay/WxPay.ashx", "token", token, "yhm", "a", "osType", "0",
                "price", "268.00", "paydes", "三科全科会员").getJSONObject("data").getString("tradeNo");
        click(openMe(start()), R.id.tv_me_order);
        View orders = next(MeOrderA.class).findViewById(R.id.xrv_me_order);
        waitFor(() -> text(orders).contains(ali));
        assertFalse(text(orders).contains("已支付"));
        assertShows(orders, wx + "\n金额\n268.00\n支付状态\n未支付", ali + "\n金额\n98.00\n支付状态\n未支付");
    }

    private static MainActivity start() {
        Robolectric.buildActivity(SplashA.class).setup();
        return next(MainActivity.class);
    }

    private static View openMe(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.layout_me);
        return main.getSupportFragmentManager().findFragmentByTag("MePageF").getView();
    }


    /** Flings the list to its end, which loads more when it comes to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> true);
    }
}
