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
        for (JsonObject b : db.banners) {
            if (s(b, "bannerType").equals(type)) list.add(b);
        }
        return array(list);
    }

    /** updateTip when the published build is newer than the caller's version code. */
    JsonElement version(StandInServer.Call c) {
        boolean newer = db.latestVersion > parse(c.q("version"), 0);
        String path = "app/huichuanyi-" + db.latestVersion + ".apk";
        if (newer && !db.files.containsKey(path)) {
            db.files.put(path, ("stand-in apk " + db.latestVersion).getBytes(StandardCharsets.UTF_8));
        }
        return obj("updateTip", newer, "enabled", newer && db.forcedUpdate,
                "downloadUrl", newer ? db.baseUrl + "files/" + path : "");
    }

    /** Suggestions whose name or district holds the key, inside the region (a city or province name). */
    JsonElement suggestions(StandInServer.Call c) {
        String key = c.q("query").trim();
        String region = c.q("region").trim();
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
    JsonElement upload(StandInServer.Call c) {
        c.user();
        int at = c.contentType.indexOf("boundary=");
        if (at < 0) throw new Fail(400, "请上传文件");
        String boundary = "--" + c.contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps bytes to chars one to one, so the file bytes survive the split
        for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (content.isEmpty()) throw new Fail(400, "文件为空");
            String name = c.q("fileFlag") + "-" + (m.find() ? m.group(1) : "file");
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
    JsonElement sendCode(StandInServer.Call c) {
        String mobile = phone(c.q("mobile"), "请输入正确的手机号");
        String code = String.format("%06d", db.random.nextInt(1000000));
        db.pendingSms.put(mobile, code);
        db.lastSms.put(mobile, code);
        System.out.println("[stand-in SMS] " + mobile + " code " + code);
        return null;
    }

    JsonElement register(StandInServer.Call c) {
        JsonObject b = c.json();
        String mobile = phone(s(b, "mobile"), "请输入正确的手机号");
        String password = password(b);
        if (db.userByPhone(mobile) != null) throw new Fail(400, "该手机号已注册");
        useCode(mobile, s(b, "code"));
        Backend.User u = db.newUser(mobile);
        u.password = password;
        return new JsonPrimitive(db.newToken(u));
    }

    JsonElement login(StandInServer.Call c) {
        JsonObject b = c.json();
        Backend.User u = registered(s(b, "mobile"));
        if (u.password == null || !u.password.equals(s(b, "password"))) throw new Fail(400, "密码错误");
        return new JsonPrimitive(db.newToken(u));
    }

    JsonElement resetPassword(StandInServer.Call c) {
        JsonObject b = c.json();
        Backend.User u = registered(s(b, "mobile"));
        String password = password(b);
        useCode(u.phone, s(b, "code"));
        u.password = password;
        return new JsonPrimitive(db.newToken(u));
    }

    /** Signs in (creating on first use) the account of a platform user; a new one has no phone. */
    JsonElement thirdLogin(StandInServer.Call c) {
        JsonObject b = c.json();
        String platform = require(b, "platform", "缺少登录平台");
        String id = empty(s(b, "unionId")) ? require(b, "openId", "缺少第三方账号") : s(b, "unionId");
        String key = platform + ":" + id;
        Backend.User u = null;
        for (Backend.User candidate : db.users.values()) {
            if (candidate.thirdIds.contains(key)) u = candidate;
        }
        if (u == null) {
            u = db.newUser(null);
            if (!empty(s(b, "nickName"))) u.nickName = s(b, "nickName");
            u.headPicUrl = s(b, "headPicUrl");
            u.thirdIds.add(key);
        }
        return obj("mobile", u.phone != null, "token", db.newToken(u));
    }

    /** Binds a phone to the signed-in account; a phone that has an account already absorbs this one. */
    JsonElement bindPhone(StandInServer.Call c) {
        Backend.User u = c.user();
        JsonObject b = c.json();
        String mobile = phone(s(b, "mobile"), "请输入正确的手机号");
        if (u.phone != null && !u.phone.equals(mobile)) throw new Fail(400, "该账号已绑定手机号");
        useCode(mobile, s(b, "code"));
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

    JsonElement logout(StandInServer.Call c) {
        c.user();
        db.tokens.remove(c.token);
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

    private static String password(JsonObject b) {
        String password = require(b, "password", "请输入密码");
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

    JsonElement updateHead(StandInServer.Call c) {
        Backend.User u = c.user();
        JsonObject b = c.json();
        if (empty(s(b, "headPicUrl")) && empty(s(b, "nickName"))) throw new Fail(400, "请选择头像");
        if (!empty(s(b, "headPicUrl"))) u.headPicUrl = s(b, "headPicUrl");
        if (!empty(s(b, "nickName"))) u.nickName = s(b, "nickName");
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

    JsonElement saveCustomerInfo(StandInServer.Call c) {
        Backend.User u = c.user();
        JsonObject b = c.json();
        String nickName = require(b, "nickName", "请输入姓名");
        String sex = s(b, "sexCode");
        if (!sex.equals("Female") && !sex.equals("Male")) throw new Fail(400, "请选择性别");
        String county = require(b, "countyCode", "请选择城市");
        if (db.county(county) == null) throw new Fail(400, "请选择城市");
        String contact = phone(s(b, "phone"), "请输入正确的手机号");
        int business = i(b, "business"), leisure = i(b, "leisure"), social = i(b, "social");
        if (business < 0 || leisure < 0 || social < 0 || business + leisure + social > 100) {
            throw new Fail(400, "三项定位数据总和不能超过100%");
        }
        String occupation = s(b, "occupationCode");
        JsonObject labels = db.customerLabels;
        if (!occupation.isEmpty() && Backend.label(labels.getAsJsonArray("occupation"), occupation) == null) {
            throw new Fail(400, "行业不存在");
        }
        List<String> colors = codes(b, "colorCodes", "color");
        List<String> personalities = codes(b, "personalityCodes", "personality");
        List<String> images = codes(b, "imageCodes", "personalImage");
        u.nickName = nickName;
        u.sexCode = sex;
        u.countyCode = county;
        u.contactPhone = contact;
        u.height = i(b, "height");
        u.weight = i(b, "weight");
        u.occupationCode = occupation;
        u.business = business;
        u.leisure = leisure;
        u.social = social;
        u.birthday = s(b, "birthday");
        u.colorCodes = colors;
        u.personalityCodes = personalities;
        u.imageCodes = images;
        return null;
    }

    private List<String> codes(JsonObject b, String key, String labelList) {
        List<String> codes = strings(b.get(key));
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

    JsonElement saveAddress(StandInServer.Call c, boolean add) {
        Backend.User u = c.user();
        JsonObject b = c.json();
        JsonObject[] where = db.county(s(b, "countyCode"));
        if (where == null || !s(where[0], "code").equals(s(b, "provinceCode"))
                || !s(where[1], "code").equals(s(b, "districtCode"))) {
            throw new Fail(400, "请选择所在区域");
        }
        String receiver = require(b, "receiver", "请填写收货人姓名");
        String phone = phone(s(b, "phone"), "请填写收货人联系方式");
        String location = require(b, "location", "请选择查询地址");
        String exact = require(b, "exactAddress", "请填写详细地址");
        JsonObject a = add ? obj("code", db.nextCode("A"), "_owner", u.code)
                : Backend.mine(db.addresses, u, "code", s(b, "code"), "地址不存在");
        JsonObject fields = obj("receiver", receiver, "phone", phone,
                "provinceCode", s(where[0], "code"), "provinceName", s(where[0], "name"),
                "districtCode", s(where[1], "code"), "districtName", s(where[1], "name"),
                "countyCode", s(where[2], "code"), "countyName", s(where[2], "name"),
                "location", location, "exactAddress", exact, "lat", d(b, "lat"), "lng", d(b, "lng"),
                "_ownerType", empty(s(b, "ownerType")) ? "CUSTOMER" : s(b, "ownerType"));
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) a.add(e.getKey(), e.getValue());
        if (add) db.addresses.add(a);
        return null;
    }

    JsonElement addressList(StandInServer.Call c) {
        Backend.User u = c.user();
        String type = c.q("owerType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : Backend.owned(db.addresses, u)) {
            if (type.isEmpty() || type.equals(s(a, "_ownerType"))) list.add(a);
        }
        return array(list);
    }

    JsonElement deleteAddress(StandInServer.Call c) {
        Backend.User u = c.user();
        db.addresses.remove(Backend.mine(db.addresses, u, "code", s(c.json(), "code"), "地址不存在"));
        return null;
    }
}
