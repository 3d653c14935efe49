/*
 * Opens the 我的 tab of the main screen and follows each of its entries to its screen. Login records
 * and member messages are paged lists, checked across loadMore calls until no more data comes.
 * Orders are first created through the payment endpoints, so the order list has known trade
 * numbers to show.
 */
package com.xy.cfetiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.cfetiku.activity.LoginRecordA;
import com.xy.cfetiku.activity.MeOrderA;
import com.xy.cfetiku.activity.MembersMessageA;
import com.xy.cfetiku.activity.MessageDetailA;
import com.xy.cfetiku.activity.OnlinePayA;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The 我的 tab and the screens only it opens: login records, member messages, orders.
 */
public class MePageTest extends AppTest {

    @Test
    public void meTabShowsUserAndOpensItsScreens() throws Exception {
        View me = openMe(startSignedIn());
        // The tab's text has one line per view: the user name, then the four entries in order.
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
        // Sixteen logins make sixteen records, one more than the first page of 15 shows.
        for (int i = 0; i < 16; i++) {
            MyApplication.setLoginUser(login(mobile));
        }
        click(openMe(start()), R.id.tv_login_record);
        XRecyclerView list = rows(next(LoginRecordA.class), R.id.xrv_login_record, 15);
        // Records from the test host show the loopback address, 本机 and today's date in yyyy-MM-dd
        // form.
        assertShows(list, "127.0.0.1", "本机", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // The first loadMore brings in the 16th row. The second finds nothing, shows a toast and
        // leaves the count at 16.
        loadMore(list, 16);
        loadMore(list, 16);
        assertToast("暂无更多数据");
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesListAndDetail() throws Exception {
        click(openMe(startSignedIn()), R.id.tv_members_message);
        // Eleven broadcasts, newest first; the seed's message to another user is not among them.
        XRecyclerView list = rows(next(MembersMessageA.class), R.id.lv_recycler_view, 10);
        loadMore(list, 11);
        // The list is newest first, so row 10, the last of eleven, is the oldest broadcast.
        View last = row(list, 10);
        assertShows(last, "2024年考试报名通知\n2024-05-01 09:00:00\n");
        assertFalse(text(list).contains("会员开通提醒"));
        click(last);
        View detail = next(MessageDetailA.class).getWindow().getDecorView();
        // The detail text arrives after the screen opens, so 系统公告 appearing is the sign that it
        // has loaded.
        waitFor(() -> text(detail).contains("系统公告"));
        assertShows(detail, "2024年考试报名通知", "2024-05-01 09:00:00", "2024年一级消防工程师考试报名已开始");
    }

    @Test
    public void ordersShowTheUsersOrdersUnpaid() throws Exception {
        // Both orders are posted with the signed-in token, and the returned trade numbers identify
        // them in the list.
        String token = signIn().getToken();
        String ali = post("/appcode/pay/alipay.ashx", "token", token, "yhm", "a", "osType", "0",
                "price", "98.00", "paydes", "技术实务单科会员").getJSONObject("data").getString("tradeNo");
        String wx = post("/appcode/pay/WxPay.ashx", "token", token, "yhm", "a", "osType", "0",
                "price", "268.00", "paydes", "三科全科会员").getJSONObject("data").getString("tradeNo");
        click(openMe(start()), R.id.tv_me_order);
        View orders = next(MeOrderA.class).findViewById(R.id.xrv_me_order);
        // Waits for the earlier order to appear, then checks that neither order is marked paid.
        waitFor(() -> text(orders).contains(ali));
        assertFalse(text(orders).contains("已支付"));
        assertShows(orders, wx + "\n金额\n268.00\n支付状态\n未支付", ali + "\n金额\n98.00\n支付状态\n未支付");
    }

    /**
     * Selects the 我的 tab and returns the view of the fragment tagged MePageF.
     */
    private static View openMe(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.layout_me);
        return shown(main, "MePageF");
    }
}
