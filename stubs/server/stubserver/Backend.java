// Stand-in for the app's backend, used by the tests and the start command: routing, the login
// check, accounts and sessions, config, guide, feedback and usage. Content endpoints (templates,
// documents, library, VIP goods and orders) are in Catalog. All state lives in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long FOREVER = 32503651200L;
    static final int TOKEN_INVALID = -10021;

    /** Who may call an endpoint: anyone (token ignored), anyone but a stale token fails, logged-in only. */
    enum Auth { PUBLIC, OPTIONAL, LOGIN }

    record Reply(int status, String msg, JsonObject data) {}

    /** Thrown by an endpoint to answer with a failure status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** An account; the seed's "accounts" entries map onto the snake_case fields. */
    static final class Account {
        long id, vip_end_time, create_time;
        int profession_id, pptUsed, wordUsed, appOpens;
        String user_name, password = "", mobile = "", avator = "";
        boolean praised;

        boolean isVip() {
            return vip_end_time > now();
        }
    }

    /** One request: its decrypted params and, when the token matched a session, the user. */
    static final class Req {
        final Map<String, String> p;
        final Account user;

        Req(Map<String, String> p, Account user) {
            this.p = p;
            this.user = user;
        }

        String s(String k) {
            return p.getOrDefault(k, "").trim();
        }

        int i(String k, int def) {
            return s(k).matches("-?\\d{1,9}") ? Integer.parseInt(s(k)) : def;
        }
    }

    private record Route(Auth auth, Function<Req, JsonObject> fn) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    final JsonObject seed;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> smsPending = new HashMap<>(), smsLast = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>(), activations = new ArrayList<>();
    private final Map<String, JsonObject> guideByDevice = new HashMap<>();
    private final Map<Long, JsonObject> guideByUser = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Catalog catalog;
    private long nextUserId = 20001, nextFeedbackId = 1000;
    private int appOpens;

    Backend(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = GSON.fromJson(e, Account.class);
            accounts.put(a.id, a);
            nextUserId = Math.max(nextUserId, a.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("feedback")) feedback.add(e.getAsJsonObject().deepCopy());
        catalog = new Catalog(this);

        route("api/v1/common/activate", Auth.PUBLIC, r -> {
            activations.add(GSON.toJsonTree(r.p).getAsJsonObject());
            return new JsonObject();
        });
        route("api/v1/common/getCertificateInfo", Auth.PUBLIC, r -> obj("oaid_pem", ""));
        route("api/v1/common/commonList", Auth.PUBLIC, r -> commonList());
        route("api/v1/config/getConfigDemandList", Auth.PUBLIC, r -> {
            JsonElement v = seed.getAsJsonObject("config_demand").get(r.s("config_key"));
            return v == null ? new JsonObject() : obj(r.s("config_key"), v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v));
        });
        route("api/v1/common/openApp", Auth.PUBLIC, r -> {
            appOpens++;
            return new JsonObject();
        });
        route("api/v1/common/openAppLogged", Auth.LOGIN, r -> {
            r.user.appOpens++;
            return new JsonObject();
        });
        route("api/v1/common/softUpdate", Auth.PUBLIC, this::softUpdate);
        route("api/v1/common/getSmsMessage", Auth.PUBLIC, this::sendSms);
        route("api/v1/login/accountRegister", Auth.PUBLIC, this::register);
        route("api/v1/login/login", Auth.PUBLIC, this::login);
        route("api/v1/login/logout", Auth.LOGIN, r -> {
            sessions.remove(r.s("token"));
            return new JsonObject();
        });
        route("api/v1/user/userDetail", Auth.LOGIN, r -> userJson(r.user, null));
        route("api/v1/user/userDel", Auth.LOGIN, r -> {
            accounts.remove(r.user.id);
            sessions.values().removeIf(id -> id == r.user.id);
            feedback.removeIf(f -> f.get("user_id").getAsLong() == r.user.id);
            catalog.forgetUser(r.user.id);
            return new JsonObject();
        });
        route("api/v1/usage/usage", Auth.LOGIN, r -> obj("ppt_download_count", remaining(r.user, true),
                "word_material_download_count", remaining(r.user, false)));
        route("api/v1/user/feedbackAdd", Auth.LOGIN, this::addFeedback);
        route("api/v1/user/feedbackList", Auth.LOGIN, r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : feedback) if (f.get("user_id").getAsLong() == r.user.id) rows.add(feedbackItem(f));
            return obj("rows", page(rows, r.i("page", 1), r.i("page_size", 20)));
        });
        route("api/v1/user/feedbackUnreadCount", Auth.LOGIN, r -> {
            int n = 0;
            for (JsonObject f : feedback) if (f.get("user_id").getAsLong() == r.user.id && unread(f)) n++;
            return obj("unread_num", n);
        });
        route("api/v1/user/feedbackSetRead", Auth.LOGIN, r -> {
            for (JsonObject f : feedback) if (f.get("user_id").getAsLong() == r.user.id && unread(f)) f.addProperty("user_is_read_replay", 1);
            return new JsonObject();
        });
        route("api/v1/common/getHelpListPage", Auth.PUBLIC, r ->
                obj("rows", page(seed.getAsJsonArray("help"), r.i("page", 1), r.i("page_size", 10))));
        route("api/v2/guide/config", Auth.PUBLIC, r -> seed.getAsJsonObject("guide").deepCopy());
        route("api/v1/guide/submit", Auth.OPTIONAL, this::guideSubmit);
        route("api/user/bindRegistrationID", Auth.PUBLIC, r -> new JsonObject());
        route("api/common/doVerifyCode", Auth.PUBLIC, r -> new JsonObject());
        catalog.registerRoutes();
    }

    void route(String path, Auth auth, Function<Req, JsonObject> fn) {
        routes.put(path, new Route(auth, fn));
    }

    synchronized Reply handle(String path, Map<String, String> params) {
        Route route = routes.get(path);
        if (route == null) return new Reply(0, "未知接口", new JsonObject());
        String token = params.getOrDefault("token", "");
        Long uid = token.isEmpty() ? null : sessions.get(token);
        Account user = uid == null ? null : accounts.get(uid);
        if (route.auth != Auth.PUBLIC && !token.isEmpty() && user == null) return new Reply(TOKEN_INVALID, "登录已失效，请重新登录", new JsonObject());
        if (route.auth == Auth.LOGIN && user == null) return new Reply(TOKEN_INVALID, "请先登录", new JsonObject());
        try {
            JsonObject data = route.fn.apply(new Req(params, user));
            return new Reply(1, "成功", data == null ? new JsonObject() : data);
        } catch (Fail f) {
            return new Reply(f.status, f.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Reply(0, "服务器内部错误", new JsonObject());
        }
    }

    // ---- config ----

    private JsonObject commonList() {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("config").entrySet()) {
            JsonElement v = e.getValue();
            rows.add(obj("config_key", e.getKey(), "config_value", v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v)));
        }
        return obj("rows", rows);
    }

    synchronized void publishVersion(String version, int releaseType) {
        JsonObject latest = seed.getAsJsonObject("app_version");
        latest.addProperty("version", version);
        latest.addProperty("release_type", releaseType);
    }

    synchronized void setMaterialHot(int id, boolean hot) {
        catalog.setHot(id, hot);
    }

    private JsonObject softUpdate(Req r) {
        JsonObject latest = seed.getAsJsonObject("app_version");
        if (!r.s("version").isEmpty() && compareVersions(r.s("version"), latest.get("version").getAsString()) < 0) {
            return obj("id", latest.get("id").getAsInt(), "release_type", latest.get("release_type").getAsInt(),
                    "release_version_intr", latest.get("release_version_intr").getAsString(),
                    "download_url", latest.get("download_url").getAsString());
        }
        return obj("id", latest.get("id").getAsInt(), "release_type", 1, "release_version_intr", "", "download_url", "");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? leadingInt(x[i]) : 0, i < y.length ? leadingInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int leadingInt(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && i < 9; i++) n = n * 10 + (s.charAt(i) - '0');
        return n;
    }

    // ---- accounts and sessions ----

    private JsonObject sendSms(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式错误");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsPending.put(mobile, code);
        smsLast.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    synchronized String lastSmsCode(String mobile) {
        return smsLast.get(mobile);
    }

    private JsonObject register(Req r) {
        String name = r.s("user_name"), pw = r.p.getOrDefault("user_password", "");
        if (name.length() < 4 || name.length() > 20) throw new Fail(0, "账号长度需为4-20位");
        if (pw.length() < 6) throw new Fail(0, "密码至少6位");
        if (byName(name) != null) throw new Fail(0, "账号已存在");
        Account a = newAccount(name, "");
        a.password = pw;
        return new JsonObject();
    }

    private JsonObject login(Req r) {
        Account a;
        switch (r.s("auth_type")) {
            case "4" -> {
                a = byName(r.s("user_name"));
                if (a == null || a.password.isEmpty() || !a.password.equals(r.p.getOrDefault("user_password", ""))) {
                    throw new Fail(0, "账号或密码错误");
                }
            }
            case "3" -> {
                if (r.s("verify_type").equals("2")) throw new Fail(0, "一键登录不可用");
                if (!r.s("verify_type").equals("1")) throw new Fail(0, "不支持的验证方式");
                String mobile = r.s("mobile"), code = smsPending.get(mobile);
                if (!mobile.matches("1\\d{10}")) throw new Fail(0, "手机号格式错误");
                if (code == null || !code.equals(r.s("verify_code"))) throw new Fail(0, "验证码错误");
                smsPending.remove(mobile);
                a = null;
                for (Account x : accounts.values()) if (mobile.equals(x.mobile)) a = x;
                if (a == null) a = newAccount(byName(mobile) == null ? mobile : "m" + mobile, mobile);
            }
            case "1", "2" -> throw new Fail(0, "第三方登录不可用");
            default -> throw new Fail(0, "不支持的登录方式");
        }
        String token = hex(16);
        sessions.put(token, a.id);
        return userJson(a, token);
    }

    private Account newAccount(String name, String mobile) {
        Account a = new Account();
        a.id = nextUserId++;
        a.user_name = name;
        a.mobile = mobile;
        a.create_time = now();
        a.avator = "{base}files/avatar-" + a.id + ".png";
        accounts.put(a.id, a);
        return a;
    }

    private Account byName(String name) {
        for (Account a : accounts.values()) if (a.user_name.equals(name)) return a;
        return null;
    }

    /** UserDetailBean; with a token, LoginBean (adds token and user_id_authcode). */
    JsonObject userJson(Account a, String token) {
        JsonObject prof = catalog.profession(a.profession_id);
        JsonObject o = obj("create_time", a.create_time, "id", a.id,
                "user_profession_id", prof == null ? 0 : a.profession_id,
                "user_profession_name", prof == null ? "" : prof.get("name").getAsString(),
                "vip_end_time", a.vip_end_time, "id_encode", Long.toString(a.id * 7919 + 1_000_000, 36).toUpperCase(),
                "avator", a.avator);
        if (token != null) {
            o.addProperty("token", token);
            o.addProperty("user_id_authcode", Integer.toHexString((token + a.id).hashCode()));
        }
        return o;
    }

    /** Free downloads left for that kind (PPT or word material); VIPs get a large number. */
    int remaining(Account a, boolean ppt) {
        if (a.isVip()) return 9999;
        JsonObject q = seed.getAsJsonObject("free_quota");
        return Math.max(0, ppt ? q.get("ppt").getAsInt() - a.pptUsed : q.get("word_material").getAsInt() - a.wordUsed);
    }

    // ---- feedback ----

    private JsonObject addFeedback(Req r) {
        String content = r.s("feedback_content");
        if (content.isEmpty()) throw new Fail(0, "请填写反馈内容");
        feedback.add(obj("id", nextFeedbackId++, "user_id", r.user.id, "feedback_content", content,
                "user_contact", r.s("user_contact"), "manager_reply", "", "user_is_read_replay", 1, "status", 1,
                "create_time", now(), "update_time", now()));
        return new JsonObject();
    }

    private static boolean unread(JsonObject f) {
        return f.get("status").getAsInt() == 2 && f.get("user_is_read_replay").getAsInt() == 2;
    }

    private static JsonObject feedbackItem(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("user_id");
        return o;
    }

    // ---- guide ----

    private JsonObject guideSubmit(Req r) {
        JsonObject answers = new JsonObject();
        for (String k : new String[]{"ai_familiarity", "profession", "age_group", "gender"}) {
            int v = r.i(k, -1);
            if (v == -1 && !r.s(k).isEmpty()) throw new Fail(0, "选项无效");
            if (v > 0 && !guideValues(k).contains(v)) throw new Fail(0, "选项无效"); // 0 / absent = skipped
            answers.addProperty(k, Math.max(v, 0));
        }
        JsonArray cats = new JsonArray();
        if (!r.s("content_category").isEmpty()) {
            try {
                for (JsonElement e : JsonParser.parseString(r.s("content_category")).getAsJsonArray()) {
                    if (!guideValues("content_category").contains(e.getAsInt())) throw new Fail(0, "选项无效");
                    cats.add(e.getAsInt());
                }
            } catch (IllegalStateException | UnsupportedOperationException | com.google.gson.JsonParseException | NumberFormatException e) {
                throw new Fail(0, "选项无效");
            }
        }
        answers.add("content_category", cats);
        String device = r.s("android_id").isEmpty() ? r.s("equipment_id") : r.s("android_id");
        guideByDevice.put(device, answers);
        if (r.user != null) guideByUser.put(r.user.id, answers);
        return new JsonObject();
    }

    private Set<Integer> guideValues(String key) {
        Set<Integer> out = new HashSet<>();
        for (JsonElement p : seed.getAsJsonObject("guide").getAsJsonArray("pages")) {
            if (!p.getAsJsonObject().get("key").getAsString().equals(key)) continue;
            for (JsonElement o : p.getAsJsonObject().getAsJsonArray("options")) out.add(o.getAsJsonObject().get("value").getAsInt());
        }
        return out;
    }

    // ---- VIP grants (called by Catalog when a test marks an order paid) ----

    synchronized void markOrderPaid(String orderSn) {
        catalog.markPaid(orderSn);
    }

    void extendVip(long userId, long seconds, boolean forever) {
        Account a = accounts.get(userId);
        if (a == null || a.vip_end_time >= FOREVER) return;
        a.vip_end_time = forever ? FOREVER : Math.max(a.vip_end_time, now()) + seconds;
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /** A JsonObject from key/value pairs (values: String, Number, Boolean or JsonElement). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement j) o.add(k, j);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    /** Page {@code page} (1-based) of {@code size} rows. */
    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        if (size <= 0) size = 20;
        for (int i = Math.max(page - 1, 0) * size; i < rows.size() && out.size() < size; i++) out.add(rows.get(i).deepCopy());
        return out;
    }
}
