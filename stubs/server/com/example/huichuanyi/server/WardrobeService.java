// Stand-in backend (stands in for the app's api-app server): the wardrobe, idle clothes,
// statistics and outfits.
package com.example.huichuanyi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.example.huichuanyi.server.Json.*;

class WardrobeService {

    private final Backend db;

    WardrobeService(Backend db) {
        this.db = db;
    }

    /** Stores every uploaded piece in the family wardrobe, or none if one is wrong. */
    JsonElement upload(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonArray items = call.jsonArray();
        if (items.size() == 0) throw new Fail(400, "请添加服饰");
        List<JsonObject> made = new ArrayList<>();
        int sort = Backend.owned(db.clothes, u).size();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject piece = obj("code", db.nextCode("C"), "picUrl", require(item, "picUrl", "请为每一件衣服选定标签"),
                    "wardrobeCode", "FAMILY", "old", false, "sortId", ++sort, "_owner", u.code);
            labels(piece, item);
            piece.addProperty("name", s(piece, "styleName"));
            made.add(piece);
        }
        db.clothes.addAll(made);
        return null;
    }

    /** Checks the label codes of body and copies them, their names and the free fields into piece. */
    private void labels(JsonObject piece, JsonObject body) {
        JsonObject occasion = Backend.label(db.occasions, s(body, "occasionCode"));
        JsonObject classification = Backend.label(db.classifications, s(body, "classificationCode"));
        JsonObject style = classification == null ? null
                : Backend.label(classification.getAsJsonArray("clothStyles"), s(body, "styleCode"));
        if (occasion == null || style == null) throw new Fail(400, "请为每一件衣服选定标签");
        JsonObject season = optional(db.seasons, s(body, "seasonCode"), "季节不存在");
        JsonObject material = optional(db.materials, s(body, "materialCode"), "材质不存在");
        JsonObject fields = obj("occasionCode", s(occasion, "code"), "occasionName", s(occasion, "name"),
                "classificationCode", s(classification, "code"), "classificationName", s(classification, "name"),
                "styleCode", s(style, "code"), "styleName", s(style, "name"),
                "seasonCode", s(season, "code"), "seasonName", s(season, "name"), "materialCode", s(material, "code"),
                "buyTime", s(body, "buyTime"), "price", d(body, "price"), "size", s(body, "size"), "brand", s(body, "brand"),
                "location", s(body, "location"));
        for (String key : fields.keySet()) piece.add(key, fields.get(key));
    }

    private static JsonObject optional(JsonArray labels, String code, String message) {
        if (empty(code)) return null;
        JsonObject l = Backend.label(labels, code);
        if (l == null) throw new Fail(400, message);
        return l;
    }

    /** The user's clothes matching every non-empty filter, newest first, one page. */
    JsonElement query(StandInServer.Call call) {
        Backend.User u = call.user();
        String[][] filters = {{"wardrobeCode", "wardrobeCode"}, {"occasionCode", "occasionCode"},
                {"classificationCode", "classificationCode"}, {"styleCode", "styleCode"},
                {"seasonCode", "seasonCode"}, {"materialCode", "materialCode"}, {"old", "old"}};
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject piece : Backend.owned(db.clothes, u)) {
            boolean match = true;
            for (String[] f : filters) {
                String wanted = call.q(f[0]);
                if (!wanted.isEmpty() && !wanted.equals(s(piece, f[1]))) match = false;
            }
            if (match) list.add(piece);
        }
        Collections.reverse(list);
        return page(list, call.q("pageNum"), call.q("pageSize"));
    }

    JsonElement update(StandInServer.Call call) {
        Backend.User u = call.user();
        JsonObject body = call.json();
        JsonObject piece = Backend.mine(db.clothes, u, "code", s(body, "code"), "服饰不存在");
        labels(piece, body);
        if (!empty(s(body, "name"))) piece.addProperty("name", s(body, "name"));
        if (body.has("sortId")) piece.addProperty("sortId", i(body, "sortId"));
        return new JsonPrimitive(s(piece, "code"));
    }

    JsonElement move(StandInServer.Call call) {
        JsonObject body = call.json();
        JsonObject piece = Backend.mine(db.clothes, call.user(), "code", s(body, "code"), "服饰不存在");
        String wardrobe = s(body, "wardrobeCode");
        if (!wardrobe.equals("FAMILY") && !wardrobe.equals("TRAVEL")) throw new Fail(400, "衣橱不存在");
        if (b(piece, "old")) throw new Fail(400, "闲置服饰不能移动");
        piece.addProperty("wardrobeCode", wardrobe);
        return null;
    }

    /** Deleting from a wardrobe only marks the piece idle; it can be restored or deleted for good. */
    JsonElement markIdle(StandInServer.Call call) {
        Backend.mine(db.clothes, call.user(), "code", s(call.json(), "code"), "服饰不存在").addProperty("old", true);
        return null;
    }

    JsonElement restore(StandInServer.Call call) {
        Backend.User u = call.user();
        List<JsonObject> pieces = new ArrayList<>();
        for (String code : strings(call.jsonArray())) pieces.add(Backend.mine(db.clothes, u, "code", code, "服饰不存在"));
        for (JsonObject piece : pieces) piece.addProperty("old", false);
        return null;
    }

    JsonElement delete(StandInServer.Call call) {
        db.clothes.remove(Backend.mine(db.clothes, call.user(), "code", s(call.json(), "code"), "服饰不存在"));
        return null;
    }

    /** How many of the user's clothes (idle ones left out) carry each classification or occasion. */
    JsonElement count(StandInServer.Call call) {
        List<JsonObject> pieces = Backend.owned(db.clothes, call.user());
        String by = call.q("countBy");
        if (!by.equals("classification") && !by.equals("occasion")) throw new Fail(400, "统计方式错误");
        JsonArray out = new JsonArray();
        for (JsonElement e : by.equals("occasion") ? db.occasions : db.classifications) {
            String code = s(e.getAsJsonObject(), "code");
            int num = 0;
            for (JsonObject piece : pieces) {
                if (!b(piece, "old") && code.equals(s(piece, by + "Code"))) num++;
            }
            out.add(obj("name", s(e.getAsJsonObject(), "name"), "num", num));
        }
        return out;
    }

    JsonElement saveCollocation(StandInServer.Call call) {
        Backend.User u = call.user();
        db.collocations.add(obj("code", db.nextCode("D"), "picUrl", require(call.json(), "picUrl", "请选择搭配图片"),
                "createTime", Backend.now(), "_owner", u.code));
        return null;
    }

    JsonElement collocations(StandInServer.Call call) {
        List<JsonObject> list = Backend.owned(db.collocations, call.user());
        Collections.reverse(list);
        return array(list);
    }

    JsonElement deleteCollocation(StandInServer.Call call) {
        db.collocations.remove(Backend.mine(db.collocations, call.user(), "code", s(call.json(), "code"), "搭配不存在"));
        return null;
    }
}
