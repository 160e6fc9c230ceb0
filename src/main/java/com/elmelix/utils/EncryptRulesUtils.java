/*
 * Masks personal fields of a waybill by a rule type and a field marker. encrypt picks the rule
 * from type "0" to "3" and delegates to encryptPart, encryptAll, hide or encryptDetail, each of
 * which picks a per-field routine from the marker name, phone, addr or org; other types or markers
 * return the value unchanged. checkValue gates every step, so an empty value or one already
 * containing '*' passes through untouched and masking is not applied twice. getPrintFlagMap
 * separately turns a positional flag string into a map of keys set to "0".
 */
package com.elmelix.utils;

import com.elmelix.log.PrintLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：电子面单加密规则工具类
 *
 */
public class EncryptRulesUtils {

    /**
     * 获取打印标识map
     * @param printFlag
     * @return map
     */
    public static Map<String,String> getPrintFlagMap(String printFlag){
        // An empty flag string gives null rather than an empty map, so callers must handle null.
        if (StringUtils.isEmpty(printFlag)) return null;
        Map<String,String> printFlagMap = new HashMap<String,String>();
        // Each position holding "1" adds its key: positions 0 to 5 map to 101, 104, 103, 106, 107
        // and 108, and positions 6 and 7 to 102 and 105.
        if (printFlag.length() > 0 && "1".equals(printFlag.substring(0, 1))){
            printFlagMap.put("101","0");
        }
        if(printFlag.length() > 1 && "1".equals(printFlag.substring(1, 2))){
            printFlagMap.put("104","0");
        }
        if(printFlag.length() > 2 && "1".equals(printFlag.substring(2, 3))){
            printFlagMap.put("103","0");
        }
        if(printFlag.length() > 3 && "1".equals(printFlag.substring(3, 4))){
            printFlagMap.put("106","0");
        }
        if(printFlag.length() > 4 && "1".equals(printFlag.substring(4, 5))){
            printFlagMap.put("107","0");
        }
        if(printFlag.length() > 5 && "1".equals(printFlag.substring(5, 6))){
            printFlagMap.put("108","0");
        }
        // Strings of six characters or fewer always get 102 and 105, so "110000" gives 101, 104,
        // 102 and 105, while "11000010" gives 101, 104 and 102 only.
        if (printFlag.length() > 6){
            if(printFlag.length() > 6 && "1".equals(printFlag.substring(6, 7))){
                printFlagMap.put("102","0");
            }
            if(printFlag.length() > 7 && "1".equals(printFlag.substring(7, 8))){
                printFlagMap.put("105","0");
            }
        } else {
            printFlagMap.put("102","0");
            printFlagMap.put("105","0");
        }

        return printFlagMap;
    }

    /**
     *
     * @param speMarker 加密标识
     * @param type 可能值为
     * @param value
     * @return
     * 0 部分加密
     * 1 全加密【所有的标识值替换成*】
     * 2 隐藏【不展示的标识设置为空】
     * 3 仅展示到区
     * 其他 不处理
     */
    public static String encrypt(String speMarker, String type, String value){
        if (!checkValue(value)) { // 不处理的字段
            return value;
        }

        String result = value;
        if("0".equals(type)) { // 部分加密
            result = encryptPart(speMarker,value);
        } else if("1".equals(type)) { // 全加密
            result = encryptAll(speMarker,value);
        } else if("2".equals(type)) {// 隐藏
            result = hide(speMarker,value);
        } else if("3".equals(type)) { // 仅展示到区；
            result = encryptDetail(speMarker,value);
        } else if("4".equals(type)) { // 仅展示到详细列表
            // 无加密规则
        }
        return result;
    }
    //部分加密
    public static String encryptPart(String speMarker, String value){
        if (!checkValue(value)) return value;
        String result = value;
        if("name".equals(speMarker)){//收件人/寄件人
            result = encryptPartName(value);
        } else if("phone".equals(speMarker)){//收件人号码标识/寄件人号码标识
            result = encryptPartPhone(value);
        } else if("addr".equals(speMarker)){//收件人地址/寄件人地址
            result = encryptPartAddr(value);
        } else if("org".equals(speMarker)){//寄件人单位/寄件人单位
            result = encryptPartOrg(value);
        }
        return result;
    }

