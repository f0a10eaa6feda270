// Stand-in for the app's backend, used by the tests and the start command: the content endpoints
// (professions and home layout, templates and search, writing tools, AI chat history, my documents,
// the material library and downloads, VIP goods, coupons, orders and the praise award).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Backend.Auth.LOGIN;
import static stubserver.Backend.Auth.OPTIONAL;
import static stubserver.Backend.Auth.PUBLIC;
import static stubserver.Backend.obj;
import static stubserver.Backend.page;

/**
 * Serves each route set up in registerRoutes from the seed JSON and from lists and maps held in
 * memory, so documents, chats, user coupons, orders and device profession choices last only as
 * long as this object. Documents and chats start as deep copies of the seed, while setHot writes
 * into the seed's own material entries. An order stays unpaid until markPaid is called; that call
 * marks it paid, marks its user coupon used and extends the owner's VIP through the Backend.
 */
final class Catalog {
    private final Backend b;
    private final JsonObject seed;
    private final List<JsonObject> docs = new ArrayList<>(), chats = new ArrayList<>(), userCoupons = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, Integer> deviceProfession = new LinkedHashMap<>();
    /** When each user last asked for each material's download, in ms: a repeat within 3 s finds the system busy. */
    private final Map<String, Long> lastDownload = new LinkedHashMap<>();
    private long nextUserCouponId = 1, orderSeq = 1;

