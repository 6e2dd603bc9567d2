// Stand-in backend (stands in for the app's api-app server): its state, held in memory, and the
// reference data it is seeded with once.
package com.example.huichuanyi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static com.example.huichuanyi.server.Json.*;

/**
 * Everything the backend knows. Users, tokens, SMS codes, clothes, outfits, addresses, orders,
 * reviews and files change through requests (and the test hooks); cities, labels, banners,
 * studios and promotions are seeded once here.
 */
class Backend {

    /** A 1x1 PNG, the bytes behind every seeded picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final String baseUrl;
    final Random random = new Random();
    private int sequence = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();       // token -> user code
    final Map<String, String> pendingSms = new HashMap<>();   // phone -> unused code
    final Map<String, String> lastSms = new HashMap<>();      // phone -> last code sent
    final Map<String, byte[]> files = new HashMap<>();        // path under files/ -> bytes
    final List<JsonObject> clothes = new ArrayList<>();
    final List<JsonObject> collocations = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();

    int latestVersion = 1;
    boolean forcedUpdate;

    final JsonArray cities = new JsonArray();
    final List<JsonObject> places = new ArrayList<>();
    final JsonArray seasons, occasions, materials, classifications;
    final JsonObject customerLabels;
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> studios = new ArrayList<>();
    final List<JsonObject> promotions = new ArrayList<>();

    /** An account. A third-party account has no phone until one is bound. */
    static class User {
        String code, phone, password, nickName, headPicUrl, ryToken;
        String sexCode = "", contactPhone = "", countyCode = "", occupationCode = "", birthday = "";
        int height, weight, business, leisure, social;
        List<String> colorCodes = new ArrayList<>(), personalityCodes = new ArrayList<>(), imageCodes = new ArrayList<>();
        boolean vip;
        String studioCode = "";
        final Set<String> thirdIds = new HashSet<>();
        final JsonObject measure = new JsonObject();
    }

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        seedCities();
        seasons = labels("SPRING", "春", "SUMMER", "夏", "AUTUMN", "秋", "WINTER", "冬");
        occasions = labels("BUSINESS", "商务", "LEISURE", "休闲", "SOCIAL", "社交");
        materials = labels("COTTON", "棉", "LINEN", "麻", "SILK", "丝", "WOOL", "毛", "LEATHER", "皮革", "CHEMICAL", "化纤");
        classifications = new JsonArray();
        String[][] styles = {
                {"上衣", "T恤", "衬衫", "毛衣", "外套"}, {"裤子", "牛仔裤", "休闲裤", "西裤"},
                {"裙子", "连衣裙", "半身裙"}, {"鞋子", "运动鞋", "皮鞋", "靴子"}, {"包", "手提包", "双肩包"},
                {"配饰", "帽子", "围巾", "首饰"}, {"家居服", "睡衣", "家居套装"}, {"套装", "西服套装", "运动套装"}};
        for (int c = 0; c < styles.length; c++) {
            JsonArray list = new JsonArray();
            for (int k = 1; k < styles[c].length; k++) {
                list.add(obj("code", (c + 1) + "0" + k, "name", styles[c][k]));
            }
            classifications.add(obj("code", String.valueOf(c + 1), "name", styles[c][0], "clothStyles", list));
        }
        customerLabels = obj(
                "occupation", labels("1", "互联网/IT", "2", "金融", "3", "教育", "4", "医疗", "5", "自由职业", "6", "其他"),
                "color", labels("C1", "黑色", "C2", "白色", "C3", "灰色", "C4", "红色", "C5", "蓝色", "C6", "驼色"),
                "personality", labels("P1", "知性", "P2", "优雅", "P3", "干练", "P4", "活泼", "P5", "随性"),
                "personalImage", labels("I1", "职场精英", "I2", "温柔淑女", "I3", "时尚达人", "I4", "简约舒适"));
        seedBanners();
        seedStudios();
        promotions.add(obj("code", "NEW20", "discountAmount", 20.0, "minConsume", 100.0, "_goodsType", ""));
        promotions.add(obj("code", "CLEAN30", "discountAmount", 30.0, "minConsume", 150.0, "_goodsType", "CLEAN"));
        promotions.add(obj("code", "VIP100", "discountAmount", 100.0, "minConsume", 900.0, "_goodsType", "VIP"));
    }

    // ------------------------------------------------------------------ helpers

    String nextCode(String prefix) {
        return prefix + (++sequence);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String day(int offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + offsetDays * 24L * 3600 * 1000));
    }

    /** Stores bytes and answers the URL that serves them back. */
    String storeFile(String name, byte[] bytes) {
        String path = nextCode("F") + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return baseUrl + "files/" + path;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) return u;
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.code = nextCode("U");
        u.phone = phone;
        u.nickName = phone == null ? "用户" + u.code : phone.substring(0, 3) + "****" + phone.substring(7);
        u.ryToken = "ry-" + Long.toHexString(random.nextLong());
        users.put(u.code, u);
        return u;
    }

    String newToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.code);
        return token;
    }

    /** The records owned by a user, in the order they were stored. */
    static List<JsonObject> owned(List<JsonObject> records, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (u.code.equals(s(r, "_owner")) && !b(r, "_deleted")) out.add(r);
        }
        return out;
    }

    static JsonObject find(List<JsonObject> records, String key, String value) {
        for (JsonObject r : records) {
            if (!empty(value) && value.equals(s(r, key)) && !b(r, "_deleted")) return r;
        }
        return null;
    }

    /** The user's own record with key == value, or a 404 with the given message. */
    static JsonObject mine(List<JsonObject> records, User u, String key, String value, String message) {
        JsonObject r = find(owned(records, u), key, value);
        if (r == null) throw new Fail(404, message);
        return r;
    }

    /** The label named by code in a label list (nested clothStyles included), or null. */
    static JsonObject label(JsonArray list, String code) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "code").equals(code)) return o;
        }
        return null;
    }

    static List<String> names(JsonArray list, List<String> codes) {
        List<String> out = new ArrayList<>();
        for (String c : codes) {
            JsonObject l = label(list, c);
            if (l != null) out.add(s(l, "name"));
        }
        return out;
    }

    /** {province, city, county} records for a county code, or null. */
    JsonObject[] county(String countyCode) {
        for (JsonElement p : cities) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("districts")) {
                JsonObject k = label(c.getAsJsonObject().getAsJsonArray("countys"), countyCode);
                if (k != null) return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), k};
            }
        }
        return null;
    }

    JsonObject studio(String code) {
        JsonObject s = find(studios, "code", code);
        if (s == null) throw new Fail(404, "工作室不存在");
        return s;
    }

    // ------------------------------------------------------------------ seed data

    private static JsonArray labels(String... codeNames) {
        JsonArray a = new JsonArray();
        for (int k = 0; k < codeNames.length; k += 2) {
            a.add(obj("code", codeNames[k], "name", codeNames[k + 1], "sortId", k / 2 + 1));
        }
        return a;
    }

    private String picture(String name) {
        String path = "seed/" + name + ".png";
        files.put(path, PNG);
        return baseUrl + "files/" + path;
    }

    private void seedCities() {
        // province code, name; then per city: code, name, county code/name pairs
        Object[][] data = {
                {"110000", "北京市", new String[]{"110100", "北京市", "110105", "朝阳区", "110108", "海淀区", "110101", "东城区"}},
                {"310000", "上海市", new String[]{"310100", "上海市", "310115", "浦东新区", "310104", "徐汇区", "310106", "静安区"}},
                {"330000", "浙江省", new String[]{"330100", "杭州市", "330106", "西湖区", "330102", "上城区", "330108", "滨江区"},
                        new String[]{"330200", "宁波市", "330203", "海曙区", "330212", "鄞州区"}}};
        for (Object[] p : data) {
            JsonArray districts = new JsonArray();
            for (int c = 2; c < p.length; c++) {
                String[] city = (String[]) p[c];
                JsonArray countys = new JsonArray();
                for (int k = 2; k < city.length; k += 2) countys.add(obj("code", city[k], "name", city[k + 1]));
                districts.add(obj("code", city[0], "name", city[1], "countys", countys));
            }
            cities.add(obj("code", p[0], "name", p[1], "districts", districts));
        }
        // address suggestions: name, county code, latitude, longitude
        Object[][] spots = {
                {"三里屯太古里", "110105", 39.9336, 116.4543}, {"朝阳公园", "110105", 39.9405, 116.4781},
                {"国贸大厦", "110105", 39.9088, 116.4597}, {"中关村大厦", "110108", 39.9834, 116.3162},
                {"五道口购物中心", "110108", 39.9925, 116.3374}, {"王府井百货", "110101", 39.9139, 116.4107},
                {"陆家嘴中心", "310115", 31.2363, 121.5054}, {"世纪公园", "310115", 31.2172, 121.5515},
                {"徐家汇公园", "310104", 31.1943, 121.4368}, {"静安寺", "310106", 31.2237, 121.4453},
                {"西湖文化广场", "330106", 30.2790, 120.1640}, {"湖滨银泰", "330102", 30.2599, 120.1640},
                {"滨江星光大道", "330108", 30.2080, 120.2120}, {"天一广场", "330203", 29.8700, 121.5530}};
        for (Object[] spot : spots) {
            JsonObject[] where = county((String) spot[1]);
            places.add(obj("name", spot[0], "province", s(where[0], "name"), "city", s(where[1], "name"),
                    "district", s(where[2], "name"), "districtCode", spot[1],
                    "location", obj("lat", spot[2], "lng", spot[3])));
        }
    }

    private void seedBanners() {
        String end = day(30) + " 23:59:59";
        Object[][] data = {
                {"HOME_TOP", "365私人衣橱", "H5", "top/vip"}, {"HOME_TOP", "上门整理衣橱", "H5", "top/door"},
                {"HOME_NEWS", "春季衣橱焕新指南", "H5", "news/spring"}, {"HOME_NEWS", "新用户下单立减20元", "H5", "news/new-user"},
                {"HOME_FOOT", "我的衣橱", "NONE", ""},
                {"OPEN_SCREEN", "开屏·上门整理", "H5", "open/door"}, {"OPEN_SCREEN", "开屏·已结束活动", "NONE", ""}};
        for (Object[] d : data) {
            String code = nextCode("B");
            if (!empty((String) d[3])) {
                files.put("h5/" + d[3], ("<html><body><h1>" + d[1] + "</h1></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            banners.add(obj("code", code, "bannerType", d[0], "title", d[1], "picUrl", picture(code),
                    "jumpType", d[2], "jumpUrl", empty((String) d[3]) ? "" : baseUrl + "files/h5/" + d[3],
                    "endTime", d[1].toString().contains("已结束") ? day(-1) + " 00:00:00" : end));
        }
    }

    private void seedStudios() {
        // code, name, city, county code, lat, lng, level, monthStar, onLine, services, price factor, base sales, phone
        Object[][] data = {
                {"S001", "衣橱管家·朝阳店", "110105", 39.9219, 116.4431, "HighGrade", true, true, "ARRANGE,CLEAN,VIP", 1.0, 126, "13800000001"},
                {"S002", "简衣整理工作室", "110108", 39.9590, 116.2980, "Authentication", false, true, "ARRANGE,CLEAN", 0.8, 58, "13800000002"},
                {"S003", "沪上衣橱", "310115", 31.2240, 121.5440, "Senior", true, true, "ARRANGE,CLEAN,VIP", 1.2, 203, "13800000003"},
                {"S004", "西湖整理工作室", "330106", 30.2590, 120.1300, "Internship", false, false, "ARRANGE", 0.7, 12, "13800000004"}};
        String[][] seedReviews = {{"小林", "整理得非常细致，衣柜清爽多了", "5"}, {"Amy", "准时上门，很专业", "4"},
                {"王女士", "价格稍贵，但效果不错", "3"}};
        for (Object[] d : data) {
            String code = (String) d[0];
            JsonObject[] where = county((String) d[2]);
            double factor = (Double) d[9];
            JsonObject prices = new JsonObject();
            String services = (String) d[8];
            if (services.contains("ARRANGE")) prices.add("ARRANGE", prices(code, "ARRANGE", factor,
                    "0-50", 299, "50-100", 499, "100-200", 799));
            if (services.contains("CLEAN")) prices.add("CLEAN", prices(code, "CLEAN", factor, "10", 199));
            if (services.contains("VIP")) prices.add("VIP", prices(code, "VIP", factor, "季度VIP", 999, "年度VIP", 2999));
            studios.add(obj("code", code, "name", d[1], "headPicUrl", picture(code + "-head"),
                    "countryName", s(where[2], "name"), "introduction", d[1] + "，专注衣橱整理与搭配服务。",
                    "levelCode", d[5], "monthStar", d[6], "onLine", d[7], "acaricidal", true,
                    "doorToDoor", true, "enabled", true, "vipService", services.contains("VIP"),
                    "backgroundPics", list(picture(code + "-bg1"), picture(code + "-bg2")),
                    "showsPics", list(picture(code + "-show1"), picture(code + "-show2"), picture(code + "-show3")),
                    "_city", s(where[1], "name"), "_cityCode", s(where[1], "code"), "_lat", d[3], "_lng", d[4],
                    "_services", services, "_prices", prices, "_piecePrice", 5 * factor,
                    "_baseSales", d[10], "_phone", d[11], "_capacity", 2));
            for (int k = 0; k < seedReviews.length; k++) {
                reviews.add(obj("customerNickName", seedReviews[k][0], "evaluateContent", seedReviews[k][1],
                        "evaluateTime", day(-10 - k) + " 10:00:00", "evaluateScore", Float.parseFloat(seedReviews[k][2]),
                        "_studio", code));
            }
        }
    }

    private static List<String> list(String... items) {
        return java.util.Arrays.asList(items);
    }

    private static JsonArray prices(String studio, String goodsType, double factor, Object... namePrices) {
        JsonArray a = new JsonArray();
        for (int k = 0; k < namePrices.length; k += 2) {
            a.add(obj("code", studio + "-" + goodsType + "-" + (k / 2 + 1), "name", namePrices[k],
                    "price", Math.round((Integer) namePrices[k + 1] * factor) * 1.0,
                    "_days", "季度VIP".equals(namePrices[k]) ? 90 : 365));
        }
        return a;
    }
}
