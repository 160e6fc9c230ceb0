/*
 * Lenient string-to-number conversion in which each parser returns a fallback for empty input and
 * for any parse failure. Failures are logged through ArtemisLogUtils instead of being thrown. The
 * one-argument overloads take their fallbacks from the nested Default constants. Two rounding
 * helpers format a double with a fixed count of decimals and parse the text back.
 */
package com.elmelix.unite.business.utils;

import com.elmelix.unite.artemis.util.ArtemisLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberParseUtils {

    /**
     * Interface fields are implicitly public static final, so these act as shared constants for
     * the single-argument overloads.
     */
    interface Default {
        double defDouble = 0;
        int defInt = 0;
        float defFloat = 0f;
        long defLong = 1L;
    }

    /**
     * 转换double值
     *
     * @param pValue       待转换的字符串
     * @param pDefaultValue 默认值
     * @return double值
     */
    public static double parseDouble(String pValue, double pDefaultValue) {
        // Empty input returns early without logging; StringUtils.isEmpty decides what counts as
        // empty.
        if (StringUtils.isEmpty(pValue)) {
            return pDefaultValue;
        }
        try {
            // Double.parseDouble ignores leading and trailing whitespace and accepts forms such as
            // "1e3" (1000.0) and "NaN".
            return Double.parseDouble(pValue);
        } catch(Exception e) {
            ArtemisLogUtils.e(e.getMessage());
        }
        return pDefaultValue;
    }

    /**
     * 转换double值
     *
     * @param pValue 待转换的字符串
     * @return double值
     */
    public static double parseDouble(String pValue) {
        return parseDouble(pValue, Default.defDouble);
    }

    /**
     * 转换double值
     *
     * @param pDoubleValue 待转换的Double值
     * @return double值
     */
    public static double parseDouble(Double pDoubleValue) {
        // A null Double becomes the string "null", which fails to parse, is logged and yields 0.0.
        return parseDouble(String.valueOf(pDoubleValue),Default.defDouble);
    }

    /**
     * 转换int值
     *
     * @param pValue       待转换的字符串
     * @param pDefaultValue 默认值
     * @return int值
     */
    public static int parseInt(String pValue, int pDefaultValue) {
        if (StringUtils.isEmpty(pValue)) {
            return pDefaultValue;
        }
        try {
            // Unlike the double parser, Integer.parseInt rejects surrounding spaces and decimals.
            // " 12" and "12.5" both fall back, as does "3000000000", which overflows int.
            return Integer.parseInt(pValue);
        } catch (Exception e) {
            ArtemisLogUtils.e(e, e.getMessage());
        }
        return pDefaultValue;
    }

    /**
     * 转换int值
     *
     * @param pValue 待转换的字符串
     * @return int值
     */
    public static int parseInt(String pValue) {
        return parseInt(pValue, Default.defInt);
    }

    /**
     * 转换float值
     *
     * @param pValue       待转换的字符串
     * @param pDefaultValue 默认值
     * @return float值
     */
    public static float parseFloat(String pValue, float pDefaultValue) {
        if (StringUtils.isEmpty(pValue)) {
            return pDefaultValue;
        }
        try {
            // Like parseDouble, Float.parseFloat trims whitespace, and values beyond float range
            // such as "1e40" become Infinity instead of failing.
            return Float.parseFloat(pValue);
        } catch (Exception e) {
            ArtemisLogUtils.e(e, e.getMessage());
        }
        return pDefaultValue;
    }

    /**
     * 转换float值
     *
     * @param pValue 待转换的字符串
     * @return float值
     */
    public static float parseFloat(String pValue) {
        return parseFloat(pValue, Default.defFloat);
    }

    /**
     * 转换long值
     *
     * @param pValue       待转换的字符串
     * @param pDefaultValue 默认值
     * @return long值
     */
    public static long parseLong(String pValue, long pDefaultValue) {
        if (StringUtils.isEmpty(pValue)) {
            return pDefaultValue;
        }
        try {
            // Long.parseLong accepts only an optional sign and digits, so "1,000" falls back to
            // the default.
            return Long.parseLong(pValue);
        } catch (Exception e) {
            ArtemisLogUtils.e(e, e.getMessage());
        }
        return pDefaultValue;
    }

    /**
     * 转换long值
     *
     * @param pValue 待转换的字符串
     * @return long值
     */
    public static long parseLong(String pValue) {
        return parseLong(pValue, Default.defLong);
    }

    /**
     * 保留两位小数
     */
    public static double getTwoDecimal(double pNum) {
        // Locale.US fixes '.' as the decimal separator, so Double.valueOf can read the text back
        // in any device locale. With the default HALF_EVEN rounding, 12.3456 formats as "12.35",
        // and 0.5 formats as ".50", which still parses to 0.5.
        DecimalFormat dFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String yearString = dFormat.format(pNum);
        return Double.valueOf(yearString);
    }

    /**
     * 保留一位小数
     */
    public static double getOneDecimal(double pNum) {
        // The same round trip with one decimal: 7.26 becomes "7.3", and 0.04 becomes ".0", which
        // parses back as 0.0.
        DecimalFormat dFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String yearString = dFormat.format(pNum);
        return Double.valueOf(yearString);
    }
}
