/*
 * Fetches waybill-number rules from the server, stores them in the local rule table through
 * WaybillRuleDaoManager, and loads them into WaybillNoUtil's in-memory cache as NsCfgDto objects.
 * sendReqToSgsForWaybillRuleData returns an Observable that posts the request and emits the raw
 * JSON. insertDataToCache turns that JSON into beans with generateWaybillRuleList, replaces the
 * table, and rebuilds the cache through convertWaybillListToNsCfgDtoList.
 * insertDataToMemoryIfDbIsNotEmpty rebuilds the cache from the table alone. reconnectAndInitUtil
 * shows a dialog that cannot be dismissed except by its button, which runs an action the caller
 * supplies.
 */
package com.elmelix.unite.digitalplatform.waybillRuleDB;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 运单规则数据解析
 */
public class WaybillRuleModelBiz {

    /**
     * 增量刷新起始时间的请求字段
     */
    private static final String INCREMENT_REFRESH = "siftBeginTm";
    /**
     * The dialog last built. It is reused across calls until its button clears this field or the
     * activity it was built for is finishing.
     */
    private CustomDialogNew mDialogNew;
    /**
     * The activity the current rule dialog was built for.
     */
    private Activity mDialogActivity;

    /**
     * 将解析后的数据全量插入到 DB WaybillRuleDB 中，并加载到内存
     *
     * @param result 从网络请求回来的结果
     */
    public void insertDataToCache(String result) {
        try {
            // 将json 字符串转换成 List<WaybillRuleBean>
            List<WaybillRuleBean> waybillRuleBeanList = generateWaybillRuleList(result);
            ComCourierLogUtils.d(" WaybillRuleCheck insertDataToCache full update size = " + waybillRuleBeanList.size());
            // 每次插入前先全部删除原有数据
            if (!N.isEmpty(waybillRuleBeanList)) {
                // Runs only for a non-empty list; a parse failure produces an empty list, which
                // leaves both the table and the cache as they were. Deleting before inserting
                // keeps old rules from lingering next to the new ones.
                WaybillRuleDaoManager.getInstance().deleteAllWaybillRuleBean();
                WaybillRuleDaoManager.getInstance().addOrUpdateWaybillRuleBean(waybillRuleBeanList);
                List<NsCfgDto> nsCfgDtoList = convertWaybillListToNsCfgDtoList(waybillRuleBeanList);
                // The memory cache is rebuilt from the same beans just written, so the table and
                // the cache start out matching.
                WaybillNoUtil.init(nsCfgDtoList);
                ComCourierLogUtils.d(" WaybillRuleCheck memory cache size = " + nsCfgDtoList.size());
            }

        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck insertDataToCache error = " + e.getMessage());
        }
    }

