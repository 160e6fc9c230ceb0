/*
 * For each of masterWaybillNo, branchWaybillNo and backWaybillNo that holds a non-empty string,
 * adds two derived keys to the same map: the name plus Blank, from
 * CloudPrintUtils.formatBillNumber, and the name plus List, from the 15-character split below.
 * Fields that are absent or empty get neither key.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import com.elmelix.log.PrintLogger;
import com.elmelix.utils.CloudPrintUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：处理运单号：分解成数组，添加无空格型的运单号
 */

public class FuncWaybillNoDataConvert implements FuncAdapter {

    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        //主运单号 【1、无空格型的运单号；2、分隔成数组的运单号 】
        if (map.containsKey("masterWaybillNo") && !TextUtils.isEmpty((String) map.get("masterWaybillNo"))) {
            //添加无空格型
            map.put("masterWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) map.get("masterWaybillNo")));
            // The List key is written even when the split returns null, so a number that is not 15
            // characters long leaves an explicit null under it.
            map.put("masterWaybillNoList", waybillNo2Array((String) map.get("masterWaybillNo")));
        }

        //子运单号 【1、无空格型的运单号；2、分隔成数组的运单号 】
        if (map.containsKey("branchWaybillNo") && !TextUtils.isEmpty((String) map.get("branchWaybillNo"))) {
            //添加无空格型
            map.put("branchWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) map.get("branchWaybillNo")));
            map.put("branchWaybillNoList", waybillNo2Array((String) map.get("branchWaybillNo")));
        }

        //退货运单号 【1、无空格型的运单号；2、分隔成数组的运单号 】
        if (map.containsKey("backWaybillNo") && !TextUtils.isEmpty((String) map.get("backWaybillNo"))) {
            //添加无空格型
            map.put("backWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) map.get("backWaybillNo")));
            map.put("backWaybillNoList", waybillNo2Array((String) map.get("backWaybillNo")));
        }

        return map;
    }

    /**
     * 转数组   2-3-3-3-4 的位数规则（仅处理15位运单号）
     */
    private static List<String> waybillNo2Array(String waybillNo) {
        //判空
        if (TextUtils.isEmpty(waybillNo) || waybillNo.length() != 15) {
            // Any length other than 15 returns null, e.g. a 12-character number.
            return null;
        }

        try {
            // Splits into 2, 3, 3, 3 and 4 characters, e.g. 123456789012345 becomes 12, 345, 678,
            // 901, 2345.
            List<String> list = new ArrayList<>(5);
            list.add(waybillNo.substring(0, 2));
            list.add(waybillNo.substring(2, 5));
            list.add(waybillNo.substring(5, 8));
            list.add(waybillNo.substring(8, 11));
            list.add(waybillNo.substring(11, 15));
            return list;
        } catch (Exception e) {

            PrintLogger.d(String.format("[运单转数组失败] [TemplateDataEngine] [waybillNo2Array] [waybillNo = %s, Exception = %s]", waybillNo, e.getLocalizedMessage()));

            return null;
        }
    }
}
