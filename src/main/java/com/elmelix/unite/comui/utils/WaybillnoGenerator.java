/*
 * Generates and checks 12-digit waybill numbers whose last digit is a check digit computed only
 * from the eight digits at indexes 3 to 10. genWaybillNo takes an 11-digit prefix and appends that
 * digit; verify requires exactly 12 digits and compares the last one with a recomputation over the
 * same slice.
 */
package com.elmelix.unite.comui.utils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WaybillnoGenerator 运单号计算
 */
public class WaybillnoGenerator {

    private static final Pattern regex1 = Pattern.compile("^\\d{12}$");
    private static final Pattern regex2 = Pattern.compile("^\\d{11}$");
    private static final int ACSII_OFFSET = 0x30;
    private static final int FACTOR_OFFSET = 2;
    private static final int TEN = 10;


    private WaybillnoGenerator() {
    }

    /**
     * 验证运单号
     *
     * @param waybillno 要验证的运单号
     * @return 是否为符合规则的单号
     */
    public static boolean verify(String waybillno) {
        // The length check runs first and short-circuits, so checkDigi's substring only sees
        // 12-digit strings.
        return (verifyLength(waybillno) && checkDigi(waybillno));
    }

    /**
     * 生成运单号
     *
     * @param waybillnoPrefix 运单号前缀
     * @return 包含校验码的运单号
     */
    public static String genWaybillNo(String waybillnoPrefix) {
        if (!verifyLength2(waybillnoPrefix)) {
            throw new RuntimeException("waybillno is illegal : " + waybillnoPrefix);
        }
        // copyOfRange's end is exclusive, so indexes 3 to 10 are used; the first three digits do
        // not affect the check digit.
        return waybillnoPrefix + genCheckDigi(Arrays.copyOfRange(waybillnoPrefix.toCharArray(), 3, 11));
    }

    /**
     * 验证运单号的长度
     *
     * @param waybillno 要验证的运单号
     * @return 是否符合规则
     */
    private static boolean verifyLength(String waybillno) {
        Matcher matcher = regex1.matcher(waybillno);
        return matcher.matches();
    }

    /**
     * 验证运单号的长度
     *
     * @param waybillno 要验证的运单号
     * @return 是否符合规则
     */
    private static boolean verifyLength2(String waybillno) {
        Matcher matcher = regex2.matcher(waybillno);
        return matcher.matches();
    }

    /**
     * 生成运单校验码
     *
     * @param digitChar 将要添加校验码的运单号
     * @return 返回校验码
     */
    private static char genCheckDigi(char[] digitChar) {
        int[] serial = new int[8];
        for (int i = 0; i < digitChar.length; i++) {
            // Reverses the slice, so the rightmost digit gets factor 1 and the leftmost factor 15.
            serial[7 - i] = digitChar[i] - ACSII_OFFSET;
        }
        int M;
        int factor = 1;
        int SQandR = 0;
        for (int i = 0; i < serial.length; i++) {
            // Factors run 1, 3, 5 up to 15; each product adds its tens plus its ones, e.g. 7*5=35
            // adds 3+5=8.
            SQandR = SQandR + ((serial[i] * factor / 10) + (serial[i] * factor % 10));
            factor = factor + FACTOR_OFFSET;
        }
        // X is the next multiple of ten strictly above the sum, so M is 1 to 10 and % 10 turns 10
        // into 0. E.g. slice "12345678" gives a sum of 51, X=60, M=9, check digit '9'.
        int X = (SQandR / TEN * TEN) + TEN;
        M = X - SQandR;
        int _CB = M % 10;
        // 48 is the character code of '0', mapping 0 to 9 onto '0' to '9'.
        return (char) (_CB + 48);
    }

    /**
     * 验证运单号的校验码
     *
     * @param waybillno 要验证的运单号
     * @return 运单号的校验码是否正确
     */
    private static boolean checkDigi(String waybillno) {
        char checkBit = waybillno.charAt(waybillno.length() - 1);
        // Same slice as genWaybillNo, so numbers it generates pass this check.
        char checkAlgorithmResult = genCheckDigi(waybillno.substring(3, 11).toCharArray());
        return checkBit == checkAlgorithmResult;
    }

}
