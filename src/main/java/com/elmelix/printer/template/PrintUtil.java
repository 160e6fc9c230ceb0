/*
 * Turns lists of add-on service records into maps for printing, and pulls a waybill number out of
 * scanned QR text. getQRWaybillNo first asks isQRWaybill which of three text layouts the QR
 * follows, then extracts the number. The first two layouts go through getJsonToWaybillNo, which
 * reads key k5 from JSON; the third takes the number by position in a comma list. Every failure
 * path returns an empty string rather than null.
 */
package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintAddServiceVoReq;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打印工具类.
 */
public class PrintUtil {

    /**
     * 把PrintAddServiceVoList增值服务列表转成Map.
     *
     * @param mlist  增值服务List
     * @param isNext app 服务等级
     * @return 返回需要打印的付运费方式
     */
    public static Map<String, String> addServiceDetail2Map(List<PrintAddServiceVoReq> mlist, boolean isNext) {
        Map<String, String> map = new HashMap<String, String>();
        // A missing list, an empty list or a true isNext all give back an empty map rather than
        // null, so callers can look up codes without null checks.
        if (mlist == null || mlist.isEmpty() || isNext) {
            return map;
        }
        double countFee = 0;
        for (PrintAddServiceVoReq printAddServiceVoReq : mlist) {
            String mFeeCode = printAddServiceVoReq.getFeeCode();
            double mFeeDouble = printAddServiceVoReq.getServiceFee().doubleValue();
            String mFee = "";
            // A zero fee stays the empty string, so it prints blank rather than as 0; non-zero
            // fees are formatted by PrintStringUtil.getDoubleToStr.
            if (mFeeDouble != 0) {
                mFee = PrintStringUtil.getDoubleToStr(mFeeDouble);
            }
            // For the COD fee code "4", the text comes from attribute1 and replaces any formatted
            // amount.
            if (Constants.VALUE.TASK_PICK_UP_COD_SERVICE_FEE_CODE.equals(mFeeCode)) {
                mFee = printAddServiceVoReq.getAttribute1();
            }
            // Entries with fee code "12" are summed rather than stored one by one; for example,
            // 5.0 and 3.5 become a single "12" entry holding getDoubleToStr(8.5). For any other
            // code that repeats in the list, only the last entry's value is kept.
            if (Constants.VALUE.FEE_SERVICE_CODE.equals(mFeeCode)) {
                countFee = countFee + mFeeDouble;
            } else {
                map.put(mFeeCode, mFee);
            }
        }
        // If the "12" entries add up to zero, no "12" key is written at all.
        if (countFee != 0) {
            map.put(Constants.VALUE.FEE_SERVICE_CODE,
                    PrintStringUtil.getDoubleToStr(countFee));
        }
        return map;
    }

    public static Map<String, PrintAddServiceVoReq> OrderServices2Map(List<PrintAddServiceVoReq> orderServiceVoList) {
        Map<String, PrintAddServiceVoReq> map = new HashMap<String, PrintAddServiceVoReq>();
        if (orderServiceVoList == null || orderServiceVoList.isEmpty()) {
            return map;
        }
        for (PrintAddServiceVoReq o : orderServiceVoList) {
            // Keyed by service type, so a later record with the same type replaces the earlier
            // one.
            map.put(o.getServiceType(), o);
        }
        return map;
    }

    /**
     * 获取QR中的运单号.
     *
     * @param qrText 二维码内容
     * @return 返回运单号
     */
    public static String getQRWaybillNo(String qrText) {
        PrinterTempalteLogUtils.w("扫描到的二维码内容为：" + qrText);
        if (PrintStringUtil.isEmpty(qrText)) {
            return "";
        }
        int isQRWaybill = isQRWaybill(qrText);
        PrinterTempalteLogUtils.w("扫描到的二维码格式分类为：" + isQRWaybill);
        if (isQRWaybill == -1) {
            return "";
        }
        String qrWaybillNo = "";
        if (isQRWaybill == 1) {
            // Format 1 keeps the piece after the first "=", which is the JSON object following
            // "M=" that is passed on for parsing.
            String[] qrt1 = qrText.split("=");
            if (qrt1.length >= 2) {
                qrWaybillNo = getJsonToWaybillNo(qrt1[1]);
            }
        } else if (isQRWaybill == 2) {
            String[] qrt2 = qrText.split("p1=");
            if (qrt2.length >= 2 && !PrintStringUtil.isEmpty(qrt2[1])) {
                try {
                    // Format 2 carries URL-encoded JSON after "p1="; a malformed escape throws
                    // IllegalArgumentException, which is logged and leaves the result empty.
                    qrWaybillNo = getJsonToWaybillNo(URLDecoder.decode(qrt2[1],
                            "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    PrinterTempalteLogUtils.e(e);
                }

            }
        } else if (isQRWaybill == 3) {
            String[] qrt3 = qrText.split(",");
            // Format 3 takes the fifth comma-separated field; isQRWaybill returns 3 only when
            // there are more than seven fields, so index 4 exists on this path.
            if (qrt3.length > 5) {
                qrWaybillNo = qrt3[4];
            }
        }
        PrinterTempalteLogUtils.w("获取到的运单号为：" + qrWaybillNo);
        return qrWaybillNo;
    }

    private static String getJsonToWaybillNo(String jsonStr) {
        if (PrintStringUtil.isEmpty(jsonStr)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The org.json get call throws JSONException when k5 is absent, which lands in the
            // catch and yields an empty string.
            return json.get("k5").toString();
        } catch (JSONException e) {
            PrinterTempalteLogUtils.e(e);
        }
        return "";
    }

    /**
     * 判断是否是运单二维码.
     *
     * @param qrText 二维码内容
     * @return 1是电子运单第一种格式 2是电子运单第二种格式 3是电子运单第三种格式 -1 不是电子运单
     */
    public static int isQRWaybill(String qrText) {
        if (PrintStringUtil.isEmpty(qrText)) {
            return -1;
        }
        int isQRWaybill = -1;
        // Order matters: text with "M={" plus k1 and k5 counts as format 1 even if it also holds
        // "?p1=". Text with "M={" but without those keys becomes format 3 only with more than
        // seven comma-separated fields.
        if (qrText.contains("M={") && qrText.contains("k1")
                && qrText.contains("k5")) {
            isQRWaybill = 1;
        } else if (qrText.contains("?p1=")) {
            isQRWaybill = 2;
        } else if (qrText.contains("M={")) {
            String[] s = qrText.split(",");
            if (s.length > 7) {
                isQRWaybill = 3;
            }
        }
        return isQRWaybill;
    }

}
