/*
 * Formats the current moment in the device's default time zone and locale. A new SimpleDateFormat
 * is made per call because that class is not thread-safe.
 */
package com.calvira.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
