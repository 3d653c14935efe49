package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's payment endpoints and, through them, for Alipay and WeChat Pay:
 * orders are created and kept, but the providers' fields are placeholders derived from the order
 * and nothing ever marks an order paid, so every result reads unpaid.
 */
class Payments {

    static void register() {
        Store store = StubServer.store;

        StubServer.route("/appcode/pay/pay_inform.ashx", req -> {
            req.user();
            return Store.row("payinfo", store.seed.getAsJsonArray("products"),
                    "payexplain", store.seed.get("payexplain").getAsString());
        });

        StubServer.route("/appcode/pay/alipay.ashx", req -> {
            Store.Order order = order(store, req, "支付宝");
            String parms = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.tradeNo
                    + "&total_amount=" + order.price + "&subject=" + URLEncoder.encode(order.paydes, StandardCharsets.UTF_8);
            return Store.row("parms", parms + "&sign=" + Store.md5(parms), "tradeNo", order.tradeNo);
        });

        StubServer.route("/appcode/pay/WxPay.ashx", req -> {
            Store.Order order = order(store, req, "微信");
            Map<String, Object> data = Store.row("tradeNo", order.tradeNo, "appid", "wxstub", "mchid", "stub",
                    "prepayid", "wx" + order.tradeNo, "noncestr", Store.md5(order.tradeNo).substring(0, 16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", Store.md5(data.toString()).toUpperCase());
            return data;
        });

        StubServer.route("/appcode/pay/return_url.ashx", req -> {
            Store.User user = req.user();
            String tradeNo = req.required("TradeNo", "订单号不能为空");
            for (Store.Order order : store.orders) {
                if (order.tradeNo.equals(tradeNo) && order.userId == user.id) {
                    // Never paid, so no payment time: the result shows when the order was placed.
                    return Store.row("result", false, "tradeNo", order.tradeNo, "price", order.price,
                            "paytype", order.paytype, "paytime", order.intime,
                            "resultstr", "<p>订单 " + order.tradeNo + " 未支付，如已扣款请联系客服。</p>");
                }
            }
            throw new StubServer.Fail("订单不存在");
        });

        StubServer.route("/appcode/user/mypay.ashx", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Store.Order order = store.orders.get(i);
                if (order.userId == user.id) {
                    rows.add(Store.row("tradeNo", order.tradeNo, "price", order.price, "payfou", "未支付", "intime", order.intime));
                }
            }
            return rows;
        });
    }

    /** A new unpaid order for one of the products at its listed price. */
    private static Store.Order order(Store store, Req req, String paytype) throws StubServer.Fail {
        Store.User user = req.user();
        String price = req.required("price", "请选择套餐");
        String paydes = req.required("paydes", "请选择套餐");
        boolean listed = false;
        for (JsonElement element : store.seed.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            listed |= product.get("paydes").getAsString().equals(paydes) && product.get("price").getAsString().equals(price);
        }
        if (!listed) {
            throw new StubServer.Fail("套餐或价格有误");
        }
        Store.Order order = new Store.Order();
        order.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.newId();
        order.userId = user.id;
        order.price = price;
        order.paydes = paydes;
        order.paytype = paytype;
        order.intime = Store.now();
        store.orders.add(order);
        return order;
    }
}
