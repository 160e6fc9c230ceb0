/*
 * Extracts a waybill number from scanned QR text. isQRWaybill classifies the text, parseWaybillNo
 * cuts out the JSON part according to that class, and getJsonToWaybillNo reads its k5 field. Every
 * failure along the way ends in an empty string.
 */
package com.elmelix.unite.business.utils;

import com.elmelix.unite.comui.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子面单二维码解析
 * type 1: "M={...}" 形式的Json (白圈码)
 *      2: 含 "?p1=" 参数、Json经URL编码的链接
 */
public class QRParseUtil {

    /**
     * 解析二维码中的运单号
     *
     * @param pQRText 二维码内容
     * @return 运单号，无法解析时为空字符串
     */
    public static String parseWaybillNo(String pQRText) {
        String waybillNo = "";
        if (StringUtils.isEmpty(pQRText)) {
            return waybillNo;
        }
        // Type 1 is checked before type 2, so text that matches both is treated as type 1.
        int isQRWaybillFlag = isQRWaybill(pQRText);
        if (isQRWaybillFlag == -1) {
            return waybillNo;
        }
        //切割 获取Json字符串
        if (isQRWaybillFlag == 1) {
            // The piece after the first '=' is taken as the JSON. For M={"k1":"a","k5":"123456"}
            // the split gives [M, the JSON], and reading k5 yields 123456.
            String[] pQRTextSplit = pQRText.split("=");
            if (pQRTextSplit.length >= 2) {
                waybillNo = getJsonToWaybillNo(pQRTextSplit[1]);
            }
        } else if (isQRWaybillFlag == 2) {
            // Splitting on p1= keeps the text after the first occurrence, up to any second one.
            // That piece is URL-decoded as UTF-8 before JSON parsing.
            String[] pQRTextSplit = pQRText.split("p1=");
            if (pQRTextSplit.length >= 2 && !StringUtils.isEmpty(pQRTextSplit[1])) {
                try {
                    waybillNo = getJsonToWaybillNo(URLDecoder.decode(pQRTextSplit[1], "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    BusinessLogUtils.e(e, "");
                }
            }
        }
        return waybillNo;
    }

    /**
     * 获取Json数据k5中的运单号
     */
    private static String getJsonToWaybillNo(String pJsonString) {
        if (StringUtils.isEmpty(pJsonString)) {
            return "";
        }
        String waybillNo = "";
        try {
            // get throws JSONException when k5 is absent, and a numeric k5 comes back through
            // toString as its digits.
            waybillNo = new JSONObject(pJsonString).get("k5").toString();
        } catch (JSONException e) {
            BusinessLogUtils.e(e, "");
        }
        return waybillNo;
    }

    /**
     * 验证扫码运单号
     *
     * @param pQRText 二维码内容
     * @return 1 白圈码，2 电子面单链接，-1 非运单条码
     */
    public static int isQRWaybill(String pQRText) {
        if (StringUtils.isEmpty(pQRText)) {
            return -1;
        }
        int bool = -1; //默认-1 非运单条码
        /** 白圈码 */
        boolean isWC = pQRText.contains("M={") && pQRText.contains("k1") && pQRText.contains("k5");
        if (isWC) {
            bool = 1; // 白圈码
        } else {
            /** 电子面单 */
            boolean isWQ = pQRText.contains("?p1=");
            if (isWQ) {
                bool = 2; //打印的渲染码
            }
        }
        return bool;
    }
}
