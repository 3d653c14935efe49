/*
 * Walks from the 我的 tab to the payment form and through each way an order can end. The product
 * spinner sets the price, and confirm creates an order on the server and moves on to the result
 * screen. Each test reads the server's orders back to match the trade number, price and unpaid
 * state that screen shows. WeChat is first absent, then present as a package the SDK will not use,
 * and a cancel answer is then delivered to the payment entry activity.
 */
package com.xy.cfetiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xy.cfetiku.activity.OnlinePayA;
import com.xy.cfetiku.activity.PayResultA;
import com.xy.cfetiku.wxapi.WXPayEntryActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Online payment from the 我的 tab: the product list, an order on the server, the payment
 * services' answer (always unpaid) and the result screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest extends AppTest {

    @Test
    public void alipayOrderIsReportedUnpaid() throws Exception {
        OnlinePayA pay = openPay();
        View screen = pay.getWindow().getDecorView();
        // The first product, at 98.00, is selected when the form opens.
        assertShows(screen, "技术实务单科会员98.00元有效期至2025-12-31", "应付金额\n98.00", "支付成功后会员权益立即生效");
        click(screen, R.id.nice_spinner);
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertShows(rows, "三科全科会员268.00元");
        // Row 1 of the popup is the all-subject product; selecting it updates both the spinner
        // text and the amount due.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertShows(screen, "三科全科会员268.00元", "应付金额\n268.00");
        click(screen, R.id.tv_confirm_order);
        View result = next(PayResultA.class).getWindow().getDecorView();
        // Index 0 is the newest order, the one this confirm created.
        JSONObject order = orders().getJSONObject(0);
        assertEquals("未支付", order.getString("payfou"));
        // The server reports the order unpaid, so the result screen shows failure along with the
        // order's number, amount, channel and creation time.
        assertShows(result, "支付失败", order.getString("tradeNo"), "￥268.00", "支付宝", order.getString("intime"));
    }

    @Test
    public void wechatPayAsksTheServerAfterWeChatAnswers() throws Exception {
        View screen = openPay().getWindow().getDecorView();
        click(screen, R.id.rb_wechat);
        click(screen, R.id.tv_confirm_order);
        // With no WeChat installed, confirm stops at a toast before any order is made, as the
        // count of 0 shows.
        assertToast("未安装微信客户端");
        assertEquals(0, orders().length());
        // A package under WeChat's name, not signed as WeChat: the SDK will not hand it the request.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // This attempt passes the install check and creates the order, but launching WeChat still
        // fails.
        click(screen, R.id.tv_confirm_order);
        assertToast("微信支付调起失败");
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel answer reaches the WeChat entry activity, which leads to the result
        // screen. The order stays unpaid at the default 98.00.
        weChatAnswers(WXPayEntryActivity.class, resp);
        View result = next(PayResultA.class).getWindow().getDecorView();
        JSONObject order = orders().getJSONObject(0);
        assertEquals("未支付", order.getString("payfou"));
        assertShows(result, "支付失败", order.getString("tradeNo"), "￥98.00", "微信", order.getString("intime"));
    }

    @Test
    public void resultSavesImageAndGoesBackHome() throws Exception {
        OnlinePayA pay = openPay();
        click(pay.getWindow().getDecorView(), R.id.tv_confirm_order);
        PayResultA result = next(PayResultA.class);
        View screen = result.getWindow().getDecorView();
        // The image is written to external storage, so the permission is granted first and the
        // save can reach the file system.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        assertTrue(folder.createNewFile()); // a file where the folder goes: nothing can be saved
        click(screen, R.id.tv_order_img);
        assertToast("保存失败");
        // With the blocking file removed, the save creates the image folder and writes one
        // non-empty picture into it.
        assertTrue(folder.delete());
        click(screen, R.id.tv_order_img);
        assertToast("已保存到相册");
        File[] images = folder.listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);
        // Back home finishes both the result screen and the payment form beneath it.
        assertFalse(pay.isFinishing());
        click(screen, R.id.tv_back_home);
        assertTrue(result.isFinishing());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void emptyUserNameCreatesNoOrder() throws Exception {
        View screen = openPay().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_user_name)).setText("  ");
        click(screen, R.id.tv_confirm_order);
        assertToast("请输入用户名");
        // No result screen opens and no order is created.
        assertFalse(text(screen).contains("支付结果"));
        assertEquals(0, orders().length());
    }

    /** From the app's start to the payment form, once the products have arrived. */
    private static OnlinePayA openPay() throws Exception {
        MainActivity main = startSignedIn();
        click(main.getWindow().getDecorView(), R.id.layout_me);
        click(main.getWindow().getDecorView(), R.id.tv_online_pay);
        OnlinePayA pay = next(OnlinePayA.class);
        // 支付说明 is the sign that the product data has reached the form.
        waitFor(() -> text(pay.getWindow().getDecorView()).contains("支付说明"));
        return pay;
    }

    /** The signed-in user's orders as the server holds them, newest first. */
    private static JSONArray orders() throws Exception {
        return post("/appcode/user/mypay.ashx", "token", token()).getJSONArray("data");
    }
}
