// Stand-in backend (stands in for the app's api-app server): JSON helpers shared by its services.
package com.example.huichuanyi.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Records are Gson trees whose keys are the app beans' field names; keys starting with "_" are
 * the backend's own bookkeeping and never leave the server.
 */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    /** Builds an object from key/value pairs; values may be strings, numbers, booleans, trees or collections. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.add(key, JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else if (v instanceof Collection || v instanceof Map) {
            o.add(key, GSON.toJsonTree(v));
        } else {
            o.addProperty(key, v.toString());
        }
    }

    /** The value as a string; "" when missing or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as a number; missing or empty reads 0, anything else unreadable is a 400. */
    static double d(JsonObject o, String key) {
        String v = s(o, key).trim();
        if (v.isEmpty()) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, key + "格式错误");
        }
    }

    static int i(JsonObject o, String key) {
        return (int) Math.round(d(o, key));
    }

    static boolean b(JsonObject o, String key) {
        return "true".equals(s(o, key));
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String require(JsonObject o, String key, String message) {
        String v = s(o, key).trim();
        if (v.isEmpty()) throw new Fail(400, message);
        return v;
    }

    /** A copy holding only the given keys. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k));
        }
        return o;
    }

    /** A copy without the "_" bookkeeping keys: what the app gets to see. */
    static JsonObject visible(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) a.add(visible(r));
        return a;
    }

    static List<String> strings(JsonElement e) {
        return e == null || !e.isJsonArray() ? new java.util.ArrayList<String>()
                : GSON.<List<String>>fromJson(e, new com.google.gson.reflect.TypeToken<List<String>>() {
                }.getType());
    }

    /** One page of records as {totalPage, list}; pages count from 1. */
    static JsonObject page(List<JsonObject> all, String pageNum, String pageSize) {
        int num = Math.max(1, parse(pageNum, 1));
        int size = Math.max(1, parse(pageSize, 10));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        return obj("totalPage", (all.size() + size - 1) / size, "list", array(all.subList(from, to)));
    }

    static int parse(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A backend answer with a failure code: sent as the envelope's code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
