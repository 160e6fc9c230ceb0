/*
 * Builds print command strings from a business JSON string on an io thread and delivers them on
 * the Android main thread. The JSON is parsed into a BizDataToken, combined with template data by
 * DataAssembleEntry, and converted into CommandContent objects that are each serialized to a JSON
 * string. After the assembly step succeeds, a separate thread sends tracking data through
 * BurdenedManager. A static block loads the native "ztengine" library when the class is first
 * used, and isSoSupportMobile reports whether that load worked.
 */
package com.elmelix.cloudprint;

import com.elmelix.cloudprint.rawdata.engine.RawDataEngine;
import com.elmelix.common.bean.CommandContent;
import com.elmelix.common.bean.RawDataEntity;
import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.feature.BizDataToken;
import com.elmelix.feature.DataAssembleEntry;
import com.elmelix.feature.convert.ConvertEntry;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.BurdenedManager;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取打印服务
 */
public class CloudPrintService {

    private static final String TAG = "CloudPrintService-";
    /**
     * Starts true and is cleared only when the library load below fails.
     */
    private static AtomicBoolean isSoSupportMobile = new AtomicBoolean(true);

    static {
        // Only UnsatisfiedLinkError is caught; any other error from loading propagates out of
        // class initialization.
        try {
            System.loadLibrary("ztengine");
        } catch (UnsatisfiedLinkError e) {
            PrintLogger.d(TAG + "[加载so失败] e = " + e.getLocalizedMessage());
            isSoSupportMobile.set(false);
        }
    }

    /**
     * One shared listener, used by every BurdenedManager this class creates, that only logs the
     * result.
     */
    static BurdenedManager.BurdenedListener burdenedListener = new BurdenedManager.BurdenedListener() {
        @Override
        public void onBurdenedSuccess() {
            PrintLogger.d(TAG + "埋点请求接口成功：");
        }

        @Override
        public void onBurdenedFail(String errCode, String error, List<Map<String, Object>> datas) {
            PrintLogger.d(TAG + "埋点请求接口失败：" + "errCode = " + errCode + "   errorMsg= " + error);
        }
    };

    public static boolean isSoSupportMobile() {
        // On API 22 and below, support is reported even if the load failed; for example, a failed
        // load on API 21 still returns true. Above API 22, the recorded load result decides.
        if (StringUtils.getSDKVersionNumber() <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            return isSoSupportMobile.get();
        }
    }

    public static Observable<List<String>> getCommandContentsNew(final String json,
                                                                 final AbsDataProvider dataProvider) {
        // Observable.create runs this block once per subscription, so each subscriber triggers its
        // own parse and assembly.
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<String>> emitter) throws Exception {
                PrintLogger.d(TAG + "[getCommand start] thread name = " + Thread.currentThread().getName());

                // 业务数据解析TOKEN
                final BizDataToken bizDataToken = new BizDataToken(json);
                // An unparsable token ends the stream with an error before any template data is
                // assembled.
                if (!bizDataToken.isAvailable()) {
                    emitter.onError(new Exception("业务数据解析异常."));
                    return;
                }

                final DataAssembleEntry dataAssembleEntry = new DataAssembleEntry(bizDataToken, dataProvider);

                dataAssembleEntry.doWork(new RawDataEngine.CombineTempBizDataListener() {
                    @Override
                    public void onSuccess(final RawDataEntity rawDataEntity) {
                        try {
                            PrintLogger.d(TAG + "[getCommand end]"
                                    + "thread name = " + Thread.currentThread().getName());

                            // Template contents from the assembled entity are converted against
                            // the same token that was parsed from the request.
                            List<CommandContent> commandContents = ConvertEntry.convert(
                                    rawDataEntity.templateContents,
                                    bizDataToken);

                            List<String> commandList = new ArrayList<>();
                            for (CommandContent commandContent : commandContents) {
                                commandList.add(CloudPrintDataUtils.bean2Json(commandContent));
                            }
                            // One list is emitted per request, holding one JSON string per
                            // converted CommandContent.
                            emitter.onNext(commandList);

                        } catch (Exception e) {
                            // Any failure in conversion or serialization becomes the same generic
                            // error, and the original exception is only printed.
                            emitter.onError(new Exception("业务数据解析异常."));
                            e.printStackTrace();
                        }

                        // The tracking thread is started after the catch block, so it runs whether
                        // or not conversion succeeded.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // MemorySysCode is read when this thread runs, not when the
                                // request began.
                                burdened(MemorySysCode.getSysCode(), json, rawDataEntity.tempVersion, rawDataEntity.documentData);
                            }
                        }).start();
                    }

                    @Override
                    public void onFail(String errorString) {
                        PrintLogger.d(TAG + "[getCommand onFail]" + errorString);
                        // The error string from assembly is only logged; the subscriber receives
                        // the generic message.
                        emitter.onError(new Exception("业务数据解析异常."));
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void burdened(String sysCode, String bizData, String tempVersion, Map<String, String> documentData) {
        // A new BurdenedManager is made for each call, but all of them share the static listener.
        BurdenedManager burdenedManager = new BurdenedManager();
        burdenedManager.setBurdenedListener(burdenedListener);
        burdenedManager.burdened(sysCode, bizData, tempVersion, documentData);
    }

}
