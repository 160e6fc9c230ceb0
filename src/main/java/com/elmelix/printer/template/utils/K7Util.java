/*
 * Computes a check code by joining up to six waybill fields in a fixed order, skipping null or
 * empty ones. It then takes the CRC32 of the joined text's UTF-8 bytes and returns it as
 * hexadecimal.
 */
package com.elmelix.printer.template.utils;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * K7 函数
 */

public class K7Util {

    /**
     * K7 计算
     *
     * @param waybillNo   :运单号
     * @param transitCode :中转代码
     * @param deptCode    :部门代码
     * @param teamCode    :小组代码
     * @param timeLimit   :时效
     * @param abFlag      :AB标识
     * @return
     */
    public static String genCheckCode(String waybillNo, String transitCode,
                                      String deptCode, String teamCode,
                                      String timeLimit, String abFlag) {
        // Fields are appended with no separator, so waybill "12" plus transit code "3" joins to
        // the same "123" as waybill "1" plus transit code "23".
        StringBuilder sb = new StringBuilder();
        if (waybillNo != null && !waybillNo.isEmpty()) {
            sb.append(waybillNo);
        }
        if (transitCode != null && !transitCode.isEmpty()) {
            sb.append(transitCode);
        }
        if (deptCode != null && !deptCode.isEmpty()) {
            sb.append(deptCode);
        }
        if (teamCode != null && !teamCode.isEmpty()) {
            sb.append(teamCode);
        }
        if (timeLimit != null && !timeLimit.isEmpty()) {
            sb.append(timeLimit);
        }
        if (abFlag != null && !abFlag.isEmpty()) {
            sb.append(abFlag);
        }

        return crc32(sb.toString());
    }


    /**
     * K7 算法
     *
     * @param input
     * @return
     */
    public static String crc32(String input) {
        if (input == null) return null;

        CRC32 crc32 = new CRC32();
        crc32.update(input.getBytes(Charset.forName("UTF-8")));
        long checksum = crc32.getValue();
        // Long.toHexString gives lowercase digits and drops leading zeros, so the result has 1 to
        // 8 characters; a checksum of 0xABCD yields "abcd".
        return Long.toHexString(checksum); // 转为16进制返回
    }
}
