/*
 * Extracts a waybill number from scanned QR text, returning an empty string when none is found.
 * getQRWaybillNo classifies the text with isQRWaybill. It then takes JSON either from after an '='
 * or from the URL-decoded value after p1=. getJsonToWaybillNo reads the k5 field from that JSON.
 * Bad input and JSON or decoding errors are logged where caught and end in "".
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import com.elmelix.printer.template.PrinterTempalteLogUtils;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WaybillQrParseUtil {

    //二维码规则：M={"k1":"...","k5":"运单号",...}，或 url 中以 ?p1= 携带 url 编码后的 json

    public static String getQRWaybillNo(String qrCode) {
        if (PrintStringUtil.isEmpty(qrCode)) {
            return "";
        }
        int qrResult = isQRWaybill(qrCode);
        if (qrResult == -1) {
            return "";
        }
        String result = "";
        //M={json} 格式，取等号后的 json
        if (qrResult == 1) {
            // Only the text between the first and second '=' is parsed, e.g.
            // M={"k1":"a","k5":"123"} gives {"k1":"a","k5":"123"}.
            String[] qrt = qrCode.split("=");
            if (qrt.length >= 2) {
                result = getJsonToWaybillNo(qrt[1]);
            }

        } else if (qrResult == 2) {
            //url 中 p1 参数为编码后的 json
            String[] qrt = qrCode.split("p1=");
            // qrt[1] is everything after the first p1= up to any later p1=, and it is decoded
            // whole before parsing.
            if (qrt.length >= 2 && !PrintStringUtil.isEmpty(qrt[1])) {
                try {
                    // A malformed percent escape throws IllegalArgumentException and gives "". A '+'
                    // in the parameter decodes to a space.
                    String decode = URLDecoder.decode(qrt[1], "UTF-8");
                    result = getJsonToWaybillNo(decode);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    PrinterTempalteLogUtils.e(e);
                }
            }
        }
        return result;
    }

    /**
     * 判断二维码类型
     *
     * @param qrCode
     * @return 1代表M={json}二维码, 2代表url中带p1参数的二维码, -1代表非法二维码
     */
    private static int isQRWaybill(String qrCode) {
        int status = -1;
        if (PrintStringUtil.isEmpty(qrCode)) {
            return status;
        }
        // Type 1 needs all three substrings anywhere in the text and is tested first, so text that
        // also holds ?p1= is still handled as type 1.
        if (qrCode.contains("M={")
                && qrCode.contains("k1") && qrCode.contains("k5")) {
            status = 1;
        } else {
            if (qrCode.contains("?p1=")) {
                status = 2;
            }

        }

        return status;
    }

    private static String getJsonToWaybillNo(String qrCode) {
        if (PrintStringUtil.isEmpty(qrCode)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(qrCode);
            // get throws JSONException when k5 is absent, so a missing field also ends in "". A
            // numeric k5 comes back through toString, e.g. 123 gives "123".
            return jsonObject.get("k5").toString();
        } catch (JSONException e) {
            PrinterTempalteLogUtils.e(e);
        }
        return "";
    }
}
