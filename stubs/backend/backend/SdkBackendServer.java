/*
 * Answers the SDK's HTTP calls from one in-memory server on the loopback port, created once by
 * shared(). Each request goes through handle, which first serves pages, uploaded files, icons and
 * the event config. Otherwise it collects params from the query and a form, multipart or Base64
 * JSON body, records them for requests(), checks the http-token and, for text/plain bodies,
 * md5_sign, and dispatches by path. Replies wrap data in a code/message envelope, which is
 * Base64-encoded when the security_sign header asks; a Fail gives its code with status 200. Users,
 * tokens, orders and questions are guarded by the instance lock, and tests steer them through
 * markPaid, lastSmsCode, setH5Pay and setAntiAddiction.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the SDK's game backend (accounts, tokens, binds, orders, customer service, config):
 * an in-memory HTTP server on 127.0.0.1 for tests and the example. Orders stay unpaid until markPaid.
 */
public final class SdkBackendServer {

    public static final String APP_SECRET = "test-app-secret";
    public static final String HTTP_TOKEN = "test-http-token";
    // The SDK config points at 18080; a test run may pick another port with -Dbackend.port.
    static final int PORT = Integer.getInteger("backend.port", 18080);
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;

    static final Set<String> LOGIN_TYPES = Set.of("account", "device_id", "phone_code", "ver_code", "ali_phone",
            "tou_tiao", "tou_tiao_v3", "fun_tap", "gp", "fc", "tw", "ln", "wx");

    private static SdkBackendServer shared;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final long startedAt = System.currentTimeMillis() / 1000;
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** "login_type|key" to the user that login belongs to. */
    private final Map<String, User> logins = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Question> questions = new ArrayList<>();
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> fileNames = new ArrayList<>();
    private boolean h5Pay;
    private boolean antiAddiction;

    public static synchronized SdkBackendServer shared() {
        if (shared == null) {
            shared = new SdkBackendServer();
        }
        return shared;
    }

