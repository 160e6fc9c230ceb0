/*
 * Builds and sends POST requests for scheduling, area leader, upgrade, QR code, order popup and
 * transfer waybill endpoints. Each method fills a ComRequestConfig with a path resolved by
 * URLUtil.getTSUrl, its body parameters and sometimes an API version. It then hands the config to
 * ComRequestManager.sendPostHttpRequest, which reports back through the caller's ICallBack. The
 * methods keep no state of their own, so they may be called in any order; the only shared field is
 * the lazily created singleton.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.digitalplatform.rim.utils.TaskIdGenerator;

public class HttpRequestManager {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the way to
     * obtain an object.
     */
    private static HttpRequestManager instance;

    /**
     * Body parameter keys for the upgrade request built in obtainUploadSdkInfo.
     */
    public final static String PACKAGE_NAME = "packageName";
    public final static String APP_TYPE = "appType";
    public final static String BUSINESS_TYPE = "businessType";
    public final static String VERSION_CODE = "versionCode";

    //升级信息参数--------------------------------

    public final static String APP_PACKAGE_NAME = "com.elmelix.unite";
    /**
     * Sent as both the app type and the business type value in the upgrade request.
     */
    public final static String APP_AND_BUSINESS_TYPE = "2";


    private HttpRequestManager() {

    }

    public static HttpRequestManager getInstance() {

        // The first call creates the instance while holding the class lock; later calls return the
        // stored object.
        if (instance == null) {

            synchronized (HttpRequestManager.class) {

                instance = new HttpRequestManager();
            }
        }

        return instance;
    }


    /**
     * 获取个人排班数据
     *
     * @param callBack
     */
    public void getMyScheduling(int type, String date, ICallBack callBack) {

        // Posts type and date to the personal scheduling endpoint; the date string is sent as
        // given, with no format check here.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/getInfo"))
                .setBodyParam("type", type)
                .setBodyParam("date", date);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }

    /**
     * 获取片区排班数据
     *
     * @param callBack
     */
    public void getGroupScheduling(int type, String date, ICallBack callBack) {

        // Takes the same parameters as getMyScheduling but sends them to the area scheduling
        // endpoint.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/getGroupInfo"))
                .setBodyParam("type", type)
                .setBodyParam("date", date);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }


    /**
     * 根据分组编号查询组内资源员工信息
     *
     * @param groupCode
     * @param callBack
     */
    public void getGroupResource(String groupCode, ICallBack callBack) {

        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/getByGroup"))
                .setBodyParam("groupCode", groupCode);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }


    /**
     * 设置指定员工为片区负责人
     */
    public void setAgentLeader(String groupCode, String username, ICallBack callBack) {
        // Sends the same username and groupCode pair that cancelAgentLeader sends, so the two
        // calls mirror each other.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/setAgentLeader"))
                .setBodyParam("username", username)
                .setBodyParam("groupCode", groupCode);
        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }

    /**
     * 取消指定员工为片区负责人
     */
    public void cancelAgentLeader(String groupCode, String username, ICallBack callBack) {
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/res/cancelAgentLeader"))
                .setBodyParam("username", username)
                .setBodyParam("groupCode", groupCode);
        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);

    }


    /**
     * 获取员工所在的片区排班
     *
     * @param callBack
     */
    public void getCurGroupScheduling(String empId, ICallBack callBack) {

        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/resource/scheduling/findGroupByEmp"))
                .setBodyParam("empId", empId);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }


    /**
     * 获取升级信息
     */
    public void obtainUploadSdkInfo(int versondCode, ICallBack callBack) {

        // Combines the caller's version code with the fixed package name and the value 2 for both
        // type keys, under API version 1.0. For example, versondCode 120 posts packageName,
        // appType 2, versionCode 120 and businessType 2.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/app/client/upgrade"))
                .setVersion("1.0")
                .setBodyParam(PACKAGE_NAME, APP_PACKAGE_NAME)
                .setBodyParam(APP_TYPE, APP_AND_BUSINESS_TYPE)
                .setBodyParam(VERSION_CODE, versondCode)
                .setBodyParam(BUSINESS_TYPE, APP_AND_BUSINESS_TYPE);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }


    /**
     * 根据工号查询二维码ID
     *
     * @param callBack
     */
    public void querySignQrCode(String userName, ICallBack callBack) {

        // The userName argument is posted under the key empCode.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/getQrcodeIdByEmpCode"))
                .setVersion("1.0")
                .setBodyParam("empCode", userName);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }

    /**
     * 根据月结卡号查询二维码ID
     *
     * @param callBack
     */
    public void queryCustomerQrCode(String monthCardNo, String userName, ICallBack callBack) {

        // Posts the month card number as monthCard together with the user name as empCode.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/getQrcodeIdByMonthCard"))
                .setVersion("1.0")
                .setBodyParam("monthCard", monthCardNo)
                .setBodyParam("empCode", userName);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, callBack);
    }


    /**
     * 更新订单弹窗标识
     *
     * @param buid
     * @param popFlag
     * @param callBack
     */
    public void updatePopFlag(String buid, boolean popFlag, ICallBack callBack) {
        // The flag is inverted into a number: popFlag true posts 0, and false posts 1.
        ComRequestConfig config = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/services/rss-order/updatePopFlag"))
                .setBodyParam("buid", buid)
                .setBodyParam("popFlag", popFlag ? 0 : 1);
        ComRequestManager.sendPostHttpRequest(config, callBack);
    }



    public void oneKeyCommunicationConfirm(String id,ICallBack callBack) {
        // Posts the id under the key confirmId to the one-key read confirmation endpoint.
        ComRequestConfig config = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/onekeyConfirmRead"))
                .setBodyParam("confirmId",id);

        ComRequestManager.sendPostHttpRequest(config, callBack);
    }



    public void acceptTransferWaybill(String taskId,String courierRemark, ICallBack callBack){
        String servicePath ;
        // The task id alone decides the service: ids that TaskIdGenerator.isPickupId accepts go to
        // the pickup service, and all others go to the delivery service.
        if(TaskIdGenerator.isPickupId(taskId)){
            servicePath ="/express/pickupService/transAccept";
        }else{
            servicePath ="/express/deliveryService/transAccept";
        }

        ComRequestConfig config = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(servicePath))
                .setVersion("2.0")
                .setBodyParam("taskId", taskId)
                .setBodyParam("courierRemark", courierRemark);

        ComRequestManager.sendPostHttpRequest(config, callBack);

    }


    public void rejectTransferWaybill(String taskId,String courierRemark, ICallBack callBack){

        String servicePath ;
        // Uses the same pickup-or-delivery routing as acceptTransferWaybill, but with the reject
        // paths.
        if(TaskIdGenerator.isPickupId(taskId)){
            servicePath ="/express/pickupService/transReject";
        }else{
            servicePath ="/express/deliveryService/transReject";
        }

        ComRequestConfig config = new ComRequestConfig()
                .setUrl(URLUtil.getTSUrl(servicePath))
                .setVersion("1.0")
                .setBodyParam("taskId", taskId)
                .setBodyParam("courierRemark", courierRemark);

        ComRequestManager.sendPostHttpRequest(config, callBack);
    }


}
