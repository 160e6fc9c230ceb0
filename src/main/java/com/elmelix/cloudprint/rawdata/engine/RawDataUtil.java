/*
 * Turns a business-data JSON string and a common-data JSON string into one flat JSON object for
 * the print engine. processRawBizData parses both into maps and fills blanks in the business map
 * from the common map. It then hands the merged map to addPreleftData, which adds fixed icon keys
 * and derived fields (waybill splits, pay text, hotline, currency unit, flags read from the
 * two-dimension code) and last rewrites values through the provider's image dictionary. process
 * then backslash-escapes special characters in every string value before serialization. All
 * helpers are static and change the one map passed to them; getImgParentPath separately picks an
 * image folder from language flags.
 */
package com.elmelix.cloudprint.rawdata.engine;

import android.text.TextUtils;

import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.CloudPrintUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原始数据转换工具
 */
@Deprecated
public class RawDataUtil {

    /**
     * Prefix put in front of several log messages from this class.
     */
    private static final String TAG = "RawDataUtil-";

    /**
     * 将原始业务数据转换成打印引擎需要的格式
     *
     * @param busiDataJsonStr 业务数据，采用json的格式
     * @param comJsonStr      公共数据，采用json的格式
     * @param commandType     打印指令类型
     * @return 返回 转换后的 Json 字符串
     */
    public static String processRawBizData(String busiDataJsonStr, String comJsonStr, AbsDataProvider dataProvider,
                                           String commandType) throws JSONException {
        // Either input being null or empty skips all parsing and conversion, so callers get ""
        // rather than a partial object.
        if (TextUtils.isEmpty(busiDataJsonStr) || TextUtils.isEmpty(comJsonStr)) {
            return "";
        }

        Map<String, Object> bizDataMap = CloudPrintDataUtils.jsonToObjectHashMap(busiDataJsonStr);
        Map<String, Object> commonDataMap = CloudPrintDataUtils.jsonToObjectHashMap(comJsonStr);

        // 添加公共业务字段数据（业务数据中已有非空值的字段不覆盖）
        Set<Map.Entry<String, Object>> commonSet = commonDataMap.entrySet();
        // Merge rule: a common value is copied only when it is non-null and non-empty, and the
        // business map has no non-empty value for that key. Example: biz {a:""}, common {a:"x"}
        // gives a="x"; biz {a:"y"} keeps "y"; common {b:""} adds nothing.
        for (Map.Entry<String, Object> commonKV : commonSet) {
            if (bizDataMap.containsKey(commonKV.getKey())) {
                Object bizValue = bizDataMap.get(commonKV.getKey());
                if (bizValue != null && !"".equals(bizValue)) {
                    continue;
                }
            }
            if (commonKV.getValue() != null && !"".equals(commonKV.getValue())) {
                bizDataMap.put(commonKV.getKey(), commonKV.getValue());
            }
        }
        //添加兼容的业务数据
        addPreleftData(bizDataMap, dataProvider, commandType, commonDataMap);
        //处理业务数据的特殊字符转义
        process(bizDataMap);
        // By this point the map holds the merged fields, the derived fields and the escaped
        // strings, in that order of processing.
        return CloudPrintDataUtils.mapObj2Json(bizDataMap);
    }

    /**
     * 当前国家对应的收货所在本地的热线
     *
     * @param countryCode 国家代码
     */
    private static String mapLocalHotelWithCountryCode(String countryCode) {
        // Null or empty codes get the same default number as CN and as any unmatched code.
        if (TextUtils.isEmpty(countryCode)) {
            return "95338";
        }

        // Matching is case-sensitive and accepts both two-letter codes and, for HK, MO and TW, the
        // dialing code; "hk" in lower case falls through to the default.
        switch (countryCode) {
            case "CN":
                return "95338";
            case "HK":
            case "852":
                return "27300273";
            case "MO":
            case "853":
                return "28737373";
            case "TW":
            case "886":
                return "0800088830";
            case "SG":
                return "18003111111";
            case "MY":
                return "1800183331";
            case "KR":
                return "0803931111";
            case "JP":
                return "0120683683";
            case "US":
                return "0018559011133";
            case "MN":
                return "0097677303333";
            case "TH":
                return "022951889";
            case "VN":
                return "18008110";
            case "AU":
                return "1300148168";
            case "RU":
                return "+7(800)5056318";
            default:
                return "95338";
        }
    }

