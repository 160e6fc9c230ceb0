/*
 * Fetches the full micro-service list for the logged-in courier and hands it to a listener.
 * checkAllMircoService builds fixed headers from the user's info plus the given token, sends a GET
 * to the Skyer host at /api/services, and parses a JSON array into MicroServiceBean objects. Only
 * a non-empty list reaches the listener; failures go to ErrorUtil.
 */
package com.elmelix.unite.updatemodule.microserver.update;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.microserver.listener.IMicroServiceUpdateListener;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.user.skyer.SkyerService;
import com.elmelix.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 功能简述 微服务的更新实现类
 */
public class MicroServiceUpdate {

    /**
     * Path appended to the host from SkyerService to form the request URL.
     */
    public static final String MIRCO_SERVICE = "/api/services";
    /**
     * Literal body text treated as "no data", compared with equals, so only the exact text
     * matches.
     */
    public static final String BACK_NULL = "null";

    private CompositeSubscription mSubscription;
    private LoginBizImpl mLoginBiz;

    /**
     * Public and set in the constructor; updateMicroServices skips delivery while it is null.
     */
    public IMicroServiceUpdateListener listener = null;

    public MicroServiceUpdate(IMicroServiceUpdateListener listener) {
        mSubscription = new CompositeSubscription();
        mLoginBiz = new LoginBizImpl();
        this.listener = listener;
    }

    public void checkAllMircoService(String token) {
        /**
         * 1.生成固定请求头
         * 2.调用comrequest的get方法，得到结果
         * 3.对得到结果进行处理，然后调用listener.updateMicroServiceBean方法，更新最新的数据
         */
        HashMap<String, String> header = generateBaseParams();
        // Added after the base headers, so a token key can never be overwritten by them.
        header.put("token", token);
        // 日志中不输出token
        HashMap<String, String> logHeader = new HashMap<>(header);
        logHeader.remove("token");
        UpdateModuleLogUtils.d("micro service get header : " + logHeader.toString());
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(MIRCO_SERVICE)
                .setHeaders(header);  //需要回传的消息头

        // The call returns before the response; results arrive later in onSuccess or onFailed.
        ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int requestCode, String result) {
                UpdateModuleLogUtils.d("checkMircoService onSuccess : taskId = " + requestCode + " result = " + result);
                // A null body or the literal "null" leaves the cache unchanged.
                if (result != null && !result.equals(BACK_NULL)) {
                    List<MicroServiceBean> mList = GsonUtils.json2Array(result, MicroServiceBean.class);
                    // An empty array does not reach the listener, so existing cache entries are
                    // never cleared by an empty server reply.
                    if (mList != null && !mList.isEmpty()) {
                        updateMicroServices(mList);
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, String errorCode, String msg, List<String> categoryList) {
                // Only msg is kept; the request code, error code and categories are dropped.
                ErrorUtil.error(new BaseException(msg));
            }
        });
    }

    /**
     * 生成固定的请求头
     *
     * @return 请求头
     */
    private HashMap<String, String> generateBaseParams() {

        HashMap<String, String> map = new HashMap<>();
        map.put("sgs-country", "CN");
        map.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        // The department code fills both sgs-depcode and, after conversion, sgs-citycode.
        String depCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        map.put("sgs-depcode", depCode);
        map.put("sgs-citycode", ComUserStringUtls.getCityCodeString(depCode));
        return map;
    }


    /**
     * 更新微服务集合
     *
     * @param microServiceBeanList 微服务数据集合
     */
    private void updateMicroServices(List<MicroServiceBean> microServiceBeanList) {
        // Does nothing when there is no listener, so the parsed list is dropped.
        if (microServiceBeanList != null && listener != null) {
            listener.updateMicroServiceBean(microServiceBeanList);
        }
    }


}
