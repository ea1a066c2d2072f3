/*
 * Date parsing and formatting helpers built on SimpleDateFormat, using the default locale and time
 * zone; each call creates its own formatter.
 */
package com.wellatia.shopify_master.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final String DATETIME_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATETIME_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";


    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            // A bad string or pattern mismatch surfaces as an unchecked exception, so callers are
            // not made to catch ParseException.
            throw new RuntimeException("日期转化错误");
        }
        return date;
    }

    public static String dateToString(String date) {
        return dateToString(date, "yyyy-MM-dd");
    }

    /**
     * Normalises a string by parsing and re-formatting it with one pattern. Input that EmptyUtils
     * treats as empty, or text that fails to parse, yields an empty string; an empty format falls
     * back to yyyy-MM-dd.
     */
    public static String dateToString(String date, String format) {
        String dateStr = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                if (EmptyUtils.isEmpty(format)) {
                    format = "yyyy-MM-dd";
                }
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                dateStr = sdf.format(sdf.parse(date));
            }
        } catch (ParseException e) {
            dateStr = "";
        }
        return dateStr;
    }


    /**
     * @param before 开始时间
     * @param after  结束时间
     * @return 相差的天数
     */
    public static long differentDays(Date before, Date after) {
        try {
            // Whole days since the epoch in UTC, truncated, so the difference counts UTC midnights
            // crossed. For example, 23:00 and 01:00 the next day are 2 hours apart but give 1. The
            // result is negative when after is earlier.
            long afterTime = after.getTime() / 1000 / 60 / 60 / 24;
            long beforeTime = before.getTime() / 1000 / 60 / 60 / 24;
            return afterTime - beforeTime;
        } catch (Exception ex) {
            // Reached when either date is null; the result is then 0.
            return 0;
        }
    }


    public static String getDataTime() {
        // Current time as 14 digits, year through second, with no separators.
        return getDataTime(System.currentTimeMillis(), DATETIME_YYYYMMDDHHMMSS);
    }

    public static String getDataTime(long time) {
        return getDataTime(time, DATETIME_DEFAULT);
    }

    public static String getDataTime(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return sdf.format(calendar.getTime());
    }
}