    /**
     * 获取收件人名字长度
     */
    private static int getToNameLen(Map<String, Object> commonDataMap) {
        // Reads the name from the common data, not from the merged map, so a recipient name
        // present only in the business data gives length 0. A non-String value would fail the cast
        // below and end processRawBizData with that exception.
        Object name = commonDataMap.get("toName");
        if (name == null) {
            return 0;
        }
        return ((String) name).length();
    }

    /**
     * 添加兼容的数据如图片
     */
    private static Map<String, Object> addPreleftData(Map<String, Object> realData, AbsDataProvider dataProvider,
                                                      String commandType, Map<String, Object> commonDataMap) {
        // 收件人名字长度
        realData.put("toNameLength", "" + getToNameLen(commonDataMap));
        //指令类型
        realData.put("commandType", TextUtils.equals(commandType, "2") ? "ZPL" : "CPCL");
        //收
        realData.put("shouIcon", "shouIcon");
        //寄
        realData.put("jiIcon", "jiIcon");
        //自
        realData.put("ziIcon", "ziIcon");
        //母
        realData.put("muIcon", "muIcon");
        //热线
        realData.put("hotTelIcon", "hotTelIcon");
        realData.put("samsung1Icon", "samsung1Icon");
        realData.put("samsung2Icon", "samsung2Icon");

        realData.put("logoTelMo", "logoTelMo");

        realData.put("zhuanshuIcon", "zhuanshu");

        //COD图标
        if (realData.containsKey("isCod") && "true".equalsIgnoreCase((String) realData.get("isCod"))) {
            realData.put("codIcon", "codIcon");
        }
        if (realData.containsKey("isPod") && "true".equalsIgnoreCase((String) realData.get("isPod"))) {
            realData.put("podIcon", "podIcon");
        }

        // Order matters: the derived fields are added first so the empty-list sweep, the flags and
        // finally imgConvert all see them; imgConvert must stay last because it maps the values
        // the earlier steps put in.
        waybillNoDataConvert(realData);
        payMoneyConvert(realData);
        // Lists of length 0 are removed here, but the null lists waybillNo2Array returns for
        // numbers that are not 15 characters stay in the map, because null values are skipped.
        filterEmptyArrays(realData);
        blackIconConvert(realData);
        handleBusinessTypeData(realData);
        shengcangIcon(realData);

        isBlackBackStatus(realData);

        // 更新图片map
        imgConvert(realData, dataProvider);
        return realData;
    }

