/*
 * Static helpers for blank and number checks, whitespace removal, resource text formatting,
 * joining, price trimming, <<key>> template filling, width-limited line splitting and city code
 * extraction. The methods are independent and share no state beyond precompiled patterns.
 */
package com.elmelix.printer.bluetooth;

import android.content.Context;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {

    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";
    public static final String EMPTY = "";
    private static final Pattern whiteSpacePattern = Pattern.compile("\\s+");
    private static final Pattern numberPattern = Pattern.compile("\\d+");

    private StringUtil() {
    }

    public static boolean isNotBlank(String string) {
        // Whitespace-only strings count as blank, so "  " gives false.
        return string != null && !EMPTY.equalsIgnoreCase(string.trim());
    }

    public static boolean isBlank(String string) {
        return !isNotBlank(string);
    }

    public static boolean isNumber(String string) {
        // The whole string must be digits, so "" and "-1" give false.
        return string != null && numberPattern.matcher(string).matches();
    }

    public static String removeAllWhiteSpace(String s) {
        return s == null ? null : whiteSpacePattern.matcher(s).replaceAll(EMPTY);
    }

    public static String formatTemplateString(Context context, int resId, Object... params) {
        String templateString = context.getResources().getText(resId).toString();
        return String.format(templateString, params);
    }

    public static boolean isEqual(String string1, String string2) {
        // A blank first string is never equal, even to an identical blank.
        return isNotBlank(string1) && string1.equals(string2);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * 将字符串转成字符串列表
     */
    public static List<String> stringToList(String detail, int lineNum, int charNum) {
        // Splits text into lines of charNum*2 width units, where a char below 256 counts 1 and any
        // other char counts 2. A line closes once it reaches the width, so it can overshoot by one
        // unit. For charNum 2 and lineNum 3, "ab中c" gives "ab中" (1+1+2=4), then "c", then one ""
        // pad. Text after lineNum full lines is dropped, so for a positive lineNum the result
        // always has lineNum entries.
        List<String> list = new ArrayList<String>();
        int lineLength = 0;

        int engLength = 0;
        int chineseLength = 0;
        int designateLength = charNum << 1;
        StringBuilder element = new StringBuilder();
        StringReader reader = new StringReader(detail);
        try {
            int ch;
            while ((ch = reader.read()) != -1) {
                if (ch < 256) {
                    engLength++;
                } else {
                    chineseLength++;
                }
                element.append((char) ch);
                if (engLength + (chineseLength << 1) >= designateLength) {
                    list.add(element.toString());
                    element = new StringBuilder();
                    engLength = chineseLength = 0;
                    lineLength++;
                    if (lineLength >= lineNum) break;
                }
            }
            if (element.length() != 0) {
                list.add(element.toString());
            }
            int gap = lineNum - list.size();
            while (gap-- > 0) {
                list.add(StringUtil.EMPTY);
            }
        } catch (IOException e) {
            BluetoothLog.e("StringUtil", "stringToList: %s", e);
        }
        return list;
    }

    public static String join(List<String> lst, String element) {
        // A null list gives "", and the separator goes only between items.
        if (lst == null) {
            return StringUtil.EMPTY;
        }
        Iterator<String> iter = lst.iterator();
        StringBuilder str = new StringBuilder();
        while (iter.hasNext()) {
            str.append(iter.next());
            if (iter.hasNext()) {
                str.append(element);
            }
        }
        return str.toString();

    }

    /**
     * 格式化金额
     */
    public static String formatPrice(double price) {
        String str = String.valueOf(price);
        // Trailing zeros and any dots before them are cut from the decimal text: 12.0 gives "12"
        // and 100.0 gives "100", while 12.5 stays as is.
        Pattern pattern = Pattern.compile("\\.*(0+)$");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    /**
     * 格式化模板字符
     */
    public static String formatFromMap(Map<String, Object> model, String template) {
        String ret = template;

        // Each <<key>> is replaced everywhere by its model value, or by a single space when the
        // key is missing. For example, "Hi <<n>><<x>>" with n=Ann gives "Hi Ann ", and a null
        // value prints as "null".
        Pattern pattern = Pattern.compile("<<([^>]+)>>");
        Matcher matcher = pattern.matcher(ret);

        while (matcher.find()) {
            // placeholders and values are taken literally, not as regex syntax
            if (model.containsKey(matcher.group(1))) {
                ret = ret.replaceAll(Pattern.quote(matcher.group()),
                        Matcher.quoteReplacement(String.valueOf(model.get(matcher.group(1)))));
            } else {
                ret = ret.replaceAll(Pattern.quote(matcher.group()), " ");
            }
            // The text has changed, so scanning restarts from its start.
            matcher = pattern.matcher(ret);
        }
        return ret;
    }

    public static boolean isEmpty(String string) {
        // The literal text "null" also counts as empty.
        return string == null || EMPTY.equals(string) || "null".equals(string);
    }

    /**
     * 获取城市码
     * <p>
     * 返回-1，表示城市码为“-1” 或者没有城市码返回-1
     * <p>
     * 给定字符串为：1100地址地址地址 提取码的结果为：1100 ;
     * 给定字符串为：1 返回-1
     */
    public static String getCityCodeString(String originCode) {
        if (isEmpty(originCode) || DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(originCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }
        // 先判断起始三位是否是字母。即城市代码
        String head = originCode.length() >= 3 ? originCode.substring(0, 3) : originCode;
        // Three leading letters win, so "abcdef" gives "abc". Otherwise the first run of three or
        // four digits is returned, so "A12345" gives "1234" and "ab12" gives "-1".
        if (head.matches("[a-zA-Z]{3}")) {
            return head;
        } else {
            // 城市代码不存在,判断是否存在数值
            Pattern p = java.util.regex.Pattern.compile("\\d{3,4}");
            Matcher matcher = p.matcher(originCode);
            if (matcher.find()) {
                return matcher.group();
            } else {
                return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
            }
        }
    }
}
