/*
 * StubServer: the stand-in for the app's back end and for the phone-location service, for local
 * runs and tests. One HTTP server on 127.0.0.1 serves every path of shared/STUB-API.md whatever
 * host the URL named. Its state lives in memory, seeded from data.json (see StubData); every
 * answer is computed from the request and that state. SMS codes are printed as
 * "SMS <phone> <code>" instead of being sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    private static final long TOKEN_SECONDS = 30L * 24 * 3600;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Paths whose data is a list: they answer an empty list on errors too. */
    private static final List<String> LIST_PATHS = Arrays.asList("/api/user/calllog",
            "/api/user/calllogdetail", "/api/user/friendlist", "/api/user/getaccountlog");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final StubData data;
    private final byte[] placeholder;
    private final Map<String, StubData.Account> accounts = new LinkedHashMap<>();
    /** token -> phone and expiry (epoch seconds). */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Codes not yet used, and the last code sent, by phone. */
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private static class Session {
        final String phone;
        final long expiresAt;

        Session(String phone, long expiresAt) {
            this.phone = phone;
            this.expiresAt = expiresAt;
        }
    }

    private StubServer() throws IOException {
        data = StubData.load(gson);
        placeholder = StubData.readSibling("placeholder.png");
        for (StubData.Account account : data.accounts) {
            accounts.put(account.phone, account);
        }
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port) and returns it running. */
    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer();
            stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            stub.server.createContext("/", stub::handle);
            stub.executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            });
            stub.server.setExecutor(stub.executor);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code made for the phone (used or not), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        System.out.println("StubServer on http://127.0.0.1:" + stub.port()
                + " (data: " + System.getProperty("stub.data", StubData.DEFAULT_PATH) + ")");
        // the server's dispatcher thread keeps the process running
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String lower = path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
                if (placeholder == null) {
                    send(exchange, 404, "text/plain", "no placeholder picture".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "image/png", placeholder);
                }
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(path, params);
            }
            int code = answer == null ? 404 : 200;
            if (answer == null) {
                answer = reply(0, "接口不存在: " + path, null);
            }
            send(exchange, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    gson.toJson(reply(0, "服务器错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static Map<String, Object> reply(int status, String info, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("info", info);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> ok(String info, Object data) {
        return reply(1, info, data);
    }

    private static Map<String, Object> fail(String info) {
        return reply(0, info, null);
    }

    // ---- routing ----

    /** The answer for the path, or null when no such path. */
    private Object route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/public/sms":
            case "/api/public/regsms":
                return sendSms(p);
            case "/api/public/register":
                return register(p);
            case "/api/public/passwordlogin":
                return passwordLogin(p);
            case "/api/main/callslist":
                return ok("获取成功", data.goods);
            case "/api/main/helplist":
                return ok("获取成功", data.helps);
            case "/api/main/noticelist":
                return ok("获取成功", data.notices);
            case "/api/main/bannerlist":
                return ok("获取成功", data.banners);
            case "/api/main/activitylist":
                return activityList();
            case "/api/main/activitydetail":
                return activityDetail(p.get("id"));
            case "/showapi_open_bus/mobile/find":
                return phoneLocation(p.get("num"));
            default:
                break;
        }
        boolean signed = path.startsWith("/api/user/") || path.equals("/api/main/checklogin")
                || path.equals("/api/public/logout");
        if (!signed) {
            return null;
        }
        Object empty = LIST_PATHS.contains(path) ? Collections.emptyList() : null;
        String refusal = checkSign(p);
        if (refusal == null) {
            refusal = checkToken(p.get("token"));
        }
        if (refusal != null) {
            return reply(0, refusal, empty);
        }
        StubData.Account a = accounts.get(sessions.get(p.get("token")).phone);
        switch (path) {
            case "/api/main/checklogin":
                return ok("已登录", null);
            case "/api/public/logout":
                sessions.remove(p.get("token"));
                return ok("退出成功", null);
            case "/api/user/membercenter":
                return memberCenter(a);
            case "/api/user/querygolds":
                return ok("查询成功", a.golds);
            case "/api/user/querycalls":
                return ok("查询成功", a.calls);
            case "/api/user/calllog":
                return ok("获取成功", page(a.call_log, p.get("p")));
            case "/api/user/calllogdetail":
                return callLogDetail(a, p);
            case "/api/user/callphone":
                return callPhone(a, p);
            case "/api/user/friendlist":
                return ok("获取成功", a.friends);
            case "/api/user/addfriend":
                return addFriend(a, p);
            case "/api/user/delfriend":
                return deleteFriend(a, p);
            case "/api/user/updatename":
                return renameFriend(a, p);
            case "/api/user/callfee":
                return exchange(a, p);
            case "/api/user/getaccountlog":
                return ok("获取成功", page(a.account_log, p.get("p")));
            case "/api/user/activityjoin":
                return joinActivity(a, p.get("aid"));
            default:
                return null;
        }
    }

    /** The reason to refuse the params' sign, or null when it is right. */
    private static String checkSign(Map<String, String> p) {
        String sign = p.get("sign");
        if (sign == null || sign.isEmpty()) {
            return "缺少签名参数sign";
        }
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(joined.toString()).equalsIgnoreCase(sign) ? null : "签名错误";
    }

    /** The reason to refuse the token, or null when it is known and not expired. */
    private String checkToken(String token) {
        if (token == null || token.isEmpty()) {
            return "未登录，请先登录";
        }
        Session session = sessions.get(token);
        if (session == null || !accounts.containsKey(session.phone)) {
            return "登录信息无效，请重新登录";
        }
        if (session.expiresAt < nowSeconds()) {
            sessions.remove(token);
            return "登录已过期，请重新登录";
        }
        return null;
    }

    // ---- sign-in ----

    private Object sendSms(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!isMobile(phone)) {
            return fail("手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return ok("验证码已发送", null);
    }

    private Object register(Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!isMobile(phone)) {
            return fail("手机号码格式不正确");
        }
        String code = pendingCodes.get(phone);
        if (code == null || !code.equals(trim(p.get("scode")))) {
            return fail("验证码错误");
        }
        pendingCodes.remove(phone);
        StubData.Account account = accounts.get(phone);
        if (account != null) {
            return login(account, "登录成功");
        }
        StubData.Place place = data.lookup(phone);
        account = new StubData.Account();
        account.phone = phone;
        account.nickname = orDefault(p.get("nickname"), phone);
        account.password = trim(p.get("password"));
        account.phone_address = orDefault(p.get("phone_address"), place == null ? "" : place.prov + place.city);
        account.phone_service = orDefault(p.get("phone_service"), place == null ? "" : place.name);
        accounts.put(phone, account);
        return login(account, "注册成功");
    }

    private Object passwordLogin(Map<String, String> p) {
        StubData.Account account = accounts.get(trim(p.get("phone")));
        if (account == null) {
            return fail("该手机号未注册");
        }
        if (account.password.isEmpty() || !account.password.equals(p.get("password"))) {
            return fail("密码错误");
        }
        return login(account, "登录成功");
    }

    private Object login(StubData.Account account, String info) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        long expiresAt = nowSeconds() + TOKEN_SECONDS;
        sessions.put(token.toString(), new Session(account.phone, expiresAt));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("login_token", token.toString());
        result.put("login_time_limit", expiresAt);
        return ok(info, result);
    }

    // ---- account ----

    private Object memberCenter(StubData.Account a) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("nickname", a.nickname);
        result.put("phone", a.phone);
        result.put("phone_address", a.phone_address);
        result.put("phone_service", a.phone_service);
        return ok("获取成功", result);
    }

    private Object callLogDetail(StubData.Account a, Map<String, String> p) {
        String phone = trim(p.get("phone"));
        List<StubData.CallRecord> calls = new ArrayList<>();
        for (StubData.CallRecord call : a.call_log) {
            if (call.phone.equals(phone)) {
                calls.add(call);
            }
        }
        return ok("获取成功", page(calls, p.get("p")));
    }

    private Object callPhone(StubData.Account a, Map<String, String> p) {
        String phone = trim(p.get("phone")).replaceAll("[\\s-]", "");
        if (!phone.matches("\\d{7,12}")) {
            return fail("号码格式不正确");
        }
        String nickname = trim(p.get("nickname"));
        if (nickname.isEmpty()) {
            StubData.Friend friend = findFriend(a, phone);
            nickname = friend == null ? "" : friend.remark_name;
        }
        a.call_log.add(0, new StubData.CallRecord(nickname, phone, now()));
        return ok("呼叫成功，请注意接听来电", null);
    }

    private Object addFriend(StubData.Account a, Map<String, String> p) {
        String phone = trim(p.get("phone"));
        if (!isMobile(phone)) {
            return fail("手机号码格式不正确");
        }
        if (phone.equals(a.phone)) {
            return fail("不能添加自己为好友");
        }
        if (findFriend(a, phone) != null) {
            return fail("该好友已存在");
        }
        a.friends.add(new StubData.Friend(orDefault(p.get("remark_name"), phone), phone));
        return ok("添加成功", null);
    }

    private Object deleteFriend(StubData.Account a, Map<String, String> p) {
        StubData.Friend friend = findFriend(a, trim(p.get("phone")));
        if (friend == null) {
            return fail("好友不存在");
        }
        a.friends.remove(friend);
        return ok("删除成功", null);
    }

    private Object renameFriend(StubData.Account a, Map<String, String> p) {
        StubData.Friend friend = findFriend(a, trim(p.get("phone")));
        if (friend == null) {
            return fail("好友不存在");
        }
        String name = trim(p.get("remark_name"));
        if (name.isEmpty()) {
            return fail("备注名不能为空");
        }
        friend.remark_name = name;
        return ok("修改成功", null);
    }

    private Object exchange(StubData.Account a, Map<String, String> p) {
        StubData.Goods goods = null;
        for (StubData.Goods g : data.goods) {
            if (g.goods_id.equals(trim(p.get("goods_id")))) {
                goods = g;
            }
        }
        if (goods == null) {
            return fail("商品不存在");
        }
        if (p.containsKey("goods_price") && !goods.goods_price.equals(trim(p.get("goods_price")))) {
            return fail("商品价格已变动，请刷新后重试");
        }
        int price = Integer.parseInt(goods.goods_price);
        int golds = Integer.parseInt(a.golds);
        if (golds < price) {
            return fail("金币不足");
        }
        a.golds = String.valueOf(golds - price);
        a.calls = new BigDecimal(a.calls).add(new BigDecimal(goods.call_fee))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
        a.account_log.add(0, new StubData.LogLine("-" + price, "兑换话费", now()));
        return ok("兑换成功，" + goods.goods_name + "已到账", a.golds);
    }

    // ---- activities ----

    private StubData.Activity findActivity(String id) {
        for (StubData.Activity activity : data.activities) {
            if (activity.id.equals(id)) {
                return activity;
            }
        }
        return null;
    }

    private Object activityList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StubData.Activity ac : data.activities) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", ac.id);
            item.put("img", ac.img);
            item.put("title", ac.title);
            item.put("info", ac.info);
            item.put("status_name", ac.status_name);
            item.put("reward_money", ac.reward_money);
            item.put("is_new", ac.is_new);
            list.add(item);
        }
        return ok("获取成功", list);
    }

    private Object activityDetail(String id) {
        StubData.Activity ac = findActivity(trim(id));
        if (ac == null) {
            return fail("活动不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", ac.id);
        detail.put("url", ac.url);
        detail.put("company_face", ac.company_face);
        detail.put("company_name", ac.company_name);
        detail.put("title", ac.title);
        detail.put("reward_money", ac.reward_money);
        detail.put("start_time", ac.start_time);
        detail.put("end_time", ac.end_time);
        detail.put("reward_rule", ac.reward_rule);
        detail.put("active_rule", ac.active_rule);
        detail.put("content", ac.content);
        detail.put("gl_img", ac.gl_img);
        return ok("获取成功", detail);
    }

    private Object joinActivity(StubData.Account a, String aid) {
        StubData.Activity ac = findActivity(trim(aid));
        if (ac == null) {
            return fail("活动不存在");
        }
        if (ac.end_time != null && !ac.end_time.isEmpty() && ac.end_time.compareTo(now()) < 0) {
            return fail("活动已结束");
        }
        if (a.joined.contains(ac.id)) {
            return ok("您已参加过该活动，金币不再重复发放", a.golds);
        }
        int reward = Integer.parseInt(ac.reward_money);
        a.joined.add(ac.id);
        a.golds = String.valueOf(Integer.parseInt(a.golds) + reward);
        a.account_log.add(0, new StubData.LogLine("+" + reward, "参加活动", now()));
        return ok("参加成功，获得" + reward + "金币", a.golds);
    }

    // ---- phone location ----

    private Object phoneLocation(String num) {
        String digits = trim(num).replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        StubData.Place place = digits.isEmpty() ? null : data.lookup(digits);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ret_code", place == null ? -1 : 0);
        body.put("num", digits);
        body.put("prov", place == null ? "" : place.prov);
        body.put("city", place == null ? "" : place.city);
        body.put("name", place == null ? "" : place.name);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("showapi_res_code", 0);
        answer.put("showapi_res_error", "");
        answer.put("showapi_res_body", body);
        return answer;
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> all, String p) {
        int pageNumber;
        try {
            pageNumber = Math.max(1, Integer.parseInt(trim(p)));
        } catch (NumberFormatException e) {
            pageNumber = 1;
        }
        int from = Math.min(all.size(), (pageNumber - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return new ArrayList<>(all.subList(from, to));
    }

    private static StubData.Friend findFriend(StubData.Account a, String phone) {
        for (StubData.Friend friend : a.friends) {
            if (friend.user_phone.equals(phone)) {
                return friend;
            }
        }
        return null;
    }

    private static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String orDefault(String s, String fallback) {
        return trim(s).isEmpty() ? fallback : s.trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
