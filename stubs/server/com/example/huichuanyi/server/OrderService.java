// Stand-in backend (stands in for the app's api-app server): studios, prices, service times,
// reviews, promotions, orders and payment signatures.
package com.example.huichuanyi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.example.huichuanyi.server.Json.*;

class OrderService {

    private static final String[] ROW = {"code", "itemCode", "orderNo", "orderType", "goodsType", "goodsName",
            "sellerName", "picUrl", "specificationDesc", "appointDesc", "amount", "discountAmount", "orderState",
            "evaluated", "refunded"};
    private static final String[] DETAIL = {"code", "name", "headPicUrl", "introduction", "levelCode", "acaricidal",
            "doorToDoor", "enabled", "vipService", "onLine", "backgroundPics", "showsPics", "sales", "score",
            "praiseDegree", "vipNum"};
    private static final String[][] SLOTS = {{"AM", "上午", "09:00-12:00"}, {"PM", "下午", "14:00-18:00"}};

    private final Backend db;

    OrderService(Backend db) {
        this.db = db;
    }

    // ------------------------------------------------------------------ studios

    /** The studio with its figures counted from orders, reviews and VIP users. */
    private JsonObject counted(JsonObject studio) {
        JsonObject st = studio.deepCopy();
        String code = s(st, "code");
        int sales = i(st, "_baseSales"), good = 0, vipNum = 0;
        double total = 0;
        for (JsonObject o : db.orders) {
            if (code.equals(s(o, "_studio")) && i(o, "orderState") >= 20 && !s(o, "orderType").equals("SERVICE_ATTACHED")) sales++;
        }
        List<JsonObject> reviews = reviewsOf(code);
        for (JsonObject r : reviews) {
            total += d(r, "evaluateScore");
            if (d(r, "evaluateScore") >= 4) good++;
        }
        for (Backend.User u : db.users.values()) {
            if (u.vip && code.equals(u.studioCode)) vipNum++;
        }
        put(st, "sales", sales);
        put(st, "vipNum", vipNum);
        put(st, "score", reviews.isEmpty() ? 0 : (int) Math.round(total / reviews.size()));
        put(st, "praiseDegree", reviews.isEmpty() ? 0.0 : Math.round(1000.0 * good / reviews.size()) / 10.0);
        return st;
    }