    private SdkBackendServer() {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + PORT, e);
        }
        server.createContext("/", this::handle);
        // Started from a daemon thread so the dispatcher thread is a daemon too and never holds the JVM.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void markPaid(String payOrderNumber) {
        Order order = orders.get(payOrderNumber);
        if (order == null) {
            throw new IllegalArgumentException("no order " + payOrderNumber);
        }
        order.paid = true;
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> params : received.getOrDefault(path, List.of())) {
            list.add(new LinkedHashMap<>(params));
        }
        return list;
    }

    public synchronized void setH5Pay(boolean on) {
        h5Pay = on;
    }

    /** The game's anti-addiction (real-name) status, which the system config answers; off until turned on. */
    public synchronized void setAntiAddiction(boolean on) {
        antiAddiction = on;
    }

    // ---- transport ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (servePage(ex, path)) {
                return;
            }
            Call call = new Call(ex);
            String httpToken = call.header("http-token");
            String contentType = header(ex, "Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            boolean signed = contentType.toLowerCase().startsWith("text/plain");
            int code = 1;
            String message = "success";
            Object data = null;
            try {
                if ((signed || !httpToken.isEmpty()) && !HTTP_TOKEN.equals(httpToken)) {
                    throw new Fail(10002, "http-token is wrong");
                }
                if (contentType.toLowerCase().startsWith("multipart/form-data")) {
                    parseMultipart(body, contentType, call);
                } else if (contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
                } else if (signed) {
                    decodeSigned(body, call.params);
                }
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(new LinkedHashMap<>(call.params));
                if (signed && !sign(call.params).equals(call.params.get("md5_sign"))) {
                    throw new Fail(10001, "md5_sign is missing or wrong");
                }
                data = api(path, call);
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (NotFound e) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            Map<String, Object> envelope = map("code", code, "message", message, "data", data);
            byte[] json = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            if ("base64".equals(call.header("security_sign"))) {
                send(ex, 200, "text/plain", Base64.getEncoder().encode(json), true);
            } else {
                send(ex, 200, "application/json; charset=utf-8", json, false);
            }
        }
    }

    /** The md5_sign the client computes: non-empty values sorted by key, joined, trimmed, plus the secret. */
    static String sign(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("md5_sign") && !e.getKey().isEmpty() && !e.getValue().isEmpty()) {
                joined.append(e.getValue());
            }
        }
        return md5(joined.toString().trim() + APP_SECRET);
    }

    private static void decodeSigned(byte[] body, Map<String, String> params) {
        JsonObject json;
        try {
            String text = new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8);
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(10001, "body is not Base64 of a JSON object");
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become params; a file part is kept on the call and its file name recorded as the param. */
    private static void parseMultipart(byte[] body, String contentType, Call call) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            throw new Fail(10003, "multipart body without boundary");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                call.params.put(name, fileName);
                call.file = content;
                call.fileName = fileName;
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, boolean base64) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (base64) {
            ex.getResponseHeaders().set("security_sign", "base64");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    // ---- served pages and files ----

    private boolean servePage(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes;
        String type = "text/html; charset=utf-8";
        if (path.startsWith("/page/")) {
            bytes = html(name, "<p>Page " + escape(name) + " served by the backend stand-in.</p>");
        } else if (path.startsWith("/pay/page/") && orders.containsKey(name)) {
            Order o = orders.get(name);
            bytes = html("Pay " + o.number, "<p>" + escape(o.props) + ": " + o.amount + " " + escape(o.currency)
                    + " by " + escape(o.payWay) + "</p><p id=\"status\">" + (o.paid ? "paid" : "unpaid") + "</p>");
        } else if (path.equals("/option/event_config.json")) {
            Map<String, String> query = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), query);
            // The event config: event name -> the platforms that receive it.
            bytes = gson.toJson(map("game_id", query.getOrDefault("game_id", ""), "updated_at", startedAt,
                    "sdk_login", List.of("firebase", "thinking_data"), "ads", List.of("firebase")))
                    .getBytes(StandardCharsets.UTF_8);
            // Encoded like the API replies when the request asks for it, since the client then decodes.
            boolean base64 = "base64".equals(header(ex, "security_sign"));
            send(ex, 200, base64 ? "text/plain" : "application/json; charset=utf-8",
                    base64 ? Base64.getEncoder().encode(bytes) : bytes, base64);
            return true;
        } else if (path.startsWith("/file/") && name.matches("\\d+") && Integer.parseInt(name) < files.size()) {
            int index = Integer.parseInt(name);
            String guessed = URLConnection.guessContentTypeFromName(fileNames.get(index));
            type = guessed == null ? "application/octet-stream" : guessed;
            bytes = files.get(index);
        } else if (path.startsWith("/icon/") && name.endsWith(".png")) {
            type = "image/png";
            bytes = png(name);
        } else {
            return false;
        }
        send(ex, 200, type, bytes, false);
        return true;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small square in a colour taken from the name. */
    private static byte[] png(String seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, seed.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- endpoints ----

    private Object api(String path, Call c) {
        switch (path) {
            case "/sdk/user/third_auth_login":
                return login(c);
            case "/sdk/user/yk_account": {
                String device = c.get("device_id");
                User user = device.isEmpty() ? null : logins.get("device_id|" + device);
                boolean created = user == null;
                if (created) {
                    user = newUser();
                    if (!device.isEmpty()) {
                        bind(user, "device_id", device);
                    }
                }
                return realName(c, user, created);
            }
            case "/sdk/user/yk_register": {
                String email = email(c);
                String password = c.need("password");
                if (logins.containsKey("account|" + email)) {
                    throw new Fail(20003, "email " + email + " is already registered");
                }
                User user = newUser();
                user.nick = email.substring(0, email.indexOf('@'));
                user.password = password;
                bind(user, "account", email);
                return realName(c, user, true);
            }
            case "/sdk/user/find_password": {
                String email = c.need("email");
                if (!logins.containsKey("account|" + email)) {
                    throw new Fail(20005, "no account with email " + email);
                }
                return map("email", email);
            }
            case "/sdk/user/send_sms_code": {
                String phone = c.need("phone");
                if (!phone.matches("\\+?\\d{5,15}")) {
                    throw new Fail(10003, "phone " + phone + " is not a phone number");
                }
                smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                return null;
            }
            case "/sdk/auth/user/token_refresh":
            case "/sdk/auth/user/token_refresh_v2":
                return userJson(c.user(), false);
            case "/sdk/v2/age_verified":
            case "/sdk/auth/user/age_verified":
                return verify(c, path.startsWith("/sdk/auth/") ? c.user() : c.userOrNull());
            case "/sdk/auth/user/yk_bind_user":
                return bindUser(c);
            case "/sdk/auth/user/unbind_third_login": {
                User user = c.user();
                String type = c.need("login_type");
                String key = user.binds.get(type);
                if (key == null) {
                    throw new Fail(20016, type + " is not bound");
                }
                if (user.binds.size() == 1) {
                    throw new Fail(20017, type + " is the only login of this account");
                }
                user.binds.remove(type);
                logins.remove(type + "|" + key);
                if (type.equals("account")) {
                    user.password = null;
                }
                return userJson(user, false);
            }
            case "/sdk/auth/user/bind_third_list_v2": {
                User user = c.user();
                List<Object> list = new ArrayList<>();
                String phoneType = user.binds.containsKey("ali_phone") ? "ali_phone" : "phone_code";
                for (String type : List.of("gp", "fc", "tw", "ln", "wx", "account", phoneType)) {
                    String key = user.binds.get(type);
                    list.add(map("type_name", type, "report_status", key == null ? 0 : 1, "string_number", key == null ? "" : key));
                }
                return list;
            }
            case "/sdk/auth/user/modify_password": {
                User user = c.user();
                if (user.password == null) {
                    throw new Fail(20005, "this account has no email login");
                }
                if (!user.password.equals(c.need("old_password"))) {
                    throw new Fail(20006, "old password is wrong");
                }
                user.password = c.need("new_password");
                return userJson(user, false);
            }
            case "/sdk/auth/user/register_token":
                c.user().pushToken = c.need("token_str");
                return null;
            case "/sdk/auth/player/report_info": {
                Map<String, String> report = new LinkedHashMap<>();
                for (String key : List.of("server_id", "player_id", "player_level", "player_vip", "player_name")) {
                    report.put(key, c.get(key));
                }
                c.user().reports.add(report);
                return report;
            }
            case "/sdk/pay/user/open_pay":
                return openPay(c);
            case "/sdk/pay/user/verify_pay":
            case "/sdk/pay/user/h5_verify_pay":
            case "/sdk/pay/user/h5_verify_payV2": {
                Order o = order(c);
                return map("pay_order_number", o.number, "order_number", o.paid ? "T" + o.number : "",
                        "pay_status", o.paid ? 5 : 1, "pay_game_status", o.paid ? 4 : 1);
            }
            case "/sdk/pay/user/pay_fail": {
                Order o = order(c);
                o.failType = c.need("fail_type");
                o.failMessage = c.get("err_message");
                return map("pay_order_number", o.number, "fail_type", o.failType);
            }
            case "/sdk/pay/user/pay_list":
                c.user();
                return List.of(payItem("zfb", "Alipay"), payItem("wx(app)", "WeChat Pay"),
                        payItem("googlepay", "Google Pay"), payItem("h5", "Web Pay"));
            case "/sdk/pay/user/h5/pay_listV2":
                c.user();
                return List.of(payItem("h5_wx", "WeChat Pay"), payItem("h5_zfb", "Alipay"));
            case "/sdk/auth/faq/get_faq_list": {
                String typeId = c.need("type_id");
                String topic = Map.of("1", "Game", "2", "Payment", "3", "Account").getOrDefault(typeId, "Other");
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    list.add(map("title", topic + " question " + i, "web_url", BASE_URL + "/page/faq-" + typeId + "-" + i));
                }
                return list;
            }
            case "/sdk/auth/question/get_question_list": {
                User user = c.user();
                List<Object> list = new ArrayList<>();
                for (Question q : questions) {
                    if (q.owner == user) {
                        // Open (0) while the player spoke last, processed (2) once staff answered.
                        Object last = q.messages.get(q.messages.size() - 1).get("message_type");
                        list.add(map("id", q.id, "title", q.title, "status", last.equals(1) ? 2 : 0));
                    }
                }
                return list;
            }
            case "/sdk/auth/question/get_question_ask_list":
                return question(c, c.user()).messages;
            case "/sdk/auth/question/push_question_ask": {
                Question q = question(c, c.user());
                List<String> pics = new ArrayList<>();
                if (c.file != null) {
                    files.add(c.file);
                    fileNames.add(c.fileName);
                    pics.add(BASE_URL + "/file/" + (files.size() - 1));
                }
                String text = c.get("message");
                if (text.isEmpty() && pics.isEmpty()) {
                    throw new Fail(10003, "message or pic is needed");
                }
                q.messages.add(map("message", text.isEmpty() ? "image" : text, "message_type", 0, "pics", pics));
                return null;
            }
            case "/sdk/auth/question/submit_question": {
                Question q = new Question();
                q.owner = c.user();
                q.id = questions.size() + 1;
                q.type = c.need("type");
                q.title = c.need("title");
                q.messages.add(map("message", c.need("content"), "message_type", 0, "pics", List.of()));
                q.messages.add(map("message", "We received \"" + q.title + "\" and will answer soon.", "message_type", 1,
                        "pics", List.of(BASE_URL + "/icon/question-" + q.id + ".png")));
                questions.add(q);
                return map("question_id", q.id);
            }
            case "/sdk/system_config/list":
                return map("game_id", c.get("game_id"), "app_id", c.get("app_id"), "lang_id", c.get("lang_id"),
                        "server_time", System.currentTimeMillis() / 1000, "auti_addiction_status", antiAddiction ? 1 : 0,
                        "judge_url", BASE_URL + "/page/agreement");
            case "/sdk/auth/config/user":
                c.user();
                return map("debug_status", 0, "h5_pay_status", h5Pay ? 1 : 0);
            case "/option/game_app/options/v2":
                return map("json_url", BASE_URL + "/option/event_config.json?game_id=" + encode(c.get("game_id")),
                        "updated_at", startedAt);
            case "/sdk/tool/client_ip":
                return map("ip", c.exchange.getRemoteAddress().getAddress().getHostAddress());
            case "/sdk/translate/action": {
                List<String> words = new ArrayList<>(Arrays.asList(c.need("message").trim().split("\\s+")));
                java.util.Collections.reverse(words);
                return map("tran_result", "[" + c.need("target_language_code") + "] " + String.join(" ", words));
            }
            case "/remote_config/game/parames":
                return map("game_version", c.get("game_version"), "config_version", startedAt);
            default:
                throw new NotFound();
        }
    }

    private Object login(Call c) {
        String type = c.need("login_type");
        if (type.equals("account")) {
            String email = c.need("email");
            User user = logins.get("account|" + email);
            if (user == null) {
                throw new Fail(20005, "no account with email " + email);
            }
            if (!user.password.equals(c.need("password"))) {
                throw new Fail(20006, "wrong password");
            }
            return realName(c, user, false);
        }
        String key = loginKey(type, c.need("open_id"));
        User user = logins.get(type + "|" + key);
        boolean created = user == null;
        if (created) {
            user = newUser();
            bind(user, type, key);
        }
        return realName(c, user, created);
    }

    /** The identity a login carries: the phone for phone_code (after checking the issued code), else the open id. */
    private String loginKey(String type, String openId) {
        if (!LOGIN_TYPES.contains(type)) {
            throw new Fail(10003, "unknown login_type " + type);
        }
        if (type.equals("phone_code")) {
            JsonObject json = jsonObject(openId);
            String phone = json == null || !json.has("phone") ? "" : json.get("phone").getAsString();
            String code = json == null || !json.has("code") ? "" : json.get("code").getAsString();
            if (phone.isEmpty() || !code.equals(smsCodes.get(phone))) {
                throw new Fail(20010, "verification code is wrong");
            }
            return phone;
        }
        if (type.equals("ali_phone")) {
            JsonObject json = jsonObject(openId);
            if (json != null && json.has("AccessToken")) {
                openId = json.get("AccessToken").getAsString();
            }
            if (openId.isEmpty()) {
                throw new Fail(10003, "one-tap token is empty");
            }
        }
        return openId;
    }

    private Object bindUser(Call c) {
        User user = c.user();
        String bindUserId = c.get("bind_user_id");
        if (!bindUserId.isEmpty() && !bindUserId.equals(user.id)) {
            throw new Fail(10003, "bind_user_id " + bindUserId + " is not the logged-in user");
        }
        String type = c.need("login_type");
        String key = type.equals("account") ? email(c) : loginKey(type, c.need("open_id"));
        String password = type.equals("account") ? c.need("password") : null;
        User owner = logins.get(type + "|" + key);
        if (owner != null && owner != user) {
            throw new Fail(20009, type + " " + key + " is already bound to another account");
        }
        String old = user.binds.get(type);
        if (old != null) {
            logins.remove(type + "|" + old);
        }
        if (password != null) {
            user.password = password;
        }
        bind(user, type, key);
        return userJson(user, false);
    }

    private Object verify(Call c, User user) {
        String name = c.get("user_name");
        LocalDate birth = birthDate(c.get("identification_number").toUpperCase());
        if (name.isEmpty() || birth == null) {
            throw new Fail(20011, "name or identification number is not valid");
        }
        boolean adult = Period.between(birth, LocalDate.now()).getYears() >= 18;
        if (user != null) {
            user.verified = true;
            user.adult = adult;
        }
        return map("authentication_status", 1, "age_status", adult);
    }

    /** Birth date of a 15-digit or 18-character id with a valid check character; null if not valid. */
    static LocalDate birthDate(String id) {
        String date;
        if (id.matches("\\d{15}")) {
            date = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[\\dX]")) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
                return null;
            }
            date = id.substring(6, 14);
        } else {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object openPay(Call c) {
        User user = c.user();
        String way = c.need("pay_way");
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.need("pay_amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            throw new Fail(10003, "pay_amount must be a positive number");
        }
        Order o = new Order();
        o.number = "P" + (1_000_000 + orders.size() + 1);
        o.owner = user;
        o.payWay = way;
        o.amount = amount.toPlainString();
        o.currency = c.get("pay_currency");
        o.props = c.get("props_name");
        o.extend = c.get("extend");
        orders.put(o.number, o);
        Map<String, Object> data = map("pay_order_number", o.number, "pay_way", way);
        String nonce = md5(o.number + user.id).substring(0, 16);
        switch (way) {
            case "wx(app)": {
                String partner = "mch" + c.get("app_id");
                String prepay = "wx" + md5(o.number + APP_SECRET).substring(0, 20);
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String sign = md5(partner + prepay + "Sign=WXPay" + nonce + time + APP_SECRET).toUpperCase();
                data.put("unifiedorder_result", map("partnerid", partner, "prepayid", prepay, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", time, "sign", sign));
                break;
            }
            case "zfb": {
                String info = "out_trade_no=" + o.number + "&total_amount=" + o.amount + "&subject=" + encode(o.props)
                        + "&nonce=" + nonce;
                data.put("zfb_unifiedorder_result", info + "&sign=" + md5(info + APP_SECRET));
                break;
            }
            case "tou_tiao":
            case "tou_tiao_v3":
                data.put(way.equals("tou_tiao") ? "toutiao_unifiedorder_result" : "toutiaov3_unifiedorder_result",
                        map("sdk_open_id", user.binds.getOrDefault(way, user.id), "extra_info", o.number,
                                "call_back_url", BASE_URL + "/pay/notify/" + o.number, "server_id", c.get("server_id")));
                break;
            case "googlepay":
                break;
            default:
                data.put("pay_web_url", BASE_URL + "/pay/page/" + o.number);
        }
        return data;
    }

    private Order order(Call c) {
        Order o = orders.get(c.need("pay_order_number"));
        if (o == null || o.owner != c.user()) {
            throw new Fail(10004, "no such order");
        }
        return o;
    }

    private Question question(Call c, User user) {
        String id = c.need("question_id");
        for (Question q : questions) {
            if (String.valueOf(q.id).equals(id) && q.owner == user) {
                return q;
            }
        }
        throw new Fail(10004, "no question " + id);
    }

    private static Map<String, Object> payItem(String type, String name) {
        return map("type_sm", type, "ico_url", BASE_URL + "/icon/" + type.replaceAll("\\W", "_") + ".png", "type_name", name);
    }

    // ---- users ----

    private User newUser() {
        User user = new User();
        user.id = String.valueOf(100_001 + users.size());
        user.nick = "Player" + user.id;
        user.token = md5(user.id + random.nextLong() + APP_SECRET);
        users.add(user);
        tokens.put(user.token, user);
        return user;
    }

    private void bind(User user, String type, String key) {
        user.binds.put(type, key);
        logins.put(type + "|" + key, user);
    }

    /** Applies the real-name fields a login may carry when they are valid, then answers with the user. */
    private Object realName(Call c, User user, boolean created) {
        LocalDate birth = birthDate(c.get("identification_number").toUpperCase());
        if (!c.get("user_name").isEmpty() && birth != null) {
            verify(c, user);
        }
        return userJson(user, created);
    }

    private static Map<String, Object> userJson(User u, boolean registered) {
        boolean guest = u.binds.isEmpty() || (u.binds.size() == 1 && u.binds.containsKey("device_id"));
        return map("head_img", "", "is_yk", guest ? 1 : 0, "is_account", u.binds.containsKey("account") ? 1 : 0,
                "nick_name", u.nick, "user_id", u.id, "user_token", u.token,
                "authentication_status", u.verified ? 1 : 0, "age_status", u.adult, "is_register", registered);
    }

    private static String email(Call c) {
        String email = c.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new Fail(10003, email + " is not an email address");
        }
        return email;
    }

    // ---- helpers ----

    private static JsonObject jsonObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private final class Call {
        final HttpExchange exchange;
        final Map<String, String> params = new LinkedHashMap<>();
        byte[] file;
        String fileName;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        String header(String name) {
            return SdkBackendServer.header(exchange, name);
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String need(String key) {
            String value = get(key);
            if (value.isEmpty()) {
                throw new Fail(10003, key + " is missing");
            }
            return value;
        }

        User userOrNull() {
            return tokens.get(header("user-token"));
        }

        User user() {
            User user = userOrNull();
            if (user == null) {
                throw new Fail(402, "user-token is missing or no longer valid");
            }
            return user;
        }
    }

    private static final class User {
        String id;
        String token;
        String nick;
        String password;
        String pushToken;
        boolean verified;
        boolean adult;
        /** Login type to its key (open id, phone or email). */
        final Map<String, String> binds = new LinkedHashMap<>();
        final List<Map<String, String>> reports = new ArrayList<>();
    }

    private static final class Order {
        String number;
        User owner;
        String payWay;
        String amount;
        String currency;
        String props;
        String extend;
        String failType;
        String failMessage;
        boolean paid;
    }

    private static final class Question {
        int id;
        User owner;
        String type;
        String title;
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private static final class NotFound extends RuntimeException {
        NotFound() {
            super(null, null, false, false);
        }
    }
}
