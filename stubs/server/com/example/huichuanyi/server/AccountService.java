// Stand-in backend (stands in for the app's api-app server): accounts, SMS codes, tokens, the
// profile, addresses, file upload and the shared reference lookups.
package com.example.huichuanyi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.huichuanyi.server.Json.*;

class AccountService {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private final Backend db;

    AccountService(Backend db) {
        this.db = db;
    }

    // ------------------------------------------------------------------ reference data

    JsonElement homeBanners() {
        return obj("topBanner", banners("HOME_TOP"), "news", banners("HOME_NEWS"), "footBanner", banners("HOME_FOOT"));
    }

    JsonArray banners(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject banner : db.banners) {
            if (s(banner, "bannerType").equals(type)) list.add(banner);
        }
        return array(list);
    }

    /** updateTip when the published build is newer than the caller's version code. */
    JsonElement version(StandInServer.Call call) {
        boolean newer = db.latestVersion > parse(call.q("version"), 0);
        String path = "app/huichuanyi-" + db.latestVersion + ".apk";
        if (newer && !db.files.containsKey(path)) {
            // The served apk is a short text placeholder, not an installable package.
            db.files.put(path, ("stand-in apk " + db.latestVersion).getBytes(StandardCharsets.UTF_8));
        }
        return obj("updateTip", newer, "enabled", newer && db.forcedUpdate,
                "downloadUrl", newer ? db.baseUrl + "files/" + path : "");
    }

    /** Suggestions whose name or district holds the key, inside the region (a city or province name). */
    JsonElement suggestions(StandInServer.Call call) {
        String key = call.q("query").trim();
        String region = call.q("region").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : db.places) {
            boolean inRegion = region.isEmpty() || s(p, "city").equals(region) || s(p, "province").equals(region);
            if (!key.isEmpty() && inRegion && (s(p, "name").contains(key) || s(p, "district").contains(key))) {
                list.add(p);
            }
        }
        return array(list);
    }

    /** Stores the multipart part named "file" and answers the URL that serves it back. */
    JsonElement upload(StandInServer.Call call) {
        call.user();
        int at = call.contentType.indexOf("boundary=");
        if (at < 0) throw new Fail(400, "请上传文件");
        String boundary = "--" + call.contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the split
        for (String part : new String(call.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (content.isEmpty()) throw new Fail(400, "文件为空");
            String name = call.q("fileFlag") + "-" + (m.find() ? m.group(1) : "file");
            return obj("url", db.storeFile(name, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        throw new Fail(400, "请上传文件");
    }

    // ------------------------------------------------------------------ accounts

    /** 0 unregistered, 1 registered, 2 not a phone number. */
    JsonElement checkPhone(String mobile) {
        if (!PHONE.matcher(mobile).matches()) return new JsonPrimitive(2);
        return new JsonPrimitive(db.userByPhone(mobile) == null ? 0 : 1);
    }

    /** A new random code for the phone, "sent" by printing it. */
    JsonElement sendCode(StandInServer.Call call) {
        String mobile = phone(call.q("mobile"), "请输入正确的手机号");
        String code = String.format("%06d", db.random.nextInt(1000000));
        db.pendingSms.put(mobile, code);
        db.lastSms.put(mobile, code);
        System.out.println("[stand-in SMS] " + mobile + " code " + code);
        return null;
    }

    JsonElement register(StandInServer.Call call) {
        JsonObject body = call.json();
        String mobile = phone(s(body, "mobile"), "请输入正确的手机号");
        String password = password(body);
        if (db.userByPhone(mobile) != null) throw new Fail(400, "该手机号已注册");
        useCode(mobile, s(body, "code"));
        Backend.User u = db.newUser(mobile);
        u.password = password;
        return new JsonPrimitive(db.newToken(u));
    }

    JsonElement login(StandInServer.Call call) {
        JsonObject body = call.json();
        Backend.User u = registered(s(body, "mobile"));
        if (u.password == null || !u.password.equals(s(body, "password"))) throw new Fail(400, "密码错误");
        return new JsonPrimitive(db.newToken(u));
    }

    JsonElement resetPassword(StandInServer.Call call) {
        JsonObject body = call.json();
        Backend.User u = registered(s(body, "mobile"));
        String password = password(body);
        useCode(u.phone, s(body, "code"));
        u.password = password;
        return new JsonPrimitive(db.newToken(u));
    }

    /** Signs in (creating on first use) the account of a platform user; a new one has no phone. */
    JsonElement thirdLogin(StandInServer.Call call) {
        JsonObject body = call.json();
        String platform = require(body, "platform", "缺少登录平台");
        String id = empty(s(body, "unionId")) ? require(body, "openId", "缺少第三方账号") : s(body, "unionId");
        String key = platform + ":" + id;
        Backend.User u = null;
        for (Backend.User candidate : db.users.values()) {
            if (candidate.thirdIds.contains(key)) u = candidate;
        }
        if (u == null) {
            u = db.newUser(null);
            if (!empty(s(body, "nickName"))) u.nickName = s(body, "nickName");
            u.headPicUrl = s(body, "headPicUrl");
            u.thirdIds.add(key);
        }
        return obj("mobile", u.phone != null, "token", db.newToken(u));
    }

    /** Binds a phone to the signed-in account; a phone that has an account already absorbs this one. */
    JsonElement bindPhone(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        String mobile = phone(s(body, "mobile"), "请输入正确的手机号");
        if (u.phone != null && !u.phone.equals(mobile)) throw new Fail(400, "该账号已绑定手机号");
        useCode(mobile, s(body, "code"));
        Backend.User other = db.userByPhone(mobile);
        if (other == null) {
            u.phone = mobile;
        } else if (other != u) {
            other.thirdIds.addAll(u.thirdIds);
            for (Map.Entry<String, String> t : db.tokens.entrySet()) {
                if (t.getValue().equals(u.code)) t.setValue(other.code);
            }
            for (List<JsonObject> records : java.util.Arrays.asList(db.clothes, db.collocations, db.addresses, db.orders)) {
                for (JsonObject r : records) {
                    if (s(r, "_owner").equals(u.code)) put(r, "_owner", other.code);
                }
            }
            db.users.remove(u.code);
        }
        return null;
    }

    JsonElement logout(StandInServer.Call call) {
        call.user();
        db.tokens.remove(call.token);
        return null;
    }

    private String phone(String mobile, String message) {
        if (!PHONE.matcher(mobile.trim()).matches()) throw new Fail(400, message);
        return mobile.trim();
    }

    private Backend.User registered(String mobile) {
        Backend.User u = db.userByPhone(phone(mobile, "请输入正确的手机号"));
        if (u == null) throw new Fail(400, "该手机号未注册");
        return u;
    }

    private static String password(JsonObject body) {
        String password = require(body, "password", "请输入密码");
        if (password.length() < 6) throw new Fail(400, "请输入最少6位数密码");
        return password;
    }

    /** The code must be the last one sent to the phone; it works once. */
    private void useCode(String mobile, String code) {
        String expected = db.pendingSms.get(mobile);
        if (empty(code)) throw new Fail(400, "请输入验证码");
        if (expected == null || !expected.equals(code.trim())) throw new Fail(400, "验证码错误");
        db.pendingSms.remove(mobile);
    }

    // ------------------------------------------------------------------ profile

    JsonObject baseInfo(Backend.User u) {
        JsonObject[] where = db.county(u.countyCode);
        JsonObject occupation = Backend.label(db.customerLabels.getAsJsonArray("occupation"), u.occupationCode);
        return obj("nickName", u.nickName, "headPicUrl", text(u.headPicUrl), "sexCode", u.sexCode,
                "mobile", text(u.phone), "districtName", where == null ? "" : s(where[1], "name"),
                "occupationName", occupation == null ? "" : s(occupation, "name"),
                "personalitys", Backend.names(db.customerLabels.getAsJsonArray("personality"), u.personalityCodes),
                "vip", u.vip, "ryToken", u.ryToken, "studioCode", u.studioCode);
    }

    JsonElement updateHead(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        if (empty(s(body, "headPicUrl")) && empty(s(body, "nickName"))) throw new Fail(400, "请选择头像");
        if (!empty(s(body, "headPicUrl"))) u.headPicUrl = s(body, "headPicUrl");
        if (!empty(s(body, "nickName"))) u.nickName = s(body, "nickName");
        return null;
    }

    JsonElement customerInfo(Backend.User u) {
        JsonObject[] where = db.county(u.countyCode);
        return obj("nickName", u.nickName, "sexCode", u.sexCode,
                "mobile", empty(u.contactPhone) ? text(u.phone) : u.contactPhone,
                "districtName", where == null ? "" : s(where[1], "name"), "countyCode", u.countyCode,
                "countyName", where == null ? "" : s(where[2], "name"), "height", u.height, "weight", u.weight,
                "occupationCode", u.occupationCode, "business", u.business, "leisure", u.leisure,
                "social", u.social, "birthday", u.birthday, "colorCodes", u.colorCodes,
                "personalityCodes", u.personalityCodes, "imageCodes", u.imageCodes);
    }

    JsonElement saveCustomerInfo(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        String nickName = require(body, "nickName", "请输入姓名");
        String sex = s(body, "sexCode");
        if (!sex.equals("Female") && !sex.equals("Male")) throw new Fail(400, "请选择性别");
        String county = require(body, "countyCode", "请选择城市");
        if (db.county(county) == null) throw new Fail(400, "请选择城市");
        String contact = phone(s(body, "phone"), "请输入正确的手机号");
        int business = i(body, "business"), leisure = i(body, "leisure"), social = i(body, "social");
        if (business < 0 || leisure < 0 || social < 0 || business + leisure + social > 100) {
            throw new Fail(400, "三项定位数据总和不能超过100%");
        }
        String occupation = s(body, "occupationCode");
        JsonObject labels = db.customerLabels;
        if (!occupation.isEmpty() && Backend.label(labels.getAsJsonArray("occupation"), occupation) == null) {
            throw new Fail(400, "行业不存在");
        }
        List<String> colors = codes(body, "colorCodes", "color");
        List<String> personalities = codes(body, "personalityCodes", "personality");
        List<String> images = codes(body, "imageCodes", "personalImage");
        u.nickName = nickName;
        u.sexCode = sex;
        u.countyCode = county;
        u.contactPhone = contact;
        u.height = i(body, "height");
        u.weight = i(body, "weight");
        u.occupationCode = occupation;
        u.business = business;
        u.leisure = leisure;
        u.social = social;
        u.birthday = s(body, "birthday");
        u.colorCodes = colors;
        u.personalityCodes = personalities;
        u.imageCodes = images;
        return null;
    }

    private List<String> codes(JsonObject body, String key, String labelList) {
        List<String> codes = strings(body.get(key));
        for (String code : codes) {
            if (Backend.label(db.customerLabels.getAsJsonArray(labelList), code) == null) {
                throw new Fail(400, "标签不存在：" + code);
            }
        }
        return codes;
    }

    /** Age, height and weight come from the profile; the rest from the studio's measurements. */
    JsonElement measure(Backend.User u) {
        int age = 0;
        if (u.birthday.matches("\\d{4}-.*")) {
            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(u.birthday.substring(0, 4));
        }
        JsonObject m = obj("code", "M" + u.code, "customerCode", u.code, "sex", u.sexCode, "age", age,
                "height", u.height, "weight", u.weight, "enabled", true, "studioCode", u.studioCode);
        for (Map.Entry<String, JsonElement> e : u.measure.entrySet()) m.add(e.getKey(), e.getValue());
        return m;
    }

    private static String text(String v) {
        return v == null ? "" : v;
    }

    // ------------------------------------------------------------------ addresses

    JsonElement saveAddress(StandInServer.Call call, boolean add) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        JsonObject[] where = db.county(s(body, "countyCode"));
        if (where == null || !s(where[0], "code").equals(s(body, "provinceCode"))
                || !s(where[1], "code").equals(s(body, "districtCode"))) {
            throw new Fail(400, "请选择所在区域");
        }
        String receiver = require(body, "receiver", "请填写收货人姓名");
        String phone = phone(s(body, "phone"), "请填写收货人联系方式");
        String location = require(body, "location", "请选择查询地址");
        String exact = require(body, "exactAddress", "请填写详细地址");
        JsonObject a = add ? obj("code", db.nextCode("A"), "_owner", u.code)
                : Backend.mine(db.addresses, u, "code", s(body, "code"), "地址不存在");
        JsonObject fields = obj("receiver", receiver, "phone", phone,
                "provinceCode", s(where[0], "code"), "provinceName", s(where[0], "name"),
                "districtCode", s(where[1], "code"), "districtName", s(where[1], "name"),
                "countyCode", s(where[2], "code"), "countyName", s(where[2], "name"),
                "location", location, "exactAddress", exact, "lat", d(body, "lat"), "lng", d(body, "lng"),
                "_ownerType", empty(s(body, "ownerType")) ? "CUSTOMER" : s(body, "ownerType"));
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) a.add(e.getKey(), e.getValue());
        if (add) db.addresses.add(a);
        return null;
    }

    JsonElement addressList(StandInServer.Call call) {
        Backend.User u = call.user();
        String type = call.q("owerType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Backend.owned(db.addresses, u)) {
            if (type.isEmpty() || type.equals(s(a, "_ownerType"))) list.add(a);
        }
        return array(list);
    }

    JsonElement deleteAddress(StandInServer.Call call) {
        Backend.User u = call.user();
        db.addresses.remove(Backend.mine(db.addresses, u, "code", s(call.json(), "code"), "地址不存在"));
        return null;
    }
}