    private List<JsonObject> reviewsOf(String studioCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : db.reviews) {
            if (studioCode.equals(s(r, "_studio"))) list.add(r);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "evaluateTime").compareTo(s(a, "evaluateTime"));
            }
        });
        return list;
    }

    private List<JsonObject> studiosOffering(String goodsType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : db.studios) {
            if (empty(goodsType) || s(st, "_services").contains(goodsType)) list.add(counted(st));
        }
        return list;
    }

    /** Studios of the city offering the service, sorted by DISTANCE (metres from lat/lng), SALES or SCORE. */
    JsonElement studioList(StandInServer.Call call) {
        final String orderBy = call.q("orderBy");
        double lat = d(obj("lat", call.q("lat")), "lat"), lng = d(obj("lng", call.q("lng")), "lng");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : studiosOffering(call.q("goodsType"))) {
            if (!call.q("cityName").isEmpty() && !call.q("cityName").equals(s(st, "_city"))) continue;
            JsonObject row = pick(st, "code", "name", "headPicUrl", "countryName", "introduction", "levelCode",
                    "monthStar", "onLine", "score", "sales");
            put(row, "distance", lat == 0 && lng == 0 ? 0.0 : distance(lat, lng, d(st, "_lat"), d(st, "_lng")));
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                if (orderBy.equals("SALES")) return Integer.compare(i(b, "sales"), i(a, "sales"));
                if (orderBy.equals("SCORE")) return Integer.compare(i(b, "score"), i(a, "score"));
                return Double.compare(d(a, "distance"), d(b, "distance"));
            }
        });
        return page(rows, call.q("pageNum"), call.q("pageSize"));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    JsonElement studioDetail(String code) {
        return pick(counted(db.studio(code)), DETAIL);
    }

    /** Month stars first, then by score; the studios of the city, or all when the city has none. */
    JsonElement excellent(StandInServer.Call call) {
        List<JsonObject> all = studiosOffering(""), inCity = new ArrayList<>();
        for (JsonObject st : all) {
            if (s(st, "_city").equals(call.q("cityName"))) inCity.add(st);
        }
        List<JsonObject> list = inCity.isEmpty() ? all : inCity;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int star = Boolean.compare(b(b, "monthStar"), b(a, "monthStar"));
                return star != 0 ? star : Integer.compare(i(b, "score"), i(a, "score"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject st : list) out.add(pick(st, "code", "name", "headPicUrl", "onLine"));
        return out;
    }

    JsonElement openingCities(StandInServer.Call call) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject st : studiosOffering(call.q("goodsType"))) {
            if (!seen.contains(s(st, "_cityCode"))) {
                seen.add(s(st, "_cityCode"));
                out.add(obj("code", s(st, "_cityCode"), "name", s(st, "_city")));
            }
        }
        return out;
    }

    private JsonArray priceList(JsonObject studio, String goodsType) {
        JsonObject prices = studio.getAsJsonObject("_prices");
        if (empty(goodsType) || !prices.has(goodsType)) throw new Fail(400, "该工作室不提供此服务");
        return prices.getAsJsonArray(goodsType);
    }

    JsonElement prices(StandInServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement p : priceList(db.studio(call.q("studioCode")), call.q("goodsType"))) {
            out.add(visible(p.getAsJsonObject()));
        }
        return out;
    }

    /** The next seven days, two slots each; a slot is busy once the studio's capacity is booked. */
    private JsonArray times(JsonObject studio) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JsonArray days = new JsonArray();
        for (int k = 1; k <= 7; k++) {
            String day = Backend.day(k);
            JsonArray slots = new JsonArray();
            boolean dayBusy = true;
            for (int n = 0; n < SLOTS.length; n++) {
                int left = i(studio, "_capacity");
                for (JsonObject o : db.orders) {
                    if (s(o, "_studio").equals(s(studio, "code")) && s(o, "_day").equals(day)
                            && s(o, "_timeCode").equals(SLOTS[n][0]) && i(o, "orderState") != 10
                            && i(o, "refunded") != 2) left--;
                }
                dayBusy &= left <= 0;
                slots.add(obj("ability", Math.max(0, left), "day", day, "orderNum", n + 1, "timeBusy", left <= 0,
                        "timeCode", SLOTS[n][0], "timeDesc", SLOTS[n][2], "timeName", SLOTS[n][1]));
            }
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, k);
            days.add(obj("day", day, "dayBusy", dayBusy, "weekName", weeks[cal.get(Calendar.DAY_OF_WEEK) - 1],
                    "timeVos", slots));
        }
        return days;
    }

    JsonElement serviceTimes(StandInServer.Call call) {
        JsonObject studio = db.studio(call.q("studioCode"));
        priceList(studio, call.q("goodsType"));
        return times(studio);
    }

    JsonElement reviews(StandInServer.Call call) {
        return page(reviewsOf(s(db.studio(call.q("studioCode")), "code")), call.q("pageNum"), call.q("pageSize"));
    }

    /** The studio serving the user's VIP service; empty while there is none. */
    JsonElement myStudio(Backend.User u) {
        if (empty(u.studioCode)) return new JsonObject();
        JsonObject st = db.studio(u.studioCode);
        return obj("studioCode", s(st, "code"), "name", s(st, "name"), "headPicUrl", s(st, "headPicUrl"),
                "phone", s(st, "_phone"));
    }

    // ------------------------------------------------------------------ promotions and orders

    private JsonObject promotion(String code, String goodsType) {
        JsonObject p = Backend.find(db.promotions, "code", code.trim().toUpperCase(Locale.ROOT));
        if (p == null) throw new Fail(400, "优惠码无效");
        if (!empty(s(p, "_goodsType")) && !s(p, "_goodsType").equals(goodsType)) {
            throw new Fail(400, "该优惠码不适用于此服务");
        }
        return p;
    }

    JsonElement coupon(StandInServer.Call call) {
        call.user();
        return visible(promotion(call.q("promotionCode"), call.q("goodsType")));
    }

    /** A door-service or VIP order, priced from the studio's price list and the promotion. */
    JsonElement commit(StandInServer.Call call, boolean vip) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        JsonObject st = db.studio(s(body, "studioCode"));
        String goodsType = vip ? "VIP" : s(body, "goodsType");
        if (!vip && goodsType.equals("VIP")) throw new Fail(400, "服务类型错误");
        JsonArray prices = priceList(st, goodsType);
        if (!b(st, "onLine")) throw new Fail(400, "该工作室忙碌，暂不可预约");
        JsonObject price = Backend.label(prices, s(body, "priceCode"));
        if (price == null) throw new Fail(400, "请选择服务价格");
        double total = d(price, "price"), discount = 0;
        if (!empty(s(body, "couponCode"))) {
            JsonObject p = promotion(s(body, "couponCode"), goodsType);
            if (total < d(p, "minConsume")) throw new Fail(400, "订单金额未达到优惠码的最低消费");
            discount = d(p, "discountAmount");
        }
        JsonObject address = vip && empty(s(body, "addressCode")) ? null
                : Backend.mine(db.addresses, u, "code", s(body, "addressCode"), "请选择地址");
        String appoint = "付款后" + i(price, "_days") + "天内有效";
        if (!vip) {
            JsonObject slot = null;
            for (JsonElement day : times(st)) {
                for (JsonElement t : day.getAsJsonObject().getAsJsonArray("timeVos")) {
                    JsonObject o = t.getAsJsonObject();
                    if (s(o, "day").equals(s(body, "day")) && s(o, "timeCode").equals(s(body, "timeCode"))) slot = o;
                }
            }
            if (slot == null) throw new Fail(400, "请选择服务时间");
            if (b(slot, "timeBusy")) throw new Fail(400, "该时间段已约满，请选择其他时间");
            appoint = s(slot, "day") + " " + s(slot, "timeName") + " " + s(slot, "timeDesc");
        }
        String[] goodsNames = {"ARRANGE", "衣橱整理", "CLEAN", "衣物清洗", "VIP", "365私人衣橱"};
        String goodsName = goodsNames[java.util.Arrays.asList(goodsNames).indexOf(goodsType) + 1];
        JsonObject order = obj("code", db.nextCode("O"), "itemCode", db.nextCode("I"), "orderNo", orderNo(),
                "orderType", vip ? "VIP" : "SERVICE", "goodsType", goodsType, "goodsName", goodsName,
                "sellerName", s(st, "name"), "picUrl", s(st, "headPicUrl"), "specificationDesc", s(price, "name"),
                "appointDesc", appoint, "amount", money(total - discount), "discountAmount", discount,
                "totalAmount", total, "orderState", 0, "evaluated", false, "refunded", 0, "refundState", 0,
                "remark", s(body, "remark"), "createTime", Backend.now(),
                "contact", address == null ? u.nickName : s(address, "receiver"),
                "contactMobile", address == null ? (u.phone == null ? "" : u.phone) : s(address, "phone"),
                "contactAddress", address == null ? "" : s(address, "provinceName") + s(address, "districtName")
                        + s(address, "countyName") + s(address, "location") + s(address, "exactAddress"),
                "sellerPhone", s(st, "_phone"), "refundRequestTime", "", "refundTime", "",
                "_owner", u.code, "_studio", s(st, "code"), "_day", s(body, "day"), "_timeCode", s(body, "timeCode"),
                "_days", i(price, "_days"), "_coupon", s(body, "couponCode"));
        db.orders.add(order);
        return obj("code", s(order, "code"), "orderType", s(order, "orderType"));
    }

    private String orderNo() {
        return "HCY" + Backend.day(0).replace("-", "") + db.nextCode("");
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** An accepted door-service order whose clothes outnumber the booked range. */
    private JsonObject repairable(Backend.User u, String itemCode) {
        JsonObject o = Backend.mine(db.orders, u, "itemCode", itemCode, "订单不存在");
        if (!s(o, "orderType").equals("SERVICE") || i(o, "orderState") != 30) throw new Fail(400, "该订单无需补差价");
        return o;
    }

    private double repairAmount(JsonObject order, String clothesNum) {
        int n = parse(clothesNum, 0);
        if (n <= 0) throw new Fail(400, "请输入正确的服饰数量");
        return money(n * d(db.studio(s(order, "_studio")), "_piecePrice"));
    }

    JsonElement attachedPrice(StandInServer.Call call) {
        return obj("amount", repairAmount(repairable(call.user(), call.q("itemCode")), call.q("clothesNum")));
    }

    JsonElement commitAttached(StandInServer.Call call) {
        JsonObject body = call.json();
        JsonObject parent = repairable(call.user(), s(body, "itemCode"));
        double amount = repairAmount(parent, s(body, "clothesNum"));
        JsonObject o = parent.deepCopy();
        for (String key : new String[]{"_day", "_timeCode", "_coupon"}) o.remove(key);
        JsonObject fields = obj("code", db.nextCode("O"), "itemCode", db.nextCode("I"), "orderNo", orderNo(),
                "orderType", "SERVICE_ATTACHED", "goodsName", s(parent, "goodsName") + "-补差价",
                "specificationDesc", parse(s(body, "clothesNum"), 0) + "件", "amount", amount, "discountAmount", 0.0,
                "totalAmount", amount, "orderState", 0, "remark", "", "createTime", Backend.now(),
                "_parent", s(parent, "code"));
        for (String key : fields.keySet()) o.add(key, fields.get(key));
        db.orders.add(o);
        return obj("code", s(o, "code"));
    }

    /** What the app hands to the WeChat or Alipay SDK for an unpaid order; nothing gets paid here. */
    JsonElement paySign(StandInServer.Call call) {
        JsonObject body = call.json();
        JsonObject o = Backend.mine(db.orders, call.user(), "code", s(body, "code"), "订单不存在");
        if (i(o, "orderState") != 0) throw new Fail(400, "订单已支付或已关闭");
        if (!empty(s(body, "orderType")) && !s(body, "orderType").equals(s(o, "orderType"))) {
            throw new Fail(400, "订单类型不符");
        }
        String amount = String.format(Locale.ROOT, "%.2f", d(o, "amount"));
        put(o, "_payType", s(body, "payTypeCode"));
        if (s(body, "payTypeCode").equals("WX")) {
            JsonObject p = obj("appid", "wxstandin0000000", "partnerid", "1900000109",
                    "prepayid", "wx" + s(o, "orderNo"), "package", "Sign=WXPay",
                    "noncestr", Long.toHexString(db.random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", md5(p.toString() + amount).toUpperCase(Locale.ROOT));
            return new JsonPrimitive(p.toString());
        }
        if (s(body, "payTypeCode").equals("ALI")) {
            String biz = obj("out_trade_no", s(o, "orderNo"), "total_amount", amount, "subject", s(o, "goodsName"),
                    "product_code", "QUICK_MSECURITY_PAY").toString();
            String info = "app_id=2021000000000000&biz_content=" + encode(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + encode(Backend.now()) + "&version=1.0";
            return new JsonPrimitive(info + "&sign=" + md5(info));
        }
        throw new Fail(400, "请选择支付方式");
    }

    private static String encode(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String v) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment callback: the order is paid; a VIP order makes its user a VIP of that studio. */
    void markPaid(String code) {
        JsonObject o = Backend.find(db.orders, "code", code);
        if (o == null || i(o, "orderState") != 0) throw new IllegalArgumentException("no unpaid order " + code);
        put(o, "orderState", 20);
        if (s(o, "orderType").equals("VIP")) {
            Backend.User u = db.users.get(s(o, "_owner"));
            u.vip = true;
            u.studioCode = s(o, "_studio");
            put(o, "appointDesc", Backend.day(0) + "至" + Backend.day(i(o, "_days")));
        }
    }

    /** "10" closes an unpaid order; "40" confirms a shipped or served one. */
    JsonElement changeState(StandInServer.Call call) {
        JsonObject body = call.json();
        JsonObject o = Backend.mine(db.orders, call.user(), "code", s(body, "code"), "订单不存在");
        int state = i(o, "orderState");
        if (s(body, "orderState").equals("10") && state == 0) {
            put(o, "orderState", 10);
        } else if (s(body, "orderState").equals("40") && (state == 31 || state == 32)) {
            put(o, "orderState", 40);
        } else {
            throw new Fail(400, "订单当前状态不能进行此操作");
        }
        return null;
    }

    JsonElement delete(Backend.User u, String code) {
        JsonObject o = Backend.mine(db.orders, u, "code", code, "订单不存在");
        if (i(o, "orderState") != 10 && i(o, "orderState") != 40) throw new Fail(400, "只有已关闭或已完成的订单可以删除");
        put(o, "_deleted", true);
        return null;
    }

    JsonElement refund(StandInServer.Call call) {
        JsonObject body = call.json();
        JsonObject o = Backend.mine(db.orders, call.user(), "itemCode", s(body, "itemCode"), "订单不存在");
        String reason = require(body, "refundReason", "请填写退款原因");
        int state = i(o, "orderState");
        if (s(o, "orderType").equals("VIP") || (state != 20 && state != 30 && state != 33) || i(o, "refunded") != 0) {
            throw new Fail(400, "该订单不能申请退款");
        }
        put(o, "refunded", 1);
        put(o, "refundState", 0);
        put(o, "refundRequestTime", Backend.now());
        put(o, "_refundReason", reason);
        return null;
    }

    JsonElement cancelRefund(StandInServer.Call call) {
        JsonObject o = Backend.mine(db.orders, call.user(), "itemCode", s(call.json(), "itemCode"), "订单不存在");
        if (i(o, "refunded") != 1) throw new Fail(400, "没有可撤销的退款申请");
        put(o, "refunded", 0);
        put(o, "refundState", 0);
        put(o, "refundRequestTime", "");
        return null;
    }

    /** Reviews a completed order once; the review joins the studio's and counts in its score. */
    JsonElement evaluate(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        JsonObject o = Backend.mine(db.orders, u, "itemCode", s(body, "itemCode"), "订单不存在");
        String content = require(body, "evaluateContent", "请填写评价内容");
        double score = d(body, "evaluateScore");
        if (score < 1 || score > 5) throw new Fail(400, "请为本次服务打分");
        if (i(o, "orderState") != 40 || b(o, "evaluated") || s(o, "orderType").equals("VIP")) {
            throw new Fail(400, "该订单不能评价");
        }
        put(o, "evaluated", true);
        db.reviews.add(obj("customerNickName", u.nickName, "evaluateContent", content,
                "evaluateTime", Backend.now(), "evaluateScore", (float) score, "_studio", s(o, "_studio"),
                "_owner", u.code));
        return null;
    }

    /**
     * type "0" all, "1" service orders, anything else goods orders (none are sold here); state ""
     * all, "1" in service, "2" to review, "3" done. Newest first.
     */
    JsonElement list(StandInServer.Call call) {
        String type = call.q("type"), state = call.q("state");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Backend.owned(db.orders, call.user())) {
            int st = i(o, "orderState");
            boolean service = !s(o, "orderType").startsWith("MALL");
            boolean done = st == 40 && (b(o, "evaluated") || s(o, "orderType").equals("VIP"));
            boolean typeOk = type.isEmpty() || type.equals("0") || type.equals("1") == service;
            boolean stateOk = state.isEmpty() || (state.equals("1") && st >= 20 && st < 40)
                    || (state.equals("2") && st == 40 && !done) || (state.equals("3") && done);
            if (typeOk && stateOk) rows.add(0, pick(o, ROW));
        }
        return page(rows, call.q("pageNum"), call.q("pageSize"));
    }

    JsonElement detail(Backend.User u, String itemCode) {
        return visible(Backend.mine(db.orders, u, "itemCode", itemCode, "订单不存在"));
    }
}
