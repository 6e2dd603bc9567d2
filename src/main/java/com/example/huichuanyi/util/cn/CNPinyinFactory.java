/*
 * Turns a list of CN items into CNPinyin wrappers. Each item's trimmed Chinese text is converted
 * character by character into uppercase, toneless pinyin, and the pieces are joined into one
 * string. The first character of that string becomes the group letter if it is A–Z; otherwise the
 * group is '#'. A small table overrides the reading of four characters before pinyin4j is asked.
 */
package com.example.huichuanyi.util.cn;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把中文数据转成 CNPinyin（拼音用 pinyin4j），之后可直接 Collections.sort
 */
public class CNPinyinFactory {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    /**
     * 地名里的多音字：pinyin4j 的第一个读音不是地名的读音（重庆、长沙、厦门、蚌埠）
     */
    private static final Map<Character, String> PLACE_PINYIN = new HashMap<>();

    static {
        // Uppercase, no tones, and ü written as V, so LÜ becomes LV and all pinyin compares as
        // plain A–Z text.
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);

        PLACE_PINYIN.put('重', "CHONG");
        PLACE_PINYIN.put('长', "CHANG");
        PLACE_PINYIN.put('厦', "XIA");
        PLACE_PINYIN.put('蚌', "BENG");
    }

    /**
     * Null input gives an empty list. Otherwise there is one wrapper per item, in input order,
     * ready for sorting.
     */
    public static <T extends CN> List<CNPinyin<T>> createCNPinyinList(List<T> list) {
        List<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            result.add(createCNPinyin(t));
        }
        return result;
    }

    private static <T extends CN> CNPinyin<T> createCNPinyin(T data) {
        // A null name is treated as empty text, which gives empty pinyin and the '#' group.
        String chinese = data.chinese() == null ? "" : data.chinese().trim();
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            pinyin.append(toPinyin(chinese.charAt(i)));
        }
        char firstChar = CNPinyin.DEFAULT_CHAR;
        // Example: 北京 gives BEIJING and group 'B'; 1号店 starts with '1', so its group is '#'. A
        // lowercase Latin first letter is uppercased by toPinyin and counts as a letter.
        if (pinyin.length() > 0) {
            char c = pinyin.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                firstChar = c;
            }
        }
        return new CNPinyin<>(data, firstChar, pinyin.toString());
    }

    /**
     * 汉字取大写拼音（多音字取第一个读音，地名多音字按 PLACE_PINYIN），字母转大写，其它字符原样
     */
    private static String toPinyin(char c) {
        // The table is checked before pinyin4j, so these characters get the table's reading
        // wherever they appear in the text, not only in place names.
        String place = PLACE_PINYIN.get(c);
        if (place != null) {
            return place;
        }
        try {
            // pinyin4j returns null for characters that are not Chinese, so digits and Latin
            // letters drop through to the fallback.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyins != null && pinyins.length > 0) {
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Fallback for characters that are not Chinese: 'a' becomes "A" and '3' stays "3".
        return String.valueOf(Character.toUpperCase(c));
    }
}
