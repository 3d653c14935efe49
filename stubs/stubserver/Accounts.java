package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the backend's account endpoints, plus the SMS gateway (sendsms prints the code on
 * this server's output) and WeChat's sign-in service (WxLogin turns a code into a unionid): public
 * data with its images and pages, version check, sign-ins, password reset, image captcha, update
 * download, login records and member messages.
 */
class Accounts {

    private static final Random RANDOM = new Random();
    private static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    static void register() {
        Store store = StubServer.store;
        for (Map.Entry<String, JsonElement> image : store.seed.getAsJsonObject("images").entrySet()) {
            byte[] png = png(solid(Color.decode(image.getValue().getAsString())));
            StubServer.route(image.getKey(), req -> (StubServer.Raw) ex -> StubServer.send(ex, 200, "image/png", png));
        }
        for (Map.Entry<String, JsonElement> page : store.seed.getAsJsonObject("pages").entrySet()) {
            byte[] html = page.getValue().getAsString().getBytes(StandardCharsets.UTF_8);
            StubServer.route(page.getKey(), req -> (StubServer.Raw) ex -> StubServer.send(ex, 200, "text/html;charset=utf-8", html));
        }

        StubServer.route("/appcode/PublicClass.ashx", req -> {
            JsonObject data = store.seed.getAsJsonObject("publicData").deepCopy();
            for (JsonElement banner : data.getAsJsonArray("Wheelmap")) {
                absolute(banner.getAsJsonObject(), "Src", req.base());
                absolute(banner.getAsJsonObject(), "Url", req.base());
            }
            return data;
        });

        StubServer.route("/appcode/AppVersion.ashx", req -> {
            Store.User user = store.userByToken(req.str("token"));
            JsonObject data = store.seed.getAsJsonObject("appVersion").deepCopy();
            data.addProperty("userState", user == null || !user.sf.equals(req.str("sf")) ? 2 : 1);
            return data;
        });

        StubServer.route("/appcode/sendsms.ashx", req -> {
            String mobile = req.required("mobile", "请输入手机号");
            checkCaptcha(store, req);
            if (!mobile.matches("\\d{11}")) {
                throw new StubServer.Fail("手机号格式不正确");
            }
            int stype = req.num("stype", 0);
            if (stype != 3 && stype != 6 && stype != 7) {
                throw new StubServer.Fail("短信类型错误");
            }
            if (stype == 3 && store.userByMobile(mobile) == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            Store.SmsCode sms = new Store.SmsCode();
            sms.mobile = mobile;
            sms.stype = stype;
            sms.code = String.format("%04d", RANDOM.nextInt(10000));
            sms.expiresAt = System.currentTimeMillis() + SMS_LIFETIME_MS;
            store.smsCodes.add(sms);
            System.out.println("SMS to " + mobile + " (stype " + stype + "): " + sms.code);
            return new StubServer.Ok("验证码已发送", null);
        });

        StubServer.route("/appcode/Login_MessCode.ashx", req -> {
            String mobile = req.required("mobile", "请输入手机号");
            checkCaptcha(store, req);
            useCode(store, mobile, 6, req.required("smscode", "请输入验证码"));
            return signIn(store, findOrCreate(store, mobile), req);
        });

        StubServer.route("/appcode/Login.ashx", req -> {
            Store.User user = store.userByMobile(req.required("mobile", "请输入账号"));
            String password = req.required("password", "请输入密码");
            if (user == null || user.passwordMd5 == null || !user.passwordMd5.equalsIgnoreCase(password)) {
                throw new StubServer.Fail("账号或密码错误");
            }
            return signIn(store, user, req);
        });

        StubServer.route("/appcode/PasswordForgot.ashx", req -> {
            Store.User user = store.userByMobile(req.required("userphone", "请输入手机号"));
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            String password = req.required("NewPassword", "请输入新密码");
            checkCaptcha(store, req);
            useCode(store, user.mobile, 3, req.required("smscode", "请输入验证码"));
            user.passwordMd5 = password.toLowerCase();
            // A new sf sends the other signed-in devices back to login (AppVersion userState 2).
            user.sf = String.valueOf(Integer.parseInt(user.sf) + 1);
            return new StubServer.Ok("密码修改成功", null);
        });

        // Unlike WeChat's sign-in service, which accepts each authorization code once and only for
        // a short time, and which gives a user the same unionid whatever code they sign in with,
        // this stub rejects no code it is given. It derives the unionid from the code alone, so
        // repeating a code always yields the same unionid and a new code generally yields a
        // different one.
        StubServer.route("/appcode/WxLogin.ashx",
                req -> Store.row("unionid", "wx" + Store.md5(req.required("code", "微信授权失败")).substring(0, 16)));

        StubServer.route("/appcode/bind_tel.ashx", req -> {
            String tel = req.required("tel", "请输入手机号");
            checkCaptcha(store, req);
            useCode(store, tel, 7, req.required("yzcode", "请输入验证码"));
            Store.User user = findOrCreate(store, tel);
            String unionid = req.str("unionid");
            if (unionid != null && !unionid.isEmpty()) {
                for (Store.User other : store.users) {
                    if (unionid.equals(other.unionid)) {
                        other.unionid = null;
                    }
                }
                user.unionid = unionid;
            }
            return signIn(store, user, req);
        });

        StubServer.route("/appcode/IdentifyingCode.aspx", req -> {
            String digits = String.format("%04d", RANDOM.nextInt(10000));
            BufferedImage image = solid(new Color(0xEEEEEE), 80, 30);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x1A237E));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
            g.drawString(digits, 7, 23);
            g.dispose();
            byte[] png = png(image);
            String session = req.session() != null ? req.session() : Store.md5(digits + System.nanoTime());
            store.captchas.put(session, digits);
            return (StubServer.Raw) ex -> {
                ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                ex.getResponseHeaders().set("randomcode", digits);
                StubServer.send(ex, 200, "image/png", png);
            };
        });

