// Stand-in for the SDK's account and payment server: a small HTTP server on 127.0.0.1 for the paths
// in RequestApi. It reads the form field rBody, decodes it with the SDK's own Des3, and answers JSON
// {"code","msg","data"}, "100" meaning success. Accounts, roles and switches live in memory.
package com.calvira.server;

import com.calvira.sdk.constant.XJContants;
import com.calvira.sdk.rsa.Des3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {

    /** The config switches (serviceSwitch) as XJGame.getConfig reads them; a test may change one. */
    public static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    /** Every accepted role submission, with the fields the SDK sent (gamersRoleId, gamersRole, userNo, ...). */
    public static final List<Map<String, Object>> ROLES = new CopyOnWriteArrayList<>();

    /** Whether the order status and the Google pay submit answer paid ("100"); unpaid ("301") by default. */
    public static volatile boolean orderPaid = false;

    private static final Gson GSON = new Gson();
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();
    /** Accounts by login name; a third-party account by "userType:loginId". Requests are handled one at a time. */
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_USER_NO = new AtomicLong(10000001);
    private static HttpServer server;
    private static String url;

    static {
        CONFIG.put("customServiceStatus", "100");
        CONFIG.put("customServiceStatusTelephone", "0120-000-000");
        CONFIG.put("customServiceStatusEmail", "support@example.com");
        CONFIG.put("customServiceStatusIM", "LINE: example_support");
        CONFIG.put("termsServiceStatus_zh_CN", "服务条款：使用本游戏即表示您同意遵守游戏规则，并妥善保管您的账号与密码。");
        CONFIG.put("termsServiceStatus_zh_TW", "服務條款：使用本遊戲即表示您同意遵守遊戲規則，並妥善保管您的帳號與密碼。");
        CONFIG.put("termsServiceStatus_EN", "Terms of service: by playing you agree to the game's rules and to keep your account and password safe.");
        CONFIG.put("actionCodeStatus", "101");
        CONFIG.put("actionCodeStatusCaptchaId", "");
        CONFIG.put("fbLoginStatus", "100");
        CONFIG.put("googleLoginStatus", "100");
        CONFIG.put("googlePayStatus", "100");
    }

    private static class Account {
        final String userNo = String.valueOf(NEXT_USER_NO.getAndIncrement());
        final String loginName;
        final String pwd; // Des3(MD5(password)) as the SDK sends it; null for a third-party account

        Account(String loginName, String pwd) {
            this.loginName = loginName;
            this.pwd = pwd;
        }
    }

    /** Starts the server once, points XJContants.releaseUrl at it and returns that URL. Call before RequestApi is loaded. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", SdkServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            XJContants.releaseUrl = url;
        }
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String rBody = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equals("rBody")) {
                rBody = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            }
        }
        String json = rBody == null ? null : Des3.decode(rBody);
        Map<String, Object> req = json == null ? new HashMap<>() : GSON.fromJson(json, MAP_TYPE);
        byte[] out = GSON.toJson(answer(exchange.getRequestURI().getPath(), req)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> answer(String path, Map<String, Object> req) {
        switch (path) {
            case "/user/reg.jhtml": {
                String name = stringOf(req, "loginName");
                if (ACCOUNTS.containsKey(name)) {
                    return reply("101", "该账号已被注册，请换一个用户名", null);
                }
                Account a = new Account(name, stringOf(req, "loginPwd"));
                ACCOUNTS.put(name, a);
                return reply("100", "注册成功", userInfo(a));
            }
            case "/user/login.jhtml": {
                String id = stringOf(req, "loginId");
                Account a;
                if (!stringOf(req, "thirdpartyRemark").isEmpty()) { // a Google or Facebook id: userType names which
                    a = ACCOUNTS.computeIfAbsent(stringOf(req, "userType") + ":" + id, k -> new Account(id, null));
                } else {
                    a = ACCOUNTS.get(id);
                    if (a == null || a.pwd == null || !a.pwd.equals(stringOf(req, "loginPwd"))) {
                        return reply("101", "账号或密码错误", null);
                    }
                }
                return reply("100", "登录成功", userInfo(a));
            }
            case "/user/submitUserGameRoleByGameId.jhtml": {
                String userNo = stringOf(req, "userNo");
                if (ACCOUNTS.values().stream().noneMatch(a -> a.userNo.equals(userNo))) {
                    return reply("101", "用户不存在", null);
                }
                ROLES.add(req);
                return reply("100", "提交成功", null);
            }
            case "/public/serviceSwitch.jhtml":
                return reply("100", "成功", new HashMap<>(CONFIG));
            case "/user/actNum.jhtml":
                return reply("100", "激活成功", null);
            case "/public/webGameConfig.jhtml": {
                Map<String, String> config = new LinkedHashMap<>();
                config.put("pid", stringOf(req, "pid"));
                config.put("gamePlatform", stringOf(req, "gamePlatform"));
                return reply("100", "成功", GSON.toJson(config));
            }
            case "/public/checkActionCode.jhtml":
                return stringOf(req, "validate").isEmpty() ? reply("101", "验证码校验失败", null) : reply("100", "验证成功", null);
            case "/api/newbuildOrder.jhtml":
                return reply("100", "下单成功", stringOf(req, "companyOrderNo"));
            case "/gateway/getOrderWeixinStatus.jhtml":
            case "/order/androidPaySubMitOrder.jhtml":
                return orderPaid ? reply("100", "支付成功", null) : reply("301", "订单未支付", null);
            default:
                return reply("404", "接口不存在", null);
        }
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userNo", a.userNo);
        user.put("loginName", a.loginName);
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
        return user;
    }

    private static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static String stringOf(Map<String, Object> req, String key) {
        Object v = req.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
