/*
 * Validates entered strings with regular expressions, checks identity numbers, and joins strings.
 * matchIdNum applies its checks in order: all digits with an optional final X, a two-digit region
 * prefix known to zoneNum, a birth year, month and day in range, and for 18-character numbers a
 * weighted checksum whose remainder indexes PARITYBIT.
 */
package com.lorvono.collectionhelppoor.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理工具
 */

public class StringUtil {
    /**
     * Maps the first two digits of an identity number to a region name; matchIdNum only tests
     * whether the key exists.
     */
    static final Map<Integer, String> zoneNum = new HashMap<Integer, String>() {
        {
            put(11, "北京");
            put(12, "天津");
            put(13, "河北");
            put(14, "山西");
            put(15, "内蒙古");
            put(21, "辽宁");
            put(22, "吉林");
            put(23, "黑龙江");
            put(31, "上海");
            put(32, "江苏");
            put(33, "浙江");
            put(34, "安徽");
            put(35, "福建");
            put(36, "江西");
            put(37, "山东");
            put(41, "河南");
            put(42, "湖北");
            put(43, "湖南");
            put(44, "广东");
            put(45, "广西");
            put(46, "海南");
            put(50, "重庆");
            put(51, "四川");
            put(52, "贵州");
            put(53, "云南");
            put(54, "西藏");
            put(61, "陕西");
            put(62, "甘肃");
            put(63, "青海");
            put(64, "新疆");
            put(71, "台湾");
            put(81, "香港");
            put(82, "澳门");
            put(91, "外国");
        }
    };
    /**
     * Check characters indexed by the weighted sum modulo 11, e.g. remainder 0 requires '1' and 2
     * requires 'X'; stored as char codes so they compare directly with a char.
     */
    static final int[] PARITYBIT = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * Weights for the first 17 digits, applied by position.
     */
    static final int[] POWER_LIST = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static String stringAppend(String... strings) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String s : strings) {
            stringBuffer.append(s);
        }
        return stringBuffer.toString();
    }

    public static boolean matchPassWord(String str) {
        // 6 to 13 ASCII letters or digits; the possessive + after {6,13} changes nothing here
        // because $ follows.
        String rex = "^[a-zA-Z0-9]{6,13}+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchChinese(String str) {
        // One or more characters in the CJK range U+4E00 to U+9FA5; an empty string fails.
        String rex = "^[\\u4e00-\\u9fa5]+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchIDNum(String str) {
        // Format only: 17 digits then a digit or uppercase X, with no region, date or checksum
        // test.
        String rex = "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchSafeCode(String str) {
        String rex = "^[0-9]{7}+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchMeicalNum(String str) {
        String rex = "^[0-9]{16}+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchNum(String str) {
        String rex = "^[0-9]+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean matchMobile(String str) {
        // 11 digits: a three-digit prefix from the listed groups, then eight more digits.
        String rex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}+$";
        Pattern p = Pattern.compile(rex);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    public static boolean matchIdNum(String idNum) {
        if (idNum == null || (idNum.length() != 15 && idNum.length() != 18)) {
            return false;
        }
        char[] cs = idNum.toUpperCase().toCharArray();
        //校验位数
        int power = 0;
        for (int i = 0; i < cs.length; i++) {
            // A trailing X ends the loop early; it adds nothing to the sum, which never includes
            // the last position anyway.
            if (i == cs.length - 1 && cs[i] == 'X') {
                break;//最后一位可以是X或x
            }
            if (cs[i] < '0' || cs[i] > '9') {
                return false;
            }
            if (i < cs.length - 1) {
                power += (cs[i] - '0') * POWER_LIST[i];
            }
        }
        //校验区位码
        if (!zoneNum.containsKey(Integer.valueOf(idNum.substring(0, 2)))) {
            return false;
        }
        //校验年份
        String year = idNum.length() == 15 ? "19" + idNum.substring(6, 8) : idNum.substring(6, 10);
        int iyear = Integer.parseInt(year);
        if (iyear < 1900 || iyear > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;//1900年的PASS，超过今年的PASS
        }
        //校验月份
        String month = idNum.length() == 15 ? idNum.substring(8, 10) : idNum.substring(10, 12);
        int imonth = Integer.parseInt(month);
        if (imonth < 1 || imonth > 12) {
            return false;
        }
        //校验天数
        String day = idNum.length() == 15 ? idNum.substring(10, 12) : idNum.substring(12, 14);
        int iday = Integer.parseInt(day);
        if (iday < 1 || iday > 31) {
            return false;
        }
        //校验"校验码"
        if (idNum.length() == 15) {
            return true;
        }
        return cs[cs.length - 1] == PARITYBIT[power % 11];

    }

    /**
     * Drops the first two characters of the four-digit current year and parses the rest, so a
     * leading zero is lost, e.g. "05" becomes 5.
     */
    private static int getIdcardCalendar() {
        // 获取当前时间
        GregorianCalendar currentDay = new GregorianCalendar();
        int curYear = currentDay.get(Calendar.YEAR);
        int year2bit = Integer.parseInt(String.valueOf(curYear).substring(2));
        return year2bit;
    }
}
