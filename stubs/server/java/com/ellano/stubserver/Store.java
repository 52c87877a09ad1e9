package com.ellano.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In-memory store of the stand-in shop server (stubs/server; no part of the app). Seeded from one
 * data file (stubs/server/data.json); every write the app makes (users, sessions, verify codes,
 * addresses, orders, comments, follows, favourites, footprints, read marks, coupons received,
 * sign-ins, uploads, feedback, complaints) is kept here for the life of the server and read back.
 */
public class Store {

    final File dataFile;
    final JsonObject seed;
    final List<JsonObject> cities;
    final List<JsonObject> categories;
    final List<JsonObject> stylists;
    final List<JsonObject> products;
    final List<JsonObject> comments;
    final List<JsonObject> coupons;
    final List<JsonObject> messages;
    final List<JsonObject> users;
    final List<JsonObject> addresses;
    final List<JsonObject> orders;
    final List<JsonObject> issues;

    /** session token -> user id */
    final Map<String, Integer> sessions = new HashMap<>();
    /** mobile -> last verify code sent */
    final Map<String, String> verifyCodes = new HashMap<>();
    /** mobile -> verify code already checked (kept for the reset that follows the check) */
    final Set<String> checkedMobiles = new LinkedHashSet<>();
    /** user id -> followed stylist ids, newest last */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** user id -> favourite product ids, newest last */
    final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    /** user id -> read message ids */
    final Map<Integer, Set<Integer>> readMarks = new HashMap<>();
    /** footprints: {user_id, product_id, datetime} */
    final List<JsonObject> footprints = new ArrayList<>();
    /** coupons held by users: {id, user_id, coupon_id, sn, status, ...} */
    final List<JsonObject> userCoupons = new ArrayList<>();
    /** sign-ins: {user_id, date} */
    final List<JsonObject> signIns = new ArrayList<>();
    /** points records ("cat food"): {id, user_id, points, message, created_at} */
    final List<JsonObject> pointRecords = new ArrayList<>();
    /** balance records: {id, user_id, amount, type, note, created_at} */
    final List<JsonObject> accountRecords = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    /** uploaded files: path under /upload -> bytes */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** WeChat: openid -> user id, access token -> openid, auth code -> openid */
    final Map<String, Integer> wechatBindings = new HashMap<>();
    final Map<String, String> wechatTokens = new HashMap<>();

    private final AtomicInteger ids = new AtomicInteger(10000);

    public Store(File dataFile) throws IOException {
        this.dataFile = dataFile;
        seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        cities = list("cities");
        categories = list("categories");
        stylists = list("stylists");
        products = list("products");
        comments = list("comments");
        coupons = list("coupons");
        messages = list("messages");
        users = list("users");
        addresses = list("addresses");
        orders = list("orders");
        issues = list("issues");
        for (JsonObject user : users) {
            int uid = user.get("id").getAsInt();
            // the seeded user holds the first coupon and follows the first stylist
            if (!coupons.isEmpty()) giveCoupon(uid, coupons.get(0), user.get("created_at").getAsString());
            if (!stylists.isEmpty()) set(follows, uid).add(stylists.get(0).get("id").getAsInt());
            if (products.size() > 3) set(favorites, uid).add(products.get(3).get("id").getAsInt());
            addPoints(uid, 100, "注册赠送", user.get("created_at").getAsString());
        }
        for (JsonObject a : list("account_records")) {
            // balance movements before the seeded orders (recharges, cash back), oldest first
            addAccountRecord(a.get("user_id").getAsInt(), a.get("amount").getAsDouble(), a.get("note").getAsString(),
                    a.get("created_at").getAsString());
        }
        for (JsonObject order : orders) {
            // seeded paid orders were paid from the balance
            if (order.has("pay_status") && order.get("pay_status").getAsInt() == 2) {
                double amount = 0;
                for (JsonObject item : objects(order.getAsJsonArray("items"))) {
                    JsonObject p = find(products, "id", item.get("id"));
                    if (p != null) amount += p.get("price").getAsDouble() * Math.max(1, item.get("number").getAsInt());
                }
                addAccountRecord(order.get("buyer_id").getAsInt(), -amount, "订单支付 " + order.get("sn").getAsString(),
                        order.get("pay_time").getAsString());
            }
        }
    }

