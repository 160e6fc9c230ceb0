/*
 * Fetches the courier's daily delivery count from a gateway endpoint as an RxJava Observable, and
 * exposes a Room-backed LiveData of stored sub-system messages. Both read the current courier from
 * UserInfoManager. The employee number and net code go into the request body, and the employee
 * number also filters the message query. A header builder combines the same user data with the app
 * package name.
 */
package com.elmelix.unite.digitalplatform.module.panel.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.DataJsonConvert;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PanelDataBiz {
    //快件量
    public static final String DELIVERY_STATIS_URL = "/sgs-gateway-sync/routeService/shuke/queryDayStatistics";

    /**
     * The text the server sends in place of a body when there is no data; it is treated the same
     * as a null response.
     */
    public static final String BACK_NULL = "null";

    /**
     * Each subscription sends one POST request. On success it emits exactly one value and
     * completes; on failure it emits an error carrying the server's message.
     */
    public static Observable<Integer> getDeliveryNum() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
                String netCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();

                HashMap<String, Object> body = new HashMap<>();
                body.put("empCode", empNum);
                body.put("deptCode", netCode);
                body.put("statisticsType", "1");

                ComRequestConfig config = new ComRequestConfig()
                        .setUrl(DELIVERY_STATIS_URL)
                        .setBodyParam(body)
                        .setJsonConvert(DataJsonConvert.getInstance());

                //调用该方法请求接口
                ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String object) {
                        // Stays 0 whenever the response is null or "null", lacks totalDelivery, or
                        // cannot be parsed, so a success callback always yields a number.
                        int total = 0;
                        if (object != null && !object.equals(BACK_NULL)) {
                            DigitalplatformLogUtils.d("getDeliveryNum onSuccess : " + object);
                            try {
                                JSONObject result = new JSONObject(object);
                                String delivery = result.optString("totalDelivery");
                                if (!StringUtil.isEmpty(delivery)) {
                                    if ("0".equals(delivery)) {
                                        total = 0;
                                    } else {
                                        // Only one kind of sign is stripped: "+12" becomes 12 and
                                        // "-5" becomes 5, so negative counts come out positive.
                                        if (delivery.contains("+")) {
                                            delivery = delivery.replace("+", "");
                                        } else if (delivery.contains("-")) {
                                            delivery = delivery.replace("-", "");
                                        }
                                        // Non-numeric text, or a value beyond int range, throws
                                        // NumberFormatException, which is caught below and leaves
                                        // total at 0; for example "3000000000" gives 0.
                                        total = Integer.valueOf(delivery);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        emitter.onNext(total);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> objectList) {
                        DigitalplatformLogUtils.d("getDeliveryNum onFailed" + " errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                        // The error carries only the message text; the error code appears only in
                        // the log line above.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });

    }

    /**
     * Starts from the common header map for version "1.0" and adds the user name, the net code as
     * department, a city code derived from that same net code, and this app's package name as
     * scope.
     */
    private static HashMap<String, String> generateBaseParams() {
        final HashMap<String, String> headableMap = ComRequestManager.buildHeader("1.0");
        headableMap.put("gsp-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        headableMap.put("gsp-deptCode", userNetCode);
        headableMap.put("gsp-cityCode",
                ComUserStringUtls.getCityCodeString(userNetCode));
        headableMap.put("gsp-appScope",
                AppContext.getAppContext().getPackageName());
        return headableMap;
    }



    /**
     * Get News by customized type desc
     */
    public static LiveData<List<SubSystemMessageBean>> queryPlatformMessagesCount(String pushMessageType) {
        // Returns the matching message rows themselves, not a number, for the given type and the
        // current courier's employee number, and updates as the table changes.
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao()
                .queryPDMessagesByMessageTypeDescLiveData(pushMessageType, UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

}
