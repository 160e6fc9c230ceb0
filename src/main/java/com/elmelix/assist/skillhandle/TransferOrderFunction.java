/*
 * Answers voice-assistant skills for handing an order over to another employee.
 * query_order_deliverer asks RNAsyncCallManager for orders matching a tail and, in the callback,
 * reports a state string. query_deliverer reports how many employees in the user's department
 * match a spoken name. The transfer_order command looks up the same employees and sends a mission
 * over AssistBridge: by taskId when one is given, otherwise by tail when exactly one employee
 * matches. All three lookups share one lazily built EmployerQueryModel, and onCreate must run
 * before any transfer because it stores the bridge that missions go through.
 */
package com.elmelix.assist.skillhandle;

import android.content.Context;
import android.text.TextUtils;

import com.sf.asr.handle.Command;
import com.sf.asr.handle.NativeApi;
import com.sf.asr.handle.NativeApiFeedback;
import com.sf.asr.handle.NativeResource;
import com.sf.asr.handle.RemoteApiHandle;
import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.model.EmployerQueryModel;
import com.elmelix.assist.model.RNAsyncCallManager;
import com.elmelix.basestore.tables.EmployerInfoBean;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NativeResource
public class TransferOrderFunction implements RemoteApiHandle<AssistBridge> {

    public static final String TAG = "TransferOrderFunction-";

    /**
     * Stored by onCreate and dereferenced by sentTaskToRN and handTransferNative, so transfer
     * commands depend on onCreate having run first.
     */
    private AssistBridge assistBridge;
    /**
     * Built on first use by getQueryModel and then shared by all three skill handlers.
     */
    private EmployerQueryModel mQueryModel;

    @Override
    public void onCreate(Context context, AssistBridge bridge) {
        this.assistBridge = bridge;
        ASRLogger.e(TAG + "NativeMethod TransferOrderFunction-#init " + bridge);
    }

    /**
     * Starts an asynchronous order query for the spoken tail and replies through cb from the
     * listener: with a "state" entry on success, or with an empty object on mismatch, null value
     * or timeout.
     */
    @NativeApi("query_order_deliverer")
    public void getEmployerAndBill(JSONObject slot, NativeApiFeedback cb) {
        ASRLogger.d(TAG + " Native Api - >" + slot);
        // Captured by the listener; the error paths send it before any state is put, so their
        // feedback is an empty JSON object.
        Map<String, Object> result = new HashMap<>();
        String tail = slot.optString("tail");
        RNAsyncCallManager.getInstance().queryOrderForTransfer(tail, new RNAsyncCallManager.CallResultListener() {

            @Override
            public void onResult(String api, JSONObject value) {
                // Results for other api names are ignored and produce no feedback for this
                // request.
                if (!TextUtils.equals(api, "query_for_transfer")) {
                    return;
                }
                if (value == null) {
                    onError();
                    return;
                }
                String in_tail = value.optString("tail");
                // A reply carrying a different tail belongs to another query, so it is treated as
                // a failure rather than reported.
                if (!TextUtils.equals(in_tail, tail)) {
                    ASRLogger.e("不是同一个查询任务：tail = " + in_tail);
                    onError();
                    return;
                }
                JSONArray jsonArray = value.optJSONArray("fullOrder");
                // Chosen by count: no orders gives not_found_order, two orders give
                // found_multi_order with no employee lookup, and one order with exactly one
                // matching employee stays available.
                String state = "available";
                if (jsonArray == null || jsonArray.length() == 0) {
                    state = "not_found_order";
                    ASRLogger.d(TAG + " 未找到订单");
                } else if (jsonArray.length() > 1) {
                    state = "found_multi_order";
                    ASRLogger.d(TAG + " 找到多个订单");
                } else {

                    // Runs synchronously inside onResult and only when exactly one order came
                    // back; one order with zero matches gives not_found_deliverer, with three
                    // gives found_deliverers.
                    List<EmployerInfoBean> employerInfoBeanList = getQueryModel().queryResponse(UserInfoManager.getInstance().getBelongDeptCode(),
                            slot.optString("name"));
                    int count = CollectionUtils.size(employerInfoBeanList);
                    if (count == 0) {
                        state = "not_found_deliverer";
                        ASRLogger.d(TAG + " 未找到收派员");
                    } else if (count > 1) {
                        state = "found_deliverers";
                        ASRLogger.d(TAG + " 找到多个收派员");
                    }
                }
                result.put("state", state);
                cb.feedback(new JSONObject(result));
            }

            @Override
            public void onTimeout(String api) {
                // A timeout is reported the same way as a failed reply, with an empty object.
                onError();
            }

            void onError() {
                cb.feedback(new JSONObject(result));
            }
        });
    }

