/*
 * Masks sensitive fields in a print-data map before a template is printed, as a FuncAdapter step.
 * apply picks a masking plan. A flag string already on the token is used first. Otherwise the
 * cached config is parsed, and a template and area whitelist may return the map untouched. If not,
 * rules are looked up by field value, merged with the default rules, filtered by city and turned
 * into a field-code to masking-type map. encrypt rewrites the matching entries in place, and
 * buryingPoint records which codes were masked into the token's document data. Empty config, an
 * empty plan or any exception falls back to defaultEncrypt, which masks both phone numbers.
 */
package com.elmelix.feature.pretreatment;

import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.EncryptEnum;
import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.feature.BizDataToken;
import com.elmelix.feature.bean.EncryptBean;
import com.elmelix.feature.bean.WhitelistConfigBean;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.res.ResInfoCache;
import com.elmelix.utils.EncryptRulesUtils;
import com.elmelix.utils.PrintGsonUtils;
import com.elmelix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EncryptRulesFilter implements FuncAdapter {
    /**
     * Letter of the copy being printed, compared case-insensitively with whitelist entries. If it
     * is empty, a whitelist entry that matches the template exempts the whole map.
     */
    private String area;
    private String templateCode;
    private BizDataToken bizDataToken;

    public EncryptRulesFilter(String area, String templateCode, BizDataToken bizDataToken) {
        this.area = area;//当前打印的联
        this.templateCode = templateCode;
        this.bizDataToken = bizDataToken;
    }


    /**
     * Every return path hands back the same map instance it was given, modified in place, so the
     * caller's map is masked even if the return value is ignored.
     */
    @Override
    public Map<String, Object> apply(Map<String, Object> map) {
        try {
            // 如果直接传改造好的协议过来直接执行
            if (!StringUtils.isEmpty(bizDataToken.getEncryptFlag())) {
                String encryptFlag = bizDataToken.getEncryptFlag();
                // The token's flag is used only when it is longer than four characters; a shorter
                // flag falls through to the config-driven path. 'clientFirst' is recorded as the
                // encrypt type so the data record shows which path produced the plan.
                if (!StringUtils.isEmpty(encryptFlag) && encryptFlag.length() > 4) {
                    Map<String, String> printEncrypt = EncryptRulesUtils.getPrintFlagMap(encryptFlag);// 字段-脱敏类型
                    return encrypt(map, printEncrypt, "clientFirst", "");
                }
            }

            String sysCode = MemorySysCode.getSysCode();
            // Removes '_' + sysCode so the whitelist compares against the bare template name, e.g.
            // 'T1_abc' with sysCode 'abc' becomes 'T1'. String.replace removes every occurrence,
            // not only a trailing one.
            String templateCodeStart = templateCode.replace("_" + sysCode, "");//templateCodeStart  输出模板的名字
            //从解析好的res读取
            String encryptOtherData = ResInfoCache.getKeyEncryptOtherBean();

            // When the cached config is missing, its version is cleared so it is reloaded, and
            // this print uses the default phone masking.
            if (StringUtils.isEmpty(encryptOtherData)) {
                PrintLogger.e("脱敏数据获取失败，重新加载数据，下次打印生效" + templateCode);
                ResInfoCache.clearEncryptVersion();
                return defaultEncrypt(map);
            }

            //json转javabean
            EncryptBean encryptBean = PrintGsonUtils.json2Bean(encryptOtherData, EncryptBean.class);

            List<WhitelistConfigBean> notEncryptConfigBeans = encryptBean.getWhitelistConfig();
            // An entry counts only when its code is exactly 'templateCode' and its value equals
            // the bare template name. Both getters are dereferenced directly, so a null code or
            // value throws and sends the map to the catch fallback.
            if (notEncryptConfigBeans != null && notEncryptConfigBeans.size() > 0) {
                for (WhitelistConfigBean notEncryptConfigBean : notEncryptConfigBeans) {
                    //匹配白名单 本次输出模板名字是否是这里面配置的值templateCode
                    if (notEncryptConfigBean.getWhitelistCode().equals("templateCode") && notEncryptConfigBean.getWhitelistValue().equals(templateCodeStart)) {
                        PrintLogger.e("[云打印脱敏白名单，模板编码满足白名单，接下来判断联是否满足] templateCode = " + templateCode
                                + "   【白名单联数据为】detail_value = " + notEncryptConfigBean.getDetailValue()
                                + "    当前联是： area = " + area);
                        //联数据为空或者为ALL，直接返回原数据
                        if (StringUtils.isEmpty(notEncryptConfigBean.getDetailValue())
                                || "all".equals(notEncryptConfigBean.getDetailValue())
                                || StringUtils.isEmpty(area)) {
                            return map;
                        } else {
                            PrintLogger.e("[云打印脱敏白名单，模板编码满足白名单，现在判断联是否在配置内]");
                            boolean isEncryptAreaWhite = false;
                           // notEncryptConfigBean.getDetailValue()配置的联，以逗号分隔
                            String[] whiteAreaList = notEncryptConfigBean.getDetailValue().split(",");
                            if (whiteAreaList != null && whiteAreaList.length > 0) {
                                for (String whiteArea : whiteAreaList) {
                                    if (area.equalsIgnoreCase(whiteArea)) {//本次打印的联字母  包含在了配置字母中
                                        isEncryptAreaWhite = true;
                                    }
                                }
                            }
                            if (isEncryptAreaWhite) {
                                return map;
                            }
                            //只判断第一个匹配的白名单配置
                            break;
                        }
                    }
                }
            }


            //命中规则：1-全部命中   其它-单个命中
            int hitType = encryptBean.getHitType();
            //脱敏字段
            String hitOrder = encryptBean.getHitOrder();
            if (StringUtils.isEmpty(hitOrder)) {
                PrintLogger.e("[云打印脱敏字段为空。无法脱敏]");
                return defaultEncrypt(map);
            }
            //最终的脱敏字段赛选
            String[] listKey = hitOrder.split(",");
            List<EncryptRulesInfo> rulesInfoList = new ArrayList<>();

            //需要全部命中规则为true 否则为false
            boolean isCombination = hitType == 1;
            String encryptType = "";
            String encryptContent = "";
            // Keys are tried in hitOrder. In single-hit mode the first key whose string value has
            // a stored rule ends the loop. For example, with hitOrder 'a,b' where both match, only
            // a's rule is kept; in full-hit mode both are kept.
            for (String key : listKey) {
                //根据key查找value是否存在
                if (map.containsKey(key) && map.get(key) instanceof String) {
                    String value = (String) map.get(key);
                    //查询该字段值对应的脱敏规则
                    EncryptRulesInfo rulesInfo = TemplateDatabaseHelper.getInstance().getEncryptByKey(key, value);
                    //查询到规则
                    if (rulesInfo != null) {
                        //脱敏规则添加到集合
                        rulesInfoList.add(rulesInfo);
                        //记录存在的字段
                        encryptType = key;
                        encryptContent = value;

                        //不是全部命中 则终止循环
                        if (!isCombination) {
                            break;
                        }
                    }
                }
            }
            //默认规则
            List<EncryptRulesInfo> defaultRulesInfoList = TemplateDatabaseHelper.getInstance().getDefaultEncrypt("default");

            //将默认规则添加到最终集合
            if (defaultRulesInfoList != null && defaultRulesInfoList.size() > 0) {
                rulesInfoList.addAll(defaultRulesInfoList);
            }

            // Without any key or default rule, no plan can be built and the phone-only default is
            // used.
            if (rulesInfoList.isEmpty()) {
                PrintLogger.e("[云打印脱敏数据解析失败]");
                return defaultEncrypt(map);
            }

            // Because a field code is only put when absent, the first rule that supplies a code
            // wins, so key-specific rules take precedence over defaults for the same code.
            Map<String, String> encryptMap = new HashMap<>();
            for (EncryptRulesInfo rulesInfo : rulesInfoList) {
                //配置类型
                int range = rulesInfo.getIssueRange();//脱敏规则生效范围
                //收方城市code
                String issueCityCodes = rulesInfo.getIssueCityCodes();
                //发方城市code
                String sourceCityCodes = rulesInfo.getSourceCityCodes();

                //单向配置
                if (range == 1) {
                    // One-way scope: the rule applies only if the destination city is found in
                    // issueCityCodes or the source city in sourceCityCodes. The test is a
                    // substring check on the raw configured string, e.g. codes '755,020' with
                    // destCityCode '755' applies it. A missing city value or an empty code list
                    // counts as no match.
                    boolean isDest = false;
                    if (!StringUtils.isEmpty(issueCityCodes)) {
                        Object destCityCode = map.get("destCityCode");
                        if (destCityCode != null) {
                            isDest = issueCityCodes.contains(destCityCode.toString());
                        }
                    }
                    boolean isSource = false;
                    if (!StringUtils.isEmpty(sourceCityCodes)) {
                        Object sourceCityCode = map.get("sourceCityCode");
                        if (sourceCityCode != null) {
                            isSource = sourceCityCodes.contains(sourceCityCode.toString());
                        }
                    }
                    //收方城市和发方城市都不在配置内则跳过
                    if (!(isDest||isSource)) {
                        PrintLogger.e("收寄双方城市都不在配置内 = [这个地址不在脱敏规则配置内]");//发收方 有一个存在于配置内，不影响脱敏
                        continue;
                    }
                } else if (range == 2) {//反向配置：收寄任一方城市在配置内则不脱敏
                    // Reverse scope: the rule is skipped when either city is found by whole-token
                    // match, so it applies only when neither matches. A range other than 1 or 2
                    // applies the rule with no city check.
                    boolean isDest = false;
                    if (!StringUtils.isEmpty(issueCityCodes)) {
                        Object destCityCode = map.get("destCityCode");
                        if (destCityCode != null) {
                            isDest = containsCityCode(issueCityCodes, destCityCode.toString());
                        }
                    }
                    boolean isSource = false;
                    if (!StringUtils.isEmpty(sourceCityCodes)) {
                        Object sourceCityCode = map.get("sourceCityCode");
                        if (sourceCityCode != null) {
                            isSource = containsCityCode(sourceCityCodes, sourceCityCode.toString());
                        }
                    }
                    if(isDest||isSource){
                        PrintLogger.e("反向配置-收寄双方城市都不在配置内 = [这个地址不在脱敏规则配置内]");
                        continue;
                    }
                }



                // A rule with no encrypt codes is skipped, but other rules can still fill the
                // plan.
                String encryptCodes = rulesInfo.getEncryptCodes();
                if (StringUtils.isEmpty(encryptCodes)) {
                    PrintLogger.e("[云打印脱敏规则为空]");
                    continue;
                }
                String[] encryptList = encryptCodes.split(",");
                for (String encryptCode : encryptList) {
                    // Each entry must be 'fieldCode_maskType' with exactly one underscore, e.g.
                    // '101_2' maps field code 101 to type 2, while '101' or '1_0_1' is ignored.
                    String[] codes = encryptCode.split("_");
                    if (codes.length != 2) {//只处理"字段编码_脱敏类型"格式
                        continue;
                    }
                    if (!encryptMap.containsKey(codes[0])) {
                        encryptMap.put(codes[0], codes[1]);
                    }
                }
            }
            // All rules may have been filtered out, leaving encryptMap empty; encrypt then takes
            // the default path.
            return encrypt(map, encryptMap, encryptType, encryptContent);
        } catch (Exception e) {
            // The default phone masking is applied to the map, which may already be partly
            // masked if the failure happened during masking.
            PrintLogger.e("[云打印脱敏报错] [Exception = %s]", e);
            return defaultEncrypt(map);
        }
    }

    /**
     * Splits the configured list on runs of non-alphanumeric characters and compares whole tokens
     * with the trimmed code. So '755, 020' contains '020' but not '02', and a blank code never
     * matches.
     */
    private static boolean containsCityCode(String cityCodes, String cityCode) {
        String code = cityCode.trim();
        if (code.isEmpty()) {
            return false;
        }
        for (String configured : cityCodes.split("[^0-9A-Za-z]+")) {
            if (configured.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> encrypt(Map<String, Object> map, Map<String, String> encryptMap, String encryptType, String encryptContent) {
        // An empty plan takes the phone-only default. Recording happens before masking and uses
        // the plan alone, so codes with no EncryptEnum mapping or no string value in the map are
        // still reported as masked.
        if (encryptMap == null || encryptMap.size() <= 0) {
            PrintLogger.e("[云打印脱敏规则解析为空]");
            return defaultEncrypt(map);
        }
        //type  存在字段  content 存在字段的值
        buryingPoint(encryptType, encryptContent, encryptMap, map);
        for (String key : encryptMap.keySet()) {
            EncryptEnum encryptEnum = EncryptEnum.getEncryptBean(key);
            if (encryptEnum == null) {
                continue;
            }

            // Codes unknown to EncryptEnum are skipped. Code 103 also masks the extra address
            // fields, using the same plan type.
            applyEncryptField(map, encryptEnum.getEncryptField(), encryptEnum.getEncryptionType(), encryptMap.get(key));
            if ("103".equals(key)) {
                applyToAddressExtraFields(map, encryptEnum.getEncryptionType(), encryptMap.get(key));
            }
        }
        return map;
    }

    private void applyToAddressExtraFields(Map<String, Object> map, String encryptionType, String encryptType) {
        // Plan type '3' masks toAddressNew with type '1' instead, and '0' masks only toAddressNew.
        // '1' and '2' mask both toAddressNew and toAdminAddress, and any other type leaves them
        // alone. encryptionType comes from the enum; encryptType is the plan's value.
        if (StringUtils.isEmpty(encryptType)) {
            return;
        }
        if("0".equals(encryptType) || "3".equals(encryptType)){
            if("3".equals(encryptType)){
                applyEncryptField(map, "toAddressNew", encryptionType, "1");
            }else {
                applyEncryptField(map, "toAddressNew", encryptionType, encryptType);
            }
        }else if ("1".equals(encryptType) || "2".equals(encryptType)) {
            applyEncryptField(map, "toAddressNew", encryptionType, encryptType);
            applyEncryptField(map, "toAdminAddress", encryptionType, encryptType);
        }
    }

    private void applyEncryptField(Map<String, Object> map, String fieldKey, String encryptionType, String encryptType) {
        if (StringUtils.isEmpty(fieldKey)) {
            return;
        }
        // Only string values already in the map are replaced; absent keys stay absent, and
        // non-string values are left as they are.
        if (map.containsKey(fieldKey) && map.get(fieldKey) instanceof String) {
            String result = EncryptRulesUtils.encrypt(encryptionType, encryptType, (String) map.get(fieldKey));
            map.put(fieldKey, result);
        }
    }

    /**
     * 默认脱敏
     */
    private Map<String, Object> defaultEncrypt(Map<String, Object> map) {
        // A null map is returned as null, and nothing is recorded.
        if (map == null) {
            return map;
        }
        if (map.containsKey("toPhone") && map.get("toPhone") instanceof String) {
            map.put("toPhone", EncryptRulesUtils.encryptPartPhone((String) map.get("toPhone")));
        }
        if (map.containsKey("fromPhone") && map.get("fromPhone") instanceof String) {
            map.put("fromPhone", EncryptRulesUtils.encryptPartPhone((String) map.get("fromPhone")));
        }


        // The recorded plan mirrors the two phone fields just masked: type 'default', with empty
        // content.
        Map<String, String> encryptMap = new HashMap<>();
        encryptMap.put("102", "0");//脱收方电话使用默认规则
        encryptMap.put("105", "0");//脱发方电话使用默认规则
        buryingPoint("default", "", encryptMap, map);
        return map;
    }

    /**
     * 云打印脱敏命中，记录埋点数据，不做数据处理
     * type  存在字段  content 存在字段的值 encryptMap 脱敏字段  map 云打印数据
     *
     */
    private void buryingPoint(String encryptType, String encryptContent, Map<String, String> encryptMap, Map<String, Object> dataMap) {
        // Records are added to the token's existing document data, or to a new map if there is
        // none, and a record with the same key replaces the earlier one.
        Map<String, String> saveMap = bizDataToken.getDocumentData();
        if (saveMap == null) {
            saveMap = new HashMap<>();
        }

        // The key is the template code followed by the master, branch and back waybill numbers,
        // each empty when missing or not a string, e.g. template 'T1' with only master '123' gives
        // 'T1123'. If building it throws, the key stays empty.
        String key = "";
        String masterWaybillNo = "";
        try {
            if (dataMap.get("masterWaybillNo") != null && dataMap.get("masterWaybillNo") instanceof String) {
                masterWaybillNo = (String) dataMap.get("masterWaybillNo");
            }
            String branchWaybillNo = "";
            if (dataMap.get("branchWaybillNo") != null && dataMap.get("branchWaybillNo") instanceof String) {
                branchWaybillNo = (String) dataMap.get("branchWaybillNo");
            }
            String backWaybillNo = "";
            if (dataMap.get("backWaybillNo") != null && dataMap.get("backWaybillNo") instanceof String) {
                backWaybillNo = (String) dataMap.get("backWaybillNo");
            }
            key = templateCode + masterWaybillNo + branchWaybillNo + backWaybillNo;
        }catch (Exception e){

        }

        Map<String, String> buryingMap = new HashMap<>();
        buryingMap.put("encrypt_encryptType", encryptType);
        buryingMap.put("encrypt_encryptContent", encryptContent);

        // Each field code from 101 to 108 is reported as masked, or as hidden for the two
        // organisation names, purely by whether it is in the plan. An empty plan records only type
        // and content.
        if (encryptMap != null && encryptMap.size() > 0) {
            if (encryptMap.containsKey("101")) {
                buryingMap.put("encrypt_toName", "脱敏");
            } else {
                buryingMap.put("encrypt_toName", "未脱敏");
            }
            if (encryptMap.containsKey("102")) {
                buryingMap.put("encrypt_toPhone", "脱敏");
            } else {
                buryingMap.put("encrypt_toPhone", "未脱敏");
            }
            if (encryptMap.containsKey("103")) {
                buryingMap.put("encrypt_toAddress", "脱敏");
            } else {
                buryingMap.put("encrypt_toAddress", "未脱敏");
            }
            if (encryptMap.containsKey("104")) {
                buryingMap.put("encrypt_fromName", "脱敏");
            } else {
                buryingMap.put("encrypt_fromName", "未脱敏");
            }
            if (encryptMap.containsKey("105")) {
                buryingMap.put("encrypt_fromPhone", "脱敏");
            } else {
                buryingMap.put("encrypt_fromPhone", "未脱敏");
            }
            if (encryptMap.containsKey("106")) {
                buryingMap.put("encrypt_fromAddress", "脱敏");
            } else {
                buryingMap.put("encrypt_fromAddress", "未脱敏");
            }
            if (encryptMap.containsKey("107")) {
                buryingMap.put("encrypt_toOrgName", "隐藏");
            } else {
                buryingMap.put("encrypt_toOrgName", "未隐藏");
            }
            if (encryptMap.containsKey("108")) {
                buryingMap.put("encrypt_fromOrgName", "隐藏");
            } else {
                buryingMap.put("encrypt_fromOrgName", "未隐藏");
            }
        }

        // If conversion or storing throws, the exception is ignored and nothing more is recorded;
        // the caller's masking is unaffected.
        try {
            saveMap.put(key, PrintGsonUtils.mapStr2Json(buryingMap));
            bizDataToken.setDocumentData(saveMap);
        }catch (Exception e) {
            //把数据添加到BizDataToken，Json转换可能报错
        }
    }
}
