/*
 * Helpers for print jobs: mapping the device locale's country to a numeric code string, testing
 * text for emptiness, and grouping a bill number into space-separated blocks, with
 * formatBillNumber relying on isEmpty to reject blank input first.
 */
package com.elmelix.utils;

import com.elmelix.cloudprint.InitConfig;

/**
 * 类描述：打印相关的公共工具类
 *
 */
public class CloudPrintUtils {

    /**
     * 根据系统配置的地区获取语言编码
     * @return
     */
    public static String getLanguage() {
        // Uses the locale's country, not its language, so an English-language device set to region
        // HK returns "1"; a country outside the listed ones, or none at all, falls back to "0".
        String language = InitConfig.getAppContext().getResources().getConfiguration().locale.getCountry();
        if ("CN".equalsIgnoreCase(language)) {
            return "0";
        } else if ("HK".equalsIgnoreCase(language)) {
            return "1";
        } else if ("TW".equalsIgnoreCase(language)) {
            return "2";
        } else if ("US".equalsIgnoreCase(language)) {
            return "3";
        }  else if ("GB".equalsIgnoreCase(language) || "UK".equalsIgnoreCase(language)) {
            return "3";
        } else {
            return "0";
        }
    }

    public static boolean isEmpty (String text) {
        // The literal text "null" in any case counts as empty, as does text made only of spaces,
        // tabs, CR and LF; any other whitespace character counts as content.
        if (text == null || "".equals(text) || "null".equalsIgnoreCase(text)) {
            return true;
        } else {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        }
    }

    public static String formatBillNumber(String billno) {

        if (isEmpty(billno)){
            return "";
        }

        if (billno.length() == 15) {
            String part1 = billno.substring(0, 2);
            String part2 = billno.substring(2, 5);
            String part3 = billno.substring(5, 8);
            String part4 = billno.substring(8, 11);
            String part5 = billno.substring(11, 15);
            String output = part1 + " " + part2 + " " + part3 + " " + part4 + " " + part5;
            // e.g. 00 800 000 063 8103
            return output;
        } else {
            StringBuilder builder = new StringBuilder();
            // Steps three characters at a time, the last group taking what remains; the trailing
            // space is trimmed, so "12345678" becomes "123 456 78".
            for (int i = 0; i < billno.length(); i = i + 3) {
                String output = billno.substring(i, Math.min(i + 3, billno.length())) + " ";
                builder.append(output);
            }
            return builder.toString().trim();
        }
    }
}
