/*
 * Parses a date string by trying a full date-time pattern and then a date-only one; it returns the
 * first successful result, or null for empty input or when neither pattern fits.
 */
package com.example.weight.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关的方法
 */
public class DateUtils {
    /**
     * 把字符串转成日期，支持 "yyyy-MM-dd HH:mm:ss" 和 "yyyy-MM-dd"
     *
     * @param str
     * @return 日期，转换失败返回 null
     */
    public static Date toDate(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // The order matters: parse() ignores trailing text, so trying the date-only pattern first
        // would silently drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str.trim());
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }
}