    /**
     * Publishes a release of the app, as the shop's staff would: the update check (/app/version)
     * answers with it from then on.
     */
    synchronized void publishRelease(int versionCode, String versionName, boolean forced) {
        JsonObject app = seed.getAsJsonObject("app");
        app.addProperty("v", String.valueOf(versionCode));
        app.addProperty("version_name", versionName);
        app.addProperty("title", "Ellano " + versionName);
        app.addProperty("description", "新版本 " + versionName);
        app.addProperty("forced_update", forced ? 1 : 0);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) out.add(item.deepCopy().getAsJsonObject());
        }
        return out;
    }

    synchronized int nextId() {
        return ids.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static <K> Set<Integer> set(Map<K, Set<Integer>> map, K key) {
        Set<Integer> s = map.get(key);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(key, s);
        }
        return s;
    }

    /** First record whose field equals the value (compared as text), or null. */
    static JsonObject find(List<JsonObject> list, String field, Object value) {
        if (value == null) return null;
        String wanted = text(value);
        for (JsonObject o : list) {
            JsonElement e = o.get(field);
            if (e != null && !e.isJsonNull() && wanted.equals(text(e))) return o;
        }
        return null;
    }

    static String text(Object v) {
        if (v instanceof JsonElement) {
            JsonElement e = (JsonElement) v;
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return String.valueOf(v).trim();
    }

    // ---- users and sessions ----

    synchronized JsonObject userBySession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : find(users, "id", id);
    }

    synchronized JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.get("id").getAsInt());
        return token;
    }

    synchronized void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    synchronized JsonObject register(String mobile, String password) {
        JsonObject user = new JsonObject();
        int id = nextId();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password == null ? "" : password);
        user.addProperty("user_name", "u" + mobile);
        user.addProperty("nick", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("real_name", "");
        user.addProperty("sex", "0");
        user.addProperty("birthday", "");
        user.addProperty("career", "");
        user.addProperty("avatar", "");
        user.addProperty("province_id", "");
        user.addProperty("city_id", "");
        user.addProperty("area_id", "");
        user.addProperty("address", "");
        user.addProperty("balance", "0.00");
        user.addProperty("points", "0");
        user.addProperty("created_at", now());
        users.add(user);
        // new users get the newcomer coupon
        if (!coupons.isEmpty()) giveCoupon(id, coupons.get(0), now());
        return user;
    }

    // ---- points, coupons ----

    synchronized void addPoints(int uid, int points, String message, String at) {
        JsonObject user = find(users, "id", uid);
        if (user != null) {
            int current = (int) Double.parseDouble(user.get("points").getAsString());
            user.addProperty("points", String.valueOf(current + points));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.addProperty("user_id", uid);
        record.addProperty("points", points);
        record.addProperty("message", message);
        record.addProperty("created_at", at);
        pointRecords.add(0, record);
    }

    synchronized void addAccountRecord(int uid, double amount, String note) {
        addAccountRecord(uid, amount, note, now());
    }

    synchronized void addAccountRecord(int uid, double amount, String note, String at) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.addProperty("user_id", uid);
        record.addProperty("amount", String.format(java.util.Locale.US, "%.2f", amount));
        record.addProperty("type", amount >= 0 ? 1 : 2);
        record.addProperty("note", note);
        record.addProperty("created_at", at);
        accountRecords.add(0, record);
    }

    synchronized JsonObject giveCoupon(int uid, JsonObject coupon, String at) {
        JsonObject held = new JsonObject();
        held.addProperty("id", nextId());
        held.addProperty("user_id", uid);
        held.addProperty("coupon_id", coupon.get("id").getAsInt());
        held.addProperty("sn", coupon.get("sn").getAsString() + "-" + uid + "-" + held.get("id").getAsInt());
        held.addProperty("status", 0);
        held.addProperty("order_sn", "");
        held.addProperty("used_time", "");
        held.addProperty("created_at", at);
        userCoupons.add(held);
        return held;
    }

    synchronized List<JsonObject> couponsOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : userCoupons) {
            if (c.get("user_id").getAsInt() == uid) out.add(c);
        }
        return out;
    }

    // ---- places ----

    JsonObject city(Object cityId) {
        return find(cities, "city_id", cityId);
    }

    JsonObject area(Object areaId) {
        if (areaId == null) return null;
        for (JsonObject c : cities) {
            JsonObject a = find(objects(c.getAsJsonArray("areas")), "id", areaId);
            if (a != null) return a;
        }
        return null;
    }

    JsonObject cityOfArea(Object areaId) {
        if (areaId == null) return null;
        for (JsonObject c : cities) {
            if (find(objects(c.getAsJsonArray("areas")), "id", areaId) != null) return c;
        }
        return null;
    }

    JsonObject street(Object streetId) {
        if (streetId == null) return null;
        for (JsonObject c : cities) {
            for (JsonObject a : objects(c.getAsJsonArray("areas"))) {
                JsonObject s = find(objects(a.getAsJsonArray("streets")), "id", streetId);
                if (s != null) return s;
            }
        }
        return null;
    }

    JsonObject areaOfStreet(Object streetId) {
        for (JsonObject c : cities) {
            for (JsonObject a : objects(c.getAsJsonArray("areas"))) {
                if (find(objects(a.getAsJsonArray("streets")), "id", streetId) != null) return a;
            }
        }
        return null;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
