package com.elmelix.printer.template.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers of the label templates: placeholders ({@link #getFormat}) and their filling
 * ({@link #formatFromMap}), line splitting, masking of personal data and number formatting.
 */
public class PrintStringUtil {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * The placeholder of a map key in a command text, filled by formatFromMap.
     */
    public static String getFormat(String key) {
        return "${" + key + "}";
    }

    /**
     * Replaces each placeholder of the command text with the map's value; a key that is not in the
     * map (or maps to null) leaves nothing. Values are inserted as they are, not scanned again.
     */
    public static String formatFromMap(Map<String, Object> map, String commandText) {
        if (commandText == null) {
            return "";
        }
        Matcher matcher = PLACEHOLDER.matcher(commandText);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            Object value = map == null ? null : map.get(matcher.group(1));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i) == null ? "" : list.get(i));
        }
        return sb.toString();
    }

    /** A Chinese (full-width) character takes one unit of the line, any other character half. */
    private static double width(char c) {
        return c > 0xFF ? 1 : 0.5;
    }

    /**
     * Splits the text into at most maxLines lines of lineLength full-width characters each (a
     * half-width character counts half); the text that doesn't fit is dropped.
     */
    public static List<String> stringToList(String str, int maxLines, int lineLength) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        StringBuilder line = new StringBuilder();
        double used = 0;
        for (int i = 0; i < str.length() && list.size() < maxLines; i++) {
            char c = str.charAt(i);
            if (used + width(c) > lineLength) {
                list.add(line.toString());
                line.setLength(0);
                used = 0;
                if (list.size() >= maxLines) {
                    break;
                }
            }
            line.append(c);
            used += width(c);
        }
        if (line.length() > 0 && list.size() < maxLines) {
            list.add(line.toString());
        }
        return list;
    }

    /** As stringToList, without blank lines. */
    public static List<String> stringToListNoEmpty(String str, int maxLines, int lineLength) {
        List<String> list = new ArrayList<>();
        for (String line : stringToList(str, maxLines, lineLength)) {
            if (!isEmpty(line)) {
                list.add(line);
            }
        }
        return list;
    }

    /** Splits by character count: at most maxLines lines of lineLength characters. */
    public static List<String> stringToListForLength(String str, int maxLines, int lineLength) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str) || lineLength <= 0) {
            return list;
        }
        for (int i = 0; i < str.length() && list.size() < maxLines; i += lineLength) {
            list.add(str.substring(i, Math.min(str.length(), i + lineLength)));
        }
        return list;
    }

    /**
     * Wraps Latin text at the break characters (and blanks): a line holds at most lineLength
     * characters and ends after the last break character that fits; a word longer than a line is
     * cut. At most maxLines lines.
     */
    public static List<String> engStringToList(String str, int maxLines, int lineLength, Set<Character> breakChars) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str) || lineLength <= 0) {
            return list;
        }
        String rest = str.trim();
        while (!rest.isEmpty() && list.size() < maxLines) {
            if (rest.length() <= lineLength) {
                list.add(rest);
                break;
            }
            int cut = -1;
            for (int i = lineLength - 1; i > 0; i--) {
                char c = rest.charAt(i);
                if (c == ' ' || (breakChars != null && breakChars.contains(c))) {
                    // A break before '(' keeps the bracket with what follows it.
                    cut = c == '(' ? i : i + 1;
                    break;
                }
            }
            if (cut <= 0) {
                cut = lineLength;
            }
            list.add(rest.substring(0, cut).trim());
            rest = rest.substring(cut).trim();
        }
        return list;
    }

    /** Cuts the last line of the list to at most maxLength characters. */
    public static void cutOffLastLine(List<String> list, int maxLength) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int last = list.size() - 1;
        String line = list.get(last);
        if (line != null && line.length() > maxLength) {
            list.set(last, line.substring(0, maxLength));
        }
    }

    /** One element a character. */
    public static String[] stringToStringArray(String str) {
        if (str == null) {
            return null;
        }
        String[] array = new String[str.length()];
        for (int i = 0; i < str.length(); i++) {
            array[i] = String.valueOf(str.charAt(i));
        }
        return array;
    }

    /** One hexadecimal digit to its four binary digits, e.g. "A" gives "1010"; "" when not hex. */
    public static String HToB(String hex) {
        if (isEmpty(hex)) {
            return "";
        }
        try {
            String bin = Integer.toBinaryString(Integer.parseInt(hex.trim(), 16));
            int digits = hex.trim().length() * 4;
            StringBuilder sb = new StringBuilder();
            for (int i = bin.length(); i < digits; i++) {
                sb.append('0');
            }
            return sb.append(bin).toString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Inserts the division text after every groupLength characters, e.g. "1234-5678". */
    public static String addDivision(String str, String division, int groupLength) {
        if (isEmpty(str) || groupLength <= 0) {
            return str == null ? "" : str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && i % groupLength == 0) {
                sb.append(division);
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /** A waybill number in groups of three from the left: "SF1 234 567 890". */
    public static String formatBillNumber(String billNumber) {
        if (isEmpty(billNumber)) {
            return "";
        }
        String no = billNumber.trim();
        StringBuilder sb = new StringBuilder();
        int head = no.length() % 3 == 0 ? 3 : no.length() % 3;
        sb.append(no, 0, Math.min(head, no.length()));
        for (int i = head; i < no.length(); i += 3) {
            sb.append(' ').append(no, i, Math.min(no.length(), i + 3));
        }
        return sb.toString();
    }

    /** A waybill number in groups of four from the left, for the larger heavy-goods print. */
    public static String formatBillNumberForHeavy(String billNumber) {
        if (isEmpty(billNumber)) {
            return "";
        }
        return addDivision(billNumber.trim(), " ", 4);
    }

    public static boolean haveChinese(String str) {
        if (str == null) {
            return false;
        }
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static String getDoubleToStr(double value) {
        return scale(value, 2);
    }

    public static String getThreeDoubleToStr(double value) {
        return scale(value, 3);
    }

    public static String getSixDoubleToStr(double value) {
        return scale(value, 6);
    }

    /** Rounded half up to the scale, trailing zeros dropped: 1.50 gives "1.5", 2.00 gives "2". */
    private static String scale(double value, int scale) {
        BigDecimal decimal = new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.toPlainString();
    }

    /** A phone number with its middle hidden: the first 3 and last 4 digits stay (Taiwan: 2 and 3). */
    public static String hidePrintMobileToStar(String mobile, boolean isToTw) {
        if (isEmpty(mobile)) {
            return "";
        }
        String tel = mobile.trim();
        int head = isToTw ? 2 : 3;
        int tail = isToTw ? 3 : 4;
        if (tel.length() <= head + tail) {
            head = Math.min(head, tel.length() / 3);
            tail = Math.min(tail, tel.length() / 3);
        }
        return tel.substring(0, head) + stars(tel.length() - head - tail) + tel.substring(tel.length() - tail);
    }

    /** A name with all but its first character hidden (Taiwan: all but the first and the last). */
    public static String hidePrintUserNameToStar(String name, boolean isToTw) {
        if (isEmpty(name)) {
            return "";
        }
        String n = name.trim();
        if (n.length() == 1) {
            return n;
        }
        if (isToTw && n.length() > 2) {
            return n.charAt(0) + stars(n.length() - 2) + n.charAt(n.length() - 1);
        }
        return n.charAt(0) + stars(n.length() - 1);
    }

    /**
     * A secret (G) address: the first part stays (6 characters, Taiwan 3), the rest is replaced by
     * four stars.
     */
    public static String hidePrintSecretAddressToStar(String address, boolean isToTw) {
        if (isEmpty(address)) {
            return "";
        }
        int keep = isToTw ? 3 : 6;
        String addr = address.trim();
        if (addr.length() <= keep) {
            return addr;
        }
        return addr.substring(0, keep) + stars(4);
    }

    /**
     * A hidden-address print: province, city and county (Taiwan: city and county) followed by the
     * simple address when there is one, else stars; without the region parts the address is masked
     * as a secret one.
     */
    public static String hideSimpleAddr(String addr, String simpleAddr, String province, String city, String county, boolean isToTw) {
        StringBuilder sb = new StringBuilder();
        if (!isToTw && !isEmpty(province)) {
            sb.append(province);
        }
        if (!isEmpty(city) && !city.equals(province)) {
            sb.append(city);
        }
        if (!isEmpty(county)) {
            sb.append(county);
        }
        if (sb.length() == 0) {
            return hidePrintSecretAddressToStar(addr, isToTw);
        }
        if (!isEmpty(simpleAddr)) {
            sb.append(simpleAddr);
        } else {
            sb.append(stars(4));
        }
        return sb.toString();
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
