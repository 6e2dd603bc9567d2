/*
 * Wraps one shared Gson instance for writing objects to JSON and reading JSON back. Parse errors
 * are printed and never thrown to the caller.
 */
package com.example.huichuanyi.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 封装：对象（Map、Bean、List）转 JSON 字符串，JSON 字符串转对象或列表
 */
public class JsonUtils {

    /**
     * One Gson instance serves every call; Gson is thread-safe, so sharing it needs no locking.
     */
    private static final Gson GSON = new Gson();

    /**
     * 对象转 JSON 字符串，常与 TYTool.getRequestBody 一起构造请求体
     */
    public static String createJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * JSON 字符串转对象，解析失败返回 null
     */
    public static <T> T parseJsonString(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 数组字符串转列表（逐个元素按 clazz 解析，避免泛型擦除），解析失败返回空列表
     */
    public static <T> List<T> parseJsonToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // If the root is not an array, for example a JSON object, getAsJsonArray throws and
            // the catch returns the empty list.
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                // If one element fails partway through, the elements parsed before it stay in the
                // returned list.
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