    /**
     * 对特殊字符进行转义
     */
    public static void process(Map<String, Object> realData) {
        // Only String values are escaped; lists, numbers and nested values pass through unchanged,
        // including strings inside lists.
        Set<Map.Entry<String, Object>> entries = realData.entrySet();
        // Replacing the value of an existing key does not change the map's structure, so writing
        // back during this iteration is allowed; the entry then reads the value written.
        for (Map.Entry<String, Object> entry : entries) {
            try {
                if (entry.getValue() instanceof String) {
                    // Every kind of special character found is escaped. The backslash goes first,
                    // so the backslashes the later escapes add are not doubled. Example: a"b/c
                    // becomes a\"b\/c.
                    if (((String) entry.getValue()).contains("\\")) {
                        String s = ((String) entry.getValue()).replace("\\", "\\\\");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\"")) {
                        String s = ((String) entry.getValue()).replace("\"", "\\\"");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("/")) {
                        String s = ((String) entry.getValue()).replace("/", "\\/");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\n")) {
                        String s = ((String) entry.getValue()).replace("\n", "\\n");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\b")) {
                        String s = ((String) entry.getValue()).replace("\b", "\\b");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\f")) {
                        String s = ((String) entry.getValue()).replace("\f", "\\f");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\r")) {
                        String s = ((String) entry.getValue()).replace("\r", "\\r");
                        realData.put(entry.getKey(), s);
                    }
                    if (((String) entry.getValue()).contains("\t")) {
                        String s = ((String) entry.getValue()).replace("\t", "\\t");
                        realData.put(entry.getKey(), s);
                    }
                }
            } catch (Exception e) {
                // A failure on one entry is logged and the loop moves to the next entry;
                // replacements already written for the failed entry stay.
                PrintLogger.e("[云打印数据转义失败] [Exception = %s]", e);
            }
        }
    }


    /**
     * 根据语言获取图片的父目录
     *
     * @return 如：cpclImages/TC, cpclImages/EN, cpclImages/CN
     */
    public static String getImgParentPath(JSONObject comJsonObj) {
        try {
            // TC wins when both TC and EN flags are "true"; anything else, missing flags included,
            // gives the CN folder.
            if (comJsonObj.has("languageTC") && "true".equalsIgnoreCase(comJsonObj.optString("languageTC"))) {
                return makeCPC("TC");
            } else if (comJsonObj.has("languageEN") && "true".equalsIgnoreCase(comJsonObj.optString("languageEN"))) {
                return makeCPC("EN");
            }
            return makeCPC("CN");
        } catch (Exception e) {
            // Any exception here, such as a null comJsonObj, also falls back to the CN folder.
            PrintLogger.e("[云打印数据解析出错] [e]", e);
            return makeCPC("CN");
        }
    }

    /**
     * 拼接目录路径
     */
    private static String makeCPC(String child) {
        // For example "TC" gives cpclImages/TC on Android, whose separator is "/".
        return "cpclImages" + File.separator + child;
    }

    /**
     * 反白适配
     *
     * @param realData 数据
     */
    private static void isBlackBackStatus(Map<String, Object> realData) {
        // Only the k4 codes ZT61 and ZT77, in any case, set the flag; other codes leave
        // isBlackBack as it was rather than writing "false".
        String code = getK4ForTwoDimensionCode(realData);
        if ("ZT61".equalsIgnoreCase(code) || "ZT77".equalsIgnoreCase(code)) {
            realData.put("isBlackBack", "true");
        }
    }

    /**
     * 二维码中 k4 为 T4 时添加升舱图标
     *
     * @param realData
     */
    private static void shengcangIcon(Map<String, Object> realData) {
        // Parses the two-dimension code again on its own; T4 in any case adds both the normal and
        // the black variant of the icon.
        String code = getK4ForTwoDimensionCode(realData);
        if ("T4".equalsIgnoreCase(code)) {
            realData.put("shengcangIcon", "shengcangIcon");
            realData.put("shengcangBlackIcon", "shengcangBlackIcon");
        }
    }

    /**
     * 解析二维码数据中的 k4 字段
     *
     * @param realData
     * @return
     */
    private static String getK4ForTwoDimensionCode(Map<String, Object> realData) {
        try {
            if (!realData.containsKey("twoDimensionCode")) {
                return "";
            }
            String twoDimensionCode = (String) realData.get("twoDimensionCode");
            if (TextUtils.isEmpty(twoDimensionCode)) {
                return "";
            }
            // Everything after the first '=' is parsed as a JSON object. Example: X={"k4":"T4"}
            // yields "T4". With no '=', indexOf gives -1, so the whole string is parsed.
            String substring = twoDimensionCode.substring(twoDimensionCode.indexOf("=") + 1);
            JSONObject json = new JSONObject(substring);
            return json.getString("k4");
        } catch (Exception e) {
            // Invalid JSON or a missing k4 key lands here and is treated the same as no code: "".
            PrintLogger.e(TAG + "[解析升舱] [TemplateDataEngine] [getK4ForTwoDimensionCode] [Exception]", e);
            return "";
        }
    }

    /**
     * 业务类型判断
     *
     * @param realData
     */
    private static void handleBusinessTypeData(Map<String, Object> realData) {
        String toCountryCode = (String) realData.get("toCountryCode");
        // hotTel is always written, using the default number when toCountryCode is absent or
        // unknown.
        realData.put("hotTel", mapLocalHotelWithCountryCode(toCountryCode));
        // 货币单位
        if ("CN".equals(toCountryCode)) {
            realData.put("unit", "元");
        } else if ("HK".equals(toCountryCode) || "852".equals(toCountryCode)
                || "MO".equals(toCountryCode) || "853".equals(toCountryCode)) {
            // Macau codes share the HKD unit with Hong Kong; every code not listed, null included,
            // gets USD.
            realData.put("unit", "HKD");
        } else if ("TW".equals(toCountryCode) || "886".equals(toCountryCode)) {
            realData.put("unit", "NTD");
        } else {
            realData.put("unit", "USD");
        }

        //根据业务类型及目的地设置电话图标
        if (realData.containsKey("businessType") && "2".equals((String) realData.get("businessType"))) {
            realData.put("logoTelKy", "logoTelKy");
        } else {
            if (realData.containsKey("toCountryCode") && (
                    "HK".equals(realData.get("toCountryCode")) ||
                            "852".equals(realData.get("toCountryCode"))
            )) {
                realData.put("logoTelHK", "TC/phone");
            } else {
                realData.put("logoTel", "logoTel");
            }
        }
    }

    /**
     * 遍历数据移除空数组
     */
    private static void filterEmptyArrays(Map<String, Object> realData) {
        // Removal goes through the iterator because removing through the map during this loop
        // would cause a ConcurrentModificationException.
        Iterator<Map.Entry<String, Object>> iterator = realData.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                if (next == null) {
                    continue;
                }
                if (next.getValue() == null) {
                    continue;
                }
                if (next.getValue() instanceof List) {
                    if (((List) next.getValue()).isEmpty()) {
                        iterator.remove();
                        PrintLogger.e(TAG + "[RawDataEngine] [addPreLeftData] 移除空数组: " + next.getKey());
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the sweep early; lists removed before it stay removed.
            PrintLogger.e(TAG + "[RawDataEngine] [addPreLeftData] [exception: %s]", e);
        }
    }

    private static void payMoneyConvert(Map<String, Object> datas) {
        // 根据付款方式和费用自动生成 payMoney
        String payment = (String) datas.get("payment");
        // Example: payment "到付" with costTotal "23" gives "到付:23"; "寄付现结" with "23" gives "寄付:23".
        // Any other payment, or an empty cost, copies payment as is, null included.
        String costTotal = (String) datas.get("costTotal");
        String paymoney = payment;
        if ("到付".equals(payment) && !TextUtils.isEmpty(costTotal)) {
            paymoney = "到付:" + costTotal;
        } else if ("寄付现结".equals(payment) && !TextUtils.isEmpty(costTotal)) {
            paymoney = "寄付:" + costTotal;
        }
        datas.put("payMoney", paymoney);
    }

    private static void waybillNoDataConvert(Map<String, Object> datas) {
        // For each of the master, branch and return numbers present and non-empty, adds a spaced
        // form from formatBillNumber and a five-part list; numbers of any length other than 15
        // still get the spaced form but a null list.
        if (datas.containsKey("masterWaybillNo") && !TextUtils.isEmpty((String) datas.get("masterWaybillNo"))) {
            datas.put("masterWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) datas.get("masterWaybillNo")));
            datas.put("masterWaybillNoList", waybillNo2Array((String) datas.get("masterWaybillNo")));
        }

        if (datas.containsKey("branchWaybillNo") && !TextUtils.isEmpty((String) datas.get("branchWaybillNo"))) {
            datas.put("branchWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) datas.get("branchWaybillNo")));
            datas.put("branchWaybillNoList", waybillNo2Array((String) datas.get("branchWaybillNo")));
        }
        //添加退单号
        if (datas.containsKey("backWaybillNo") && !TextUtils.isEmpty((String) datas.get("backWaybillNo"))) {
            datas.put("backWaybillNoBlank", CloudPrintUtils.formatBillNumber((String) datas.get("backWaybillNo")));
            datas.put("backWaybillNoList", waybillNo2Array((String) datas.get("backWaybillNo")));
        }
    }

    private static List<String> waybillNo2Array(String waybillNo) {
        if (TextUtils.isEmpty(waybillNo)) {
            return null;
        }
        // Only 15-character numbers are split, into parts of 2, 3, 3, 3 and 4 characters. Example:
        // 123456789012345 gives [12, 345, 678, 901, 2345].
        if (waybillNo.length() != 15) {
            return null;
        }
        try {
            List<String> waybill = new ArrayList<>(5);
            waybill.add(waybillNo.substring(0, 2));
            waybill.add(waybillNo.substring(2, 5));
            waybill.add(waybillNo.substring(5, 8));
            waybill.add(waybillNo.substring(8, 11));
            waybill.add(waybillNo.substring(11, 15));
            return waybill;
        } catch (Exception e) {
            PrintLogger.d(String.format("[运单转数组失败] [TemplateDataEngine] [waybillNo2Array] [waybillNo = %s, Exception = %s]",
                    waybillNo, e.getLocalizedMessage()));
            return null;
        }
    }

    private static void blackIconConvert(Map<String, Object> datas) {
        // The black variant reuses the same command value, so both icon slots map through the
        // dictionary later.
        if (datas.containsKey("labbleCommand") && (!TextUtils.isEmpty((String) datas.get("labbleCommand")))) {
            datas.put("labbleCommandBlack", datas.get("labbleCommand"));
        }
        if (datas.containsKey("xbFlag") && !TextUtils.isEmpty((String) datas.get("xbFlag"))) {
            String xbFlag = (String) datas.get("xbFlag");
            // Flags other than "1" or "2" add neither icon.
            if ("1".equals(xbFlag) || "2".equals(xbFlag)) {
                datas.put("xbFlagIcon", xbFlag);
                datas.put("xbFlagBlackIcon", xbFlag);
            }
        }
    }

    /**
     * 使用字典数据，替换images的顺序、内容；避免生成、传递content内容时使用中文
     */
    private static void imgConvert(Map<String, Object> bizDataMap, AbsDataProvider dataProvider) {
        try {
            // Dictionary is keyed first by field name, then by the lowercased field value, giving
            // the replacement value.
            HashMap<String, HashMap<String, String>> imgRelationMap = dataProvider.getMappingDic().data;
            // put on keys already in the map does not change its structure, so writing back while
            // iterating the key set is allowed.
            for (String fieldKey : bizDataMap.keySet()) {
                HashMap<String, String> relation = imgRelationMap.get(fieldKey);
                if (relation == null) {
                    continue;
                }
                Object bizValue = bizDataMap.get(fieldKey);
                if (bizValue instanceof String) {
                    String code = (String) bizValue;
                    if (TextUtils.isEmpty(code)) {
                        PrintLogger.d(fieldKey + " 的值为空，不做映射替换：");
                        continue;
                    }

                    // Lookup uses the lowercased value, so "SHOUICON" and "shouIcon" both find the
                    // entry stored under "shouicon"; with no entry the original value stays.
                    String asdSymbolCodeReplaceValue = relation.get(code.toLowerCase());
                    if (!TextUtils.isEmpty(asdSymbolCodeReplaceValue)) {
                        bizDataMap.put(fieldKey, asdSymbolCodeReplaceValue);
                        PrintLogger.d("替换code为空的情况：" + fieldKey + " 由 " + code + " 替换成 " + asdSymbolCodeReplaceValue);
                        continue;
                    }

                    String realValue = relation.get(((String) bizValue).toLowerCase());
                    if (!TextUtils.isEmpty(realValue)) {
                        bizDataMap.put(fieldKey, realValue);
                    }
                } else if (bizValue instanceof List) {
                    try {
                        // Each element is mapped on its own and unmapped elements are dropped.
                        // Example: ["A","B"] where only "a" maps to "x" becomes ["x"]. If none
                        // map, the original list is kept unchanged.
                        List<String> imgArray = (List<String>) bizValue;
                        if (imgArray.isEmpty()) { //空数组不处理
                            continue;
                        }
                        List<String> resultLit = new ArrayList<>();
                        for (String codeRaw : imgArray) {
                            String realValue = relation.get(codeRaw.toLowerCase());
                            if (!TextUtils.isEmpty(realValue)) {
                                resultLit.add(realValue);
                            }
                        }
                        if (resultLit.isEmpty()) { //空列表不处理
                            continue;
                        }
                        bizDataMap.put(fieldKey, resultLit);
                    } catch (Exception e) {
                        // A non-String or null element throws inside this inner block, leaving
                        // that field's list as it was and going on with the next field.
                        e.printStackTrace();
                    }
                }
            }

            // 电话图标：优先使用香港电话，其次快运电话
            if (bizDataMap.containsKey("logoTelHK") && !TextUtils.isEmpty((String) bizDataMap.get("logoTelHK"))) {
                bizDataMap.put("logoTel", bizDataMap.get("logoTelHK"));
            } else if (bizDataMap.containsKey("logoTelKy") && !TextUtils.isEmpty((String) bizDataMap.get("logoTelKy"))) {
                bizDataMap.put("logoTel", bizDataMap.get("logoTelKy"));
            }
        } catch (Exception e) {
            // A failure here, such as a missing dictionary, skips the rest of the mapping and the
            // logoTel override, but processRawBizData still escapes and returns the map.
            PrintLogger.e(TAG + "获取图片映射关系", e);
        }
    }

}
