package com.ellano.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import com.ellano.stubserver.StubServer.Reply;
import com.ellano.stubserver.StubServer.Request;

/**
 * Request handler of the stand-in shop server (stubs/server; no part of the app). Dispatches on
 * the path, and on the "method" parameter of /open/api, and answers from {@link Store} in the JSON
 * shapes the app's entity and bean classes parse: status "ok"/"error" with msg and data for the
 * calls of utils.ApiUrls, "error_response"/"response" for the older screens' literal URLs,
 * {"status":"error","msg":"账号未登录","code":13000} when a call needs a login and has none.
 */
public class Handler {

    static final String IMAGE_BASE = "http://image.shop.example/upload";
    static final String NOT_LOGGED_IN = "账号未登录";

    private volatile Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    public Handler(Store store) {
        this.store = store;
    }

    /** Thrown by handlers to answer with an error reply. */
    static class Failure extends RuntimeException {
        final JsonObject body;

        Failure(JsonObject body) {
            super(body.toString());
            this.body = body;
        }
    }

    // ------------------------------------------------------------------ routing

    Reply handle(Request r) throws IOException {
        synchronized (store) {
            return route(r);
        }
    }

    private Reply route(Request r) throws IOException {
        String path = r.path.replaceAll("/{2,}", "/");
        System.out.println("[stub-server] " + r.verb + " " + r.host + r.path + (r.query != null ? "?" + r.query : "")
                + (r.params.isEmpty() ? "" : " " + r.params.keySet()));
        if (r.host.equals("api.weixin.qq.com")) return wechat(r, path);
        if (path.equals("/open/api")) return api(r);
        if (path.equals("/_stub/reset")) return json(reset());
        if (path.equals("/_stub/sms")) return json(smsOutbox(r.value("mobile")));
        if (path.equals("/_stub/release")) return json(publishRelease(r));
        if (path.equals("/_stub/devices")) return json(ok(store.devices));
        if (path.endsWith("/service_city.json")) return json(serviceCities());
        if (path.equals("/mon/mon_app_uploads")) return json(upload(r));
        if (path.equals("/shop/get_street")) return json(streetsOfArea(r));
        if (path.startsWith("/payment/order/")) return json(escape(payment(r, path.substring("/payment/order/".length()))));
        if (path.equals("/user/mobile")) return legacyLogin(r);
        if (path.equals("/app/version")) return json(appVersion(r));
        if (path.equals("/app/device")) return json(deviceReport(r));
        if (path.startsWith("/app/download/")) return download();
        if (isImagePath(path)) return imageReply(path);
        return page(r, path);
    }

    private Reply api(Request r) {
        String method = r.get("method");
        if (method == null) method = "";
        boolean legacy = isLegacy(method);
        JsonObject user = store.userBySession(r.session);
        JsonElement out;
        try {
            synchronized (store) {
                out = legacy ? legacy(method, r, user) : call(method, r, user);
            }
        } catch (Failure f) {
            out = f.body;
        }
        if (out == null) out = legacy ? legacyError("unknown method " + method) : error("未知接口 " + method);
        Reply reply = Reply.json(legacy || method.equals("mall.order.detail") ? escape(out) : gson.toJson(out));
        if (out.isJsonObject() && out.getAsJsonObject().has("_session")) {
            JsonObject o = out.getAsJsonObject();
            reply.setSession = o.remove("_session").getAsString();
            reply.body = (legacy ? escape(o) : gson.toJson(o)).getBytes(StandardCharsets.UTF_8);
        }
        return reply;
    }

    private static final Set<String> LEGACY = new HashSet<>(Arrays.asList(
            "mall.user.message.getUserMessage", "mall.product.getGoodsFuzzySearch", "mall.user.modify_base",
            "mall.user.address.getAreaByCity", "mall.user.address.getStreetByArea", "mall.user.address.save",
            "mall.product.comments", "mall.product.getCommentScore", "mall.user.coupon.list", "mall.env.app",
            "mall.ad.index", "mall.product.list", "mall.user.geo", "mall.validate.send", "mall.order.list",
            "mall.user.profile.get", "mall.user.register", "mall.city.getSupportTradingArea", "mall.stylist.list"));

    private static boolean isLegacy(String method) {
        return LEGACY.contains(method);
    }

    /** The calls of utils.ApiUrls. */
    private JsonElement call(String m, Request r, JsonObject user) {
        switch (m) {
            // account
            case "mall.user.login": return login(r);
            case "mall.user.login_code": return loginWithCode(r);
            case "mall.user.login_wechat": return wechatLogin(r, user);
            case "mall.user.logout": return logout(r);
            case "mall.user.register_mobile": return register(r);
            case "mall.user.reset_password": return resetPassword(r, user);
            case "mall.validate.send_code": return sendCode(r.value("mobile"));
            case "mall.validate.check": return checkCode(r);
            case "mall.user.info": return ok(userJson(need(user)));
            case "mall.user.profile.save": return saveProfile(r, need(user));
            case "mall.user.sign_in": return signIn(need(user));
            case "mall.user.catfood.list": return catFoods(r, need(user));
            case "mall.user.account.records": return accountRecords(r, user);
            // home
            case "mall.app.home": return home(r);
            case "mall.app.navigation": return ok(navigation());
            case "mall.ad.special": return adverts("special");
            // catalog
            case "mall.product.detail": return productDetail(r, user);
            case "mall.product.commend": return productCommend(user, "sell_count");
            case "mall.product.recommend": return productCommend(user, "created_at");
            case "mall.product.category.children": return childCategories(r);
            case "mall.product.promise": return servicePromise(r);
            case "mall.product.category.search": return categorySearch(r);
            case "mall.product.search": return searchProducts(r);
            case "mall.product.shop_know": return ok(store.seed.get("shop_know").deepCopy());
            case "mall.product.action": return favoriteProduct(r, need(user), true);
            case "mall.product.favorite": return favoriteProduct(r, need(user), false);
            case "mall.product.comment.list": return productComments(r);
            case "mall.product.comment.publish": return publishComment(r, need(user));
            // stores and stylists
            case "mall.stylist.search": return stylistList(r, false);
            case "mall.stylist.today": return stylistList(r, true);
            case "mall.stylist.detail": return storeDetail(r);
            case "mall.stylist.introduce": return storeIntroduce(r);
            case "mall.stylist.appraises": return storeAppraises(r);
            case "mall.stylist.products": return storeProducts(r);
            case "mall.stylist.streets": return storeStreets(r);
            case "mall.user.follow.add": return follow(r, need(user), true);
            case "mall.user.follow.cancel": return follow(r, need(user), false);
            case "mall.user.follow.list": return followedStores(r, need(user));
            case "mall.user.favorite.list": return favoriteProducts(r, need(user));
            case "mall.user.footprint.list": return footprints(r, user);
            // orders
            case "mall.order.page": return orderList(r, need(user));
            case "mall.order.detail": return orderDetail(r, need(user));
            case "mall.order.submit": return submitOrder(r, need(user));
            case "mall.order.cancel": return cancelOrder(r, need(user));
            case "mall.order.confirm": return moveOrder(r, need(user), 300, 301, "服务已开始");
            case "mall.order.finish": return moveOrder(r, need(user), 301, 1000, "服务已完成");
            case "mall.order.delete": return deleteOrder(r, need(user));
            // addresses and places
            case "mall.user.address.list": return addressList(need(user));
            case "mall.user.address.edit": return saveAddress(jsonParam(r, "data"), need(user));
            case "mall.user.address.delete": return deleteAddress(r.value("addressId"), need(user));
            case "mall.city.areas": return areasOfCity(r.value("id"));
            // messages
            case "mall.user.message.center": return messageCenter(user);
            case "mall.user.message.activity": return activityMessages(r, user);
            case "mall.user.message.system": return systemMessages(r, user);
            case "mall.user.message.read": return markRead(r, need(user));
            // coupons
            case "mall.user.coupon.all": return userCoupons(r, need(user));
            case "mall.coupon.center": return couponCenter(r, user);
            case "mall.coupon.receive": return receiveCoupon(r, need(user));
            case "mall.user.coupon.exchange": return exchangeCoupon(r, need(user));
            // help
            case "mall.feedback.submit": return feedback(r, user);
            case "mall.complaint.issues": return ok(helpIssues());
            case "mall.complaint.stylists": return complaintStylists(need(user));
            case "mall.complaint.submit": return submitComplaint(r, need(user));
            default: return null;
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok(Object data) {
        return obj("status", "ok", "msg", "成功", "code", 0, "data", data);
    }

    static JsonObject okMsg(String msg) {
        return obj("status", "ok", "msg", msg, "code", 0);
    }

    static JsonObject error(String msg) {
        return obj("status", "error", "msg", msg, "code", 1);
    }

    static Failure fail(String msg) {
        return new Failure(error(msg));
    }

    static JsonObject notLoggedIn() {
        return obj("status", "error", "msg", NOT_LOGGED_IN, "code", 13000);
    }

    static JsonObject need(JsonObject user) {
        if (user == null) throw new Failure(notLoggedIn());
        return user;
    }

    static JsonObject legacyOk(Object response) {
        return obj("error_response", false, "response", response);
    }

    static JsonObject legacyError(String msg) {
        return obj("error_response", true, "response", false, "status", "error", "msg", msg, "message", msg);
    }

    /** JSON text with every non-ASCII character written as a \\uXXXX escape. */
    String escape(JsonElement e) {
        String s = gson.toJson(e);
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (char c : s.toCharArray()) {
            if (c < 128) b.append(c);
            else b.append(String.format("\\u%04x", (int) c));
        }
        return b.toString();
    }

    private Reply json(JsonElement e) {
        return Reply.json(gson.toJson(e));
    }

    private Reply json(String text) {
        return Reply.json(text);
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : Store.text(e);
    }

    static int i(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) Double.parseDouble(Store.text(e));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return Double.parseDouble(Store.text(e));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static JsonObject copy(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) c.add(f, o.get(f).deepCopy());
        }
        return c;
    }

