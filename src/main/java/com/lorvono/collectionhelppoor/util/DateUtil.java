/*
 * Formats epoch-second strings as dates, and gives the current time as a compact stamp that
 * FileUtil puts into file names.
 */
package com.lorvono.collectionhelppoor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final String TYPE_CN = "CN";
    public static final String TYPE_EN = "EN";

    /**
     * 时间戳转换
     *
     */
    public static String convertDateStamp(String dateStamp, String type) {
        String date = null;
        if (dateStamp != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(dateStamp);
            // Appending "000" turns seconds into milliseconds without arithmetic, e.g. "86400"
            // becomes "86400000", one day after the epoch, shown in the default time zone.
            buffer.append("000");
            SimpleDateFormat format = null;
            // A type other than TYPE_CN or TYPE_EN leaves format null, so the format call below
            // throws NullPointerException; a null type throws at the switch.
            switch (type) {
                case TYPE_CN:
                    format = new SimpleDateFormat("yyyy年MM月dd日");
                    break;
                case TYPE_EN:
                    format = new SimpleDateFormat("yyyy/MM/dd");
                    break;
            }

            date = format.format(new Date(Long.parseLong(buffer.toString())));
        }
        return date;
    }


    /**
     * 时间戳转换
     *
     */
    public static String convertTimeStamp(String timeStamp) {
        // No null check here: a null timeStamp appends as "null000" and Long.parseLong throws
        // NumberFormatException.
        StringBuffer buffer = new StringBuffer();
        buffer.append(timeStamp);
        buffer.append("000");
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String date = format.format(new Date(Long.parseLong(buffer.toString())));
        return date;
    }

    public static String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return simpleDateFormat.format(new Date());
    }
}
