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
    JsonElement upload(StandInServer.Call c) {
        Backend.User u = c.user();
        JsonArray items = c.jsonArray();
        if (items.size() == 0) throw new Fail(400, "请添加服饰");
        List<JsonObject> made = new ArrayList<>();
        int sort = Backend.owned(db.clothes, u).size();
        for (JsonElement e : items) {
            JsonObject b = e.getAsJsonObject();
            JsonObject piece = obj("code", db.nextCode("C"), "picUrl", require(b, "picUrl", "请为每一件衣服选定标签"),
                    "wardrobeCode", "FAMILY", "old", false, "sortId", ++sort, "_owner", u.code);
            labels(piece, b);
            piece.addProperty("name", s(piece, "styleName"));
            made.add(piece);
        }
        db.clothes.addAll(made);
        return null;
    }

    /** Checks the label codes of b and copies them, their names and the free fields into piece. */
    private void labels(JsonObject piece, JsonObject b) {
        JsonObject occasion = Backend.label(db.occasions, s(b, "occasionCode"));
        JsonObject classification = Backend.label(db.classifications, s(b, "classificationCode"));
        JsonObject style = classification == null ? null
                : Backend.label(classification.getAsJsonArray("clothStyles"), s(b, "styleCode"));
        if (occasion == null || style == null) throw new Fail(400, "请为每一件衣服选定标签");
        JsonObject season = optional(db.seasons, s(b, "seasonCode"), "季节不存在");
        JsonObject material = optional(db.materials, s(b, "materialCode"), "材质不存在");
        JsonObject fields = obj("occasionCode", s(occasion, "code"), "occasionName", s(occasion, "name"),
                "classificationCode", s(classification, "code"), "classificationName", s(classification, "name"),
                "styleCode", s(style, "code"), "styleName", s(style, "name"),
                "seasonCode", s(season, "code"), "seasonName", s(season, "name"), "materialCode", s(material, "code"),
                "buyTime", s(b, "buyTime"), "price", d(b, "price"), "size", s(b, "size"), "brand", s(b, "brand"),
                "location", s(b, "location"));
        for (String key : fields.keySet()) piece.add(key, fields.get(key));
    }

    private static JsonObject optional(JsonArray labels, String code, String message) {
        if (empty(code)) return null;
        JsonObject l = Backend.label(labels, code);
        if (l == null) throw new Fail(400, message);
        return l;
    }

    /** The user's clothes matching every non-empty filter, newest first, one page. */
    JsonElement query(StandInServer.Call c) {
        Backend.User u = c.user();
        String[][] filters = {{"wardrobeCode", "wardrobeCode"}, {"occasionCode", "occasionCode"},
                {"classificationCode", "classificationCode"}, {"styleCode", "styleCode"},
                {"seasonCode", "seasonCode"}, {"materialCode", "materialCode"}, {"old", "old"}};
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject piece : Backend.owned(db.clothes, u)) {
            boolean match = true;
            for (String[] f : filters) {
                String wanted = c.q(f[0]);
                if (!wanted.isEmpty() && !wanted.equals(s(piece, f[1]))) match = false;
            }
            if (match) list.add(piece);
        }
        Collections.reverse(list);
        return page(list, c.q("pageNum"), c.q("pageSize"));
    }

    JsonElement update(StandInServer.Call c) {
        Backend.User u = c.user();
        JsonObject b = c.json();
        JsonObject piece = Backend.mine(db.clothes, u, "code", s(b, "code"), "服饰不存在");
        labels(piece, b);
        if (!empty(s(b, "name"))) piece.addProperty("name", s(b, "name"));
        if (b.has("sortId")) piece.addProperty("sortId", i(b, "sortId"));
        return new JsonPrimitive(s(piece, "code"));
    }

    JsonElement move(StandInServer.Call c) {
        JsonObject b = c.json();
        JsonObject piece = Backend.mine(db.clothes, c.user(), "code", s(b, "code"), "服饰不存在");
        String wardrobe = s(b, "wardrobeCode");
        if (!wardrobe.equals("FAMILY") && !wardrobe.equals("TRAVEL")) throw new Fail(400, "衣橱不存在");
        if (b(piece, "old")) throw new Fail(400, "闲置服饰不能移动");
        piece.addProperty("wardrobeCode", wardrobe);
        return null;
    }

    /** Deleting from a wardrobe only marks the piece idle; it can be restored or deleted for good. */
    JsonElement markIdle(StandInServer.Call c) {
        Backend.mine(db.clothes, c.user(), "code", s(c.json(), "code"), "服饰不存在").addProperty("old", true);
        return null;
    }

    JsonElement restore(StandInServer.Call c) {
        Backend.User u = c.user();
        List<JsonObject> pieces = new ArrayList<>();
        for (String code : strings(c.jsonArray())) pieces.add(Backend.mine(db.clothes, u, "code", code, "服饰不存在"));
        for (JsonObject piece : pieces) piece.addProperty("old", false);
        return null;
    }

    JsonElement delete(StandInServer.Call c) {
        db.clothes.remove(Backend.mine(db.clothes, c.user(), "code", s(c.json(), "code"), "服饰不存在"));
        return null;
    }

    /** How many of the user's clothes (idle ones left out) carry each classification or occasion. */
    JsonElement count(StandInServer.Call c) {
        List<JsonObject> pieces = Backend.owned(db.clothes, c.user());
        String by = c.q("countBy");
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

    JsonElement saveCollocation(StandInServer.Call c) {
        Backend.User u = c.user();
        db.collocations.add(obj("code", db.nextCode("D"), "picUrl", require(c.json(), "picUrl", "请选择搭配图片"),
                "createTime", Backend.now(), "_owner", u.code));
        return null;
    }

    JsonElement collocations(StandInServer.Call c) {
        List<JsonObject> list = Backend.owned(db.collocations, c.user());
        Collections.reverse(list);
        return array(list);
    }

    JsonElement deleteCollocation(StandInServer.Call c) {
        db.collocations.remove(Backend.mine(db.collocations, c.user(), "code", s(c.json(), "code"), "搭配不存在"));
        return null;
    }
}
