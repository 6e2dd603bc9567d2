package com.example.huichuanyi.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串、只有空白，以及 String.valueOf(null) 得到的 "null" 都算空：
     * 调用方常把可能为 null 的字段先用 String.valueOf 转成字符串再判断
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null) {
            return true;
        }
        String trim = str.trim();
        // The text is trimmed first, so " null " counts as empty. The match is case-sensitive, so
        // "NULL" does not.
        return trim.length() == 0 || trim.equals("null");
    }
}