    static String imageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return IMAGE_BASE + path;
    }

    /** Each of the comma-separated images as a full address (the product detail loads them as they are). */
    static String imageUrls(String paths) {
        if (paths == null) return null;
        List<String> out = new ArrayList<>();
        for (String path : paths.split(",")) out.add(imageUrl(path));
        return String.join(",", out);
    }

    private JsonObject jsonParam(Request r, String name) {
        String v = r.value(name);
        if (v == null) throw fail("缺少参数 " + name);
        try {
            return JsonParser.parseString(v).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("参数格式错误 " + name);
        }
    }

    /** One page of a list: {count, page, page_size, result}. */
    static JsonObject page(List<JsonObject> all, int page, int pageSize) {
        if (page < 1) page = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return obj("count", all.size(), "page", page, "page_size", pageSize, "result", new ArrayList<>(all.subList(from, to)));
    }

    static List<JsonObject> slice(List<JsonObject> all, int page, int pageSize) {
        JsonArray result = page(all, page, pageSize).getAsJsonArray("result");
        return Store.objects(result);
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static void sortBy(List<JsonObject> list, final String field, boolean ascending) {
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                JsonElement x = a.get(field), y = b.get(field);
                boolean nx = x == null || x.isJsonNull(), ny = y == null || y.isJsonNull();
                if (nx || ny) return nx == ny ? 0 : nx ? -1 : 1;
                if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber()) {
                    return Double.compare(x.getAsDouble(), y.getAsDouble());
                }
                try {
                    return Double.compare(Double.parseDouble(Store.text(x)), Double.parseDouble(Store.text(y)));
                } catch (NumberFormatException e) {
                    return Store.text(x).compareTo(Store.text(y));
                }
            }
        };
        Collections.sort(list, ascending ? c : Collections.reverseOrder(c));
    }

    // ------------------------------------------------------------------ account

    JsonObject userJson(JsonObject user) {
        int uid = i(user, "id");
        JsonObject u = copy(user, "id", "mobile", "user_name", "nick", "real_name", "avatar", "sex", "birthday", "career",
                "province_id", "city_id", "area_id", "address", "balance", "points", "created_at");
        for (String f : new String[]{"id", "sex", "province_id", "city_id", "area_id"}) u.addProperty(f, s(user, f));
        u.addProperty("user_id", uid);
        u.addProperty("discount", "1.00");
        int coupons = 0;
        for (JsonObject c : store.couponsOf(uid)) if (couponState(c) == 0) coupons++;
        u.addProperty("coupon_count", String.valueOf(coupons));
        u.addProperty("product_count", String.valueOf(Store.set(store.favorites, uid).size()));
        u.addProperty("stylist_count", String.valueOf(Store.set(store.follows, uid).size()));
        int steps = 0;
        for (JsonObject f : store.footprints) if (i(f, "user_id") == uid) steps++;
        u.addProperty("footprint_count", String.valueOf(steps));
        return u;
    }

    private JsonObject loggedIn(JsonObject user, String msg) {
        JsonObject reply = obj("status", "ok", "msg", msg, "code", 0, "data", userJson(user));
        reply.addProperty("_session", store.login(user));
        return reply;
    }

    private JsonObject login(Request r) {
        String mobile = r.value("mobile"), password = r.value("password");
        if (mobile == null || password == null) return error("请输入手机号和密码");
        JsonObject user = store.userByMobile(mobile);
        if (user == null) return error("该手机号未注册");
        if (!password.equals(s(user, "password"))) return error("密码错误");
        return loggedIn(user, "登录成功");
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(store.verifyCodes.get(mobile));
    }

    private JsonObject loginWithCode(Request r) {
        String mobile = r.value("mobile"), code = r.value("code");
        if (!validMobile(mobile)) return error("手机号格式不正确");
        if (!codeMatches(mobile, code)) return error("验证码错误");
        store.verifyCodes.remove(mobile);
        JsonObject user = store.userByMobile(mobile);
        if (user == null) user = store.register(mobile, null);
        return loggedIn(user, "登录成功");
    }

    private JsonObject register(Request r) {
        String mobile = r.value("mobile"), code = r.value("code"), password = r.value("password");
        if (!validMobile(mobile)) return error("手机号格式不正确");
        if (store.userByMobile(mobile) != null) return error("该手机号已注册");
        if (!codeMatches(mobile, code)) return error("验证码错误");
        if (password == null || password.length() < 6) return error("密码至少6位");
        store.verifyCodes.remove(mobile);
        return loggedIn(store.register(mobile, password), "注册成功");
    }

    private JsonObject sendCode(String mobile) {
        if (!validMobile(mobile)) return error("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        store.verifyCodes.put(mobile, code);
        store.checkedMobiles.remove(mobile);
        System.out.println("[stub-server] verify code for " + mobile + ": " + code);
        return okMsg("验证码已发送");
    }

    /** The stand-in's SMS outbox: the last verify code sent to a mobile and not yet used. */
    private JsonObject smsOutbox(String mobile) {
        String code = mobile == null ? null : store.verifyCodes.get(mobile);
        if (code == null) return error("没有发给该手机号的验证码");
        return ok(obj("mobile", mobile, "code", code));
    }

    private JsonObject checkCode(Request r) {
        String mobile = r.value("mobile");
        if (!codeMatches(mobile, r.value("code"))) return error("验证码错误");
        store.verifyCodes.remove(mobile);
        store.checkedMobiles.add(mobile);
        return okMsg("验证通过");
    }

    private JsonObject resetPassword(Request r, JsonObject sessionUser) {
        String mobile = r.value("mobile"), p1 = r.value("pass_1"), p2 = r.value("pass_2");
        JsonObject user = store.userByMobile(mobile);
        if (user == null) return error("该手机号未注册");
        boolean own = sessionUser != null && mobile.equals(s(sessionUser, "mobile"));
        if (!own && !store.checkedMobiles.contains(mobile)) return error("请先验证手机号");
        if (p1 == null || p1.length() < 6) return error("密码至少6位");
        if (!p1.equals(p2)) return error("两次输入的密码不一致");
        user.addProperty("password", p1);
        store.checkedMobiles.remove(mobile);
        return okMsg("密码已重置");
    }

    private JsonObject logout(Request r) {
        store.logout(r.session);
        JsonObject reply = okMsg("已退出登录");
        reply.addProperty("_session", "");
        return reply;
    }

    private static String openId(String code) {
        return "oWx" + Integer.toHexString(code.hashCode() & 0x7fffffff);
    }

    private JsonObject weChatInfo(String openid) {
        return obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                "headimgurl", IMAGE_BASE + "/wechat/" + openid + ".png", "unionid", "u" + openid, "sex", 0);
    }

    private JsonObject wechatLogin(Request r, JsonObject user) {
        String code = r.value("code");
        if (code == null) return error("微信授权码无效");
        String openid = openId(code);
        JsonObject info = weChatInfo(openid);
        if ("bind".equals(r.value("type"))) {
            need(user);
            store.wechatBindings.put(openid, i(user, "id"));
            return obj("status", "ok", "msg", "绑定成功", "code", 0, "data", info);
        }
        Integer uid = store.wechatBindings.get(openid);
        if (uid == null) return obj("status", "error", "msg", "该微信未绑定手机号", "code", 1, "data", info);
        JsonObject reply = obj("status", "ok", "msg", "登录成功", "code", 0, "data", info);
        reply.addProperty("_session", store.login(Store.find(store.users, "id", uid)));
        return reply;
    }

    private JsonObject saveProfile(Request r, JsonObject user) {
        String sex = r.value("sex"), birthday = r.value("birthday"), nick = r.value("nick");
        if (sex != null && !sex.matches("[01]")) return error("性别不正确");
        if (birthday != null && !birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return error("生日格式不正确");
        if (nick != null && (nick.trim().isEmpty() || nick.length() > 20)) return error("昵称为1到20个字");
        for (String f : new String[]{"nick", "real_name", "city_id", "area_id", "address", "birthday", "sex", "avatar", "career"}) {
            String v = r.value(f);
            if (v != null) user.addProperty(f, v);
        }
        JsonObject city = store.city(s(user, "city_id"));
        if (city != null) user.addProperty("province_id", s(city, "province_id"));
        return obj("status", "ok", "msg", "保存成功", "code", 0, "data", userJson(user));
    }

    private JsonObject signIn(JsonObject user) {
        int uid = i(user, "id");
        String today = Store.today();
        Set<String> days = new HashSet<>();
        int total = 0;
        for (JsonObject s : store.signIns) {
            if (i(s, "user_id") == uid) {
                days.add(s(s, "date"));
                total += i(s, "points");
            }
        }
        boolean already = days.contains(today);
        if (!already) {
            int points = i(store.seed, "sign_in_points");
            store.signIns.add(obj("user_id", uid, "date", today, "points", points));
            store.addPoints(uid, points, "签到奖励", Store.now());
            days.add(today);
            total += points;
        }
        int count = 0;
        Calendar day = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        while (days.contains(f.format(day.getTime()))) {
            count++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonObject data = obj("count", count, "ponits", total);
        return already ? obj("status", "error", "msg", "今天已经签到过了", "code", 1, "data", data)
                : obj("status", "ok", "msg", "签到成功", "code", "0", "data", data);
    }

    private JsonObject catFoods(Request r, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : store.pointRecords) {
            if (i(p, "user_id") == i(user, "id")) mine.add(copy(p, "id", "points", "message", "created_at"));
        }
        return ok(page(mine, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    private JsonObject accountRecords(Request r, JsonObject user) {
        int uid = user != null ? i(user, "id") : r.intValue("uid", -1);
        if (Store.find(store.users, "id", uid) == null) return notLoggedIn();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.accountRecords) {
            if (i(a, "user_id") == uid) mine.add(copy(a, "id", "amount", "type", "note", "created_at"));
        }
        return ok(page(mine, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    // ------------------------------------------------------------------ home

    private JsonObject productBrief(JsonObject p) {
        return obj("id", i(p, "id"), "name", s(p, "name"), "price", d(p, "price"), "market_price", d(p, "market_price"),
                "follow_count", favoriteCount(i(p, "id")), "thumb", s(p, "thumb"));
    }

    private JsonObject advertJson(JsonObject a) {
        return obj("id", i(a, "id"), "title", s(a, "title"), "image", imageUrl(s(a, "image")), "link", s(a, "link"), "ad_type", i(a, "ad_type"));
    }

    private List<JsonObject> advertsAt(String position) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Store.objects(store.seed.getAsJsonArray("adverts"))) {
            if (position.equals(s(a, "position"))) out.add(advertJson(a));
        }
        return out;
    }

    private JsonElement adverts(String position) {
        return el(advertsAt(position));
    }

    private List<JsonObject> productsOfCategory(int cateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products) if (cateId == 0 || i(p, "cate_id") == cateId) out.add(p);
        sortBy(out, "sell_count", false);
        return out;
    }

    private JsonObject section(String title, int cateId) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : productsOfCategory(cateId)) data.add(obj("image", imageUrl(s(p, "thumb")), "product", productBrief(p)));
        return obj("title", title, "data", data);
    }

    private JsonObject home(Request r) {
        List<JsonObject> typeConf = new ArrayList<>();
        for (JsonObject c : store.categories) {
            if (i(c, "parent_id") == 0) typeConf.add(obj("id", i(c, "id"), "title", s(c, "name"), "image", imageUrl(s(c, "icon"))));
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject p : slice(productsOfCategory(0), 1, 4)) {
            hot.add(obj("image", imageUrl(s(p, "thumb")), "link", s(p, "id"), "ad_type", 3, "product", productBrief(p)));
        }
        List<JsonObject> stylists = new ArrayList<>(store.stylists);
        String cityId = r.value("city_id");
        if (cityId != null) {
            List<JsonObject> inCity = new ArrayList<>();
            for (JsonObject s : stylists) if (cityId.equals(s(s, "city_id"))) inCity.add(s);
            stylists = inCity;
        }
        sortBy(stylists, "fans", false);
        List<JsonObject> hotSty = new ArrayList<>();
        for (JsonObject s : stylists) {
            hotSty.add(obj("image", imageUrl(s(s, "user_img")), "stylist", obj("id", i(s, "id"), "real_name", s(s, "real_name"),
                    "level_name", s(s, "level_name"), "type", s(s, "type"))));
        }
        JsonObject home = obj("status", "ok", "msg", "成功", "code", 0,
                "shuffling", obj("title", "banner", "data", advertsAt("banner")),
                "type_conf", obj("data", typeConf),
                "advert", obj("data", advertsAt("special")),
                "hotlist", obj("title", "热门服务", "data", hot),
                "hot_sty", obj("title", "人气美业师", "data", hotSty),
                "type_1", section("化妆", 1),
                "type_64", section("美睫", 64),
                "type_128", section("半永久", 128),
                "home_tc", obj("data", advertsAt("popup")));
        return home;
    }

    private JsonObject navigation() {
        JsonObject nav = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("navigation").entrySet()) {
            nav.addProperty(e.getKey(), imageUrl(e.getValue().getAsString()));
        }
        return nav;
    }

    private JsonObject appVersion(Request r) {
        JsonObject app = store.seed.getAsJsonObject("app");
        String url = "http://" + (r.host.isEmpty() ? "api-mm.shop.example" : r.host) + "/app/download/ellano-" + s(app, "version_name") + ".apk";
        JsonObject update = obj("title", s(app, "title"), "description", s(app, "description"), "url", url, "code", s(app, "v"));
        return obj("v", s(app, "v"), "forced_update", i(app, "forced_update"), "list", Collections.singletonList(update));
    }

    /** Back to the seeded data, as a server started anew (tests: each test starts from it). */
    private JsonObject reset() throws IOException {
        store = new Store(store.dataFile);
        return ok(null);
    }

    /** The shop's staff publish a release: /_stub/release?v=2&name=2.0&forced=0 (what /app/version answers from then on). */
    private JsonObject publishRelease(Request r) {
        String v = r.value("v"), name = r.value("name");
        if (v == null || name == null) return error("缺少 v 或 name");
        store.publishRelease(Integer.parseInt(v), name, "1".equals(r.value("forced")));
        return ok(store.seed.getAsJsonObject("app"));
    }

    private JsonObject deviceReport(Request r) {
        String device = r.value("device_id");
        if (device == null) return error("缺少 device_id");
        store.devices.add(obj("device_id", device, "uid", r.value("uid"), "created_at", Store.now()));
        return okMsg("已记录");
    }

    private Reply download() {
        JsonObject app = store.seed.getAsJsonObject("app");
        byte[] body = ("Ellano " + s(app, "version_name") + " (stand-in download)\n").getBytes(StandardCharsets.UTF_8);
        return Reply.of(200, "application/vnd.android.package-archive", body);
    }

    // ------------------------------------------------------------------ catalog

    private JsonObject product(Object id) {
        JsonObject p = Store.find(store.products, "id", id);
        if (p == null) throw fail("商品不存在或已下架");
        return p;
    }

    private JsonObject stylist(Object id) {
        JsonObject s = Store.find(store.stylists, "id", id);
        if (s == null) throw fail("店铺不存在");
        return s;
    }

    private int favoriteCount(int productId) {
        int n = 0;
        for (Set<Integer> s : store.favorites.values()) if (s.contains(productId)) n++;
        return n;
    }

    private int fans(JsonObject stylist) {
        int n = i(stylist, "fans");
        for (Set<Integer> s : store.follows.values()) if (s.contains(i(stylist, "id"))) n++;
        return n;
    }

    private double score(JsonObject product) {
        int n = 0, sum = 0;
        for (JsonObject c : store.comments) {
            if (i(c, "product_id") == i(product, "id") && i(c, "parent_id") == 0) {
                n++;
                sum += i(c, "score");
            }
        }
        return n == 0 ? 5 : Math.round(sum * 10.0 / n) / 10.0;
    }

    private List<JsonObject> serverStreets(JsonObject stylist) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : stylist.getAsJsonArray("streets")) {
            JsonObject street = store.street(id);
            JsonObject area = store.areaOfStreet(id);
            if (street != null && area != null) {
                out.add(obj("street_id", s(street, "id"), "s_name", s(street, "name"), "a_name", s(area, "name"), "area_id", s(area, "id")));
            }
        }
        return out;
    }

    /** The streets served grouped by area, as bean.ProductServiceStreet.ProductServiceStreetResult reads them. */
    private List<JsonObject> serverStreetsByArea(List<JsonObject> streets) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : streets) {
            JsonObject group = null;
            for (JsonObject g : out) if (s(g, "title").equals(s(st, "a_name"))) group = g;
            if (group == null) out.add(group = obj("title", s(st, "a_name"), "data", new JsonArray()));
            group.getAsJsonArray("data").add(st);
        }
        return out;
    }

    /** The stylist as bean.Stylists (product detail) and the older screens' Stylist. */
    private JsonObject stylistFull(JsonObject s) {
        JsonObject o = copy(s, "sex", "store_type", "level", "type", "real_name", "nick", "intro", "average_price", "work_years",
                "longitude", "latitude", "mobile", "store_name", "store_add", "business_start", "business_end", "business_week", "level_name");
        o.addProperty("id", i(s, "id"));
        o.addProperty("stylist_id", s(s, "id"));
        o.addProperty("age", s(s, "age"));
        o.addProperty("score", i(s, "score"));
        o.addProperty("num_orders", i(s, "history_orders"));
        o.addProperty("history_orders", s(s, "history_orders"));
        o.addProperty("province_id", s(s, "province_id"));
        o.addProperty("city_id", s(s, "city_id"));
        o.addProperty("area_id", s(s, "area_id"));
        o.addProperty("is_online", "1");
        o.addProperty("user_img", s(s, "user_img"));
        o.addProperty("fans", fans(s));
        JsonObject city = store.city(s(s, "city_id"));
        JsonObject area = store.area(s(s, "area_id"));
        o.addProperty("address", (city == null ? "" : s(city, "name")) + (area == null ? "" : s(area, "name")));
        o.add("work_cases", s.get("work_cases").deepCopy());
        List<String> productIds = new ArrayList<>();
        for (JsonObject p : store.products) if (i(p, "stylist_id") == i(s, "id")) productIds.add(s(p, "id"));
        o.add("products", el(productIds));
        List<JsonObject> streets = serverStreets(s);
        List<String> streetIds = new ArrayList<>();
        for (JsonObject st : streets) streetIds.add(s(st, "street_id"));
        o.addProperty("server_street", String.join(",", streetIds));
        o.add("server_street_name", el(serverStreetsByArea(streets)));
        o.add("busy_time", busyTime(s));
        return o;
    }

    /** Booked times per day from the stylist's open orders: {"yyyy-MM-dd": ["HH:mm", ...]}. */
    private JsonObject busyTime(JsonObject stylist) {
        JsonObject busy = new JsonObject();
        for (JsonObject o : store.orders) {
            int status = i(o, "order_status");
            if (i(o, "stylist_id") != i(stylist, "id") || status >= 1000 || o.has("deleted")) continue;
            String when = s(o, "send_time");
            if (when == null || !when.contains(" ")) continue;
            String day = when.substring(0, when.indexOf(' '));
            if (!busy.has(day)) busy.add(day, new JsonArray());
            busy.getAsJsonArray(day).add(when.substring(when.indexOf(' ') + 1));
        }
        return busy;
    }

    private JsonObject productDetail(Request r, JsonObject user) {
        JsonObject p = product(r.value("product_id"));
        JsonObject s = Store.find(store.stylists, "id", p.get("stylist_id"));
        boolean ordering = r.intValue("is_order", 0) == 1;
        if (ordering && user == null) return notLoggedIn();
        p.addProperty("click_count", i(p, "click_count") + 1);
        if (user != null) addFootprint(i(user, "id"), i(p, "id"));
        JsonObject o = copy(p, "id", "sn", "name", "description", "images", "summary", "thumb", "service_form", "cate_id");
        o.addProperty("images", imageUrls(s(p, "images")));
        o.addProperty("thumb", imageUrl(s(p, "thumb")));
        o.addProperty("type", s(p, "cate_id"));
        o.addProperty("click_count", s(p, "click_count"));
        o.addProperty("price", money(d(p, "price")));
        o.addProperty("market_price", money(d(p, "market_price")));
        o.addProperty("promotion_price", money(d(p, "promotion_price")));
        o.addProperty("shop_price", d(p, "price"));
        o.addProperty("score", String.valueOf(score(p)));
        o.addProperty("duration", s(p, "duration"));
        o.addProperty("sell_count", s(p, "sell_count"));
        o.addProperty("online", 1);
        o.addProperty("ms_id", 0);
        o.addProperty("product_id", i(p, "id"));
        o.addProperty("product_name", s(p, "name"));
        o.addProperty("product_price", money(d(p, "price")));
        o.addProperty("product_summary", s(p, "summary"));
        o.addProperty("product_sn", s(p, "sn"));
        o.addProperty("product_favorite_count", favoriteCount(i(p, "id")));
        o.addProperty("user_favorite", user != null && Store.set(store.favorites, i(user, "id")).contains(i(p, "id")) ? 1 : 0);
        o.addProperty("seller_id", s(p, "stylist_id"));
        o.addProperty("later_hours", 2);
        if (s != null) {
            o.add("stylists", el(Collections.singletonList(stylistFull(s))));
            o.addProperty("business_start", s(s, "business_start"));
            o.addProperty("business_end", s(s, "business_end"));
        }
        List<JsonObject> commend = new ArrayList<>();
        for (JsonObject other : productsOfCategory(i(p, "cate_id"))) {
            if (i(other, "id") == i(p, "id")) continue;
            JsonObject c = copy(other, "id", "cate_id", "cate_id_2", "click_count", "duration", "name", "price", "market_price", "promotion_price", "sell_count");
            c.addProperty("images", imageUrl(s(other, "thumb")));
            commend.add(c);
        }
        o.add("commend", el(commend));
        List<JsonObject> storeCoupons = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            if ((i(c, "store_id") == 0 || i(c, "store_id") == i(p, "stylist_id")) && !expired(c)) storeCoupons.add(couponOffer(c));
        }
        o.add("store_coupon", el(storeCoupons));
        List<JsonObject> mine = new ArrayList<>();
        if (user != null) {
            for (JsonObject held : store.couponsOf(i(user, "id"))) {
                JsonObject c = heldCoupon(held);
                if (couponState(held) == 0 && (i(c, "store_id") == 0 || i(c, "store_id") == i(p, "stylist_id"))) mine.add(c);
            }
            o.add("user_info", userJson(user));
            o.addProperty("buyer_id", s(user, "id"));
            JsonObject last = lastContact(i(user, "id"));
            if (last != null) o.add("user_old_shipping", last);
        }
        o.add("user_coupon", el(mine));
        return obj("status", "ok", "msg", "成功", "code", 0, "data", o);
    }

    private void addFootprint(int uid, int productId) {
        for (JsonObject f : new ArrayList<>(store.footprints)) {
            if (i(f, "user_id") == uid && i(f, "product_id") == productId) store.footprints.remove(f);
        }
        store.footprints.add(0, obj("id", store.nextId(), "user_id", uid, "product_id", productId, "datetime", Store.now()));
    }

    private JsonObject lastContact(int uid) {
        for (int k = store.orders.size() - 1; k >= 0; k--) {
            JsonObject o = store.orders.get(k);
            if (i(o, "buyer_id") == uid) {
                JsonObject a = Store.find(store.addresses, "id", o.get("address_id"));
                if (a != null) return obj("mobile", s(a, "mobile"), "consignee", s(a, "consignee"));
                if (o.has("contact")) return copy(o.getAsJsonObject("contact"), "mobile", "consignee");
            }
        }
        return null;
    }

    private JsonObject productCommend(JsonObject user, String order) {
        List<JsonObject> list = new ArrayList<>(store.products);
        sortBy(list, order, false);
        if (user != null) {
            // products the user already follows go last
            final Set<Integer> liked = Store.set(store.favorites, i(user, "id"));
            List<JsonObject> fresh = new ArrayList<>(), known = new ArrayList<>();
            for (JsonObject p : list) (liked.contains(i(p, "id")) ? known : fresh).add(p);
            list = fresh;
            list.addAll(known);
        }
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : list) {
            data.add(obj("id", i(p, "id"), "name", s(p, "name"), "images", s(p, "thumb"), "thumb", s(p, "thumb"), "price", money(d(p, "price")),
                    "market_price", money(d(p, "market_price")), "product_favorite_count", favoriteCount(i(p, "id")),
                    "sell_count", i(p, "sell_count"), "stylist_id", i(p, "stylist_id")));
        }
        return ok(data);
    }

    private JsonElement childCategories(Request r) {
        int parent = r.intValue("type", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.categories) {
            if (i(c, "parent_id") != parent) continue;
            int total = 0;
            for (JsonObject p : store.products) if (i(p, "cate_id") == i(c, "id") || i(p, "cate_id_2") == i(c, "id")) total++;
            out.add(obj("id", i(c, "id"), "parent_id", i(c, "parent_id"), "product_total", total, "sort", i(c, "sort"),
                    "is_show", 1, "is_nav", 1, "name", s(c, "name"), "tag", s(c, "tag"), "icon", imageUrl(s(c, "icon")),
                    "link", "", "show_image", imageUrl(s(c, "icon")), "level", i(c, "level")));
        }
        return el(out);
    }

    private JsonObject servicePromise(Request r) {
        int type = r.intValue("type", 1) == 2048 ? 2048 : 1;
        String pid = r.value("pid");
        if (pid != null && !"0".equals(pid)) product(pid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Store.objects(store.seed.getAsJsonArray("service_promises"))) {
            if (i(p, "cate_id") != type) continue;
            String icon = imageUrl(s(p, "icon"));
            out.add(obj("title", s(p, "title"), "content", s(p, "content"), "icon_ios", icon, "icon_m", icon, "icon_android", icon));
        }
        return ok(out);
    }

    /** Stylist summary nested in category search products. */
    private JsonObject stylistBrief(JsonObject s) {
        JsonObject o = copy(s, "real_name", "nick", "business_start", "business_end", "store_type", "store_add", "store_name",
                "level", "type", "business_week");
        o.addProperty("stylist_id", i(s, "id"));
        o.addProperty("user_img", s(s, "user_img"));
        o.addProperty("is_business", openNow(s) ? 1 : 0);
        List<String> streets = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("streets")) streets.add(Store.text(e));
        o.addProperty("street_id", String.join(",", streets));
        o.addProperty("busy_time", busyTime(s).toString());
        return o;
    }

    private boolean openToday(JsonObject s) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) day = 7;
        return Arrays.asList(s(s, "business_week").split(",")).contains(String.valueOf(day));
    }

    private boolean openNow(JsonObject s) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return openToday(s) && now.compareTo(s(s, "business_start")) >= 0 && now.compareTo(s(s, "business_end")) < 0;
    }

    private JsonObject productListItem(JsonObject p) {
        JsonObject o = copy(p, "id", "cate_id", "cate_id_2", "sn", "name", "thumb", "summary", "market_price", "price", "sell_count",
                "stock", "description", "type_user", "images", "click_count", "point", "service_form", "duration", "service_object",
                "people_number", "label", "tag", "promotion_price", "created_at");
        JsonObject s = Store.find(store.stylists, "id", p.get("stylist_id"));
        o.addProperty("type", i(p, "cate_id"));
        o.addProperty("stylist_id", i(p, "stylist_id"));
        o.addProperty("score", (int) Math.round(score(p)));
        o.addProperty("online", 1);
        o.addProperty("product_favorite_count", favoriteCount(i(p, "id")));
        o.addProperty("follow_count", favoriteCount(i(p, "id")));
        int comments = 0;
        for (JsonObject c : store.comments) if (i(c, "product_id") == i(p, "id")) comments++;
        o.addProperty("comment_count", comments);
        if (s != null) {
            o.addProperty("real_name", s(s, "real_name"));
            o.addProperty("province_id", i(s, "province_id"));
            o.addProperty("city_id", i(s, "city_id"));
            o.addProperty("area_id", i(s, "area_id"));
            o.add("stylist", stylistBrief(s));
        }
        return o;
    }

    private boolean priceIn(JsonObject p, Double from, Double to) {
        double price = d(p, "price");
        return (from == null || price >= from) && (to == null || to <= 0 || price <= to);
    }

    private JsonObject categorySearch(Request r) {
        int cate = r.intValue("cate_id", 0), cate2 = r.intValue("cate_id_2", 0);
        String city = r.value("city");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.products) {
            if (cate != 0 && i(p, "cate_id") != cate) continue;
            if (cate2 != 0 && i(p, "cate_id_2") != cate2) continue;
            if (!priceIn(p, r.number("price_start"), r.number("price_end"))) continue;
            JsonObject s = Store.find(store.stylists, "id", p.get("stylist_id"));
            if (city != null && s != null && !city.equals(s(s, "city_id"))) continue;
            found.add(productListItem(p));
        }
        String sortBy = r.value("sort_by");
        if (sortBy != null) sortBy(found, sortBy, "asc".equalsIgnoreCase(r.value("sort_rule")));
        int pageNo = r.intValue("page", 1), size = r.intValue("page_size", 10);
        return obj("status", "ok", "msg", "成功", "code", 0, "count", found.size(), "page", pageNo, "page_size", size,
                "data", slice(found, pageNo, size));
    }

    private List<JsonObject> hotSearch() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("hot_search")) out.add(obj("name", e.getAsString(), "value", e.getAsString(), "type", 1));
        return out;
    }

    private JsonObject searchProducts(Request r) {
        String keyword = r.value("Keyword");
        if (keyword == null) keyword = r.value("keyword");
        String sex = r.value("sex"), level = r.value("level"), street = r.value("server_street"), form = r.value("service_form");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.products) {
            JsonObject s = Store.find(store.stylists, "id", p.get("stylist_id"));
            if (keyword != null && !(s(p, "name").contains(keyword) || s(p, "summary").contains(keyword)
                    || (s != null && (s(s, "store_name").contains(keyword) || s(s, "real_name").contains(keyword))))) continue;
            if (!priceIn(p, r.number("price_start"), r.number("price_end"))) continue;
            if (sex != null && !"0".equals(sex) && !"2".equals(sex) && s != null && !sex.equals(s(s, "sex"))) continue;
            if (level != null && !"0".equals(level) && s != null && !level.equals(s(s, "level"))) continue;
            if (form != null && !"0".equals(form) && !form.equals(s(p, "service_form"))) continue;
            if (street != null && !"0".equals(street) && s != null) {
                boolean serves = false;
                for (String one : street.split(",")) {
                    for (JsonElement e : s.getAsJsonArray("streets")) {
                        JsonObject area = store.areaOfStreet(e);
                        if (Store.text(e).equals(one.trim()) || (area != null && s(area, "id").equals(one.trim()))) serves = true;
                    }
                }
                if (!serves) continue;
            }
            JsonObject o = copy(p, "id", "cate_id", "duration", "market_price", "name", "price", "sell_count", "summary", "thumb", "type_user");
            o.addProperty("thumb", imageUrl(s(p, "thumb")));
            o.addProperty("images", imageUrl(s(p, "thumb")));
            o.addProperty("product_id", i(p, "id"));
            o.addProperty("product_favorite_count", favoriteCount(i(p, "id")));
            o.addProperty("stylist_id", i(p, "stylist_id"));
            if (s != null) {
                o.add("level", s.get("level"));
                o.add("nick", s.get("nick"));
                o.add("real_name", s.get("real_name"));
                o.add("sex", s.get("sex"));
                o.add("store_name", s.get("store_name"));
                o.add("store_type", s.get("store_type"));
            }
            found.add(o);
        }
        String orderBy = r.value("order_by");
        if (orderBy != null) sortBy(found, orderBy, "asc".equalsIgnoreCase(r.value("order_rule")));
        JsonObject data = page(found, r.intValue("page", 1), r.intValue("page_size", 10));
        data.add("hot_search", el(hotSearch()));
        return ok(data);
    }

    private JsonObject favoriteProduct(Request r, JsonObject user, boolean add) {
        JsonObject p = product(r.value("productId"));
        Set<Integer> mine = Store.set(store.favorites, i(user, "id"));
        if (add) {
            if (!mine.add(i(p, "id"))) return error("已经关注过了");
            return okMsg("关注成功");
        }
        if (!mine.remove(i(p, "id"))) return error("尚未关注该商品");
        return okMsg("已取消关注");
    }

    // ------------------------------------------------------------------ comments

    private String commentUserName(JsonObject c) {
        JsonObject u = Store.find(store.users, "id", c.get("user_id"));
        return u != null ? s(u, "nick") : s(c, "user_name");
    }

    private String commentAvatar(JsonObject c) {
        JsonObject u = Store.find(store.users, "id", c.get("user_id"));
        return u != null ? s(u, "avatar") : "/avatar/default.png";
    }

    private String images(JsonObject c) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("images")) list.add(e.getAsString());
        return String.join(",", list);
    }

    private JsonObject appendOf(JsonObject c) {
        for (JsonObject other : store.comments) if (i(other, "parent_id") == i(c, "id")) return other;
        return null;
    }

    /** A comment as bean.Comment / bean.UserComment: images joined by commas, reply under huifu. */
    private JsonObject commentJson(JsonObject c) {
        JsonObject o = copy(c, "id", "product_id", "user_id", "stylist_id", "order_id", "score", "comment", "created_at");
        o.addProperty("parent_id", i(c, "parent_id"));
        o.addProperty("top_parent_id", i(c, "parent_id"));
        o.addProperty("images", images(c));
        o.addProperty("user_name", commentUserName(c));
        o.addProperty("avatar", commentAvatar(c));
        o.addProperty("user_img", commentAvatar(c));
        o.addProperty("status", 1);
        o.addProperty("is_show", 1);
        o.addProperty("add_time", parseTime(s(c, "created_at")) / 1000);
        if (c.has("reply")) o.add("huifu", obj("comment", s(c, "reply"), "created_at", s(c, "reply_at")));
        JsonObject append = appendOf(c);
        if (append != null) {
            o.add("zhuijia", obj("comment", s(append, "comment"), "created_at", s(append, "created_at"), "images", images(append)));
        }
        return o;
    }

    static long parseTime(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** An order time as the backend answers it, with seconds ("2027-01-08 14:30" -> "2027-01-08 14:30:00"). */
    static String seconds(String time) {
        return time != null && time.length() == 16 ? time + ":00" : time;
    }

    /** Kind of a comment: good (4-5), normal (3), bad (1-2), picture (has photos). */
    private boolean ofKind(JsonObject c, String kind) {
        int score = i(c, "score");
        switch (kind == null ? "all" : kind) {
            case "good": case "1": return score >= 4;
            case "normal": case "2": return score == 3;
            case "bad": case "3": return score <= 2;
            case "picture": case "image": case "4": return c.getAsJsonArray("images").size() > 0;
            default: return true;
        }
    }

    private JsonObject commentCounts(List<JsonObject> comments) {
        int good = 0, normal = 0, bad = 0, pictures = 0;
        for (JsonObject c : comments) {
            if (ofKind(c, "good")) good++;
            if (ofKind(c, "normal")) normal++;
            if (ofKind(c, "bad")) bad++;
            if (ofKind(c, "picture")) pictures++;
        }
        return obj("all_comments_count", comments.size(), "good_comments_count", good, "normal_comments_count", normal,
                "bad_comments_count", bad, "picture_comments_count", pictures);
    }

    private List<JsonObject> topComments(String field, Object id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (i(c, "parent_id") == 0 && Store.text(id).equals(s(c, field))) out.add(c);
        }
        sortBy(out, "created_at", false);
        return out;
    }

    private JsonObject productComments(Request r) {
        JsonObject p = product(r.value("product_id"));
        List<JsonObject> all = topComments("product_id", i(p, "id"));
        List<JsonObject> kind = new ArrayList<>();
        for (JsonObject c : all) if (ofKind(c, r.value("type"))) kind.add(commentJson(c));
        JsonObject data = commentCounts(all);
        JsonObject page = page(kind, r.intValue("page", 1), r.intValue("page_size", 10));
        for (java.util.Map.Entry<String, JsonElement> e : page.entrySet()) data.add(e.getKey(), e.getValue());
        return ok(data);
    }

    private JsonObject publishComment(Request r, JsonObject user) {
        JsonObject order = ownOrder(r.value("order_id"), null, user);
        JsonObject p = product(r.value("product_id"));
        String content = r.value("content");
        if (content == null || content.trim().isEmpty()) return error("请填写评价内容");
        int status = i(order, "order_status");
        if (status != 1000 && status != 1200) return error("订单完成后才能评价");
        boolean inOrder = false;
        for (JsonObject item : Store.objects(order.getAsJsonArray("items"))) if (i(item, "id") == i(p, "id")) inOrder = true;
        if (!inOrder) return error("订单中没有该商品");
        int parent = r.intValue("parent_id", 0);
        int score = r.intValue("score", 5);
        if (parent == 0 && (score < 1 || score > 5)) return error("评分为1到5分");
        if (parent != 0) {
            JsonObject first = Store.find(store.comments, "id", parent);
            if (first == null || i(first, "user_id") != i(user, "id")) return error("追加的评价不存在");
            if (appendOf(first) != null) return error("已经追加过评价");
            score = i(first, "score");
        } else if (!topCommentsOfOrder(order, i(p, "id")).isEmpty()) {
            return error("已经评价过了，可追加评价");
        }
        List<String> photos = new ArrayList<>();
        String images = r.value("images");
        if (images != null) for (String img : images.split(",")) if (!img.trim().isEmpty()) photos.add(img.trim());
        JsonObject c = obj("id", store.nextId(), "product_id", i(p, "id"), "stylist_id", i(p, "stylist_id"), "order_id", i(order, "id"),
                "user_id", i(user, "id"), "user_name", s(user, "nick"), "score", score, "comment", content.trim(), "images", photos,
                "created_at", Store.now(), "parent_id", parent);
        store.comments.add(c);
        order.addProperty("comments_num", commentsOfOrder(order).size());
        return obj("status", "ok", "msg", "评价成功", "code", 0, "data", obj("id", i(c, "id"), "order_status", i(order, "order_status")));
    }

    private List<JsonObject> topCommentsOfOrder(JsonObject order, int productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.comments) {
            if (i(c, "order_id") == i(order, "id") && i(c, "product_id") == productId && i(c, "parent_id") == 0) out.add(c);
        }
        return out;
    }

    private List<JsonObject> commentsOfOrder(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.comments) if (i(c, "order_id") == i(order, "id")) out.add(c);
        return out;
    }

    // ------------------------------------------------------------------ stylists and stores

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The stylist as entity.TodayStylist. */
    private JsonObject todayStylist(JsonObject s) {
        JsonObject o = copy(s, "id", "store_name", "real_name", "nick", "sex", "age", "area_id", "city_id", "province_id", "average_price",
                "work_years", "level", "intro", "type", "longitude", "latitude", "created_at", "history_orders", "score", "level_name", "store_type");
        o.addProperty("photo", s(s, "user_img"));
        o.addProperty("user_img", s(s, "user_img"));
        o.addProperty("fans", fans(s));
        o.addProperty("num_orders_extra", 0);
        o.addProperty("stylist_balance", "0.00");
        return o;
    }

    private List<JsonObject> stylistsFiltered(Request r, boolean today) {
        String name = r.value("name"), province = r.value("province_id"), city = r.value("city_id"), area = r.value("area_id");
        String type = r.value("type"), circle = r.value("circle");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : store.stylists) {
            if (name != null && !(s(s, "real_name").contains(name) || s(s, "store_name").contains(name) || s(s, "nick").contains(name))) continue;
            if (province != null && !"0".equals(province) && !province.equals(s(s, "province_id"))) continue;
            if (city != null && !"0".equals(city) && !city.equals(s(s, "city_id"))) continue;
            if (area != null && !"0".equals(area) && !area.equals(s(s, "area_id"))) continue;
            if (type != null && !"0".equals(type) && !Arrays.asList(s(s, "type").split(",")).contains(type)) continue;
            if (circle != null && !"0".equals(circle) && !s.getAsJsonArray("streets").contains(new JsonPrimitive(Integer.valueOf(circle)))) continue;
            if (today && !openToday(s)) continue;
            JsonObject o = todayStylist(s);
            Double lat = r.number("latitude"), lon = r.number("longitude");
            JsonObject c = store.city(s(s, "city_id"));
            if (lat == null && c != null) {
                lat = Double.valueOf(s(c, "lat"));
                lon = Double.valueOf(s(c, "lon"));
            }
            if (lat != null && lon != null) {
                o.addProperty("distance", Math.round(distance(lat, lon, d(s, "latitude"), d(s, "longitude")) * 100) / 100.0);
            }
            found.add(o);
        }
        String sortBy = r.value("sort_by");
        if ("new".equals(sortBy)) sortBy = "created_at"; // the newest stores first
        if ("num_orders".equals(sortBy)) sortBy = "history_orders";
        if (sortBy != null) sortBy(found, sortBy, "distance".equals(sortBy) ? !"desc".equalsIgnoreCase(r.value("sort_rule"))
                : "asc".equalsIgnoreCase(r.value("sort_rule")));
        return found;
    }

    private JsonObject stylistList(Request r, boolean today) {
        JsonObject data = page(stylistsFiltered(r, today), r.intValue("page", 1), r.intValue("page_size", 10));
        data.addProperty("recommend", today ? "今日可约" : "");
        return ok(data);
    }

    private JsonObject storeDetail(Request r) {
        JsonObject s = stylist(r.value("storeId"));
        int orders = 0, finished = 0;
        for (JsonObject o : store.orders) {
            if (i(o, "stylist_id") != i(s, "id")) continue;
            orders++;
            if (i(o, "order_status") >= 1000 && i(o, "order_status") < 10000) finished++;
        }
        JsonObject data = copy(s, "id", "store_type", "store_name", "user_img", "level_name", "level", "exp_value", "business_start", "business_end");
        data.addProperty("fans", fans(s));
        data.addProperty("history_orders", i(s, "history_orders") + finished);
        data.addProperty("appointment", openNow(s) ? "可预约" : "休息中");
        data.addProperty("Order_rate", orders == 0 ? "100%" : Math.round(finished * 100.0 / orders) + "%");
        data.addProperty("Agency_rate", s(s, "good_rate"));
        return obj("status", "ok", "msg", "成功", "code", 0, "data", data);
    }

    private JsonObject storeIntroduce(Request r) {
        JsonObject s = stylist(r.value("storeId"));
        int since = Integer.parseInt(s(s, "created_at").substring(0, 4));
        return obj("status", "ok", "id", i(s, "id"), "year", Calendar.getInstance().get(Calendar.YEAR) - since,
                "history_orders", i(s, "history_orders"), "user_good", s(s, "good_rate"), "intro", s(s, "intro"), "photo", s.get("photos").deepCopy());
    }

    private JsonObject storeAppraises(Request r) {
        JsonObject s = stylist(r.value("stylist_id"));
        List<JsonObject> all = topComments("stylist_id", i(s, "id"));
        int type = r.intValue("type", 0);
        String[] kinds = {"all", "good", "normal", "bad", "picture"};
        String kind = type >= 0 && type < kinds.length ? kinds[type] : "all";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all) {
            if (!ofKind(c, kind)) continue;
            JsonObject p = Store.find(store.products, "id", c.get("product_id"));
            JsonObject item = obj("goods", obj("name", s(p, "name"), "thumb", s(p, "thumb")),
                    "user_info", obj("id", i(c, "id"), "user_name", commentUserName(c), "user_img", commentAvatar(c), "score", i(c, "score"),
                            "comment", s(c, "comment"), "images", c.get("images").deepCopy(), "order_id", i(c, "order_id"),
                            "product_id", i(c, "product_id"), "created_at", s(c, "created_at")));
            JsonObject append = appendOf(c);
            if (append != null) item.add("zhuijia", obj("comment", s(append, "comment"), "images", append.get("images").deepCopy(), "created_at", s(append, "created_at")));
            if (c.has("reply")) item.add("huifu", obj("comment", s(c, "reply"), "created_at", s(c, "reply_at")));
            list.add(item);
        }
        JsonObject counts = commentCounts(all);
        JsonObject info = obj("sum", i(counts, "all_comments_count"), "hao", i(counts, "good_comments_count"),
                "zhong", i(counts, "normal_comments_count"), "cha", i(counts, "bad_comments_count"), "has_img", i(counts, "picture_comments_count"));
        return obj("status", "ok", "msg", "成功", "code", 0, "info", info,
                "data", slice(list, r.intValue("page_no", 1), r.intValue("per_page", 10)));
    }

    private JsonObject storeProducts(Request r) {
        JsonObject s = stylist(r.value("storeId"));
        List<JsonObject> services = new ArrayList<>();
        List<Integer> cates = new ArrayList<>();
        for (JsonObject p : store.products) {
            if (i(p, "stylist_id") != i(s, "id")) continue;
            services.add(obj("id", i(p, "id"), "name", s(p, "name"), "cate_id", i(p, "cate_id"), "decs", s(p, "summary"),
                    "price", d(p, "price"), "images", s(p, "thumb"), "market_price", d(p, "market_price")));
            if (!cates.contains(i(p, "cate_id"))) cates.add(i(p, "cate_id"));
        }
        if (i(s, "store_type") == 3) {
            // beauty salons list their services under one "recommended" class, keyed by its id
            return obj("status", "ok", "store_service", services, "service_classification", obj("4", obj("id", "4", "name", "推荐商品")));
        }
        List<JsonObject> classes = new ArrayList<>();
        for (Integer id : cates) {
            JsonObject c = Store.find(store.categories, "id", id);
            classes.add(obj("id", id, "name", c == null ? "" : s(c, "name")));
        }
        return obj("status", "ok", "store_service", services, "service_classification", classes);
    }

    private JsonObject storeStreets(Request r) {
        JsonObject s = stylist(r.value("stylist_id"));
        JsonObject city = store.city(s(s, "city_id"));
        List<String> names = new ArrayList<>();
        for (JsonObject st : serverStreets(s)) names.add(s(st, "a_name") + " " + s(st, "s_name"));
        return obj("status", "ok", "msg", "成功", "code", 0, "data",
                obj("province", city == null ? "" : s(city, "province"), "city", city == null ? "" : s(city, "name"), "street", names));
    }

    private JsonObject follow(Request r, JsonObject user, boolean add) {
        JsonObject s = stylist(r.value("stylistId"));
        Set<Integer> mine = Store.set(store.follows, i(user, "id"));
        if (add) return mine.add(i(s, "id")) ? okMsg("关注成功") : error("已经关注过了");
        return mine.remove(i(s, "id")) ? okMsg("已取消关注") : error("尚未关注该店铺");
    }

    private JsonObject followedStores(Request r, JsonObject user) {
        List<Integer> ids = new ArrayList<>(Store.set(store.follows, i(user, "id")));
        Collections.reverse(ids);
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject s = Store.find(store.stylists, "id", id);
            if (s == null) continue;
            JsonObject o = copy(s, "id", "real_name", "history_orders", "user_img", "type", "average_price", "level", "store_type", "level_name", "score", "store_name");
            o.addProperty("is_online", openNow(s) ? 1 : 0);
            o.addProperty("Agency_rate", s(s, "good_rate"));
            o.addProperty("fans", fans(s));
            list.add(o);
        }
        return ok(page(list, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    private JsonObject productOfStylist(JsonObject p) {
        JsonObject s = Store.find(store.stylists, "id", p.get("stylist_id"));
        JsonObject o = copy(p, "id", "cate_id", "click_count", "duration", "market_price", "name", "price", "sell_count", "thumb", "type_user");
        o.addProperty("shop_price", d(p, "price"));
        o.addProperty("pid", i(p, "id"));
        o.addProperty("product_favorite_count", favoriteCount(i(p, "id")));
        o.addProperty("stylist_id", i(p, "stylist_id"));
        if (s != null) {
            o.add("level", s.get("level"));
            o.add("real_name", s.get("real_name"));
            o.add("store_name", s.get("store_name"));
            o.add("store_type", s.get("store_type"));
            o.addProperty("user_img", s(s, "user_img"));
        }
        return o;
    }

    private JsonObject favoriteProducts(Request r, JsonObject user) {
        List<Integer> ids = new ArrayList<>(Store.set(store.favorites, i(user, "id")));
        Collections.reverse(ids);
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject p = Store.find(store.products, "id", id);
            if (p == null) continue;
            JsonObject o = productOfStylist(p);
            o.addProperty("f_id", id);
            o.addProperty("uid", i(user, "id"));
            list.add(o);
        }
        return ok(page(list, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    private JsonObject footprints(Request r, JsonObject user) {
        int uid = user != null ? i(user, "id") : r.intValue("uid", -1);
        if (Store.find(store.users, "id", uid) == null) return notLoggedIn();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : store.footprints) {
            if (i(f, "user_id") != uid) continue;
            JsonObject p = Store.find(store.products, "id", f.get("product_id"));
            if (p == null) continue;
            JsonObject o = productOfStylist(p);
            o.addProperty("datetime", s(f, "datetime"));
            o.addProperty("data_ext", s(p, "summary"));
            list.add(o);
        }
        return ok(page(list, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    // ------------------------------------------------------------------ orders

    private JsonObject ownOrder(String id, String sn, JsonObject user) {
        JsonObject o = id != null && !"0".equals(id) ? Store.find(store.orders, "id", id) : Store.find(store.orders, "sn", sn);
        if (o == null && sn != null) o = Store.find(store.orders, "sn", sn);
        if (o == null || i(o, "buyer_id") != i(user, "id") || o.has("deleted")) throw fail("订单不存在");
        return o;
    }

    private double orderAmount(JsonObject o) {
        double amount = 0;
        for (JsonObject item : Store.objects(o.getAsJsonArray("items"))) {
            JsonObject p = Store.find(store.products, "id", item.get("id"));
            if (p != null) amount += d(p, "price") * Math.max(1, i(item, "number"));
        }
        return amount;
    }

    private double paid(JsonObject o, String field) {
        if (o.has(field)) return d(o, field);
        // seeded paid orders were paid in full from the balance
        return field.equals("balance_paid") && i(o, "pay_status") == 2 ? orderAmount(o) : 0;
    }

    private JsonObject contactOf(JsonObject o) {
        JsonObject c = o.has("contact") ? o.getAsJsonObject("contact").deepCopy() : new JsonObject();
        JsonObject a = Store.find(store.addresses, "id", o.get("address_id"));
        if (a != null) {
            c.addProperty("consignee", s(a, "consignee"));
            c.addProperty("mobile", s(a, "mobile"));
            c.addProperty("province_id", s(a, "province"));
            c.addProperty("city_id", s(a, "city"));
            c.addProperty("district_id", s(a, "district"));
            c.addProperty("address", addressText(a));
        }
        c.addProperty("province", i(c, "province_id"));
        c.addProperty("city", i(c, "city_id"));
        c.addProperty("district", i(c, "district_id"));
        c.addProperty("send_time", seconds(s(o, "send_time")));
        if (!c.has("postscript")) c.addProperty("postscript", s(o, "postscript"));
        return c;
    }

    private String addressText(JsonObject a) {
        JsonObject city = store.city(s(a, "city")), area = store.area(s(a, "district")), street = store.street(s(a, "street"));
        return (city == null ? "" : s(city, "name")) + (area == null ? "" : s(area, "name")) + (street == null ? "" : s(street, "name"))
                + s(a, "address");
    }

    /** Order fields shared by the list and the detail replies. */
    private JsonObject orderBase(JsonObject o) {
        double amount = orderAmount(o);
        double balance = paid(o, "balance_paid"), coupon = paid(o, "coupon_paid"), points = paid(o, "points_paid"), three = paid(o, "three_paid");
        JsonObject out = obj("id", i(o, "id"), "sn", s(o, "sn"), "uid", i(o, "buyer_id"), "buyer_id", i(o, "buyer_id"),
                "seller_id", i(o, "stylist_id"), "order_status", i(o, "order_status"), "pay_status", i(o, "pay_status"),
                "shipping_status", 0, "pay_type", s(o, "pay_type") == null ? "" : s(o, "pay_type"), "pay_time", s(o, "pay_time"),
                "order_type", 1, "service_form", i(o, "service_form"), "order_amount", money(amount), "product_amount", money(amount),
                "balance_paid", money(balance), "coupon_paid", money(coupon), "points_paid", money(points), "three_paid", money(three),
                "already_paid", money(balance + coupon + points + three), "need_to_pay", money(Math.max(0, amount - balance - coupon - points - three)),
                "shipping_fee", "0.00", "points", (int) Math.round(points * 100), "send_time", seconds(s(o, "send_time")), "note", s(o, "postscript"),
                "remark", s(o, "postscript"), "to_buyer", "", "from_ad", s(o, "from_ad"), "created_at", s(o, "created_at"),
                "updated_at", s(o, "updated_at") == null ? s(o, "created_at") : s(o, "updated_at"), "update_at", s(o, "updated_at"),
                "confirm_time", s(o, "confirm_time"), "confirm_at", s(o, "confirm_time"), "order_time", s(o, "created_at"),
                "cancem_time", s(o, "cancel_time"), "com_time", s(o, "finish_time"), "start_service_time", s(o, "start_time"),
                "end_service_time", s(o, "finish_time"), "comments_num", commentsOfOrder(o).size());
        JsonObject contact = contactOf(o);
        out.add("contact", contact);
        out.addProperty("mobile", s(contact, "mobile"));
        out.addProperty("address", s(contact, "address"));
        JsonObject buyer = Store.find(store.users, "id", o.get("buyer_id"));
        if (buyer != null) {
            out.addProperty("nick", s(buyer, "nick"));
            out.add("buyer", obj("id", i(buyer, "id"), "user_name", s(buyer, "user_name"), "real_name", s(buyer, "real_name"),
                    "nick", s(buyer, "nick"), "mobile", s(buyer, "mobile"), "avatar", s(buyer, "avatar")));
        }
        JsonObject s = Store.find(store.stylists, "id", o.get("stylist_id"));
        if (s != null) {
            JsonObject seller = obj("id", s(s, "id"), "level", s(s, "level"), "type", s(s, "type"), "real_name", s(s, "real_name"),
                    "mobile", s(s, "mobile"), "user_img", s(s, "user_img"), "store_name", s(s, "store_name"));
            out.add("seller", seller);
            out.add("stylist", el(Collections.singletonList(obj("id", i(s, "id"), "nick", s(s, "nick"), "real_name", s(s, "real_name"),
                    "store_name", s(s, "store_name"), "user_img", s(s, "user_img"), "mobile", s(s, "mobile")))));
        }
        return out;
    }

    private List<JsonObject> orderProducts(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Store.objects(o.getAsJsonArray("items"))) {
            JsonObject p = Store.find(store.products, "id", item.get("id"));
            if (p == null) continue;
            out.add(obj("id", i(p, "id"), "product_id", i(p, "id"), "order_id", i(o, "id"), "order_sn", s(o, "sn"), "product_sn", s(p, "sn"),
                    "product_name", s(p, "name"), "name", s(p, "name"), "product_price", money(d(p, "price")), "price", d(p, "price"),
                    "product_number", Math.max(1, i(item, "number")), "product_summary", s(p, "summary"), "summary", s(p, "summary"),
                    "images", s(p, "thumb"), "thumb", s(p, "thumb"), "market_price", d(p, "market_price"), "service_form", s(p, "service_form"),
                    "cate_id", i(p, "cate_id"), "cate_id_2", i(p, "cate_id_2"), "stylist_id", i(p, "stylist_id"), "seller_id", i(p, "stylist_id"),
                    "buyer_id", i(o, "buyer_id"), "duration", i(p, "duration"), "type", i(p, "cate_id")));
        }
        return out;
    }

    private static boolean statusIn(int status, String list) {
        if (list == null) return true;
        for (String s : list.split(",")) if (s.trim().equals(String.valueOf(status))) return true;
        return false;
    }

    private JsonObject orderList(Request r, JsonObject user) {
        String status = r.value("status");
        int commentStatus = r.intValue("comment_status", 0);
        List<JsonObject> list = new ArrayList<>();
        for (int k = store.orders.size() - 1; k >= 0; k--) {
            JsonObject o = store.orders.get(k);
            if (i(o, "buyer_id") != i(user, "id") || o.has("deleted")) continue;
            if (!statusIn(i(o, "order_status"), status)) continue;
            if (commentStatus == 1 && commentsOfOrder(o).size() > 1) continue;
            JsonObject out = orderBase(o);
            out.add("products", el(orderProducts(o)));
            list.add(out);
        }
        return ok(page(list, r.intValue("page", 1), r.intValue("page_size", 10)));
    }

    private JsonObject orderDetail(Request r, JsonObject user) {
        JsonObject o = ownOrder(r.value("order_id"), r.value("order_sn"), user);
        JsonObject out = orderBase(o);
        List<JsonObject> products = orderProducts(o);
        out.add("order_product", el(products));
        out.add("products", el(products));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : commentsOfOrder(o)) if (i(c, "parent_id") == 0) comments.add(commentJson(c));
        out.add("comments", el(comments));
        JsonObject c = out.getAsJsonObject("contact");
        JsonObject city = store.city(s(c, "city_id")), area = store.area(s(c, "district_id"));
        out.addProperty("lpname", city == null ? "" : s(city, "province"));
        out.addProperty("lcname", city == null ? "" : s(city, "name"));
        out.addProperty("laname", area == null ? "" : s(area, "name"));
        return ok(Collections.singletonList(out));
    }

    private JsonObject submitOrder(Request r, JsonObject user) {
        int uid = i(user, "id");
        JsonObject submit = jsonParam(r, "data");
        JsonObject contact = submit.has("contact") && submit.get("contact").isJsonObject() ? submit.getAsJsonObject("contact") : new JsonObject();
        JsonArray items = submit.has("items") && submit.get("items").isJsonArray() ? submit.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) return orderError("请选择服务项目");
        JsonObject s = Store.find(store.stylists, "id", s(submit, "stylist_id"));
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject item : Store.objects(items)) {
            JsonObject p = Store.find(store.products, "id", item.get("id"));
            if (p == null) return orderError("商品不存在或已下架");
            int number = Math.max(1, i(item, "number"));
            if (i(p, "stock") < number) return orderError("库存不足");
            if (s == null) s = Store.find(store.stylists, "id", p.get("stylist_id"));
            lines.add(obj("id", i(p, "id"), "number", number));
        }
        if (s == null) return orderError("店铺不存在");
        if (!validMobile(s(contact, "mobile"))) return orderError("请填写正确的联系电话");
        if (s(contact, "send_time") == null || s(contact, "send_time").isEmpty()) return orderError("请选择服务时间");
        JsonObject order = obj("id", store.nextId(), "buyer_id", uid, "stylist_id", i(s, "id"), "items", lines,
                "service_form", i(submit, "service_form"), "from_ad", s(submit, "from_ad"), "created_at", Store.now(),
                "send_time", s(contact, "send_time"), "postscript", s(contact, "postscript"));
        order.addProperty("sn", "E" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.get("id").getAsInt());
        JsonObject orderContact = copy(contact, "consignee", "mobile", "province_id", "city_id", "district_id", "address", "postscript", "send_time");
        // ids are kept as numbers; one that is no number ("null": no address picked) is kept as null
        for (String f : new String[]{"province_id", "city_id", "district_id"}) {
            String id = s(orderContact, f);
            orderContact.add(f, id != null && id.matches("\\d+") ? new JsonPrimitive(Long.parseLong(id)) : JsonNull.INSTANCE);
        }
        order.add("contact", orderContact);
        double amount = orderAmount(order), rest = amount, couponPaid = 0, pointsPaid = 0, balancePaid = 0;
        String couponSn = s(submit, "coupon_sn");
        JsonObject held = null;
        if (couponSn != null && !couponSn.isEmpty()) {
            held = Store.find(store.couponsOf(uid), "sn", couponSn);
            if (held == null || couponState(held) != 0) return orderError("优惠券不可用");
            JsonObject c = Store.find(store.coupons, "id", held.get("coupon_id"));
            if (amount < d(c, "base_amount")) return orderError("未达到优惠券使用金额");
            if (i(c, "store_id") != 0 && i(c, "store_id") != i(s, "id")) return orderError("该优惠券不能在此店铺使用");
            couponPaid = Math.min(rest, d(c, "coupon_value"));
            rest -= couponPaid;
        }
        if (submit.has("use_points") && submit.get("use_points").getAsBoolean()) {
            pointsPaid = Math.min(rest, Math.floor(d(user, "points")) / 100.0);
            rest -= pointsPaid;
        }
        if (submit.has("use_balance") && submit.get("use_balance").getAsBoolean()) {
            balancePaid = Math.min(rest, d(user, "balance"));
            rest -= balancePaid;
        }
        // writes only after every check passed
        if (held != null) {
            held.addProperty("status", 1);
            held.addProperty("order_sn", s(order, "sn"));
            held.addProperty("used_time", Store.now());
        }
        if (pointsPaid > 0) store.addPoints(uid, -(int) Math.round(pointsPaid * 100), "订单抵扣 " + s(order, "sn"), Store.now());
        if (balancePaid > 0) {
            user.addProperty("balance", money(d(user, "balance") - balancePaid));
            store.addAccountRecord(uid, -balancePaid, "订单支付 " + s(order, "sn"));
        }
        order.addProperty("coupon_paid", money(couponPaid));
        order.addProperty("points_paid", money(pointsPaid));
        order.addProperty("balance_paid", money(balancePaid));
        order.addProperty("three_paid", "0.00");
        boolean paid = rest < 0.005;
        order.addProperty("pay_status", paid ? 2 : 0);
        order.addProperty("order_status", paid ? 201 : 0);
        order.addProperty("pay_type", paid ? "balance" : "");
        if (paid) order.addProperty("pay_time", Store.now());
        for (JsonObject line : lines) {
            JsonObject p = Store.find(store.products, "id", line.get("id"));
            p.addProperty("stock", i(p, "stock") - i(line, "number"));
            p.addProperty("sell_count", i(p, "sell_count") + i(line, "number"));
        }
        store.orders.add(order);
        JsonObject first = Store.find(store.products, "id", lines.get(0).get("id"));
        addSystemMessage(uid, "order", "订单已提交", "订单 " + s(order, "sn") + (paid ? " 已支付，等待美业师接单。" : " 待支付。"),
                s(order, "sn"), s(first, "thumb"));
        JsonObject data = orderBase(order);
        data.add("products", el(orderProducts(order)));
        return obj("status", "ok", "msg", "下单成功", "code", 0, "data", data);
    }

    private JsonObject orderError(String msg) {
        return obj("status", "error", "msg", msg, "code", 1, "data", new JsonArray());
    }

    private JsonObject cancelOrder(Request r, JsonObject user) {
        JsonObject o = ownOrder(r.value("order_id"), r.value("order_sn"), user);
        int status = i(o, "order_status");
        if (statusIn(status, "0,1,200,201,202,300,302")) {
            // what was paid goes back where it came from: balance, coupon, points
            int uid = i(user, "id");
            double balance = paid(o, "balance_paid");
            if (balance > 0) {
                user.addProperty("balance", money(d(user, "balance") + balance));
                store.addAccountRecord(uid, balance, "订单退款 " + s(o, "sn"));
            }
            double points = paid(o, "points_paid");
            if (points > 0) store.addPoints(uid, (int) Math.round(points * 100), "订单退还 " + s(o, "sn"), Store.now());
            for (JsonObject held : store.couponsOf(uid)) {
                if (s(o, "sn").equals(s(held, "order_sn"))) {
                    held.addProperty("status", 0);
                    held.addProperty("order_sn", "");
                }
            }
            o.addProperty("order_status", status == 0 ? 11000 : 10000);
        } else {
            return error("订单当前状态不能取消");
        }
        o.addProperty("cancel_time", Store.now());
        o.addProperty("cancel_reason", r.value("reason"));
        o.addProperty("updated_at", Store.now());
        return obj("status", "ok", "msg", "订单已取消", "code", 0, "data", obj("order_status", i(o, "order_status")));
    }

    private JsonObject moveOrder(Request r, JsonObject user, int from, int to, String msg) {
        JsonObject o = ownOrder(r.value("order_id"), r.value("order_sn"), user);
        if (i(o, "order_status") != from) return error("订单当前状态不能进行此操作");
        o.addProperty("order_status", to);
        o.addProperty(to == 301 ? "start_time" : "finish_time", Store.now());
        o.addProperty("updated_at", Store.now());
        if (to == 301) o.addProperty("confirm_time", Store.now());
        return obj("status", "ok", "msg", msg, "code", 0, "data", obj("order_status", to));
    }

    private JsonObject deleteOrder(Request r, JsonObject user) {
        JsonObject o = ownOrder(r.value("order_id"), r.value("order_sn"), user);
        int status = i(o, "order_status");
        if (!statusIn(status, "1000,1200,10000,11000")) return error("进行中的订单不能删除");
        o.addProperty("deleted", true);
        return obj("status", "ok", "msg", "订单已删除", "code", 0, "data", obj("order_status", status));
    }

    private JsonObject payment(Request r, String orderKey) {
        JsonObject user = store.userBySession(r.session);
        if (user == null) return legacyError(NOT_LOGGED_IN);
        JsonObject o;
        try {
            o = ownOrder(orderKey, orderKey, user);
        } catch (Failure f) {
            return legacyError("订单不存在");
        }
        if (i(o, "order_status") != 0) return legacyError("订单当前状态不能支付");
        String gateway = r.value("gateway");
        if (gateway == null) return legacyError("请选择支付方式");
        String tradeNo = s(o, "sn") + "-" + store.nextId();
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("pay_type", gateway);
        JsonObject response = obj("out_trade_no", tradeNo, "order_sn", s(o, "sn"), "need_to_pay", s(orderBase(o), "need_to_pay"), "gateway", gateway);
        if (gateway.startsWith("wechat")) {
            String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            // The appid and partnerid are fixed, and prepayid is built locally from the trade
            // number instead of coming from WeChat Pay's unified order call. sign is only the hex
            // hash code of trade number, nonce and time, not the signature WeChat Pay checks,
            // which covers all the sorted parameters together with the merchant key.
            response.add("uri", obj("appid", "wxstandin", "partnerid", "1900000109", "prepayid", "wx" + tradeNo.replace("-", ""),
                    "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay",
                    "sign", Integer.toHexString((tradeNo + nonce + time).hashCode()).toUpperCase()));
        } else {
            response.addProperty("uri", "alipay://pay?out_trade_no=" + tradeNo);
        }
        return legacyOk(response);
    }

    // ------------------------------------------------------------------ addresses and places

    private JsonObject addressJson(JsonObject a) {
        JsonObject o = copy(a, "id", "user_id", "consignee", "mobile", "province", "city", "district", "street", "address", "is_default", "created_at");
        o.addProperty("street", s(a, "street"));
        o.addProperty("address_name", s(a, "consignee"));
        o.addProperty("email", "");
        o.addProperty("tel", s(a, "mobile"));
        JsonObject city = store.city(s(a, "city")), area = store.area(s(a, "district")), street = store.street(s(a, "street"));
        o.addProperty("province_name", city == null ? "" : s(city, "province"));
        o.addProperty("city_name", city == null ? "" : s(city, "name"));
        o.addProperty("district_name", area == null ? "" : s(area, "name"));
        o.addProperty("street_name", street == null ? "" : s(street, "name"));
        return o;
    }

    private List<JsonObject> addressesOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.addresses) if (i(a, "user_id") == uid) out.add(addressJson(a));
        sortBy(out, "is_default", false);
        return out;
    }

    private JsonObject addressList(JsonObject user) {
        return ok(addressesOf(i(user, "id")));
    }

    private JsonObject saveAddress(JsonObject data, JsonObject user) {
        int uid = i(user, "id");
        String id = s(data, "address_id");
        if (id == null) id = s(data, "addressId");
        JsonObject a = null;
        if (id != null && !"0".equals(id) && !id.isEmpty()) {
            a = Store.find(store.addresses, "id", id);
            if (a == null || i(a, "user_id") != uid) return error("地址不存在");
        }
        if (!validMobile(s(data, "mobile"))) return error("请填写正确的手机号");
        if (s(data, "address") == null || s(data, "address").trim().isEmpty()) return error("请填写详细地址");
        JsonObject city = store.city(s(data, "city"));
        if (city == null) return error("请选择城市");
        JsonObject area = store.area(s(data, "district"));
        if (area == null || store.cityOfArea(s(data, "district")) != city) return error("请选择区县");
        if (a == null) {
            a = obj("id", store.nextId(), "user_id", uid, "created_at", Store.now());
            store.addresses.add(a);
        }
        for (String f : new String[]{"consignee", "mobile", "address", "street"}) a.addProperty(f, s(data, f) == null ? "" : s(data, f));
        a.addProperty("province", i(city, "province_id"));
        a.addProperty("city", i(city, "city_id"));
        a.addProperty("district", i(area, "id"));
        boolean first = addressesOf(uid).size() == 1;
        a.addProperty("is_default", first || i(data, "is_default") == 1 ? 1 : 0);
        if (i(a, "is_default") == 1) {
            for (JsonObject other : store.addresses) if (i(other, "user_id") == uid && other != a) other.addProperty("is_default", 0);
        }
        return obj("status", "ok", "msg", "保存成功", "code", 0, "data", addressJson(a));
    }

    private JsonObject deleteAddress(String id, JsonObject user) {
        JsonObject a = Store.find(store.addresses, "id", id);
        if (a == null || i(a, "user_id") != i(user, "id")) return error("地址不存在");
        store.addresses.remove(a);
        if (i(a, "is_default") == 1) {
            for (JsonObject other : store.addresses) {
                if (i(other, "user_id") == i(user, "id")) {
                    other.addProperty("is_default", 1);
                    break;
                }
            }
        }
        return okMsg("删除成功");
    }

    private JsonObject areasOfCity(String cityId) {
        JsonObject city = store.city(cityId);
        List<JsonObject> areas = new ArrayList<>();
        if (city != null) {
            for (JsonObject a : Store.objects(city.getAsJsonArray("areas"))) {
                List<JsonObject> streets = new ArrayList<>();
                for (JsonObject s : Store.objects(a.getAsJsonArray("streets"))) streets.add(obj("street_id", s(s, "id"), "name", s(s, "name")));
                areas.add(obj("area_id", i(a, "id"), "name", s(a, "name"), "code", s(a, "id"), "street", streets));
            }
        }
        return obj("status", city == null ? "error" : "ok", "msg", city == null ? "城市不存在" : "成功", "area", areas);
    }

    private JsonObject streetsOfArea(Request r) {
        String areaId = r.value("area_id");
        JsonObject area = store.area(areaId);
        if (area == null) return legacyError("区域不存在");
        List<JsonObject> streets = new ArrayList<>();
        for (JsonObject s : Store.objects(area.getAsJsonArray("streets"))) {
            streets.add(obj("street_id", s(s, "id"), "name", s(s, "name"), "area_id", s(area, "id")));
        }
        return legacyOk(streets);
    }

    private JsonObject serviceCities() {
        JsonObject out = new JsonObject();
        for (JsonObject c : store.cities) {
            out.add(s(c, "name"), obj("province_id", i(c, "province_id"), "city_id", i(c, "city_id"), "lon", s(c, "lon"),
                    "lat", s(c, "lat"), "hit", c.get("hit").getAsBoolean(), "py_name", s(c, "py_name")));
        }
        return out;
    }

    // ------------------------------------------------------------------ messages

    /** A system message: for "order" href_url is the order sn and photo a thumbnail, for "coupon" photo is the amount. */
    private void addSystemMessage(int uid, String type, String title, String content, String link, String photo) {
        store.messages.add(obj("id", store.nextId(), "news_type", 1, "type", type, "title", title, "content", content, "href_url", link,
                "photo", photo, "create_time", Store.now(), "receive_id", uid));
    }

    private List<JsonObject> messagesFor(JsonObject user, int newsType) {
        int uid = user == null ? 0 : i(user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.messages) {
            if (i(m, "news_type") != newsType) continue;
            if (i(m, "receive_id") != 0 && i(m, "receive_id") != uid) continue;
            out.add(m);
        }
        sortBy(out, "create_time", false);
        return out;
    }

    private JsonObject messageJson(JsonObject m, JsonObject user) {
        boolean read = user != null && Store.set(store.readMarks, i(user, "id")).contains(i(m, "id"));
        JsonObject o = copy(m, "id", "title", "content", "create_time", "href_url", "news_type", "type");
        o.addProperty("photo", "coupon".equals(s(m, "type")) ? s(m, "photo") : imageUrl(s(m, "photo")));
        o.addProperty("sender_id", "0");
        o.addProperty("receive_id", i(m, "receive_id"));
        o.addProperty("receive_type", i(m, "receive_id") == 0 ? 0 : 1);
        o.addProperty("is_read", read ? 1 : 0);
        o.addProperty("is_del", 0);
        o.addProperty("topic_id", 0);
        o.addProperty("deadline", "");
        return o;
    }

    private JsonObject messageCenter(JsonObject user) {
        List<JsonObject> system = messagesFor(user, 1), topic = messagesFor(user, 2);
        JsonObject data = new JsonObject();
        if (!system.isEmpty()) data.add("system", messageJson(system.get(0), user));
        if (!topic.isEmpty()) data.add("topic", messageJson(topic.get(0), user));
        int unread = 0;
        for (List<JsonObject> l : Arrays.asList(system, topic)) {
            for (JsonObject m : l) if (i(messageJson(m, user), "is_read") == 0) unread++;
        }
        data.addProperty("unread", unread);
        return ok(data);
    }

    private JsonObject activityMessages(Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messagesFor(user, 2)) list.add(messageJson(m, user));
        return ok(slice(list, r.intValue("page_no", 1), r.intValue("per_page", 10)));
    }

    private JsonObject systemMessages(Request r, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messagesFor(user, 1)) list.add(messageJson(m, user));
        return ok(slice(list, r.intValue("page_no", 1), r.intValue("per_page", 10)));
    }

    private JsonObject markRead(Request r, JsonObject user) {
        JsonObject m = Store.find(store.messages, "id", r.value("news_id"));
        if (m == null || (i(m, "receive_id") != 0 && i(m, "receive_id") != i(user, "id"))) return error("消息不存在");
        Store.set(store.readMarks, i(user, "id")).add(i(m, "id"));
        return okMsg("已读");
    }

    // ------------------------------------------------------------------ coupons

    private boolean expired(JsonObject coupon) {
        return s(coupon, "end_time").compareTo(Store.now()) < 0;
    }

    /** 0 unused, 1 used, 2 expired. */
    private int couponState(JsonObject held) {
        if (i(held, "status") == 1) return 1;
        JsonObject c = Store.find(store.coupons, "id", held.get("coupon_id"));
        return c == null || expired(c) ? 2 : 0;
    }

    /** A held coupon as bean.Coupon / bean.Coupons. */
    private JsonObject heldCoupon(JsonObject held) {
        JsonObject c = Store.find(store.coupons, "id", held.get("coupon_id"));
        JsonObject o = copy(held, "id", "user_id", "sn", "coupon_id", "order_sn", "used_time", "created_at");
        o.addProperty("type", i(c, "coupon_type"));
        o.addProperty("amount", d(c, "coupon_value"));
        o.addProperty("coupon_value", s(c, "coupon_value"));
        o.addProperty("base_amount", i(c, "base_amount"));
        o.addProperty("note", s(c, "name"));
        o.addProperty("des", s(c, "description"));
        o.addProperty("start_time", s(c, "start_time"));
        o.addProperty("end_time", s(c, "end_time"));
        o.addProperty("status", couponState(held));
        o.addProperty("store_id", i(c, "store_id"));
        return o;
    }

    /** A coupon on offer as bean.Coupon2 / bean.CouponsCenter. */
    private JsonObject couponOffer(JsonObject c) {
        JsonObject o = copy(c, "id", "name", "store_id", "stylist_id", "coupon_type", "coupon_value", "base_amount", "min_amount",
                "start_time", "end_time", "description", "total_count", "allow_user_fetch");
        o.addProperty("coupon_amount", s(c, "coupon_value"));
        o.addProperty("coupon_id", i(c, "id"));
        int sent = 0;
        for (JsonObject held : store.userCoupons) if (i(held, "coupon_id") == i(c, "id")) sent++;
        o.addProperty("send_count", sent);
        o.addProperty("allow_give", 0);
        o.addProperty("expired_time", (int) Math.max(0, (parseTime(s(c, "end_time")) - System.currentTimeMillis()) / 86400000L));
        JsonObject s = Store.find(store.stylists, "id", c.get("store_id"));
        o.addProperty("real_name", s == null ? "平台通用" : s(s, "store_name"));
        o.addProperty("user_img", s == null ? "" : s(s, "user_img"));
        o.addProperty("level", s == null ? "" : s(s, "level"));
        return o;
    }

    private JsonObject userCoupons(Request r, JsonObject user) {
        List<JsonObject> unused = new ArrayList<>(), used = new ArrayList<>(), over = new ArrayList<>(), all = new ArrayList<>();
        for (JsonObject held : store.couponsOf(i(user, "id"))) {
            JsonObject c = heldCoupon(held);
            all.add(c);
            int state = couponState(held);
            (state == 0 ? unused : state == 1 ? used : over).add(c);
        }
        int status = r.intValue("status", 0);
        List<JsonObject> shown = status == 1 ? used : status == 2 ? over : status == 0 ? unused : all;
        int pageNo = r.intValue("page", 1), size = r.intValue("page_size", 100);
        return ok(obj("unused", slice(unused, pageNo, size), "used", slice(used, pageNo, size), "over", slice(over, pageNo, size),
                "all", slice(shown, pageNo, size), "count", shown.size()));
    }

    private JsonObject couponCenter(Request r, JsonObject user) {
        int type = r.intValue("type", 0);
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject c : store.coupons) {
            if (expired(c) || i(c, "allow_user_fetch") != 1) continue;
            // the centre's first tab (全部, type 1) offers every coupon, the others one category each
            if (type > 1 && i(c, "coupon_type") != type) continue;
            JsonObject o = couponOffer(c);
            int mine = 0;
            if (user != null) for (JsonObject held : store.couponsOf(i(user, "id"))) if (i(held, "coupon_id") == i(c, "id")) mine++;
            o.addProperty("user_coupon_count", mine);
            offers.add(o);
        }
        JsonObject data = page(offers, r.intValue("page", 1), r.intValue("page_size", 10));
        data.addProperty("is_login", user != null);
        return ok(data);
    }

    private JsonObject takeCoupon(JsonObject c, JsonObject user) {
        if (expired(c)) return error("优惠券已过期");
        int sent = 0;
        for (JsonObject held : store.userCoupons) {
            if (i(held, "coupon_id") == i(c, "id")) {
                sent++;
                if (i(held, "user_id") == i(user, "id")) return error("您已领取过该优惠券");
            }
        }
        if (sent >= i(c, "total_count")) return error("优惠券已领完");
        JsonObject held = store.giveCoupon(i(user, "id"), c, Store.now());
        addSystemMessage(i(user, "id"), "coupon", "优惠券到账", "您已领取 " + s(c, "name") + "。", "", s(c, "coupon_value"));
        return obj("status", "ok", "msg", "领取成功", "code", 0, "data", heldCoupon(held));
    }

    private JsonObject receiveCoupon(Request r, JsonObject user) {
        JsonObject c = Store.find(store.coupons, "id", r.value("coupon_id"));
        if (c == null || i(c, "allow_user_fetch") != 1) return error("优惠券不存在");
        return takeCoupon(c, user);
    }

    private JsonObject exchangeCoupon(Request r, JsonObject user) {
        String sn = r.value("sn");
        JsonObject c = sn == null ? null : Store.find(store.coupons, "sn", sn.trim().toUpperCase());
        if (c == null) return error("兑换码无效");
        return takeCoupon(c, user);
    }

    // ------------------------------------------------------------------ help and complaints

    private List<JsonObject> helpIssues() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject group : Store.objects(store.seed.getAsJsonArray("issues"))) {
            out.add(obj("title", s(group, "title"), "content", group.get("content").deepCopy()));
        }
        return out;
    }

    private JsonObject feedback(Request r, JsonObject user) {
        String text = r.value("description");
        if (text == null || text.trim().isEmpty()) return error("请填写反馈内容");
        store.feedback.add(obj("id", store.nextId(), "user_id", user == null ? 0 : i(user, "id"), "user_name", r.value("user_name"),
                "contact", r.value("contact"), "description", text.trim(), "created_at", Store.now()));
        return okMsg("感谢您的反馈");
    }

    private JsonObject complaintStylists(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (JsonObject o : store.orders) {
            if (i(o, "buyer_id") != i(user, "id") || !seen.add(i(o, "stylist_id"))) continue;
            JsonObject s = Store.find(store.stylists, "id", o.get("stylist_id"));
            if (s != null) out.add(obj("id", i(s, "id"), "level", i(s, "level"), "real_name", s(s, "real_name"), "store_name", s(s, "store_name")));
        }
        return ok(out);
    }

    private JsonObject submitComplaint(Request r, JsonObject user) {
        JsonObject s = stylist(r.value("stylist_id"));
        String text = r.value("description");
        if (text == null || text.trim().isEmpty()) return error("请选择或填写投诉原因");
        store.complaints.add(obj("id", store.nextId(), "user_id", i(user, "id"), "user_name", r.value("user_name"), "contact", r.value("contact"),
                "stylist_id", i(s, "id"), "description", text.trim(), "created_at", Store.now()));
        return okMsg("投诉已提交");
    }

    // ------------------------------------------------------------------ uploads and images

    private JsonObject upload(Request r) {
        JsonObject user = store.userBySession(r.session);
        if (user == null) return notLoggedIn();
        if (r.files.isEmpty()) return error("请选择图片");
        String field = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
        byte[] bytes = r.files.get(field);
        if (bytes.length == 0) return error("图片为空");
        String name = r.fileNames.get(field);
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String path = "/comment/" + i(user, "id") + "-" + store.nextId() + ext;
        store.uploads.put(path.substring(1), bytes);
        return obj("status", "ok", "msg", "上传成功", "code", 0, "data", path);
    }

    private static boolean isImagePath(String path) {
        String p = path.toLowerCase();
        return p.startsWith("/upload") || p.matches(".*\\.(png|jpe?g|gif|webp|bmp)$");
    }

    private Reply imageReply(String path) throws IOException {
        String key = path.replaceFirst("^/upload", "").replaceAll("^/+", "");
        byte[] uploaded = store.uploads.get(key);
        if (uploaded != null) return Reply.of(200, key.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
        return Reply.of(200, "image/png", placeholder(key));
    }

    /** A small plain PNG, its colour taken from the path. */
    static byte[] placeholder(String key) throws IOException {
        int hash = key.hashCode();
        Color color = new Color(160 + (hash & 0x3f), 160 + ((hash >> 6) & 0x3f), 160 + ((hash >> 12) & 0x3f));
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Web pages the app opens in its web views (disclaimer, details, topics, help pages). */
    private Reply page(Request r, String path) {
        String title = path.equals("/") ? r.host : path;
        String body = "Ellano " + r.host + path;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/detail/(imgtext/|shopping/)?(\\d+)").matcher(path);
        synchronized (store) {
            if (path.endsWith("/disclaimer.html")) {
                body = store.seed.get("disclaimer").getAsString();
            } else if (m.find()) {
                // product pages (detail/{id}, detail/imgtext/{id}) and store pages (detail/shopping/{id})
                boolean shop = "shopping/".equals(m.group(1));
                JsonObject o = Store.find(shop ? store.stylists : store.products, "id", m.group(2));
                if (o == null) {
                    return Reply.of(404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                }
                title = shop ? s(o, "store_name") : s(o, "name");
                body = shop ? s(o, "intro") : s(o, "description") + "</p><p><img src=\"" + imageUrl(s(o, "thumb")) + "\">";
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>"
                + body + "</p></body></html>";
        return Reply.of(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ WeChat open platform

    private Reply wechat(Request r, String path) {
        // Only the code is read here: appid, secret and grant_type, which WeChat's endpoint
        // requires, are ignored, and the same code can be traded again and again for the same
        // openid, whereas WeChat accepts a code once and only for a short time after issuing it.
        if (path.equals("/sns/oauth2/access_token")) {
            String code = r.value("code");
            // Any non-blank code other than the literal "code" is accepted, whereas WeChat answers
            // errcode 40029 for any code it did not issue itself.
            if (code == null || code.trim().isEmpty() || code.equals("code")) {
                return json(obj("errcode", 40029, "errmsg", "invalid code"));
            }
            String openid = openId(code.trim());
            String token = "ACCESS" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            synchronized (store) {
                store.wechatTokens.put(token, openid);
            }
            // expires_in is reported, but this handler never drops a token from wechatTokens, so
            // tokens do not lapse after two hours as WeChat's do. The refresh token is only the
            // access token's suffix under another prefix, and a call to refresh it gets the 404
            // reply at the end of this method.
            return json(obj("access_token", token, "expires_in", 7200, "refresh_token", "REFRESH" + token.substring(6),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", "u" + openid));
        }
        if (path.equals("/sns/userinfo")) {
            String openid;
            synchronized (store) {
                openid = store.wechatTokens.get(r.value("access_token"));
            }
            // The openid parameter may be left out here and the token alone is enough, whereas
            // WeChat's sns/userinfo requires both access_token and openid.
            if (openid == null || (r.value("openid") != null && !openid.equals(r.value("openid")))) {
                return json(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest"));
            }
            JsonObject info = weChatInfo(openid);
            info.add("privilege", new JsonArray());
            info.addProperty("province", "");
            info.addProperty("city", "");
            info.addProperty("country", "CN");
            return json(info);
        }
        return Reply.of(404, "application/json", "{\"errcode\":40066,\"errmsg\":\"invalid url\"}".getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ the older screens' calls

    private Reply legacyLogin(Request r) {
        JsonObject out;
        synchronized (store) {
            String mobile = r.value("mobile");
            JsonObject user = store.userByMobile(mobile);
            String password = r.value("password"), code = r.value("validateCode");
            boolean register = r.value("ad_source") != null || (user == null && code != null && password != null);
            if (register) {
                JsonObject res = register(paramsOf(r, "mobile", mobile, "code", code, "password", password));
                out = legacyUser(res, "response");
            } else if (code != null && password == null) {
                out = legacyUser(loginWithCode(paramsOf(r, "mobile", mobile, "code", code)), "profile");
            } else {
                out = legacyUser(login(paramsOf(r, "mobile", mobile, "password", password)), "profile");
            }
        }
        Reply reply = Reply.json(escape(out));
        if (out.has("_session")) {
            reply.setSession = out.remove("_session").getAsString();
            reply.body = escape(out).getBytes(StandardCharsets.UTF_8);
        }
        return reply;
    }

    private static Request paramsOf(Request r, String... kv) {
        Request copy = new Request();
        copy.session = r.session;
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) copy.params.put(kv[k], kv[k + 1]);
        return copy;
    }

    private JsonObject legacyUser(JsonObject result, String field) {
        boolean ok = "ok".equals(s(result, "status"));
        JsonObject out = obj("status", s(result, "status"), "msg", s(result, "msg"), "message", s(result, "msg"),
                "error_response", !ok, "sso", 0, "isIframe", "0");
        if (ok) {
            out.add(field, result.get("data"));
            out.add("_session", result.get("_session"));
        }
        return out;
    }

    private JsonElement legacy(String m, Request r, JsonObject user) {
        switch (m) {
            case "mall.user.message.getUserMessage": {
                int type = r.intValue("message_type", 2);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject msg : messagesFor(user, type == 10 ? 2 : 1)) {
                    if (type == 4 && !"order".equals(s(msg, "type"))) continue;
                    rows.add(obj("id", i(msg, "id"), "message_type", String.valueOf(type), "title", s(msg, "title"), "content", s(msg, "content"),
                            "send_time", s(msg, "create_time"), "update_at", s(msg, "create_time"), "link", s(msg, "href_url"),
                            "message_ext", obj("image", imageUrl(s(msg, "photo")), "link", s(msg, "href_url"))));
                }
                JsonObject last = rows.isEmpty() ? null : rows.get(0);
                return legacyOk(obj("number", rows.size(), "last_time", last == null ? "" : s(last, "send_time"),
                        "last_content", last == null ? "" : s(last, "content"), "rows", rows));
            }
            case "mall.product.getGoodsFuzzySearch": {
                JsonObject search = searchProducts(r);
                return legacyOk(obj("data", search.get("data")));
            }
            case "mall.user.modify_base": {
                if (user == null) return legacyError("未登录");
                if (r.value("jpush_id") != null) user.addProperty("jpush_id", r.value("jpush_id"));
                JsonObject saved = saveProfile(r, user);
                return "ok".equals(s(saved, "status")) ? legacyOk(saved.get("data")) : legacyError(s(saved, "msg"));
            }
            case "mall.user.geo": {
                if (user == null) return legacyError("未登录");
                Double lon = r.number("longitude"), lat = r.number("latitude");
                if (lon == null || lat == null) return legacyError("缺少经纬度");
                user.addProperty("longitude", lon);
                user.addProperty("latitude", lat);
                return legacyOk(true);
            }
            case "mall.user.address.getAreaByCity": {
                JsonObject city = store.city(r.value("city_id"));
                if (city == null) return legacyError("城市不存在");
                List<JsonObject> areas = new ArrayList<>();
                for (JsonObject a : Store.objects(city.getAsJsonArray("areas"))) {
                    areas.add(obj("area_id", i(a, "id"), "area_name", s(a, "name"), "name", s(a, "name"), "id", s(a, "id"), "code", s(a, "id")));
                }
                return legacyOk(areas);
            }
            case "mall.user.address.getStreetByArea":
                return streetsOfArea(r);
            case "mall.user.address.save": {
                if (user == null) return legacyError("未登录");
                JsonObject data = r.value("data") != null ? jsonParam(r, "data") : JsonParser.parseString(gson.toJson(r.params)).getAsJsonObject();
                JsonObject saved = saveAddress(data, user);
                return "ok".equals(s(saved, "status")) ? legacyOk(saved.get("data")) : legacyError(s(saved, "msg"));
            }
            case "mall.product.comments": {
                String stylistId = r.value("stylist_id");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : stylistId != null ? topComments("stylist_id", stylistId) : topComments("product_id", r.value("product_id"))) {
                    list.add(commentJson(c));
                }
                return legacyOk(slice(list, r.intValue("page", 1), r.intValue("page_size", 10)));
            }
            case "mall.product.getCommentScore": {
                List<JsonObject> all = topComments("stylist_id", r.value("stylist_id"));
                double sum = 0;
                for (JsonObject c : all) sum += i(c, "score");
                String avg = all.isEmpty() ? "5.0" : String.format(Locale.US, "%.1f", sum / all.size());
                return legacyOk(obj("avg_score", avg, "avg_brand", avg, "avg_effect", avg, "avg_health", avg, "avg_service", avg,
                        "avg_time", avg, "count", all.size()));
            }
            case "mall.user.coupon.list": {
                if (user == null) return legacyError("未登录");
                JsonObject all = userCoupons(r, user).getAsJsonObject("data");
                int status = r.intValue("status", 0);
                String key = status == 1 ? "used" : status == 2 ? "over" : "unused";
                return legacyOk(all.get(key));
            }
            case "mall.env.app":
                return legacyOk(obj("index", "http://m.shop.example/index.html?app=android", "device_type", r.value("device_type")));
            case "mall.ad.index": {
                List<JsonObject> ads = new ArrayList<>();
                int sort = 1;
                for (JsonObject a : advertsAt(r.value("city_id") == null ? "popup" : "banner")) {
                    ads.add(obj("sort", String.valueOf(sort++), "title", s(a, "title"), "link", s(a, "link"), "image", s(a, "image")));
                }
                return legacyOk(ads);
            }
            case "mall.product.list": {
                List<JsonObject> list = new ArrayList<>();
                String stylistId = r.value("stylist_id");
                int type = r.intValue("type", 0);
                for (JsonObject p : store.products) {
                    if (stylistId != null && !stylistId.equals(s(p, "stylist_id"))) continue;
                    if (type != 0 && i(p, "cate_id") != type) continue;
                    JsonObject o = productListItem(p);
                    o.addProperty("images", s(p, "thumb"));
                    list.add(o);
                }
                String sortBy = r.value("sort_by");
                if (sortBy != null) sortBy(list, sortBy, "asc".equalsIgnoreCase(r.value("sort_rule")));
                return legacyOk(slice(list, r.intValue("page", 1), r.intValue("page_size", 10)));
            }
            case "mall.validate.send": {
                String mobile = r.value("to") != null ? r.value("to") : r.value("mobile");
                JsonObject sent = sendCode(mobile);
                return "ok".equals(s(sent, "status")) ? legacyOk(true) : legacyError(s(sent, "msg"));
            }
            case "mall.order.list": {
                if (user == null) return legacyError("未登录");
                JsonObject list = orderList(r, user).getAsJsonObject("data");
                return legacyOk(list.get("result"));
            }
            case "mall.user.profile.get":
                return user == null ? legacyError("未登录") : legacyOk(userJson(user));
            case "mall.user.register": {
                JsonObject res = register(paramsOf(r, "mobile", r.value("mobile"), "code", r.value("validateCode"), "password", r.value("password")));
                return legacyUser(res, "response");
            }
            case "mall.city.getSupportTradingArea": {
                JsonObject city = store.city(r.value("city_id"));
                if (city == null) return legacyError("城市不存在");
                List<JsonObject> areas = new ArrayList<>();
                for (JsonObject a : Store.objects(city.getAsJsonArray("areas"))) {
                    List<JsonObject> streets = new ArrayList<>();
                    for (JsonObject s : Store.objects(a.getAsJsonArray("streets"))) streets.add(obj("street_id", s(s, "id"), "name", s(s, "name")));
                    areas.add(obj("area_id", i(a, "id"), "name", s(a, "name"), "street", streets));
                }
                return legacyOk(obj("area", areas));
            }
            case "mall.stylist.list": {
                // the older list's type codes 1..5: makeup, eyelashes, semi-permanent, training, medical beauty
                String[] types = {"0", "1", "64", "128", "512", "2048"};
                int type = r.intValue("type", 0);
                if (type > 0 && type < types.length) r.params.put("type", types[type]);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : stylistsFiltered(r, false)) {
                    JsonObject full = stylistFull(Store.find(store.stylists, "id", s.get("id")));
                    if (s.has("distance")) full.add("distance", s.get("distance"));
                    list.add(full);
                }
                return legacyOk(slice(list, r.intValue("page", 1), r.intValue("page_size", 10)));
            }
            default:
                return null;
        }
    }
}
