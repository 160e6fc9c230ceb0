/*
 * Wraps two busy-status HTTP calls as RxJava Observables built around callback-based
 * ComRequestManager requests, so callers choose the threads. One is a GET that queries the current
 * status, the other a POST that reports a new one. Each emission or error comes from the request
 * callback; the query passes the employee number in the URL, and the report passes it in the body.
 * The class also keeps a per-employee timestamp of the last time busy was turned on in its own
 * SharedPreferences file, and parses status strings with a -1 fallback.
 */
package com.elmelix.unite.digitalplatform.module.homepage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.biz.BusyStatusBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.HashMap;

public class BusyStatusUtil {
    private static final String SP_UPLOAD_PHOTO_FILE_NAME = "sp_busy_state_name";
    private static final String SEPARATOR = "-";
    private static final String KEY_LAST_OPEN_BUSY_TIME = "key_last_open_busy_time";
    private static final String KEY_NOTIFY_DLG_TITLE = "key_notify_dlg_title";

    /**
     * Server error codes whose own message is kept when a report fails. BusyStatusManager also
     * matches them to decide the switch state.
     */
    public static final String OPEN_BUSY_ALLOW_NO = "2200002";
    public static final String OFF_BUSY_ALLOW_NO = "2200003";

    public static long getLastOpenBusyTime(String empNum) {
        // Keys end with "-" and the employee number so each user has a separate value; -1 means
        // nothing is stored.
        return getSp().getLong(KEY_LAST_OPEN_BUSY_TIME + SEPARATOR + empNum, -1);
    }

    public static void setLastOpenBusyTime(String empNum, long lastOpenBusyTime) {
        // apply returns at once and writes to disk asynchronously.
        getSp().edit().putLong(KEY_LAST_OPEN_BUSY_TIME + SEPARATOR + empNum, lastOpenBusyTime).apply();
    }

    public static final String GET_BUSY_URL = "/sgs-gateway-sync/routeService/get/sds/getCourierBusyStatus";

    /**
     * 繁忙状态查询
     *
     * @return Observable<BusyStatusBean>
     */
    public static Observable<BusyStatusBean> getBusyStatus() {

        // The request is sent when a subscriber attaches. A success emits the bean parsed from the
        // body and then completes, and a callback failure becomes a BaseException.
        return Observable.create(e -> {
            try {
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl(GET_BUSY_URL + "?loginid=" + UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                ComRequestManager.sendGetHttpRequest(config, new ICallBack() {

                    @Override
                    public void onSuccess(int taskId, String result) {
                        BusyStatusBean busyStatusBean = GsonUtils.json2Bean(result, BusyStatusBean.class);
                        e.onNext(busyStatusBean);
                        e.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        e.onError(new BaseException(errorCode, errorMsg));
                    }
                });
            } catch (Exception ex) {
                DigitalplatformLogUtils.e("[BusyStatusLog]getBusyStatus == " + ex);
            }
        });
    }


    public static final String REPORT_BUSY_URL = "/sgs-gateway-sync/routeService/sds/setCourierBusyStatus";

    /**
     * 繁忙状态上报
     *
     * @return Observable<String>
     */
    public static Observable<String> reportBusyStatus(int type, String traceId) {

        return Observable.create(e -> {
            try {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("loginid", UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
                paramMap.put("busyStatus", type);
                // traceId goes into the body only for status 2, the value sent by the dialog's
                // middle button.
                if(type == 2){
                    paramMap.put("traceId", traceId);
                }
                // opTime is Unix time in whole seconds; for example, 12345678 ms becomes 12345.
                paramMap.put("opTime", System.currentTimeMillis() / 1000);
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(HostManagerUtil.getHostHttpHost())
                        .setUrl(REPORT_BUSY_URL)
                        .setBodyParam(paramMap);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {

                    @Override
                    public void onSuccess(int taskId, String result) {
                        BusyStatusBean busyStatusBean = GsonUtils.json2Bean(result, BusyStatusBean.class);
                        // A body whose errno is not "0" counts as a failure even though the HTTP
                        // call succeeded. The two known codes keep the server's message, and any
                        // other code gets the generic busy_report_error text. A null bean or an
                        // errno of "0" emits the raw response string.
                        if (busyStatusBean != null && !"0".equals(busyStatusBean.getErrno())) {
                            if (BusyStatusUtil.OPEN_BUSY_ALLOW_NO.equals(busyStatusBean.getErrno())
                                    || BusyStatusUtil.OFF_BUSY_ALLOW_NO.equals(busyStatusBean.getErrno())) {
                                busyStatusBean.setErrmsg(busyStatusBean.getErrmsg());
                            } else {
                                busyStatusBean.setErrmsg(TopActivityStorage.getInstance().getTopActivity().getString(R.string.busy_report_error));
                            }
                            e.onError(new AppDataException(busyStatusBean.getErrno(), busyStatusBean.getErrmsg()));
                        } else {
                            e.onNext(result);
                        }
                        e.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        // Transport failures keep the error code but always carry the generic
                        // message.
                        e.onError(
                                new AppDataException(
                                        errorCode,
                                        TopActivityStorage.getInstance().getTopActivity().getString(R.string.busy_report_error)));
                    }
                });
            } catch (Exception ex) {
                DigitalplatformLogUtils.e("[BusyStatusLog]reportBusyStatus == " + ex);
                // Any exception while building or sending the request becomes an error with code
                // "-1", so subscribers get onError instead of no signal.
                e.onError(new AppDataException("-1", TopActivityStorage.getInstance().getTopActivity().getString(R.string.busy_report_error)));
            }
        });
    }

    public static int parseInt(String content) {
        // Null or empty text, and anything Integer.parseInt rejects, give -1; for example "1"
        // gives 1, while "" and "abc" give -1. Callers treat -1 as a missing value.
        if (TextUtils.isEmpty(content)) {
            return -1;
        }

        try {
            return Integer.parseInt(content);
        } catch (Exception e) {
            DigitalplatformLogUtils.e("[BusyStatusUtil]" + e.getMessage());
            return -1;
        }
    }

    /**
     * All values share this one private preferences file and are kept apart only by their
     * per-employee keys.
     */
    private static SharedPreferences getSp() {
        return AppContext.getAppContext().getSharedPreferences(SP_UPLOAD_PHOTO_FILE_NAME, Context.MODE_PRIVATE);
    }
}
