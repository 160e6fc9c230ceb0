/*
 * Converts numeric strings to boxed Long, Integer, Double or Float. When the text is null or not a
 * number it logs the failure and returns null instead of throwing. Each method is independent and
 * keeps no state.
 */
package com.elmelix.unite.comui.utils;

/**
 * 将数字字符串转换为相应的数据类型,如果不能转换则返回null
 * 返回类型使用引用类型是便于对返回的结果是否为null进行判断
 */
public class DicimalUtils {

    private final static String TAG = DicimalUtils.class.getSimpleName();

    private DicimalUtils(){

    }

    /**
     * 将String转换为Long型，如果String字符串无法转换则返回null
     *
     * @param dicimalString 数字字符串
     * @return Long型
     */
    public static Long parseLong(String dicimalString) {
        try {
            // Long.parseLong throws NumberFormatException for null, empty or out-of-range text
            // such as "9223372036854775808", so each of these is logged and returns null.
            Long result = Long.parseLong(dicimalString);
            return result;
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 将String转换为Integer型，如果String字符串无法转换则返回null
     *
     * @param dicimalString 数字字符串
     * @return Interger型
     */
    public static Integer parseInteger(String dicimalString) {
        try {
            // Null and values outside the int range, such as "2147483648", both throw
            // NumberFormatException here and end as null.
            int result = Integer.parseInt(dicimalString);
            return Integer.valueOf(result);
        } catch (NumberFormatException e) {
            LogUtils.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 将String转换为Double型，如果String字符串无法转换则返回null
     *
     * @param dicimalString 数字字符串
     * @return Double
     */
    public static Double parseDouble(String dicimalString) {
        try {
            // A null argument returns null. Double.parseDouble accepts surrounding whitespace,
            // "NaN" and "Infinity".
            if (dicimalString == null) {
                return null;
            }
            double result = Double.parseDouble(dicimalString);
            return Double.valueOf(result);
        } catch (NumberFormatException e) {
            // This call matches the e(String, Object...) overload, so TAG becomes the message and
            // the label and exception are passed as format arguments.
            ComuiLogUtils.e(TAG, "parseDouble: ", e);
        }
        return null;
    }

    /**
     * 将String转换为Float型，如果String字符串无法转换则返回null
     *
     * @param dicimalString 数字字符串
     * @return Float
     */
    public static Float parseFloat(String dicimalString) {
        try {
            if (dicimalString == null) {
                return null;
            }
            // Text beyond the float range parses to infinity rather than failing, and the value is
            // autoboxed on return.
            float result = Float.parseFloat(dicimalString);
            return result;
        } catch (NumberFormatException e) {
            ComuiLogUtils.e(TAG, "parseFloat: ", e);
        }
        return null;
    }
}
