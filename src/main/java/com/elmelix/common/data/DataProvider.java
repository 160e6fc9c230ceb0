/*
 * Supplies template text for a template code and an optional custom-area code, caching each
 * combination for the life of the object. On a miss it fetches the base template through
 * UpdateSingleManager. If the custom code passes a prefix check and names a CUSTOMAREA template,
 * that template's content is spliced into the base. The result is wrapped in ClassifyData with an
 * update flag, version and template type, then stored under the combined key.
 */
package com.elmelix.common.data;

import android.text.TextUtils;

import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.PrintConstance;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.LocalTemplateItem;
import com.elmelix.update.UpdateSingleManager;
import com.elmelix.utils.StringUtils;

import java.util.HashMap;

/**
 * 功能描述：模板数据获取相关方法
 */
public class DataProvider extends AbsDataProvider {

    private static final String TAG = "DataProvider-";

    /**
     * Keyed by template code together with customCode.
     */
    private final HashMap<String, ClassifyData<String>> mTemplateCache = new HashMap<>();

    @Override
    public ClassifyData<String> getTemplateContent(String tempCodeStr, String customCode) {
        //缓存中获取模板
        String cacheKey = tempCodeStr + "#" + customCode;
        // The key uses the custom code before it is trimmed, so "X_custom_Y_1" and "X_custom_Y_2"
        // get separate entries even though both load custom template X_custom_Y; a null custom
        // code gives the key suffix "null".
        ClassifyData<String> templateContentData = mTemplateCache.get(cacheKey);
        //如果无缓存，读取数据库模板文件
        if (templateContentData == null) {
            PrintLogger.d(TAG + "[getTemplateContent] 查询数据库模板 ");
            //从文件中读取模板并返回
            LocalTemplateItem tmpContent = UpdateSingleManager.getInstance().getTmpContent(tempCodeStr, MemorySysCode.getSysCode());
            //原始模板
            String tmpData = tmpContent.getTemplateContent();
            //判断自定义区参数有效性，加入到对应的自定义联
            if (!StringUtils.isEmpty(customCode)) {
                // Example: "X_custom_Y_2" splits into ["X", "Y_2"], and Y_2 has two underscore
                // parts, so the code becomes "X_custom_Y"; a code without "_custom_" passes
                // through unchanged.
                String[] customTemplateCodeList = customCode.split("_custom_");
                // 自定义区编码只保留 "_custom_" 之后的第一段
                if (customTemplateCodeList.length >= 2 && customTemplateCodeList[1].split("_").length > 1) {
                    customCode = customTemplateCodeList[0] + "_custom_" + customTemplateCodeList[1].split("_")[0];
                }
                // The custom code must start with the part of the template code before the first
                // occurrence of the system code; e.g. template T1SYS with system code SYS requires
                // the prefix T1.
                if (customCode.startsWith(tempCodeStr.substring(0,
                        tempCodeStr.indexOf(MemorySysCode.getSysCode())))) {
                    LocalTemplateItem customContent = UpdateSingleManager.getInstance().getTmpContent(customCode, MemorySysCode.getSysCode());
                    //当获取到模板的类型是自定义区时，替换对应的自定义区模板
                    if (TextUtils.equals(customContent.getTemplateType(), PrintConstance.CUSTOMAREA_TYPE)) {
                        //替换{%- macro custom() %}{%- endmacro -%}的正文
                        if (tmpData.contains("{%- macro custom() %}")) {
                            // Everything from the custom macro header onward is replaced by the
                            // custom template, so any base text after that macro is dropped as
                            // well.
                            tmpData = tmpData.substring(0, tmpData.indexOf("{%- macro custom() %}"))
                                    + customContent.getTemplateContent();
                        } else {
                            tmpData += customContent.getTemplateContent();
                        }
                    } else {
                        PrintLogger.d(TAG + "模板编码：" + customCode + "非自定义区模板");
                    }
                } else {
                    PrintLogger.d(TAG + "自定义区" + customCode + "不匹配" + tempCodeStr + "模板");
                }
            }

            // The update flag is true when the base template did not come from bundled assets;
            // version and type come from the base template even when custom content was added.
            templateContentData = new ClassifyData<>(!tmpContent.isFromAssert(), tmpData, tmpContent.getVersion(),
                    tmpContent.getTemplateType());
            //数据放置缓存
            mTemplateCache.put(cacheKey, templateContentData);
            PrintLogger.d(TAG + String.format("Template name is %s,version is %s,TemplateType is %s,",
                    tmpContent.getName(), tmpContent.getVersion(), tmpContent.getTemplateType()));

            return templateContentData;
        }
        PrintLogger.d(TAG + "从缓存中读取模板文件");
        return templateContentData;
    }
}