    Catalog(Backend b) {
        this.b = b;
        this.seed = b.seed;
        for (JsonElement e : seed.getAsJsonArray("docs")) docs.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("chats")) chats.add(e.getAsJsonObject().deepCopy());
    }

    void registerRoutes() {
        b.route("api/v1/profession/list", OPTIONAL, this::professionList);
        b.route("api/v1/profession/change", OPTIONAL, this::changeProfession);
        b.route("api/v1/template/list", PUBLIC, r -> {
            int type = r.i("type_id", 0);
            return searchResult(page(templates(t -> type == 0 || t.get("category_id").getAsInt() == type), r.i("page", 1), 20));
        });
        b.route("api/v1/search/home", PUBLIC, r -> {
            String kw = r.s("keyword").toLowerCase();
            return searchResult(kw.isEmpty() ? new JsonArray() : templates(t -> contains(t, "name", kw) || contains(t, "intro", kw)));
        });
        b.route("api/v1/search/hot", PUBLIC, r -> obj("hot_keyword_list", seed.get("search_hot_keywords").deepCopy(),
                "hot_template_list", hotTemplates()));
        b.route("api/v1/writingtool/config", PUBLIC, r -> obj("rows", withIcons(seed.getAsJsonArray("writing_tools"), "tool")));
        b.route("api/v1/aiChat/config", PUBLIC, r -> {
            JsonObject o = seed.getAsJsonObject("chat_config").deepCopy();
            o.add("template_list", hotTemplates());
            o.add("tiny_template_list", page(templates(t -> true), 1, 3));
            return o;
        });
        b.route("api/v1/aiChat/chatList", OPTIONAL, r -> {
            int type = r.i("type", 0);
            return obj("rows", project(owned(chats, r.user), c -> type == 0 || c.get("type").getAsInt() == type, "id", "update_time", "title"));
        });
        b.route("api/v1/aiChat/deleteChat", LOGIN, r -> {
            chats.remove(own(chats, r, "对话不存在"));
            return new JsonObject();
        });
        b.route("api/v1/mydoc/list", OPTIONAL, this::myDocs);
        b.route("api/v1/mydoc/rename", LOGIN, r -> {
            String title = r.s("title");
            JsonObject d = own(docs, r, "文档不存在");
            if (title.isEmpty()) throw new Backend.Fail(0, "标题不能为空");
            d.addProperty("title", title);
            d.addProperty("update_time", Backend.now());
            return new JsonObject();
        });
        b.route("api/v1/mydoc/delete", LOGIN, r -> {
            docs.remove(own(docs, r, "文档不存在"));
            return new JsonObject();
        });
        b.route("api/v1/material/category", PUBLIC, r -> obj("rows", seed.get("material_categories").deepCopy(), "layout_rows", 2));
        b.route("api/v1/material/list", PUBLIC, r -> {
            int cat = r.i("category_id", 0);
            return obj("rows", page(materials(m -> cat == 0 || m.get("category_id").getAsInt() == cat), r.i("page", 1), 20));
        });
        b.route("api/v1/material/detail", PUBLIC, r -> materialDetail(material(r.i("id", 0))));
        b.route("api/v1/material/search", PUBLIC, r -> {
            String kw = r.s("keyword").toLowerCase();
            int cat = r.i("category_id", 0);
            JsonArray rows = kw.isEmpty() ? new JsonArray()
                    : materials(m -> contains(m, "title", kw) && (cat == 0 || m.get("category_id").getAsInt() == cat));
            return obj("rows", page(rows, r.i("page", 1), 20), "category_list", seed.get("material_categories").deepCopy(),
                    "category_layout_rows", 2, "hot_material_list", materials(m -> m.get("hot").getAsBoolean()));
        });
        b.route("api/v1/material/hot", PUBLIC, r -> obj("hot_keyword_list", seed.get("material_hot_keywords").deepCopy(),
                "hot_material_list", materials(m -> m.get("hot").getAsBoolean())));
        b.route("api/v1/download/info", LOGIN, this::downloadInfo);
        b.route("api/v1/pay/vip/goodsList", OPTIONAL, this::goodsList);
        b.route("api/v1/pay/vip/marketingGoodsList", PUBLIC, r -> {
            int type = r.i("goods_type", 0), id = r.i("goods_id", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (id != 0 ? g.get("id").getAsInt() != id : type != 0 && g.get("goods_type").getAsInt() != type) continue;
                String[] names = names(g);
                out.add(obj("goods_num", g.get("goods_num"), "goods_num_type", g.get("goods_num_type"), "id", g.get("id"),
                        "tag_type", g.get("tag").getAsString().isEmpty() ? 0 : 1, "goods_name", names[0], "goods_name_first", names[1],
                        "goods_name_second", names[2], "goods_name_third", names[3], "goods_true_price", g.get("goods_true_price")));
            }
            return obj("goods", out, "marketing", seed.get("forever_marketing").deepCopy());
        });
        b.route("api/v1/pay/vip/getPrivilege", PUBLIC, r -> seed.getAsJsonObject("privilege").deepCopy());
        b.route("api/v1/user/receiveCoupon", LOGIN, this::receiveCoupon);
        b.route("api/v1/pay/vip/makeOrder", LOGIN, this::makeOrder);
        b.route("api/v1/pay/vip/orderDetail", LOGIN, r -> {
            JsonObject o = orders.get(r.s("order_sn"));
            if (o == null || o.get("user_id").getAsLong() != r.user.id) throw new Backend.Fail(0, "订单不存在");
            return obj("pay_status", o.get("pay_status"), "pay_time", o.get("pay_time"), "order_sn", o.get("order_sn"));
        });
        b.route("api/v1/config/getPraiseConfig", PUBLIC, r -> seed.getAsJsonObject("praise").deepCopy());
        b.route("api/v1/award/receivePraiseAward", LOGIN, r -> {
            if (r.user.praised) throw new Backend.Fail(0, "已领取");
            r.user.praised = true;
            return new JsonObject();
        });
    }

    void forgetUser(long userId) {
        docs.removeIf(d -> d.get("user_id").getAsLong() == userId);
        chats.removeIf(c -> c.get("user_id").getAsLong() == userId);
        userCoupons.removeIf(c -> c.get("user_id").getAsLong() == userId);
    }

    // ---- professions, home, templates ----

    JsonObject profession(int id) {
        for (JsonElement e : seed.getAsJsonArray("professions")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject professionList(Backend.Req r) {
        JsonArray rows = seed.getAsJsonArray("professions");
        int index = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("id").getAsInt() == chosenProfession(r)) index = i;
        }
        JsonObject sel = rows.get(index).getAsJsonObject();
        return obj("selected_profession_id", sel.get("id"), "selected_name", sel.get("name"), "selected_index", index, "rows", rows.deepCopy());
    }

    /** The profession chosen by the user, or without a login on this device; 0 if none. */
    private int chosenProfession(Backend.Req r) {
        return r.user != null ? r.user.profession_id : deviceProfession.getOrDefault(r.s("equipment_id"), 0);
    }

    /** profession_id "0"/absent keeps the current choice (the user's or the device's, else the first profession). */
    private JsonObject changeProfession(Backend.Req r) {
        int id = r.i("profession_id", 0);
        if (id == 0) id = profession(chosenProfession(r)) != null ? chosenProfession(r)
                : seed.getAsJsonArray("professions").get(0).getAsJsonObject().get("id").getAsInt();
        if (profession(id) == null) throw new Backend.Fail(0, "身份不存在");
        if (r.user != null) r.user.profession_id = id;
        else deviceProfession.put(r.s("equipment_id"), id);
        final int pid = id;
        JsonArray groups = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("template_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int cat = c.get("category_id").getAsInt();
            JsonArray list = templates(t -> t.get("category_id").getAsInt() == cat && forProfession(t, pid));
            c.add("template_list", page(list, 1, c.get("limit").getAsInt()));
            groups.add(c);
        }
        JsonObject layout = seed.getAsJsonObject("home").deepCopy();
        layout.add("template_categories", groups);
        return obj("profession_id", pid, "layout", layout);
    }

    private static boolean forProfession(JsonObject t, int pid) {
        JsonArray ps = t.getAsJsonArray("professions");
        if (ps.isEmpty()) return true;
        for (JsonElement p : ps) if (p.getAsInt() == pid) return true;
        return false;
    }

    /** Seeded templates passing the filter, as AiMouldBean. */
    private JsonArray templates(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : seed.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            sort++;
            if (!filter.test(t)) continue;
            int id = t.get("id").getAsInt();
            String page = t.get("type").getAsInt() == 2 ? "ppt#/ppt" : "write#/write";
            out.add(obj("id", id, "sort", sort, "type", t.get("type"), "name", t.get("name"), "intro", t.get("intro"),
                    "icon", "{base}files/template-" + id + ".png",
                    "target_page", obj("type", "web", "value", "{base}pages/" + page + "?template_id=" + id)));
        }
        return out;
    }

    private JsonArray hotTemplates() {
        return templates(t -> t.get("hot").getAsBoolean());
    }

    private JsonObject searchResult(JsonArray rows) {
        return obj("rows", rows, "hot_template_list", hotTemplates());
    }

    private static boolean contains(JsonObject o, String field, String kwLower) {
        return o.get(field).getAsString().toLowerCase().contains(kwLower);
    }

    private static JsonArray withIcons(JsonArray rows, String prefix) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("icon", "{base}files/" + prefix + "-" + o.get("id").getAsInt() + ".png");
            out.add(o);
        }
        return out;
    }

    // ---- per-user lists (chats, docs) ----

    private static List<JsonObject> owned(List<JsonObject> all, Backend.Account user) {
        List<JsonObject> out = new ArrayList<>();
        if (user != null) for (JsonObject o : all) if (o.get("user_id").getAsLong() == user.id) out.add(o);
        out.sort((x, y) -> Long.compare(y.get("update_time").getAsLong(), x.get("update_time").getAsLong()));
        return out;
    }

    private static JsonObject own(List<JsonObject> all, Backend.Req r, String missing) {
        int id = r.i("id", -1);
        for (JsonObject o : all) if (o.get("id").getAsInt() == id && o.get("user_id").getAsLong() == r.user.id) return o;
        throw new Backend.Fail(0, missing);
    }

    private static JsonArray project(List<JsonObject> rows, Predicate<JsonObject> filter, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) {
            if (!filter.test(o)) continue;
            JsonObject p = new JsonObject();
            for (String f : fields) p.add(f, o.get(f).deepCopy());
            out.add(p);
        }
        return out;
    }

    private JsonObject myDocs(Backend.Req r) {
        int type = r.i("type", 0), template = r.i("template_id", 0);
        String kw = r.s("keyword").toLowerCase();
        JsonArray rows = new JsonArray();
        for (JsonObject d : owned(docs, r.user)) {
            generate(d);
            if (type != 0 && d.get("type").getAsInt() != type || !kw.isEmpty() && !contains(d, "title", kw)) continue;
            if (template != 0 && d.get("template_id").getAsInt() != template) continue;
            JsonObject o = d.deepCopy();
            o.remove("user_id");
            o.remove("wait_since");
            int tid = d.get("template_id").getAsInt();
            JsonArray t = templates(x -> x.get("id").getAsInt() == tid);
            o.addProperty("template_name", t.isEmpty() ? "" : t.get(0).getAsJsonObject().get("name").getAsString());
            String page = d.get("type").getAsInt() == 2 ? "ppt#/ppt" : "write#/write";
            o.add("target_page", obj("type", "web", "value", "{base}pages/" + page + "?doc_id=" + d.get("id").getAsInt()));
            rows.add(o);
        }
        return obj("typeId", type, "rows", page(rows, r.i("page", 1), r.i("page_size", 20)), "hot_template_list", hotTemplates());
    }

    private static final long GENERATE_MS = 5000;

    /** A waiting document finishes GENERATE_MS after the owner first sees it waiting (the stand-in's generation). */
    private static void generate(JsonObject d) {
        if (!"WAIT_START".equals(d.get("finish_reason").getAsString())) return;
        long now = System.currentTimeMillis();
        if (!d.has("wait_since")) d.addProperty("wait_since", now);
        else if (now - d.get("wait_since").getAsLong() >= GENERATE_MS) {
            d.addProperty("finish_reason", "stop");
            d.addProperty("update_time", Backend.now());
        }
    }

    // ---- material library and downloads ----

    /** Seeded materials passing the filter, as LibraryDocBean. */
    private JsonArray materials(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (!filter.test(m)) continue;
            int id = m.get("id").getAsInt();
            out.add(obj("id", id, "show_count", m.get("show_count"), "type", m.get("type"), "title", m.get("title"),
                    "cover_image", "{base}files/material-" + id + "-cover.png",
                    "target_page", obj("type", "material", "value", String.valueOf(id))));
        }
        return out;
    }

    private JsonObject material(int id) {
        for (JsonElement e : seed.getAsJsonArray("materials")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Backend.Fail(0, "素材不存在");
    }

    void setHot(int id, boolean hot) {
        material(id).addProperty("hot", hot);
    }

    private static String fileUrl(JsonObject m, String ext) {
        return "{base}files/material-" + m.get("id").getAsInt() + "." + ext;
    }

    private JsonObject materialDetail(JsonObject m) {
        int id = m.get("id").getAsInt(), n = m.get("show_count").getAsInt();
        boolean ppt = m.get("type").getAsInt() == 2;
        JsonArray previews = new JsonArray();
        for (int i = 1; i <= n; i++) previews.add("{base}files/material-" + id + "-p" + i + ".png");
        return obj("id", id, "title", m.get("title"), "type", m.get("type"), "cover_image", "{base}files/material-" + id + "-cover.png",
                "show_count", n, "pdf_url", fileUrl(m, "pdf"), "docx_url", ppt ? "" : fileUrl(m, "docx"),
                "ppt_url", ppt ? fileUrl(m, "pptx") : "", "show_url", "{base}pages/material-" + id, "preview_image_urls", previews);
    }

    /** type 2 = a library material (counts against the free quota), type 1 = one of the user's documents. */
    private JsonObject downloadInfo(Backend.Req r) {
        Backend.Account u = r.user;
        if (r.s("type").equals("1")) {
            JsonObject d = own(docs, r, "文档不存在");
            String ext = d.get("type").getAsInt() == 2 ? "pptx" : "docx";
            return obj("download_type", 2, "content", "{base}files/doc-" + d.get("id").getAsInt() + "." + ext,
                    "title", d.get("title"), "file_name", d.get("title").getAsString() + "." + ext);
        }
        if (!r.s("type").equals("2")) throw new Backend.Fail(0, "下载类型错误");
        JsonObject m = material(r.i("id", 0));
        boolean ppt = m.get("type").getAsInt() == 2;
        Long last = lastDownload.put(u.id + "/" + m.get("id").getAsInt(), System.currentTimeMillis());
        if (last != null && System.currentTimeMillis() - last < 3000) throw new Backend.Fail(-98, "AI 系统繁忙");
        if (!u.isVip()) {
            if (b.remaining(u, ppt) == 0) throw new Backend.Fail(-10024, "请开通会员");
            if (ppt) u.pptUsed++;
            else u.wordUsed++;
        }
        String ext = ppt ? "pptx" : "docx";
        return obj("download_type", 2, "content", fileUrl(m, ext), "title", m.get("title"),
                "file_name", m.get("title").getAsString() + "." + ext);
    }

    // ---- VIP goods, coupons, orders ----

    private JsonObject goods(int id) {
        for (JsonElement e : seed.getAsJsonArray("goods")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static String[] names(JsonObject g) {
        String name = g.get("goods_name").getAsString(), price = g.get("goods_true_price").getAsString();
        return new String[]{name, name, "¥" + price, "原价¥" + g.get("goods_price").getAsString(), g.get("tag").getAsString()};
    }

    private static JsonObject nameConf(String text, String color, int font) {
        return obj("text", text, "weight", "bold", "color", color, "font", font);
    }

    private static JsonObject goodsBean(JsonObject g) {
        String[] n = names(g);
        return obj("id", g.get("id"), "goods_type", g.get("goods_type"), "coupon_type", 0, "goods_num_type", g.get("goods_num_type"),
                "goods_num", g.get("goods_num"), "goods_name", n[0], "goods_name_first", n[1], "goods_name_second", n[2],
                "goods_name_third", n[3], "goods_name_fourth", "", "goods_name_tag", n[4],
                "goods_name_left", nameConf(n[0], "#333333", 16), "goods_name_right", nameConf(n[2], "#FF5A00", 20),
                "goods_price", g.get("goods_price"), "goods_true_price", g.get("goods_true_price"), "goods_price_detail", n[3],
                "coupon_types", "", "pay_discount_price", "0", "pay_discount_channel", 0, "pay_discount_explanation", "推荐",
                "remark", n[4], "product_id", g.get("product_id"), "is_forever_vip", g.get("is_forever_vip"));
    }

    private JsonObject couponItem(JsonObject c, long userCouponId) {
        JsonObject g = goods(c.get("goods_id").getAsInt());
        String[] n = names(g);
        JsonObject gi = obj("goods_true_price", g.get("goods_true_price"), "goods_name", n[0], "goods_name_first", n[1],
                "goods_name_second", n[2], "goods_name_third", n[3], "goods_name_fourth", "",
                "goods_name_left", nameConf(n[0], "#333333", 16), "goods_name_right", nameConf(n[2], "#FF5A00", 20),
                "goods_name_tag", n[4], "id", g.get("id"));
        return obj("id", c.get("id"), "user_coupon_id", userCouponId, "coupon_type", c.get("coupon_type"), "cycle_time", c.get("cycle_time"),
                "cycle_show_num", c.get("cycle_show_num"), "cycle_single_expire_time", c.get("cycle_single_expire_time"),
                "coupon_money", c.get("coupon_money"), "image", obj("url", "{base}files/coupon-" + c.get("id").getAsInt() + ".png",
                        "width", 600, "height", 400), "goods", gi, "front_ext_json", Backend.GSON.toJson(c.get("ext")));
    }

    private JsonObject goodsList(Backend.Req r) {
        int type = r.i("type", 0);
        JsonArray goods = new JsonArray(), coupons = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (type == 0 || e.getAsJsonObject().get("goods_type").getAsInt() == type) goods.add(goodsBean(e.getAsJsonObject()));
        }
        // Recall coupons (type 2) are listed only once the user holds one, unused.
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("coupon_type").getAsInt() != 2) coupons.add(couponItem(e.getAsJsonObject(), 0));
        }
        for (JsonObject uc : userCoupons) {
            if (r.user != null && uc.get("user_id").getAsLong() == r.user.id && !uc.get("used").getAsBoolean()) coupons.add(uc.getAsJsonObject("item").deepCopy());
        }
        JsonObject conf = seed.getAsJsonObject("coupon_conf");
        JsonObject coupon = obj("switch_str", conf.get("switch_str"), "ext_conf",
                obj("sub_coupon_pay_fail_num", conf.get("sub_coupon_pay_fail_num")), "list", coupons);
        return obj("goods", page(goods, r.i("page", 1), 20), "coupon", coupon, "requestType", type,
                "marketing", seed.get("vip_marketing").deepCopy(), "hint", seed.get("vip_hint").deepCopy());
    }

    /** Issues a coupon of the asked type (the recall coupon, type 2) to the user, once: asking again returns the same one. */
    private JsonObject receiveCoupon(Backend.Req r) {
        int type = r.i("type", 0);
        for (JsonObject uc : userCoupons) {
            if (uc.get("user_id").getAsLong() == r.user.id && uc.getAsJsonObject("item").get("coupon_type").getAsInt() == type) return uc.getAsJsonObject("item").deepCopy();
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            int goodsId = c.get("goods_id").getAsInt();
            if (type != 2 || c.get("coupon_type").getAsInt() != type) continue;
            JsonObject item = couponItem(c, nextUserCouponId++);
            userCoupons.add(obj("user_id", r.user.id, "goods_id", goodsId, "used", false, "item", item));
            return item.deepCopy();
        }
        throw new Backend.Fail(0, "暂无可领取的优惠券");
    }

    private JsonObject makeOrder(Backend.Req r) {
        JsonObject g = goods(r.i("goods_id", 0));
        if (g == null) throw new Backend.Fail(0, "商品不存在");
        int gid = g.get("id").getAsInt();
        BigDecimal off = BigDecimal.ZERO;
        long userCouponId = r.i("user_coupon_id", 0);
        int couponId = r.i("coupon_id", 0);
        if (userCouponId != 0) {
            JsonObject uc = null;
            for (JsonObject x : userCoupons) {
                JsonObject item = x.getAsJsonObject("item");
                if (item.get("user_coupon_id").getAsLong() == userCouponId && x.get("user_id").getAsLong() == r.user.id) uc = x;
            }
            if (uc == null || uc.get("used").getAsBoolean() || uc.get("goods_id").getAsInt() != gid) throw new Backend.Fail(0, "优惠券不可用");
            off = new BigDecimal(uc.getAsJsonObject("item").get("coupon_money").getAsString());
        } else if (couponId != 0) {
            JsonObject c = null;
            for (JsonElement e : seed.getAsJsonArray("coupons")) if (e.getAsJsonObject().get("id").getAsInt() == couponId) c = e.getAsJsonObject();
            if (c == null || c.get("coupon_type").getAsInt() == 2 || c.get("goods_id").getAsInt() != gid) throw new Backend.Fail(0, "优惠券不可用");
            off = new BigDecimal(c.get("coupon_money").getAsString());
        }
        BigDecimal amount = new BigDecimal(g.get("goods_true_price").getAsString()).subtract(off).max(new BigDecimal("0.01"))
                .setScale(2, RoundingMode.HALF_UP);
        String sn = "ZLD" + System.currentTimeMillis() + String.format("%04d", orderSeq++);
        orders.put(sn, obj("order_sn", sn, "user_id", r.user.id, "goods_id", gid, "amount", amount.toPlainString(),
                "pay_channel", r.s("pay_channel"), "source", r.s("source"), "user_coupon_id", userCouponId,
                "pay_status", 1, "pay_time", 0, "create_time", Backend.now()));
        // The WeChat branch fills in fixed app and partner ids and uses the encoded order number
        // as both nonce and sign, and the Alipay string carries no sign at all. The real WeChat
        // and Alipay SDKs accept only parameters signed for a registered merchant, so here an
        // order becomes paid only through markPaid.
        String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(sn.getBytes(StandardCharsets.UTF_8));
        // What the pay SDK of the channel takes: WeChat's pay parameters as JSON (2001), else Alipay's order string.
        String url = "2001".equals(r.s("pay_channel"))
                ? Backend.GSON.toJson(obj("appid", "wx_standin", "partnerid", "standin", "prepayid", sn, "package", "Sign=WXPay",
                        "noncestr", encoded, "timestamp", Long.toString(Backend.now()), "sign", encoded))
                : "app_id=standin&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + amount.toPlainString() + "\"}";
        return obj("order_sn", sn, "order_sn_encode", encoded, "url", url);
    }

    void markPaid(String sn) {
        JsonObject o = orders.get(sn);
        if (o == null) throw new IllegalArgumentException("stand-in: no order " + sn);
        if (o.get("pay_status").getAsInt() == 2) return;
        o.addProperty("pay_status", 2);
        o.addProperty("pay_time", Backend.now());
        long uid = o.get("user_id").getAsLong(), ucId = o.get("user_coupon_id").getAsLong();
        for (JsonObject uc : userCoupons) {
            if (ucId != 0 && uc.getAsJsonObject("item").get("user_coupon_id").getAsLong() == ucId) uc.addProperty("used", true);
        }
        JsonObject g = goods(o.get("goods_id").getAsInt());
        b.extendVip(uid, g.get("duration").getAsLong(), g.get("is_forever_vip").getAsInt() == 1);
    }
}
