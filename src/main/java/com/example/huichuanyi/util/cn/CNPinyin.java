/*
 * Pairs a data item with its uppercase pinyin and first letter so a list can be sorted by
 * pronunciation, with the '#' group last. Instances come from CNPinyinFactory through the
 * package-private constructor.
 */
package com.example.huichuanyi.util.cn;

import java.io.Serializable;

/**
 * 一条中文数据和它的拼音：按拼音排序，按拼音首字母分组
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {

    /**
     * 不以字母开头（数字、符号、无拼音的字）的数据归到这一组，排在最后
     */
    public static final char DEFAULT_CHAR = '#';

    /**
     * The wrapped item, exposed directly so adapters can read it after sorting.
     */
    public final T data;

    // 'A'-'Z' 或 DEFAULT_CHAR
    final char firstChar;

    // 整个中文的大写拼音（无声调，逐字拼接），用于排序
    final String pinyin;

    CNPinyin(T data, char firstChar, String pinyin) {
        this.data = data;
        this.firstChar = firstChar;
        this.pinyin = pinyin;
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        // '#' 组排在所有字母之后
        if (firstChar != other.firstChar) {
            if (firstChar == DEFAULT_CHAR) {
                return 1;
            }
            if (other.firstChar == DEFAULT_CHAR) {
                return -1;
            }
            // Between two letters the smaller char value comes first, so 'A' sorts before 'B'.
            return firstChar < other.firstChar ? -1 : 1;
        }
        // Example: 北京 (BEIJING) and 保定 (BAODING) share the letter B; BAODING < BEIJING, so 保定
        // comes first.
        int result = pinyin.compareTo(other.pinyin);
        if (result != 0) {
            return result;
        }
        // 拼音相同时按中文排，保证顺序稳定
        return data.chinese().compareTo(other.data.chinese());
    }
}
