/*
 * Turns strings into double, int, float or long without throwing; each type has an overload taking
 * a fallback and one using the Default value. Empty input per PrintStringUtil.isEmpty returns the
 * fallback unparsed, and text the JDK parser rejects is logged and also returns the fallback.
 */
package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.PrinterTempalteLogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串转成数值
 */

public class PrintNumberParseUtils {


    /**
     * Fallbacks for the one-argument overloads; defLong is 1 while the rest are 0, so
     * parseLong("") gives 1 but parseInt("") gives 0.
     */
    interface Default {
        double defDouble = 0;
        float defFloat = 0;
        int defInt = 0;
        long defLong = 1;
    }

    public static double parseDouble(String strValue, double defValue) {
        if (PrintStringUtil.isEmpty(strValue)) {
            return defValue;
        } else {
            try {
                // Double.parseDouble and Float.parseFloat ignore surrounding whitespace, so " 1.5
                // " parses, while Integer.parseInt and Long.parseLong reject it and fall back.
                return Double.parseDouble(strValue);
            } catch (Exception e) {
                // Logs only the message here, whereas the other parsers also pass the exception to
                // the logger.
                PrinterTempalteLogUtils.e(e.getMessage());
                return defValue;
            }
        }
    }

    public static double parseDouble(String strValue) {
        return parseDouble(strValue, Default.defDouble);
    }

    public static int parseInt(String strValue, int defValue) {
        if (PrintStringUtil.isEmpty(strValue)) {
            return defValue;
        } else {
            try {
                // Decimals such as "3.5" and values beyond the int range like "2147483648" throw
                // NumberFormatException and return defValue.
                return Integer.parseInt(strValue);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e,e.getMessage());
                return defValue;
            }
        }
    }

    public static int parseInt(String strValue) {
        return parseInt(strValue, Default.defInt);
    }

    public static float parseFloat(String strValue, float defValue) {
        if (PrintStringUtil.isEmpty(strValue)) {
            return defValue;
        } else {
            try {
                return Float.parseFloat(strValue);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e, e.getMessage());
                return defValue;
            }
        }
    }

    public static float parseFloat(String strValue) {
        return parseFloat(strValue, Default.defFloat);
    }

    public static long parseLong(String strValue, long defValue) {
        if (PrintStringUtil.isEmpty(strValue)) {
            return defValue;
        } else {
            try {
                return Long.parseLong(strValue);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e, e.getMessage());
                return defValue;
            }
        }
    }

    public static long parseLong(String strValue) {
        return parseLong(strValue, Default.defLong);
    }

    public static double getTwoDecimal(double num) {
        // US symbols keep the decimal separator a '.', which Double.valueOf needs whatever the
        // device locale; DecimalFormat rounds half-even, so 1.125 becomes "1.12" and 0.5 becomes
        // ".50", which parses back to 0.5.
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String yearString = dFormat.format(num);
        return Double.valueOf(yearString);
    }

    public static double getOneDecimal(double num) {
        // Same scheme with one decimal: 0.25 formats as ".2" and returns 0.2.
        DecimalFormat dFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        String yearString = dFormat.format(num);
        return Double.valueOf(yearString);
    }
}
