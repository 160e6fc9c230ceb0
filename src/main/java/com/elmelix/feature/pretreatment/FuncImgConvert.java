/*
 * Rewrites values in a business data map into image paths using a two-level mapping table from the
 * data provider: the outer key picks the field, and the inner key is the lowercased value. A
 * string value is replaced by its single matching path, and a list value by a list of its matching
 * paths. The provider's non-code field names are first added as their own values, so they go
 * through the same lookup. The same map instance is modified and returned, even when a failure
 * stops the pass midway.
 */
package com.elmelix.feature.pretreatment;

import android.text.TextUtils;

import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.log.PrintLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：将业务字段的值按图标映射转换成对应的图片路径
 */

public class FuncImgConvert implements FuncAdapter {

    /**
     * Source of the field-to-image mapping table and the non-code field list; each apply call
     * reads both again.
     */
    private final AbsDataProvider dataProvider;
    private static final String TAG = "FuncImgConvert-";

    public FuncImgConvert(AbsDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public Map<String, Object> apply(Map<String, Object> bizDataMap) {
        try {
            //查找图片数据：通用图表数据
            HashMap<String, HashMap<String, String>> mappingDic = dataProvider.getMappingDic().data;

            //是否有不需要转换的数据，不需要转换则直接写入
            if (dataProvider.getNonCodeFieldList() != null && dataProvider.getNonCodeFieldList().size() > 0) {
                // Each name becomes both key and value, replacing anything already under that key;
                // e.g. field Abc gets value Abc, which the loop then looks up as abc if the table
                // has an entry for Abc.
                for (String filed : dataProvider.getNonCodeFieldList()) {
                    bizDataMap.put(filed, filed);
                }
            }

            //遍历
            for (String bizKey : bizDataMap.keySet()) {

                //取到具体的字段段（如：serviceProduct）
                HashMap<String, String> innerDic = mappingDic.get(bizKey);
                // Fields with no entry in the mapping table keep their value unchanged.
                if (innerDic == null) {
                    continue;
                }
                //取出业务数据值
                Object bizValue = bizDataMap.get(bizKey);
                if (bizValue instanceof String) {
                    //转换成图标的code
                    String innerBizElement = (String) bizValue;
                    //如果没有值则不处理
                    if (TextUtils.isEmpty(innerBizElement)) {
                        continue;
                    }

                    //先查找code部分是为空的数据
                    String defaultImagePath = innerDic.get(innerBizElement.toLowerCase());
                    if (!TextUtils.isEmpty(defaultImagePath)) {
                        bizDataMap.put(bizKey, defaultImagePath);
                        if (PrintLogger.isDebug()) {
                            PrintLogger.d("替换code为空的情况：" + bizKey + "=" + defaultImagePath);
                        }
                        continue;
                    }

                    //再看是否有实际Code部分
                    String realImagePath = innerDic.get(((String) bizValue).toLowerCase());
                    if (!TextUtils.isEmpty(realImagePath)) {
                        bizDataMap.put(bizKey, realImagePath);
                        if (PrintLogger.isDebug()) {
                            PrintLogger.d("替换code不为空的情况：" + bizKey + "=" + realImagePath);
                        }
                        continue;
                    }

                    // Reached when the value has no mapping; the original value stays in the map.
                    if (PrintLogger.isDebug()) {
                        PrintLogger.d("替换映射文件中field存在，但是未找到对应的图片映射 " + bizKey);
                    }
                } else if (bizValue instanceof List) {
                    //(图标)
                    try {
                        //转换成图标的code
                        List<String> innerBizArray = (List<String>) bizValue;
                        if (innerBizArray.isEmpty()) {
                            continue;
                        }
                        // Only elements with a mapped path are kept, in input order; e.g.
                        // ["a","x"] with only a mapped gives a one-element list.
                        List<String> realImagePathList = new ArrayList<>();
                        for (String innerBizElement : innerBizArray) {
                            String realImagePath = innerDic.get(innerBizElement.toLowerCase());
                            if (!TextUtils.isEmpty(realImagePath)) {
                                realImagePathList.add(realImagePath);
                                continue;
                            }
                            if (PrintLogger.isDebug()) {
                                PrintLogger.d("未找到对应 PrintIcons 的图标：" + bizKey + "=" + innerBizElement);
                            }
                        }
                        // If no element matched, the original list stays in place, not an empty
                        // one.
                        if (realImagePathList.isEmpty()) {
                            continue;
                        }
                        bizDataMap.put(bizKey, realImagePathList);
                        if (PrintLogger.isDebug()) {
                            PrintLogger.d(bizKey + ",替换成 " + realImagePathList);
                        }

                    } catch (Exception e) {
                        // A null or non-String element throws inside the loop, so this field keeps
                        // its original list while later fields still convert.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A failure here, such as a missing mapping table, ends the whole pass; fields already
            // converted stay converted.
            PrintLogger.e(TAG + "获取图片映射关系", e);
        }

        return bizDataMap;
    }
}