    //全加密
    public static String encryptAll(String speMarker, String value){
        if (!checkValue(value)) return value;
        String result = value;
        if("name".equals(speMarker)){//收件人/寄件人
            result = encryptAllName(value);
        } else if("phone".equals(speMarker)){//收件人号码标识/寄件人号码标识
            result = encryptAllPhone(value);
        } else if("addr".equals(speMarker)){//收件人地址/寄件人地址
            result = encryptAllAddr(value);
        } else if("org".equals(speMarker)){//寄件人单位/寄件人单位
            // Organisation values become "" under full masking too, the same as under partial
            // masking.
            result = encryptPartOrg(value);
        }
        return result;
    }

    /**
     *
     * @param speMarker 加密标识
     * @param value 要处理的值 仅支持中文地址。规则:默认加密，仅展示到省市区
     * @return
     *
     * 仅对地址标识（addr）进行处理
     */
    public static String encryptDetail(String speMarker, String value){
        if (!checkValue(value)) return value;
        String result = value;
        if("addr".equals(speMarker)){ // 收件人/寄件人 地址
            // Only addr is handled; an exception leaves result at the original value.
            try {
                result = encryptDetailAddress(value);
            } catch (Exception e) {
            }
        }
        return result;
    }

    //不展示，返回空
    public static String hide(String speMarker, String value){
        if (!checkValue(value)) return value;
        // Only the four known markers are blanked; any other marker keeps its value.
        String result = value;
        if("name".equals(speMarker)){//收件人/寄件人
            result = "";
        } else if("phone".equals(speMarker)){//收件人号码标识/寄件人号码标识
            result = "";
        } else if("addr".equals(speMarker)) {//收件人地址/寄件人地址
            result = "";
        } else if("org".equals(speMarker)){//寄件人单位/寄件人单位
            result = "";
        }
        return result;
    }



    private static String encryptPartName(String value){
        // Lengths 0 or 1 are returned as is; two characters keep the first ("AB" to "A*"), three
        // keep first and last ("ABC" to "A*C"), and four or more keep the first two and drop the
        // rest ("ABCDE" to "AB*").
        if(!checkValue(value) || value.length() <= 1){
            return value;
        }
        if(value.length() == 2){
            return value.substring(0,1) + "*";
        }
        if(value.length() == 3){
            return value.substring(0,1) + "*" + value.substring(2);
        }
        return value.substring(0,2) + "*";
    }

    private static String encryptAllName(String value){
        if (!checkValue(value)) return value;

        // Output is capped at three stars, so any name of three or more characters gives "***" and
        // its length is not shown.
        if(value.length() == 1){
            return "*";
        }
        if(value.length() == 2){
            return "**";
        }

        return "***";
    }

    /**
     * 部分加密电话号码：保留首位和后四位，中间替换为*
     *
     * @param phone
     * @return
     */
    public static String encryptPartPhone(String phone) {
        // The middle collapses into a single star whatever its length, so "12345678901" gives
        // "1*8901"; five characters is the shortest input that gets masked.
        if (checkValue(phone) && phone.length() > 4) {
            String lastFour = phone.substring(phone.length() - 4);
            String firstStar = phone.substring(0, 1);
            return firstStar + "*" + lastFour;
        }
        return phone;
    }

    private static String encryptAllPhone(String value){
        if (!checkValue(value)) return value;

        String result = "";
        // One star per character keeps the original length.
        for (int i = 0; i < value.length(); i++) {
            result += "*";
        }
        return result;
    }

    /**
     * 地址最后10位中的字母、数字和中文数字替换为*
     *
     * @param value
     * @return
     */
    private static String encryptPartAddr(String value) {
        if (checkValue(value) && value.length() > 4) {
            String firstAdress = "";
            String lastAdress = value;
            // Only the last ten characters are scanned; anything before them is kept as is.
            if (value.length() > 10) {
                firstAdress = value.substring(0, value.length() - 10);
                lastAdress = value.substring(value.length() - 10);
            }
            // Each ASCII letter, ASCII digit or one of the listed Chinese numerals for one to ten
            // becomes a single star, so "AB-1234" gives "**-****"; other characters, including the
            // hyphen, stay.
            String regex = "[A-Za-z0-9]|一|二|三|四|五|六|七|八|九|十";
            lastAdress = lastAdress.replaceAll(regex, "*");
            return firstAdress + lastAdress;
        }
        return value;
    }

