/*
 * Wraps one print job's business data, either parsed from JSON or passed in as an object, and
 * answers questions about it for the assembly step. The getters read fields of the parsed object.
 * split() cuts its template items into at most 8 contiguous groups for parallel assembly.
 * getImgParentPath() picks an image folder from the command type and a language flag in the common
 * JSON. getCommonDataMap() and getMasterWaybillNo() parse and cache parts of that JSON on first
 * use. Callers must check isAvailable() first, because a failed parse leaves the data null and the
 * getters that read it dereference it without a check.
 */
package com.elmelix.feature;

import android.text.TextUtils;

import com.elmelix.feature.bean.FullBizData;
import com.elmelix.feature.bean.ItemBizData;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务数据Token
 */
public class BizDataToken {

    private static final String TAG = "BizDataToken-";

    /**
     * Null when the JSON constructor failed to parse; isAvailable() reports exactly this.
     */
    private FullBizData bizDataObject;
    private String tempVersion;
    private Map<String, String> documentData;
    /**
     * Starts empty so the first getMasterWaybillNo() call looks the number up; an empty result
     * means it is looked up again next time.
     */
    private String masterWaybillNo = "";

    /**
     * Filled lazily by getCommonDataMap(), then reused for the life of the token.
     */
    private Map<String, Object> commonDataMap;

    public BizDataToken(FullBizData bizDataObject) {
        this.bizDataObject = bizDataObject;
    }

    /**
     * Parse failures are logged and swallowed, leaving bizDataObject null instead of throwing.
     */
    public BizDataToken(String bizData) {
        try {
            bizDataObject = CloudPrintDataUtils.json2Bean(bizData, FullBizData.class);
        } catch (Exception e) {
            PrintLogger.e(TAG + "业务数据解析异常, data : " + bizData);
            PrintLogger.e(TAG + "业务数据解析异常 ", e);
        }
    }

    public boolean isAvailable() {
        return bizDataObject != null;
    }

    public String getSysCode() {
        return bizDataObject.sysCode;
    }

    public String getCommandType() {
        return bizDataObject.commandType;
    }

    public String isSFPrint() {
        return bizDataObject.isSFPrint;
    }

    public String getEncryptFlag() {
        return bizDataObject.encryptFlag;
    }

    public String getPrinterType() {
        return bizDataObject.printerType;
    }

    public String getCommonData() {
        return bizDataObject.commonDataBean;
    }

    public String getTempVersion() {
        return tempVersion;
    }

    public void setTempVersion(String tempVersion) {
        this.tempVersion = tempVersion;
    }

    public Map<String, String> getDocumentData() {
        return documentData;
    }

    public void setDocumentData(Map<String, String> documentData) {
        this.documentData = documentData;
    }

    public String getImgParentPath() {
        try {
            JSONObject comJsonObj = new JSONObject(bizDataObject.commonDataBean);

            // TC is checked before EN, so TC wins when both flags are "true" (case-insensitive); a
            // missing flag or any other value falls through, and CN is the default.
            if (comJsonObj.has("languageTC") && "true".equalsIgnoreCase(comJsonObj.optString("languageTC"))) {
                return makeCPC("TC");
            } else if (comJsonObj.has("languageEN") && "true".equalsIgnoreCase(comJsonObj.optString("languageEN"))) {
                return makeCPC("EN");
            } else {
                return makeCPC("CN");
            }
        } catch (Exception e) {
            // Unparseable common JSON falls back to the CN folder rather than failing the print.
            PrintLogger.e("[云打印数据解析出错] [e]", e);
            return makeCPC("CN");
        }
    }

    private String makeCPC(String child) {
        // Command type "2" selects the ZPL image root and any other value the CPCL one; e.g. "2"
        // with the EN flag gives "zplImages" + separator + "EN".
        if (TextUtils.equals(getCommandType(), "2")) {
            return "zplImages" + File.separator + child;
        } else {
            return "cpclImages" + File.separator + child;
        }
    }

    public List<List<ItemBizData>> split() {
        List<List<ItemBizData>> groupList = new ArrayList<>();
        List<ItemBizData> templateDatas = bizDataObject.templateDatas;
        // An empty item list yields no groups, which DataAssembleEntry treats as a failure.
        if (CommonUtil.isEmpty(templateDatas)) {
            return groupList;
        }

        int groupSize = divider(templateDatas);
        // Integer division, with the remainder going to the last group; e.g. 95 items give 2
        // groups, everySize 47, so groups of 47 and 48.
        int everySize = templateDatas.size() / groupSize;
        int lastIndex = 0;
        for (int i = 0; i < groupSize; i++) {
            if (i == groupSize - 1) {
                // subList returns views backed by templateDatas, so the groups share its items and
                // rely on that list not being structurally changed afterwards.
                groupList.add(templateDatas.subList(lastIndex, templateDatas.size()));
            } else {
                int start = lastIndex;
                lastIndex = start + everySize;
                groupList.add(templateDatas.subList(start, lastIndex));
            }
        }

        return groupList;
    }

    private int divider(List<ItemBizData> fullItem) {
        // Up to 40 items stay in one group; above that there is one group per full 40 items,
        // capped at 8. E.g. 100 items give 2, and 350 give 8 with everySize 43, so the last group
        // holds 350 - 7*43 = 49.
        if (fullItem.size() <= 40) {
            return 1;
        } else { // fullItem.size() > 40
            return Math.min(fullItem.size() / 40, 8);
        }
    }

    public Map<String, Object> getCommonDataMap() throws JSONException {
        if (commonDataMap == null) {
            // Locks on the class, so this lazy parse is serialized across all tokens, not just
            // this one.
            synchronized (BizDataToken.class) {
                if (commonDataMap == null) {
                    commonDataMap = CloudPrintDataUtils.jsonToObjectHashMap(bizDataObject.commonDataBean);
                } else {
                    return commonDataMap;
                }
            }
        }
        return commonDataMap;
    }

    public String getMasterWaybillNo() throws JSONException {
        // The cached number is reused only when non-empty. masterWaybillNo takes priority and
        // branchWaybillNo is the fallback; both lookups read the same cached map.
        if (TextUtils.isEmpty(masterWaybillNo)) {
            masterWaybillNo = (String) getCommonDataMap().get("masterWaybillNo");
            if (TextUtils.isEmpty(masterWaybillNo)) {
                masterWaybillNo = (String) getCommonDataMap().get("branchWaybillNo");
            }
            return masterWaybillNo;
        } else {
            return masterWaybillNo;
        }
    }
}
