/*
 * Turns one item of business data into printable TemplateContent objects and appends them to a
 * caller's list. make fetches the template from the data provider, preprocesses the business data
 * by template type, reports two tracking events, and merges data into the template with
 * TemplateEngine; the merged JSON, one object or an array, is parsed into contents tagged with the
 * template type. For the master area of a one-page template, assembleMasterItems merges four more
 * areas and appends their items to the first master content. The shared BizDataToken receives the
 * template version, and tracing reads its common data and system code.
 */
package com.elmelix.feature;

import android.text.TextUtils;

import com.elmelix.cloudprint.InnerCloudPrintManager;
import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.common.data.ClassifyData;
import com.elmelix.common.engine.TemplateEngine;
import com.elmelix.common.exception.PrintException;
import com.elmelix.feature.bean.ItemBizData;
import com.elmelix.feature.pretreatment.PreHandleEntry;
import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AssembleUnit {
    private static final String TAG = "AssembleUnit-";

    private final BizDataToken bizDataToken;

    private final AbsDataProvider dataProvider;

    public AssembleUnit(BizDataToken bizDataToken, AbsDataProvider dataProvider) {
        this.bizDataToken = bizDataToken;
        this.dataProvider = dataProvider;
    }

    /**
     * A missing template aborts with PrintException, while a merge yielding an empty or "null"
     * string only logs and adds nothing; a JSONException from parsing the merged text reaches the
     * caller.
     */
    public void make(ItemBizData data, List<TemplateContent> targetContents) throws JSONException, PrintException {
        String areas = data.areas;
        String templateCode = data.templateCode;
        String customTemplateCode = data.customTemplateCode;

        ClassifyData<String> templateContent = dataProvider.getTemplateContent(templateCode, customTemplateCode);
        if (templateContent.data == null) {
            PrintLogger.e(TAG + "模板编码：templateCode = " + templateCode + ",获取失败。");
            throw new PrintException("模板获取失败");
        }
        String temType = templateContent.temType;
        bizDataToken.setTempVersion(templateContent.temVersion);
        //step1:数据和内容相关的业务预处理
        String bizData;
        // INDIVIDUAL templates are preprocessed from the item and token alone; every other type
        // also gets the data provider.
        if (TextUtils.equals(templateContent.temType, "INDIVIDUAL")) {
            bizData = PreHandleEntry.handleIndividual(data, bizDataToken);
        } else {
            bizData = PreHandleEntry.handle(data, bizDataToken, dataProvider);
        }

        //step1.5:上报打点数据
        traceCloudPrint(templateContent.isUpdate, templateCode, bizDataToken.getCommonData());
        //step2:模板和数据的合并
        long mergeStartTime = (new Date()).getTime();
        String templateData = TemplateEngine.combineRawDataWithRawTemplate(areas, templateContent.data, bizData, templateCode);
        long mergeEndTime = (new Date()).getTime();
        //step2.5模板和数据合并件的业务处理
        if (!TextUtils.isEmpty(templateData) && !"null".equalsIgnoreCase(templateData)) {
            // Only the first JSON value is inspected; a value that is neither object nor array
            // adds no content and skips the master assembly.
            Object object = new JSONTokener(templateData).nextValue();
            TemplateContent tempContent = null;
            if (object instanceof JSONObject) { // json 对象
                TemplateContent template_content = CloudPrintDataUtils.json2Bean(templateData, TemplateContent.class);
                tempContent = template_content;
                template_content.setTemplateType(temType);
                targetContents.add(template_content);
            } else if (object instanceof JSONArray) { // json 数组
                List<TemplateContent> template_content = CloudPrintDataUtils.json2Array(templateData, TemplateContent.class);
                for (TemplateContent content : template_content) {
                    content.setTemplateType(temType);
                }
                // An empty array leaves tempContent null, which also skips the master assembly.
                tempContent = template_content.isEmpty() ? null : template_content.get(0);
                targetContents.addAll(template_content);
            }

            // Stitching applies only when the area is master and the first content's page has
            // isOnePage equal to 1.
            if (TextUtils.equals(areas, "master") && tempContent != null && tempContent.getPage().isOnePage == 1) {
                PrintLogger.d(TAG + "处理多联拼接.");
                assembleMasterItems(templateCode, customTemplateCode, bizData, tempContent, dataProvider);
            }
        } else {
            PrintLogger.e(TAG + "数据合并异常：areas " + areas + ",template " + templateCode);
        }
    }

    /**
     * Parses templateData again into beans and appends their items to the master content, array
     * elements in order. When a custom template code is given, each image item gets value type
     * 10086 before being appended.
     */
    private void appendToMaster(TemplateContent masterContent, Object object, String templateData, String customTemplateCode) {
        if (object instanceof JSONObject) { // json 对象
            TemplateContent template_content = CloudPrintDataUtils.json2Bean(templateData, TemplateContent.class);
            if (!StringUtils.isEmpty(customTemplateCode)) {
                List<TemplateItem> items = template_content.getItems();
                for (TemplateItem item : items) {
                    if (TextUtils.equals(item.getType(), "image")) {
                        item.setValueType(10086);
                    }
                }
            }
            masterContent.getItems().addAll(template_content.getItems());
        } else if (object instanceof JSONArray) { // json 数组
            List<TemplateContent> template_content = CloudPrintDataUtils.json2Array(templateData, TemplateContent.class);
            for (TemplateContent content : template_content) {
                if (!StringUtils.isEmpty(customTemplateCode)) {
                    List<TemplateItem> items = content.getItems();
                    for (TemplateItem item : items) {
                        if (TextUtils.equals(item.getType(), "image")) {
                            item.setValueType(10086);
                        }
                    }
                }
                masterContent.getItems().addAll(content.getItems());
            }
        }
    }

    /**
     * 所有的模板已合并未一个模板。
     */
    private boolean isFullContent(List<TemplateContent> targetContents) {
        if (targetContents.isEmpty()) return true;
        return targetContents.get(0).getPage().isOnePage != 1;
    }

    /**
     * Fetches the template again and merges the areas additional, stub, receipt and custom in that
     * order, so their items reach the master in that order; an area without a segment is skipped.
     */
    private void assembleMasterItems(String templateCode, String customTemplateCode, String bizData, TemplateContent masterContent, AbsDataProvider dataProvider) {
        List<String> mockAreas = Arrays.asList("additional", "stub", "receipt", "custom");
        ClassifyData<String> templateContent = dataProvider.getTemplateContent(templateCode, customTemplateCode);
        if (TextUtils.isEmpty(templateContent.data)) return;
        bizDataToken.setTempVersion(templateContent.temVersion);
        for (String item : mockAreas) {
            String templeSegment = TemplateEngine.findTempleSegment(item, templateContent.data);
            if (TextUtils.isEmpty(templeSegment)) continue;
            String mergeTemplateAndData = TemplateEngine.mergeTemplateAndData(templeSegment, item, bizData, templateCode);
            // A failure in one area is printed and swallowed so the remaining areas are still
            // merged.
            try {
                Object object = new JSONTokener(mergeTemplateAndData).nextValue();
                appendToMaster(masterContent, object, mergeTemplateAndData, customTemplateCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure, including commonData that is not a JSON object, is only logged, so tracking
     * never stops make.
     */
    private void traceCloudPrint(boolean isUpdate, String templateCode, String commonData) {
        try {
            JSONObject commonDataBeanJsonObj = new JSONObject(commonData);
            String masterWaybillNo = "";
            // The reported waybill is masterWaybillNo when present and non-empty, else
            // branchWaybillNo, else an empty string.
            if (commonDataBeanJsonObj.has("masterWaybillNo") && !TextUtils.isEmpty(commonDataBeanJsonObj.optString("masterWaybillNo"))) {
                masterWaybillNo = commonDataBeanJsonObj.optString("masterWaybillNo");
            } else if (commonDataBeanJsonObj.has("branchWaybillNo") && !TextUtils.isEmpty(commonDataBeanJsonObj.optString("branchWaybillNo"))) {
                masterWaybillNo = commonDataBeanJsonObj.optString("branchWaybillNo");
            }
            Map<String, String> trackProperties = new HashMap<>();
            trackProperties.put("masterWaybillNo", masterWaybillNo);
            trackProperties.put("os", "1");
            trackProperties.put("templateCode", templateCode);// 模板号
            trackProperties.put("sysCode", bizDataToken.getSysCode());
            InnerCloudPrintManager.getInstance().getPrintService().fyEventTrack("25014", "使用云打印", trackProperties);
            // The same map is reused for the second event, which drops the waybill number and adds
            // isOnlineScp as "1" or "0" from isUpdate.
            trackProperties.remove("masterWaybillNo");
            trackProperties.put("isOnlineScp", isUpdate ? "1" : "0");
            InnerCloudPrintManager.getInstance().getPrintService().fyEventTrack("10209", "使用在线云打印模板打印", trackProperties);
        } catch (Exception ex) {
            PrintLogger.e(TAG + "云打印埋点数据上传失败", ex);
        }
    }
}