    private static String encryptAllAddr(String value){
        if (!checkValue(value)) return value;

        String result = "";
        for (int i = 0; i < value.length() ; i++) {
            result += "*";
        }
        return result;
    }

    private static String encryptPartOrg(String value){
        if (!checkValue(value)) return value;
        return "";
    }

    private static boolean checkValue(String input){
        if(!StringUtils.isEmpty(input) && !input.contains("*")){//有值
            return true;
        }
        return false;
    }


    /**
     * 仅展示省市区 地址脱敏
     * 规则:默认加密，仅展示到省市区
     * @param text 待脱敏的地址字符串
     * @return 脱敏后的地址字符串
     */
    public static String encryptDetailAddress(String text) {
        try {
            if (StringUtils.isEmpty(text)) {
                return text;
            }

            int index = -1;
            // 找省
            int provinceIndex = findFirstIndexOfKeywords(text, 0, new String[]{"省","自治区","行政区"});
            int cityIndex = -1;
            // 找地区
            cityIndex = findFirstIndexOfKeywords(text,0,new String[]{"市","州","盟","地区"});
            // The checks use > 0, so a keyword at the very start of the text counts as not found.
            if(cityIndex>0){ // 包含地市层级
                //"南安市","阆中市","德州市" // 包含在区层级
                // 找区
                int areaIndex = findFirstIndexOfKeywords(text,cityIndex+1,new String[]{"县","市","区","旗"});
                if(areaIndex>0){
                    index = areaIndex;
                }else{
                    index = cityIndex;
                }
            }else if(provinceIndex>0){ // 省级层级下直接找区县
                int areaIndex = findFirstIndexOfKeywords(text,provinceIndex+1,new String[]{"区","县","旗"});
                if(areaIndex>0){
                    index = areaIndex;
                }else{
                    index = provinceIndex;
                }
            }

            if(index<=0){// 无法识别省市区时全部脱敏
                return generateStars(text.length());
            }


            String prefix ;
            // With text after the matched level, that level is kept and the rest starred: the
            // example becomes "A省B市C区" plus "**".
            if (index+1 < text.length()) {
                // 保留到识别出的层级，其余替换为*
                prefix = text.substring(0, index+1);
                int numStars = text.length()-index-1;
                return prefix  + generateStars(numStars);
            } else {
                // When the match ends at the last character nothing would be hidden, so the result
                // steps back a level: "A省B市C区" keeps "A省B市" plus "**", and with no higher level
                // everything is starred.
                if(index!=cityIndex&&cityIndex>0){
                    prefix = text.substring(0, cityIndex+1);
                    int numStars = text.length()-cityIndex-1;
                    return prefix  + generateStars(numStars);
                }else if(index!=provinceIndex&&provinceIndex>0){
                    prefix = text.substring(0, provinceIndex+1);
                    int numStars = text.length()-provinceIndex-1;
                    return prefix  + generateStars(numStars);
                }
                return generateStars(text.length());
            }
        } catch (Exception e) {
            PrintLogger.e("仅展示省市区地址脱敏异常",e);
            // Any exception stars the whole text instead of returning a partial result.
            return generateStars(text.length());
        }

    }

    /**
     * 按关键字列表顺序在指定的文本中查找，取第一个能匹配到的关键字，
     * 并返回该关键字最后一个字符在文本中的索引位置
     *
     * @param text    待搜索的文本
     * @param fromIndex 开始搜索的位置
     * @param keywords 要查找的关键字列表
     * @return 匹配关键字末尾字符的索引位置，未找到返回-1
     */
    public static int findFirstIndexOfKeywords(String text, int fromIndex ,String[] keywords) {
        int firstIndex = -1;
        for (String keyword : keywords) {
            int index = text.indexOf(keyword, fromIndex);
            // Because firstIndex stays -1 until the break, any found keyword qualifies and the
            // loop stops at the first listed keyword present, not the one earliest in the text;
            // the result is that keyword's last character, so "自治区" found at index 2 returns 4.
            if (index > firstIndex) {
                firstIndex = keyword.length() + index-1;
                break;
            }
        }
        return firstIndex;
    }

    public static String generateStars(int length) {
        // Zero or negative lengths give an empty string.
        if (length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("*");
        }
        return sb.toString();
    }
}
