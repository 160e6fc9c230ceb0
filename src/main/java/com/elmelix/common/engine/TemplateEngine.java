/*
 * Renders one print area, a named macro, of a template with JSON data.
 * combineRawDataWithRawTemplate first cuts out that area's macro block with findTempleSegment,
 * falling back to the whole template. mergeTemplateAndData then renders it: on API 22 and below,
 * only template codes listed in StringUtils.TEMPLATE_CODES are handled, by plain placeholder
 * replacement. On newer systems, the shared PrintHelper's stringFromJNI renders the template with
 * a call to the area macro appended.
 */
package com.elmelix.common.engine;

import android.text.TextUtils;

import com.elmelix.log.PrintLogger;
import com.elmelix.utils.StringUtils;
import com.elmelix.zfprint.PrintHelper;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 功能描述：属于模板生成的核心类
 */
public class TemplateEngine {

    private static final String TAG = "TemplateEngine-";
    public static PrintHelper printHelper = new PrintHelper();

    public static String combineRawDataWithRawTemplate(String area, String textTemplate, String data, String tmpCode) {
        try {
            String temple = findTempleSegment(area, textTemplate);
            // A null or empty segment means the area was not found, so the full template is used
            // instead.
            temple = TextUtils.isEmpty(temple) ? textTemplate : temple;
            return mergeTemplateAndData(temple, area, data, tmpCode);
        } catch (Exception e) {
            PrintLogger.e(TAG + "combine exception = %s", e);
            // Retries with the full template; if this also throws, the exception reaches the
            // caller.
            return mergeTemplateAndData(textTemplate, area, data, tmpCode);
        }
    }

    public static String mergeTemplateAndData(String temple, String area, String data, String tmpCode) {
        String result;
        if (StringUtils.getSDKVersionNumber() <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (StringUtils.TEMPLATE_CODES.contains(tmpCode)) {
                result = mergeTemplateAndDataForLowVersion(temple, area, data);
            } else {
                PrintLogger.e(TAG + "Android低版本无法支持该模板解析");
                result = "";
            }
        } else {
            // Example: area "master" appends "{{ master() }}", so the native renderer outputs that
            // macro's expansion with the data.
            result = printHelper.stringFromJNI(temple + "{{ " + area + "() }}", data);
        }
        if (PrintLogger.isDebug()) {
            PrintLogger.d("============begin merge ====================");
            PrintLogger.d("area =  " + area);
            PrintLogger.d("data = " + data);
            PrintLogger.d("result = " + result);
            PrintLogger.d("============end merge ====================");
        }


        return result;
    }

    /**
     * 系统 API 22 及以下时，对 master 模板块做简单的 {{key}} 替换
     */
    private static String mergeTemplateAndDataForLowVersion(String temple, String area, String data) {
        try {
            String master = "{%- macro master() %}";
            // Skips as many leading characters as the master header has and stops at the first
            // endmacro, whatever the area argument is.
            String result = temple.substring(master.length(), temple.indexOf("{%- endmacro -%}"));
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Only exact {{key}} placeholders are replaced, each with the value's string form
                // from optString; any exception gives empty output.
                if (result.contains(key)) {
                    result = result.replace("{{" + key + "}}", jsonObject.optString(key));
                }
            }
            return result;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 根据联的macro名称找到其对应的模板块
     *
     * @param area         联的macro名称
     * @param textTemplate 完整模板
     * @return 对应的模板块，未找到时返回 null
     */
    public static String findTempleSegment(String area, String textTemplate) {
        try {
            String temple;
            // Example: area "a" searches for "{%- macro a() %}" and keeps the text through its
            // first following endmacro, inclusive; a missing marker makes substring throw, which
            // is caught and returns null.
            String segment = textTemplate.substring(textTemplate.indexOf("{%- macro " + area + "() %}"));
            // 此处加16 即字符串长度 {%- endmacro -%}.length()
            temple = segment.substring(0, segment.indexOf("{%- endmacro -%}") + 16);
            return temple;
        } catch (Exception e) {
            PrintLogger.e(TAG + "未找到指定联模板 " + area, e);
            PrintLogger.e(TAG + "area " + area);
            return null;
        }
    }


}