        StubServer.route("/app/update.apk", req -> {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            // The archive holds only update.txt, with no AndroidManifest.xml and no signature.
            // Android's package installer needs both in a real APK, so the system cannot install
            // this download, even though it is served with the APK content type.
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("update.txt"));
                zip.write(("cfetiku " + store.seed.getAsJsonObject("appVersion").get("newVersion").getAsString())
                        .getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return (StubServer.Raw) ex -> StubServer.send(ex, 200, "application/vnd.android.package-archive", apk.toByteArray());
        });

        StubServer.route("/appcode/user/mylogin.ashx", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.loginRecords.size() - 1; i >= 0; i--) {
                Store.LoginRecord record = store.loginRecords.get(i);
                if (record.userId == user.id) {
                    rows.add(Store.row("ip", record.ip, "ipAddress", record.ipAddress, "intime", record.intime));
                }
            }
            return Store.page(rows, req);
        });

        StubServer.route("/appcode/user/Mymsg.ashx", req -> {
            Store.User user = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : store.seed.getAsJsonArray("messages")) {
                if (visible(element.getAsJsonObject(), user)) {
                    JsonObject row = element.getAsJsonObject().deepCopy();
                    row.remove("userId");
                    row.remove("content");
                    row.remove("source");
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("intime").getAsString().compareTo(a.get("intime").getAsString()));
            return Store.page(rows, req);
        });

        StubServer.route("/appcode/user/msginfo.ashx", req -> {
            Store.User user = req.user();
            String id = req.str("Id");
            for (JsonElement element : store.seed.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("id").getAsString().equals(id) && visible(message, user)) {
                    JsonObject data = message.deepCopy();
                    data.remove("userId");
                    data.remove("id");
                    return data;
                }
            }
            throw new StubServer.Fail("消息不存在");
        });
    }

    /** The imgcode field must be the image code last shown to this session; a wrong one is dropped with it. */
    private static void checkCaptcha(Store store, Req req) throws StubServer.Fail {
        String shown = store.captchas.get(req.session());
        if (shown == null || !shown.equals(req.str("imgcode"))) {
            store.captchas.remove(req.session());
            throw new StubServer.Fail("图形验证码错误");
        }
    }

    /** Uses up the unexpired, unused code sent to the number for this purpose, or fails. */
    private static void useCode(Store store, String mobile, int stype, String code) throws StubServer.Fail {
        for (int i = store.smsCodes.size() - 1; i >= 0; i--) {
            Store.SmsCode sms = store.smsCodes.get(i);
            if (sms.mobile.equals(mobile) && sms.stype == stype && sms.code.equals(code)
                    && !sms.used && sms.expiresAt > System.currentTimeMillis()) {
                sms.used = true;
                return;
            }
        }
        throw new StubServer.Fail("验证码错误或已过期");
    }

    private static Store.User findOrCreate(Store store, String mobile) {
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            user = new Store.User();
            user.id = store.newId();
            user.mobile = mobile;
            user.username = "学员" + mobile.substring(mobile.length() - 4);
            user.sf = "1";
            store.users.add(user);
        }
        return user;
    }

    /** A new token (the old one stops working) and a login record; returns LoginB's data. */
    private static Map<String, Object> signIn(Store store, Store.User user, Req req) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        Store.LoginRecord record = new Store.LoginRecord();
        record.userId = user.id;
        record.ip = req.ip().split(",")[0].trim();
        record.ipAddress = place(record.ip);
        record.intime = Store.now();
        store.loginRecords.add(record);
        return Store.row("username", user.username, "token", user.token, "sf", user.sf);
    }

    /** A location label for an address: this machine or the local network; nothing is looked up. */
    private static String place(String ip) {
        if (ip.matches("[0-9.]+|[0-9a-fA-F:]+")) {
            try {
                InetAddress address = InetAddress.getByName(ip);
                if (address.isLoopbackAddress() || address.isAnyLocalAddress()) {
                    return "本机";
                }
                if (address.isSiteLocalAddress() || address.isLinkLocalAddress()) {
                    return "局域网";
                }
            } catch (UnknownHostException ignored) {
                // not an address after all
            }
        }
        return "未知";
    }

    /** A broadcast (no userId) or a message to this user. */
    private static boolean visible(JsonObject message, Store.User user) {
        JsonElement to = message.get("userId");
        return to == null || to.isJsonNull() || to.getAsInt() == user.id;
    }

    /** Turns a server path ("/img/x.png") into a URL on this server. */
    private static void absolute(JsonObject object, String key, String base) {
        JsonElement value = object.get(key);
        if (value != null && value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
            object.addProperty(key, base + value.getAsString());
        }
    }

    private static BufferedImage solid(Color color) {
        return solid(color, 320, 128);
    }

    private static BufferedImage solid(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