    /**
     * 如果数据库不为空，则加载数据库的数据到内存中缓存起来
     */
    public void insertDataToMemoryIfDbIsNotEmpty() {
        try {
            // 查询数据库的所有数据
            List<WaybillRuleBean> waybillRuleBeans = WaybillRuleDaoManager.getInstance().getWaybillRuleBeans();
            // getWaybillRuleBeans returns null on a database failure. The conversion then catches
            // the failed iteration and returns an empty list, so the cache is not touched.
            List<NsCfgDto> nsCfgDtoList = convertWaybillListToNsCfgDtoList(waybillRuleBeans);
            ComCourierLogUtils.d(" WaybillRuleCheck insertDataToCache incremental size = " + nsCfgDtoList.size());
            // 如果数据库查询不为空，并且和内存数据数量不相等时，重新初始化内存缓存
            if (!N.isEmpty(nsCfgDtoList) && WaybillNoUtil.getMemoryCacheSize() != nsCfgDtoList.size()) {
                // Only the counts are compared. For example, a cache of 120 rules and a table of
                // 120 rows means no reload, while a table of 125 rows triggers init. Same-sized
                // sets with different contents are not reloaded.
                WaybillNoUtil.init(nsCfgDtoList);
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck insertDataToMemoryIfDbIsNotEmpty error = " + e.getMessage());
        }
    }

    /**
     * 重新连接，并进行 WaybillNoUtil 初始化
     *
     * @param runnable 具体如何重新连接的方法
     */
    public void reconnectAndInitUtil(final Runnable runnable) {
        // All dialog work happens inside the Runnable handed to ThreadUtils.execFunMain.
        ThreadUtils.execFunMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityLifeManager.getInstance().currentActivity();
                    // With no current activity no dialog is built, but an existing dialog may
                    // still be shown below.
                    if (!N.isEmpty(activity)) {
                        // Short-circuiting means mDialogActivity is read only when a dialog
                        // exists. Because it is set together with the dialog, it is non-null at
                        // that point. A dialog whose activity is finishing is replaced.
                        if (N.isEmpty(mDialogNew) || mDialogActivity.isFinishing()) {
                            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(ActivityLifeManager.getInstance().currentActivity());
                            builder.setTitle(R.string.waybill_rule_dialog_title).setMessage(R.string.waybill_rule_dialog_msg)
                                    .addNoShowActivity("LoginDetailActivity")
                                    .setPositiveButton(R.string.waybill_rule_dialog_button, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs the caller's action, then dismisses and clears
                                            // the dialog so that the next call builds a fresh one.
                                            runnable.run();
                                            dialog.dismiss();
                                            mDialogNew = null;
                                        }
                                    });
                            mDialogNew = builder.create();
                            mDialogActivity = activity;
                        }
                    }
                    // The isShowing check keeps repeated calls from showing the dialog twice.
                    // Making it non-cancelable means only the button can close it.
                    if (!N.isEmpty(mDialogNew) && !mDialogNew.isShowing()) {
                        mDialogNew.setCanceledOnTouchOutside(false);
                        mDialogNew.setCancelable(false);
                        mDialogNew.show();
                    }
                } catch (Exception e) {
                    ComCourierLogUtils.e(" WaybillRuleCheck reconnectAndInitUtil error = " + e.getMessage());
                }
            }
        });
    }

    /**
     * 发送请求
     */
    public Observable<String> sendReqToSgsForWaybillRuleData(final String uri) {
        // Observable.create defers the work, so the request is sent again for each subscriber.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                try {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    // 起始时间为空时走全量更新
                    String modifyTm = "";
                    // siftBeginTm is sent empty on every path; per the comment above, an empty
                    // start time requests a full update.
                    if (WaybillNoUtil.isAllPull()) {
                        modifyTm = "";
                    }
                    paramMap.put(INCREMENT_REFRESH, modifyTm);
                    ComCourierLogUtils.d(" WaybillRuleCheck sendPostHttpRequestNew siftBeginTm = " +
                            modifyTm + " (full update mode)");
                    ComRequestConfig requestHeader = new ComRequestConfig()
                            .setUrl(URLUtil.getTSUrl(uri))
                            .setBodyParam(paramMap);
                    // Success emits the raw result once and then completes. Failure emits a
                    // BaseException carrying the server's error code and message.
                    ComRequestManager.sendPostHttpRequest(requestHeader, new ICallBack() {
                        @Override
                        public void onSuccess(int taskId, String result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailed(int taskId, String errorCode, String errorMessage) {
                            ComCourierLogUtils.w(" WaybillRuleCheck sendPostHttpRequestNew onFailed" +
                                    " errorCode = " + errorCode + " msg = " + errorMessage);
                            emitter.onError(new BaseException(errorCode, errorMessage));
                        }
                    });
                } catch (Exception e) {
                    ComCourierLogUtils.e(" WaybillRuleCheck sendReqToSgsForWaybillRuleData error = " + e.getMessage());
                }
            }
        });
    }

    /**
     * 将服务端返回数据 result 转换成 List<WaybillRuleBean>
     */
    public List<WaybillRuleBean> generateWaybillRuleList(String result) {
        // 定义需要操作数据表的 List 集合
        List<WaybillRuleBean> waybillRuleBeanList = new ArrayList<>();
        try {
            Gson mGson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // 解析为 JsonArray
            JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();
            // A top-level value that is not an array throws before the loop and yields an empty
            // list. An element that fails to parse stops the loop but keeps the earlier ones; for
            // example, a bad third element returns two beans.
            for (JsonElement jsonElement : jsonArray) {
                waybillRuleBeanList.add(mGson.fromJson(jsonElement, WaybillRuleBean.class));
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRule generateWaybillRuleList error = " + e.getMessage());
        }
        return waybillRuleBeanList;
    }

    /**
     * 服务端返回数据原始数据转换成 List<NsCfgDto>
     */
    public List<NsCfgDto> generateNsCfgDtoList(String result) {
        // 先调用 generateWaybillRuleList() 将原始数据转换成 List<WaybillRuleBean>
        List<WaybillRuleBean> waybillRuleBeanList = generateWaybillRuleList(result);
        // 再调用 convertWaybillListToNsCfgDtoList() 将 List<WaybillRuleBean> 转换成 List<NsCfgDto>
        return convertWaybillListToNsCfgDtoList(waybillRuleBeanList);

    }

    /**
     * 将数据库操作的 WaybillRuleBean 转换成 NsCfgDto
     */
    public List<NsCfgDto> convertWaybillListToNsCfgDtoList(List<WaybillRuleBean> waybillRuleBeanList) {
        // A null input throws when iterated, and the catch turns that into an empty list. A
        // failure partway through keeps the entries already converted.
        List<NsCfgDto> nsCfgDtoList = new ArrayList<>();
        try {
            for (WaybillRuleBean waybillRuleBean : waybillRuleBeanList) {
                NsCfgDto nsCfgDto = new NsCfgDto();
                // Copies only these four fields into each NsCfgDto; any other bean fields are not
                // carried into the memory cache.
                nsCfgDto.setNsCode(waybillRuleBean.getNsCode());
                nsCfgDto.setNsTypeCode(waybillRuleBean.getNsTypeCode());
                nsCfgDto.setCheckCodeRule(waybillRuleBean.getCheckCodeRule());
                nsCfgDto.setExtend(waybillRuleBean.getExtend());
                nsCfgDtoList.add(nsCfgDto);
            }
        } catch (Exception e) {
            ComCourierLogUtils.e(" WaybillRuleCheck convertWaybillListToNsCfgDtoList error = " + e.getMessage());
        }
        return nsCfgDtoList;
    }
}
