/*
 * Pulls a waybill number out of scanned QR text. The text is first sorted into one of two
 * recognised layouts, then the JSON part is cut out of it and its k5 field is read. Unrecognised,
 * empty or malformed input gives an empty string rather than null.
 */
package com.elmelix.next.scanble.utils;

import com.elmelix.next.scanble.log.ScanBleLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WayBillQRParseUtils {

    public static String getQRWaybillNo(String qrStr) {
        if (StringUtils.isEmpty(qrStr)) {
            return "";
        }
        String qRWaybillNo = "";
        int isQRWaybill = isQRWaybill(qrStr);
        if (isQRWaybill == -1) {
            return qRWaybillNo;
        }
        if (isQRWaybill == 1) {
            // Only the text between the first and second '=' is taken as JSON. Example:
            // M={"k1":"a","k5":"W1"} gives {"k1":"a","k5":"W1"} and so W1.
            String[] splits = qrStr.split("=");
            String json = "";
            if (splits.length >= 2) {
                json = splits[1];
            }
            qRWaybillNo = getJsonToWaybillNo(json);
        } else if (isQRWaybill == 2) {
            String[] splits = qrStr.split("p1=");
            if (splits.length >= 2 && !StringUtils.isEmpty(splits[1])) {
                try {
                    // The text after p1= is percent-decoded as UTF-8 before parsing, so
                    // ...?p1=%7B%22k5%22%3A%22W1%22%7D becomes {"k5":"W1"} and gives W1. A bad
                    // escape throws IllegalArgumentException, which is logged and leaves the
                    // result empty.
                    qRWaybillNo = getJsonToWaybillNo(URLDecoder.decode(splits[1], "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    ScanBleLogUtils.e(e);
                }
            }
        }

        return qRWaybillNo;
    }


    /**
     * Returns 1 for an inline JSON waybill code, 2 for a URL with a p1 parameter, -1 otherwise.
     */
    private static int isQRWaybill(String qrStr) {
        if (StringUtils.isEmpty(qrStr)) {
            return -1;
        }
        int result = -1;
        // The inline layout wins when text fits both layouts. The three substrings are tested only
        // for presence, not for position.
        if (qrStr.contains("M={") && qrStr.contains("k1") && qrStr.contains("k5")) {
            result = 1;
        } else if (qrStr.contains("?p1=")) {
            result = 2;
        }
        return result;
    }

    private static String getJsonToWaybillNo(String jsonStr) {
        if (StringUtils.isEmpty(jsonStr)) {
            return "";
        }
        String waybillNo = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // get throws JSONException when k5 is absent; that exception is caught so the method
            // returns "". A numeric k5 comes back in its toString form.
            Object waybillObj = jsonObject.get("k5");
            if (waybillObj != null) {
                waybillNo = waybillObj.toString();
            }
        } catch (JSONException e) {
            ScanBleLogUtils.e(e);
        }
        return waybillNo;
    }
}
