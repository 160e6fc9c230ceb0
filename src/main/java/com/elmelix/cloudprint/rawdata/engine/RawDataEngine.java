/*
 * Turns an externally supplied business-data JSON into a RawDataEntity of rendered TemplateContent
 * pages and reports the result through CombineTempBizDataListener. createTempBizData checks the
 * payload, then splits its templateDatas array into at most eight contiguous index ranges. Each
 * range is rendered on its own new thread by combineTempDataSingleChunk, which merges every
 * entry's business data with the template fetched from the AbsDataProvider. The chunk results are
 * merged and observed on the Android main thread. They are stored by chunk index and concatenated
 * in order once the last one arrives. Every rendered entry also sends two tracking events through
 * traceCloudPrint.
 */
package com.elmelix.cloudprint.rawdata.engine;

import android.text.TextUtils;

import com.elmelix.cloudprint.InnerCloudPrintManager;
import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.bean.CombineDataEntity;
import com.elmelix.common.bean.RawDataEntity;
import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.common.data.ClassifyData;
import com.elmelix.common.engine.TemplateEngine;
import com.elmelix.lib.cloudprint.bean.TemplateContent;
import com.elmelix.log.PrintLogger;
import com.elmelix.utils.CloudPrintDataUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RawDataEngine {

    /**
     * Receives the outcome of createTempBizData: onSuccess with the assembled entity, or onFail
     * with a reason text for bad input or a stream error.
     */
    public interface CombineTempBizDataListener {
        void onSuccess(RawDataEntity entity);

        void onFail(String reason);
    }

    private static final String TAG = "RawDataEngine-";

    /**
     * 业务数据合并模板
     */
    public static void createTempBizData(String rawData, AbsDataProvider dataProvider, CombineTempBizDataListener listener) {
        // Created before any check so the subscriber lambda below can fill it as chunks finish.
        RawDataEntity rawDataEntity = new RawDataEntity();
        if (TextUtils.isEmpty(rawData)) {
            rawDataEntity.imgParentPath = "";
            listener.onFail("外部传入业务数据为空");
            return;
        }
        JSONObject rawDataJsoObj = null;
        try {
            rawDataJsoObj = new JSONObject(rawData);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFail("外部传入数据 JSON 解析异常");
            return;
        }
        // Called only after the payload has parsed, and before any chunk starts using the
        // provider.
        dataProvider.preloadMapping();
        String sysCode = rawDataJsoObj.optString("sysCode");
        // A sysCode that differs from the one in MemorySysCode is only logged, and processing
        // continues.
        if (!TextUtils.equals(sysCode, MemorySysCode.getSysCode())) {
            PrintLogger.e("不支持当前的系统编码" + sysCode + ",请检查是否和初始化系统编码一致");
        }
        String commandType = "";
        String printerType = "";
        // A missing commandType or printerType stays an empty string; the final copies below exist
        // so the lambda can capture them.
        if (rawDataJsoObj.has("commandType")) {
            commandType = rawDataJsoObj.optString("commandType");
        }
        if (rawDataJsoObj.has("printerType")) {
            printerType = rawDataJsoObj.optString("printerType");
        }

        JSONObject commonDataBeanJsonObj = rawDataJsoObj.optJSONObject("commonDataBean");
        // Set before templateDatas is checked, so the entity carries this path even when the call
        // fails for a missing templateDatas.
        String imgParentPath = RawDataUtil.getImgParentPath(commonDataBeanJsonObj);
        rawDataEntity.imgParentPath = imgParentPath;
        JSONArray jsonArray = rawDataJsoObj.optJSONArray("templateDatas");
        if (jsonArray == null) {
            listener.onFail("外部传入业务数据缺少 templateDatas");
            return;
        }
        // One slot per chunk in entitys, and count tracks how many chunks have not yet reported;
        // e.g. 100 entries give split 2, so two slots and a count of 2.
        final int split = splitRawBizData(jsonArray);
        final CombineDataEntity[] entitys = new CombineDataEntity[split];
        AtomicInteger count = new AtomicInteger(split);
        PrintLogger.d(TAG + String.format("[cost monitor][length = %d, split = %d]", jsonArray.length(), split));
        final String finalCommandType = commandType;
        final String finalPrinterType = printerType;
        combineTempData(jsonArray, rawDataJsoObj, commonDataBeanJsonObj, split, dataProvider, commandType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    PrintLogger.d(TAG + String.format("[costMonitor]threadname = %s, index = %d, innerTempContents = %d, count = %d", Thread.currentThread().getName(), entity.index, entity.templateContents.size(), count.get()));
                    try {
                        // Chunks finish in any order, so each result goes into its own index slot.
                        // Concatenation waits until count reaches zero, which keeps
                        // templateContents in the original templateDatas order. tempVersion ends
                        // as the last chunk's value.
                        entitys[entity.index] = entity;
                        if (count.decrementAndGet() == 0) {
                            for (CombineDataEntity combineDataEntity : entitys) {
                                rawDataEntity.templateContents.addAll(combineDataEntity.templateContents);
                                rawDataEntity.tempVersion = combineDataEntity.tempVersion;
                            }
                            rawDataEntity.commandType = finalCommandType;
                            rawDataEntity.printerType = finalPrinterType;
                            listener.onSuccess(rawDataEntity);
                        }
                    } catch (Exception e) {
                        // A failure while assembling still reports onSuccess, with whatever
                        // contents were added before the exception.
                        PrintLogger.e(TAG + String.format("[costMonitor fail 1]threadname = %s, e = %s", (Thread.currentThread().getName()), e), e);
                        listener.onSuccess(rawDataEntity);
                    }
                }, throwable -> {
                    PrintLogger.e(TAG + String.format("[costMonitor fail 2]threadname = %s, e = %s", (Thread.currentThread().getName()), throwable), throwable);
                    // A stream error reports onFail with the throwable's message, which can be
                    // null.
                    listener.onFail(throwable.getMessage());
                });

    }

    /**
     * Chunk count: null gives 0, up to 40 entries give 1, and longer arrays give length/40 capped
     * at 8. For example, 41 gives 1, 100 gives 2 and 500 gives 12, capped to 8.
     */
    public static int splitRawBizData(JSONArray jsonArray) {
        if (jsonArray == null) {
            return 0;
        }
        if (jsonArray.length() <= 40) {
            return 1;
        }
        return Math.min(jsonArray.length() / 40, 8);
    }


    /**
     * A split of 0 or 1 renders the whole array as one chunk with index 0, which matches the
     * single slot createTempBizData allocates for split 1.
     */
    public static Observable<CombineDataEntity> combineTempData(final JSONArray jsonArray, final JSONObject rawDataJsoObj, final JSONObject commonDataBeanJsonObj, int split, AbsDataProvider dataProvider, String commandType) {
        Observable<CombineDataEntity> observables;
        if (split <= 1) {
            observables = combineTempDataSingleChunk(0, jsonArray, rawDataJsoObj, commonDataBeanJsonObj, 0, jsonArray.length(), dataProvider, commandType);
        } else {
            observables = combineTempDataMultiChunk(jsonArray, rawDataJsoObj, commonDataBeanJsonObj, split, dataProvider, commandType);
        }
        return observables;
    }

    /**
     * Builds contiguous half-open ranges [start, end). The first range gets one extra entry, the
     * middle ranges start one past chunk*i, and the last range absorbs the remainder. Example:
     * length 130, split 3, chunk 43 gives [0,44), [44,87) and [87,130).
     */
    public static Observable<CombineDataEntity> combineTempDataMultiChunk(JSONArray jsonArray, final JSONObject rawDataJsoObj, final JSONObject commonDataBeanJsonObj, int split, AbsDataProvider dataProvider, String commandType) {
        Observable<CombineDataEntity>[] observables = new Observable[split];
        int startIndex = 0;
        int length = jsonArray.length();
        int chunk = length / split;
        for (int i = 0; i < split; i++) {
            if (i != 0) {
                startIndex = chunk * i + 1;
            }
            int endIndex;
            if (i == split - 1) {
                endIndex = (i + 1) * chunk + length % split;
            } else {
                endIndex = (i + 1) * chunk + 1;
            }
            PrintLogger.d(TAG + String.format("[业务数据拆分][i = %d, startIndex = %d, endIndex = %d, length = %d, chunk = %d]", i, startIndex, endIndex, length, chunk));
            observables[i] = combineTempDataSingleChunk(i, jsonArray, rawDataJsoObj, commonDataBeanJsonObj, startIndex, endIndex, dataProvider, commandType);
        }
        // mergeArray subscribes to every chunk at once. Each chunk subscribes on its own new
        // thread, so they run concurrently and emit in completion order, not index order.
        return Observable.mergeArray(observables);
    }

    public static Observable<CombineDataEntity> combineTempDataSingleChunk(final int index, final JSONArray jsonArray, final JSONObject rawDataJsoObj, final JSONObject commonDataBeanJsonObj, final int startIndex, final int endIndex, AbsDataProvider dataProvider, String commandType) {
        // The body runs once per subscription on a thread from Schedulers.newThread(), set at the
        // end of this method.
        return Observable.create(new ObservableOnSubscribe<CombineDataEntity>() {

            @Override
            public void subscribe(ObservableEmitter<CombineDataEntity> emitter) {
                long startTime = System.currentTimeMillis();

                // Shared by every entry in the range; tempVersion keeps the value of the last
                // entry that was processed.
                List<TemplateContent> templateContents = new ArrayList<>();
                String tempVersion = "";
                // A single try surrounds the whole loop. An exception in any entry, such as a
                // missing individualDataBean, ends this chunk's loop, but the pages built before
                // it are still flagged and emitted.
                try {
                    for (int i = startIndex; i < endIndex; i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        JSONObject individualJsonObj = jsonObject.optJSONObject("individualDataBean");
                        String bizData = RawDataUtil.processRawBizData(individualJsonObj.toString(),
                                commonDataBeanJsonObj.toString(), dataProvider, commandType);
                        String areas = jsonObject.optString("areas");
                        String templateCode = jsonObject.optString("templateCode");

                        ClassifyData<String> templateContent = dataProvider.getTemplateContent(templateCode, "");
                        tempVersion = templateContent.temVersion;
                        // Tracking is sent for each entry before its template is merged.
                        traceCloudPrint(templateContent.isUpdate, rawDataJsoObj, jsonObject, commonDataBeanJsonObj);
                        String templateData = TemplateEngine.combineRawDataWithRawTemplate(
                                areas, templateContent.data, bizData, templateCode);

                        // nextValue reads only the first JSON value to tell object from array. Any
                        // other kind adds no pages and leaves unionTempContent null.
                        Object object = new JSONTokener(templateData).nextValue();
                        TemplateContent unionTempContent = null;
                        if (object instanceof JSONObject) {
                            TemplateContent tempContent = CloudPrintDataUtils.json2Bean(templateData, TemplateContent.class);
                            unionTempContent = tempContent;
                            templateContents.add(tempContent);
                        } else if (object instanceof JSONArray) {
                            List<TemplateContent> tempContents = CloudPrintDataUtils.json2Array(templateData, TemplateContent.class);
                            // For an array result, the first page is the one that receives items
                            // from the other areas.
                            unionTempContent = tempContents.get(0);
                            templateContents.addAll(tempContents);
                        }
                        // 主单且为单页时，将其他联的打印项合并到主单上
                        if (TextUtils.equals(areas, "master") && unionTempContent.getPage().isOnePage == 1) {
                            PrintLogger.d(TAG + "处理多联拼接.");
                            assembleMasterItems(templateCode, bizData, unionTempContent, dataProvider);
                        }
                    }
                } catch (Exception e) {
                    PrintLogger.e(TAG + "[执行块] exception = ", e);
                }
                PrintLogger.d(TAG + String.format("[single chunk cost]threadname = %s, index = %d, startIndex = %d, endIndex = %d, interval = %s, tempContents.size = %d"
                        , (Thread.currentThread().getName()), index, startIndex, endIndex, System.currentTimeMillis() - startTime + "ms", templateContents.size()));
                // The image end flag is set on every collected page, including those of a chunk
                // cut short by an exception.
                for (TemplateContent templateContent : templateContents) {
                    templateContent.setImageEndFlag();
                }
                CombineDataEntity entity = new CombineDataEntity(index, templateContents, tempVersion);
                // Emits exactly one entity per chunk; the countdown in createTempBizData relies on
                // this.
                emitter.onNext(entity);
            }

            // Parses the merged text again into page beans and appends the items of each one to
            // the master page's item list. The JSON kind found by the caller decides whether to
            // parse a single page or an array.
            private void appendToMaster(TemplateContent unionTempContent, Object object, String templateData) {
                if (object instanceof JSONObject) {
                    TemplateContent templateContent = CloudPrintDataUtils.json2Bean(templateData, TemplateContent.class);
                    unionTempContent.getItems().addAll(templateContent.getItems());
                } else if (object instanceof JSONArray) {
                    List<TemplateContent> templateContents = CloudPrintDataUtils.json2Array(templateData, TemplateContent.class);
                    for (TemplateContent templateContent : templateContents) {
                        unionTempContent.getItems().addAll(templateContent.getItems());
                    }
                }
            }

            private boolean isFullContent(List<TemplateContent> targetContents) {
                if (targetContents.isEmpty()) {
                    return true;
                }
                return targetContents.get(0).getPage().isOnePage != 1;
            }

            // Fetches the template again by code and tries four area segments in a fixed order,
            // merging each segment that is found with the same business data. An empty template
            // appends nothing. A parse failure in one area is printed and the remaining areas are
            // still tried.
            private void assembleMasterItems(String templateCode, String bizData, TemplateContent unionTempContent, AbsDataProvider dataProvider) {
                List<String> mockAreas = Arrays.asList("additional", "stub", "receipt", "custom");
                ClassifyData<String> templateContent = dataProvider.getTemplateContent(templateCode, "");
                if (TextUtils.isEmpty(templateContent.data)) return;
                for (String mockArea : mockAreas) {
                    String templeSegment = TemplateEngine.findTempleSegment(mockArea, templateContent.data);
                    if (TextUtils.isEmpty(templeSegment)) continue;
                    String templateAndData = TemplateEngine.mergeTemplateAndData(templeSegment, mockArea, bizData, templateCode);
                    try {
                        Object object = new JSONTokener(templateAndData).nextValue();
                        appendToMaster(unionTempContent, object, templateAndData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * Sends two tracking events for one rendered entry. Any exception inside is caught and logged
     * at debug level, so tracking cannot stop the chunk that called it.
     */
    public static void traceCloudPrint(boolean isUpdate, JSONObject rawDataJsoObj, JSONObject jsonObject, JSONObject commonDataBeanJsonObj) {
        String onlineFlag = "1";
        try {
            String sysCode = rawDataJsoObj.optString("sysCode");
            String templateCode = jsonObject.optString("templateCode");
            String masterWaybillNo = "";
            // Prefers a non-empty masterWaybillNo and falls back to a non-empty branchWaybillNo;
            // e.g. with an empty master and branch "B1", "B1" is sent. With neither, an empty
            // string is sent.
            if (commonDataBeanJsonObj.has("masterWaybillNo") && !TextUtils.isEmpty(commonDataBeanJsonObj.optString("masterWaybillNo"))) {
                masterWaybillNo = commonDataBeanJsonObj.optString("masterWaybillNo");
            } else if (commonDataBeanJsonObj.has("branchWaybillNo") && !TextUtils.isEmpty(commonDataBeanJsonObj.optString("branchWaybillNo"))) {
                masterWaybillNo = commonDataBeanJsonObj.optString("branchWaybillNo");
            }
            Map<String, String> properties = new HashMap<>();
            properties.put("masterWaybillNo", masterWaybillNo);
            properties.put("os", "1");
            properties.put("templateCode", templateCode);
            properties.put("sysCode", sysCode);
            InnerCloudPrintManager.getInstance().getPrintService().fyEventTrack("25014", "使用云打印", properties);
            // The second event reuses the same map without the waybill number and adds
            // isOnlineScp, which is "1" when the template was updated and "0" otherwise.
            properties.remove("masterWaybillNo");
            properties.put("isOnlineScp", isUpdate ? onlineFlag : "0");
            InnerCloudPrintManager.getInstance().getPrintService().fyEventTrack("10209", "使用在线云打印模板打印", properties);
        } catch (Exception e) {
            PrintLogger.d(String.format("[云打印埋点数据上传失败] [rawDataJsoObj = %s, jsonObject = %s, commonDataBeanJsonObj = %s]", rawDataJsoObj, jsonObject, commonDataBeanJsonObj));
        }
    }

}
