/*
 * Formats dates as year-month-day and decides whether an end time has passed. The end time is read
 * as a full timestamp first and as a plain date second. A plain date counts as lasting through
 * that whole day, and anything blank or unparseable counts as expired. Each call builds its own
 * SimpleDateFormat because that class is not thread-safe.
 */
package com.example.huichuanyi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期转 "yyyy-MM-dd"（时间选择器只选年月日）
     */
    public static String dateToString(Date date) {
        // Formats in the device's default time zone, as the parsing below also does.
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 结束时间是否已过。结束时间为 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"（当天结束前都算未过期）；
     * 为空或无法解析时按已过期处理，这样的广告不会展示
     */
    public static boolean outOfDate(String endTime) {
        if (StringUtils.isNullOrEmpty(endTime)) {
            return true;
        }
        // Trimmed first, so surrounding spaces don't make a valid value fail to parse.
        String time = endTime.trim();
        Date end;
        try {
            // The full pattern must come first. parse(String) accepts a matching prefix, so trying
            // the date pattern first would read a full timestamp as a bare date and drop its time.
            end = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                // 只有日期时，到次日零点才过期
                end = new Date(new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(time).getTime()
                        + 24L * 60 * 60 * 1000);
            } catch (ParseException e1) {
                return true;
            }
        }
        // An end equal to the current millisecond counts as expired. A plain date parses to that
        // day's local midnight plus 86,400,000 ms, so it expires at the next midnight.
        return end.getTime() <= System.currentTimeMillis();
    }
}