    /**
     * Synchronous lookup by name within the user's department; cb receives the number of matches.
     */
    @NativeApi("query_deliverer")
    public void getEmployerCount(JSONObject slot, NativeApiFeedback cb) {
        ASRLogger.d(TAG + " Native Api - >" + slot);
        List<EmployerInfoBean> employerInfoBeanList = getQueryModel().queryResponse(UserInfoManager.getInstance().getBelongDeptCode(),
                slot.optString("name"));
        int count = CollectionUtils.size(employerInfoBeanList);
        ASRLogger.d(TAG + " 查询到人数：" + count);
        Map<String, Object> result = new HashMap<>();
        // The count is sent as a string, for example "2" rather than the number 2.
        result.put("count", String.valueOf(count));
        cb.feedback(new JSONObject(result));
    }


    /**
     * Sends no feedback; it either emits a mission over the bridge or does nothing. The taskId
     * path is tried first, and the tail path only runs when taskId is empty.
     */
    @Command("transfer_order")
    public void transfer(JSONObject slot) {
        ASRLogger.d(TAG + " Command - >" + slot);

        List<EmployerInfoBean> employerInfoBeanList = getQueryModel().queryResponse(UserInfoManager.getInstance().getBelongDeptCode(),
                slot.optString("name"));
        // A non-empty taskId always sends a mission, even with zero matching employees, and the
        // tail path is then skipped.
        if (sentTaskToRN(slot.optString("taskId"), employerInfoBeanList)) {
            ASRLogger.d("根据 taskId 转单");
            return;
        }
        if (handTransferNative(slot.optString("tail"), employerInfoBeanList)) {
            ASRLogger.d("本地实现转单");
        }
    }

    /**
     * Returns false only for an empty taskId. Otherwise each match becomes a "fullName-userName"
     * entry in emp, and emp is an empty array when no one matched.
     */
    private boolean sentTaskToRN(String taskId, List<EmployerInfoBean> employerInfoBeans) {
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        int count = CollectionUtils.size(employerInfoBeans);
        JSONArray jsonArray = new JSONArray();
        if (count > 0) {
            for (EmployerInfoBean employerInfoBean : employerInfoBeans) {
                jsonArray.put(employerInfoBean.fullName + "-" + employerInfoBean.userName);
            }
        }
        assistBridge.sendMission("asr_result", RNResponseBuilder.api("transfer_order")
                .taskId(taskId)
                .addParamArray("emp", jsonArray)
                .build());
        return true;
    }

    private boolean handTransferNative(String tail, List<EmployerInfoBean> employerInfoBeans) {
        ASRLogger.d("根据运单号尾号 " + tail + " 转单, 收派员个数 ："  + employerInfoBeans.size());
        if (TextUtils.isEmpty(tail)) {
            return false;
        }

        // Requires exactly one match; with two matches nothing is sent and transfer logs nothing
        // further.
        if (CollectionUtils.size(employerInfoBeans) != 1) {
            return false;
        }

        EmployerInfoBean employerInfoBean = employerInfoBeans.get(0);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(employerInfoBean.fullName+"-"+employerInfoBean.userName);
        // Unlike the taskId path, this mission identifies the order by tail and carries no taskId.
        assistBridge.sendMission("asr_result", RNResponseBuilder.api("transfer_order")
                .addParams("tail", tail)
                .addParamArray("emp", jsonArray)
                .build());
        return true;
    }

    /**
     * Creates the model on the first call and returns the same instance afterwards.
     */
    private EmployerQueryModel getQueryModel() {
        if (mQueryModel == null) {
            mQueryModel = new EmployerQueryModel();
        }
        return mQueryModel;
    }
}
