/*
 * Sets country-dependent values on the print-data map from toCountryCode: a hot-line number, a
 * currency unit and one logo placeholder key. Two-letter codes and numeric calling codes are both
 * accepted for HK, MO and TW. For the logo, businessType '2' takes precedence over the country.
 * The same map is modified and returned.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import java.util.Map;

/**
 * 根据不同的业务定制不同的模板的数据
 */
public class FuncBizTypeHandle implements FuncAdapter {
    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        // A non-string toCountryCode throws ClassCastException. A missing one leaves countryCode
        // null, which gives the fallback hot line and unit 'USD'.
        String countryCode = (String) map.get("toCountryCode");

        map.put("hotTel", mapLocalHotelWithCountryCode(countryCode));

        // 获取货币单位
        if ("CN".equals(countryCode)) {
            map.put("unit", "元");
        } else if ("HK".equals(countryCode) || "852".equals(countryCode)
                || "MO".equals(countryCode) || "853".equals(countryCode)) {
            // Macau codes share the HKD unit with Hong Kong, e.g. '853' yields 'HKD'.
            map.put("unit", "HKD");
        } else if ("TW".equals(countryCode) || "886".equals(countryCode)) {
            map.put("unit", "NTD");
        } else {
            // 默认为美元
            map.put("unit", "USD");
        }

        // Each call adds exactly one logo key. businessType must be exactly '2' to get logoTelKy.
        // Otherwise HK or '852' gets logoTelHK with a fixed path value, and every other case gets
        // logoTel.
        if (map.containsKey("businessType") && (("2").equals((String) map.get("businessType")))) {
            map.put("logoTelKy", "logoTelKy");  // 跨越
        } else {

            // A key present with a null value still enters this branch and ends with logoTel.
            if (map.containsKey("toCountryCode")) {
                String toCountryCode = (String) map.get("toCountryCode");
                if (("HK").equals(toCountryCode) || "852".equals(toCountryCode)) {
                    map.put("logoTelHK", "TC/phone");  // 香港
                } else {
                    map.put("logoTel", "logoTel");
                }
            } else {
                map.put("logoTel", "logoTel");
            }
        }
        return map;
    }

    /**
     * Null or empty codes and unlisted countries get the same default number as CN. Numeric
     * calling codes are accepted only for HK, MO and TW.
     */
    private String mapLocalHotelWithCountryCode(String countryCode){
        if(TextUtils.isEmpty(countryCode)){
            return "95338";
        }
        String hotTel;
        switch (countryCode){
            case "CN":
                hotTel="95338"; // 中国
                break;
            case "HK":
            case "852":
                hotTel="27300273"; // 香港
                break;
            case "MO":
            case "853":
                hotTel="28737373"; // 澳门
                break;
            case "TW":
            case "886":
                hotTel="0800088830"; // 台湾
                break;
            case "SG":
                hotTel="18003111111"; // 新加坡
                break;
            case "MY":
                hotTel="1800183331"; // 马来西亚
                break;
            case "KR":
                hotTel="0803931111"; // 韩国
                break;
            case "JP":
                hotTel="0120683683"; // 日本
                break;
            case "US":
                hotTel="0018559011133"; // 美国
                break;
            case "MN":
                hotTel="0097677303333"; // 蒙古
                break;
            case "TH":
                hotTel="022951889"; // 泰国
                break;
            case "VN":
                hotTel="18008110"; // 越南
                break;
            case "AU":
                hotTel="1300148168"; // 澳大利亚
                break;
            case "RU":
                hotTel="+7(800)5056318"; // 俄罗斯
                break;
            default:
                hotTel="95338";
                break;

        }
return hotTel;
    }
}
