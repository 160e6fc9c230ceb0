/*
 * Holds the app's operational configuration as two beans parsed from JSON: a switch bean of
 * integer flags and a value bean of strings and numbers. It turns their fields into boolean and
 * value queries for the rest of the app. setOPSConfigBean parses fresh JSON into the static beans
 * and then calls any registered OnUpdateListener. When a bean is null, which is the state after
 * clear(), the lazy getters reload it from OPSConfigUtil. Nearly every query reads one switch
 * field through isFunctionEnable, where only 1 means on. A few also match the logged-in courier's
 * net code, area code or username, or a given customer ID or card, against comma-separated lists
 * held in the value bean.
 */
package com.elmelix.next.opsconfig.past;

import com.elmelix.next.opsconfig.past.bean.SwitchConfigBean;
import com.elmelix.next.opsconfig.past.bean.ValueConfigBean;
import com.elmelix.next.opsconfig.utils.OpsConfigLogUtils;
import com.elmelix.unite.artemis.util.PhoneInfoUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.utils.GsonUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Callers reach one shared instance through getInstance. The two beans are static, so every query
 * made through that instance reads the same parsed configuration.
 */
public class OPSConfigManager {

    /**
     * Parsed switch flags. The field is volatile, so a bean assigned under the lock by one thread
     * is visible to threads that only read it. Null means not loaded yet or cleared;
     * getSwitchOPSConfigBean then reloads it.
     */
    private static volatile SwitchConfigBean mSwitchConfigBean;
    /**
     * Parsed value settings: strings, lists and numbers. It follows the same null-means-reload
     * rule as the switch bean, through getValueConfigBean.
     */
    private static volatile ValueConfigBean mValueConfigBean;

    /**
     * Matches runs of whitespace of any kind. removeAllWhiteSpace uses it to strip spaces, tabs
     * and line breaks from configured lists before they are split.
     */
    private static final Pattern whiteSpacePattern = Pattern.compile("\\s+");


    /**
     * Callbacks run at the end of every setOPSConfigBean call. Null means there are none, and
     * clear() empties the list and drops it.
     */
    private List<OnUpdateListener> mOnChangeListenerList;

    /**
     * Private so that only SingletonHolder creates the shared instance.
     */
    private OPSConfigManager(){}

    /**
     * The holder class is initialized on the first call. The instance is therefore built lazily,
     * and the JVM's class-initialization rule guarantees it is created once, even when several
     * threads make that first call together.
     */
    public static OPSConfigManager getInstance(){
        return SingletonHolder.sInstance;
    }

    /**
     * Replaces a bean only when its JSON is non-empty and parses. An empty string or a parse error
     * leaves the earlier bean in place, so passing an empty string for one side updates just the
     * other. Listeners are notified afterwards even when nothing changed, and the lock is still
     * held while they run.
     */
    public synchronized void setOPSConfigBean(String switchJson,String valueJson){
        if (StringUtils.isNotEmpty(switchJson)){
            try {
                // The field is assigned only after json2Bean returns. An exception skips the
                // assignment, so the previous bean survives and the error is only logged.
                mSwitchConfigBean = GsonUtils.json2Bean(switchJson, SwitchConfigBean.class);
            }catch (Exception e){
                OpsConfigLogUtils.e("转换switchJson失败",e);
            }
        }
        // Handled on its own, so a bad switch JSON does not stop the value JSON from being applied
        // in the same call.
        if (StringUtils.isNotEmpty(valueJson)){
            try {
                mValueConfigBean = GsonUtils.json2Bean(valueJson, ValueConfigBean.class);
            }catch (Exception e){
                OpsConfigLogUtils.e("转换valueJson失败",e);
            }
        }
        // Listeners run synchronously on the caller's thread. A listener that calls the
        // synchronized getters re-enters the same monitor, which Java allows.
        if (mOnChangeListenerList != null){
            for (OnUpdateListener updateListener : mOnChangeListenerList){
                updateListener.onUpdate();
            }
        }
    }

    /**
     * Nulls both beans, so the next getter call reloads them through OPSConfigUtil. It also
     * discards every registered listener.
     */
    public void clear(){
        mSwitchConfigBean = null;
        mValueConfigBean = null;
        if (mOnChangeListenerList != null){
            mOnChangeListenerList.clear();
            mOnChangeListenerList = null;
        }

    }


    /**
     * Lazily rebuilds the switch bean when none is held. It reads the string from
     * OPSConfigUtil.getSwitchOPS, uses a default-constructed bean if that string is empty and
     * parses it otherwise. If reading or parsing throws, it falls back to a default bean.
     * Synchronized, so a second thread waiting on the lock finds the bean already set and skips
     * the reload.
     */
    public synchronized SwitchConfigBean getSwitchOPSConfigBean(){
        if (mSwitchConfigBean == null){
            try {
                String switchOPS = OPSConfigUtil.getSwitchOPS();
                // This reload log is written each time the bean is found null, at error level,
                // including the raw fallback string.
                OpsConfigLogUtils.e("个性化OPS异常，获取sp数据: "+switchOPS);
                if (StringUtils.isEmpty(switchOPS)){
                    mSwitchConfigBean = new SwitchConfigBean();
                }else {
                    mSwitchConfigBean = GsonUtils.json2Bean(switchOPS, SwitchConfigBean.class);
                }
            }catch (Exception e){
                OpsConfigLogUtils.e(e);
                // On failure the caller receives a usable default bean, not the exception, so flag
                // queries keep returning the bean's default values.
                mSwitchConfigBean = new SwitchConfigBean();
            }
        }
        return mSwitchConfigBean;
    }

    /**
     * The same lazy reload as getSwitchOPSConfigBean, but it uses OPSConfigUtil.getValueOPS and
     * ValueConfigBean. A default ValueConfigBean is used on an empty string or on any exception.
     */
    public synchronized ValueConfigBean getValueConfigBean(){
        if (mValueConfigBean == null){
            try {
                String valueOPS = OPSConfigUtil.getValueOPS();
                OpsConfigLogUtils.e("非个性化OPS异常，获取sp数据: "+valueOPS);
                if (StringUtils.isEmpty(valueOPS)){
                    mValueConfigBean = new ValueConfigBean();
                }else {
                    mValueConfigBean = GsonUtils.json2Bean(valueOPS, ValueConfigBean.class);
                }
            }catch (Exception e){
                OpsConfigLogUtils.e(e);
                mValueConfigBean = new ValueConfigBean();
            }
        }
        return mValueConfigBean;
    }

    /**
     * Exactly 1 means enabled. 0, 2, -1 or any other integer means disabled: a flag of 1 gives
     * true, and a flag of 2 gives false.
     */
    private boolean isFunctionEnable(int config) {
        return 1 == config;
    }

    // 是否在任务超时提醒区域（代理网点除外）
    public boolean isValidAreaForTaskTimeOutAlert(){
       // Proxy network points are excluded first. Because && short-circuits, the switch bean is
       // read only when the user's net code is not a proxy one.
       return !UserInfoManager.getInstance().isProxyNetCode() && isFunctionEnable(getSwitchOPSConfigBean().getTaskTimeOutNotify());
    }


    /**
     * 是否支持无密码支付
     *
     * @return
     */
    public boolean enableNoPasswordPay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNoPasswordPay());
    }

    /**
     * 是否支持IDDS鉴权优化
     *
     * @return
     */
    public boolean isNeedQueryIddsAuth() {
        // Needs both the batch-pickup authentication switch and the upgrade-hint switch to be 1.
        // The second switch is read only when the first is on.
        return isBatchPickupAuthenticationOptimize()
                && hasUpgradeIDDSHint();
    }



    /**
     * 中福在线彩票销售开关配置
     * @return
     */
    public boolean isSupportWelfareLottery() {
        // Like most queries below, this reads one switch field and passes it to isFunctionEnable,
        // so only a stored 1 turns it on.
        return isFunctionEnable(getSwitchOPSConfigBean().getWelfareLottery());
    }

    /**
     * 蓝牙测量尺开关
     * @return
     */
    public boolean isBleRulerFlag() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleRulerflag());
    }


    /**
     * 是否支持图片上传最近地址
     * @return
     */
    public boolean isSupportImgUploadNearstUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getImgUploadNearstSupport());
    }

    /**
     * 是否开启非现结不弹出备注的地区
     *
     * @return
     */
    public boolean notInputOtherFeeRemark() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNotInputOtherFeeRemark());
    }


    /**
     * 是否开启包材请求（按月缓存）的地区
     *
     * @return
     */
    public boolean isMonthCacheArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMonthCache());
    }


    /**
     * 是否支持风火盒信息回收的地区
     * @return
     */
    public boolean isRecycleFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRecycleFengBox());
    }

    /**
     * 新特殊件
     * @return
     */
    public boolean isNewSpecialPart() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialPartProcess());
    }

    /**
     * Reads the V2 joint-point URL switch. The result is true only when that flag is 1.
     */
    public boolean isCallV2JointPointUrl() {
        return isFunctionEnable(getSwitchOPSConfigBean().getV2JointPointUrl());
    }



    /**
     * 是否支持风火盒的地区
     *
     * @return
     */
    public boolean isSupportFengBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportFengBox());
    }

    /**
     * 是否支持新掌上设计稿的地区
     *
     * @return
     */
    public boolean isSupportNewEppBox() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEppBox());
    }

    /**
     * 派签-骑手签收新UI上传线上开关
     *
     * @return
     */
    public boolean isEnableNewSignImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSignImgUpload());
    }

    /**
     * 快递签收-新电子验签确认按钮与逻辑和签收系统接口
     *
     * @return
     */
    public boolean isEnableNewEleCheckImgUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEleCheckImgUpload());
    }

    /**
     * 是否支持电子运单，新调用方式的地区
     *
     * @return
     */
    public boolean isSupportSubWaybillForWeightNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSubWaybillForWeightAreaNew());
    }

    /**
     * 是否支持鲜活和生鲜的展示的地区
     *
     * @return
     */
    public boolean isSupportFreshAndCarb() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndCarbArea());
    }

    /**
     * 是否支持电子面单关联时限品的规则
     *
     * @return
     */
    public boolean isSupportLimitProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLimitProduct());
    }

    /**
     * 修改目的城市
     *
     * @return
     */
    public boolean isSupportModifyDestCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDestCity());
    }

    /**
     * 生鲜和快速派件的优先级
     *
     * @return
     */
    public boolean isSupportFreshAndQuickMatching() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshAndQuickMatching());
    }

    /**
     * 是否支持员工投诉建议的地区
     *
     * @return
     */
    public boolean isSupportUserSuggestion() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSuggestion());
    }


    /**
     * 是否支持客户新增的地区
     *
     * @return
     */
    public boolean isSupportBatchCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchCustomer());
    }

    /**
     * 「多应用发射区」配置开关 0: 关闭; 1: 打开
     *
     * @return
     */
    public boolean getConfigShortcut() {
        // A getter name on a boolean query. It reports the multi-launcher-zone switch, which the
        // comment above says uses 0 for off and 1 for on.
        return isFunctionEnable(getSwitchOPSConfigBean().getMultiLauncherZone());
    }




    /**
     * 新药品拍照码采集开关
     *
     * @return
     */
    public boolean newMedicinePhotoCodeCollect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoCodeCollect());
    }


    /**
     * 新药品拍照上传开关
     *
     * @return
     */
    public boolean newMedicinePhotoUpload() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMedicinePhotoUpload());
    }


    /**
     * 新月结卡验证码开关
     *
     * @return
     */
    public boolean newMonthVerifyCode() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthVerifyCode());
    }


    // 是否支持中大件取货的地区(默认关闭)
    public boolean isMidBigCarton() {
        // The comment above says this is off by default. Here that means any flag other than 1
        // returns false.
        return isFunctionEnable(getSwitchOPSConfigBean().getMidBigCarton());
    }



    // 是否进入圈件推广本部地区(默认关闭)
    public boolean isCirclePromotionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotion());
    }

    // 是否进入圈件推广广州地区(默认关闭)
    public boolean isCirclePromotionSecondArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCirclePromotionSecond());
    }

    // 圈件推广进入地区的条件一:本部、广州都在进入地区 本部 true 广州 true
    public boolean isCirclePromotionConditionOne() {
        // The second area flag is read only if the first is 1. The combined result is logged at
        // debug level on every call.
        boolean isCirclePromotionConditionOne = isCirclePromotionArea()
                && isCirclePromotionSecondArea();
        OpsConfigLogUtils.d(" isCirclePromotion ConditionOne = " + isCirclePromotionConditionOne);
        return isCirclePromotionConditionOne;
    }


    /**
     * 是否dp点检物料切换开关（默认不开启）
     *
     * @return
     */
    public boolean isDpSwitchMaterials() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDpPrinterSwitchMaterial());
    }


    /**
     * 是否支持打包员的地区
     *
     * @return
     */
    public boolean isConfigPackageZone() {
        // Reads the packaging-zone switch. isPackageHandOverTestArea reads the same field, so the
        // two always agree.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }

    /**
     * 直接呼叫开关，默认不开启，val=1开启
     *
     * @return 是/否开启直接呼叫功能
     */
    public boolean isOpenDirectCall() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenDirectCall());
    }

    /**
     * 掌上营业厅电子签收配置，默认不开启
     *
     * @return 是否配置电子签收
     */
    public boolean isConfigElectronicSign() {
        // Reads the electronic-sign zone switch, which isTestSignDistrict also reads.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 忙时模式地区
     *
     * @return
     */
    public boolean isBusyArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBusyArea());
    }

    /**
     * 顺丰集单地区
     *
     * @return
     */
    public boolean isConfigSfGatherManager() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSfGatherManager());
    }

    /**
     * CTH寄付现结地区
     *
     * @return
     */
    public boolean isConfigSupportCTHSendCash() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportCTHSendCash());
    }

    /**
     * DB库增量更新地区
     *
     * @return
     */
    public boolean isConfigServiceDBUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getServiceDBUpdateArea());
    }

    /**
     * 是否进入消息助理城市
     *
     * @return
     */
    public boolean isMessageAssistantCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMessageAssistantArea());
    }

    /**
     * Reads the task-map city switch through isFunctionEnable, like the other area queries.
     */
    public boolean isTaskMapCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsTaskMapCityArea());
    }

    /**
     * 是否进入SpecialSourceTipArea城市
     * @return
     */
    public boolean isSpecialSourceTipCity(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSourceTipArea());
    }

    /**
     * 是否进入其他费用推广城市
     * @return
     */
    public boolean isOtherFeePromotionCity(){
        return isFunctionEnable(getSwitchOPSConfigBean().getOtherFeeArea());
    }


    /**
     * 是否隐藏收件凭证
     * @return
     */
    public boolean isHideStubZone() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsHideStub());
    }

    /**
     * 热线挂机电话记录留图
     * @return
     */
    public boolean isHotlineImgCity() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHotlineImgCity());
    }

    /**
     * 推单拆分增量统一地区
     * @return
     */
    public boolean isIncreasePushDetailArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIncreasePushDetailArea());
    }

    /**
     * 转寄回地区
     *
     * @return
     */
    public boolean isTurnInArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getTurnInArea());
    }

    /**
     * 同步经纬度地区
     * @return
     */
    public boolean isSyncPostInfo(){
        // True when the switch flag is 1, or when the current courier's net code, area code or
        // username appears in the value bean's sync list. When the switch is on, the list and the
        // user info are not read.
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPostInfo())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getSyncPostInfo());
    }


    /**
     * 上传经纬度地区
     * @return
     */
    public boolean isUploadPostInfo(){
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadPostInfoEnable());
    }

    /**
     * 上传经纬度时间
     * @return
     */
    public String getUploadPostTime(){
        // Returns the configured upload time string exactly as stored in the value bean. No
        // parsing or defaulting happens here.
        return getValueConfigBean().getUploadPostInfoTime();
    }


    /**
     * 上传运单操作日志信息地区
     * @return
     */
    public boolean isUploadAllAppData(){
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadAllAppDataEnable());
    }

    /**
     * 是否禁止扫运单
     * @return
     */
    public boolean isScanWaybillForbid(){
        return isFunctionEnable(getSwitchOPSConfigBean().getScanWaybillForbid());
    }

    /**
     * 是否新月结卡校验功能
     * @return
     */
    public boolean isNewMonthCardVerify(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMonthCardVerify1());
    }

    /**
     * 是否开启异常限制
     * @return
     */
    public boolean isExceptionLimit(){
        return isFunctionEnable(getSwitchOPSConfigBean().getExceptionLimit());
    }



    /**
     * 是否是特殊仓
     * @return
     */
    public boolean isSpecialWarehouse(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialWarehouse());
    }

    /**
     * 派签新派件页-紧急修改手机号
     * @return
     */
    public boolean isDdsEmergencyEditPhone(){
        // Unlike the switch flags, this lives in the value bean as text and is compared with the
        // string 1. Null or any other text means off.
        return "1".equals(getValueConfigBean().getDdsEmegencyEditPhone());
    }


    /**
     * 新掌上的开箱功能
     * @return
     */
    public boolean isOpenBoxNew() {
        // Reads the new open-box switch. needOpenBoxPicture below uses a separate open-box-picture
        // field.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxNew());
    }


    /**
     * 是否是地址不清的
     * @return
     */
    public boolean isAddressUnclear(){
        return isFunctionEnable(getSwitchOPSConfigBean().getAddressUnclear());
    }


    /**
     * 是否支持纸质运单非现结
     * @return
     */
    public boolean isPaperPayNonCash(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPaperPayNonCash());
    }

    /**
     * 是否开启临时预下载
     * @return
     */
    public boolean isPreDownloadDetail(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPreDownloadDetail());
    }

    /**
     * 预下载数量控制
     * @return
     */
    public long getPreDownloadLimit(){
        // Passes the value bean's preload limit straight through as a long, with no bounds applied
        // here.
        return getValueConfigBean().getPreDownloadLimit();
    }


    /**
     * 委托件拍照录视频
     * @return
     */

    public boolean isEntrustedQuantityVideo() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEntrustedQuantityVideo());
    }



    /**
     * 生鲜件FreshnessPreferentialOPS（判断跳转W17页面优先级微服务）：
     * true:开启优先级路由微服务  false:微服务关闭代码走原逻辑
     * @return
     */
    public boolean isFreshnessPreference() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessPreference());
    }

   /**
     * 生鲜伙伴收款找零升级（freshnessReceivePayOPS（收款找零））：
     * true:开启收款找零升级开关  false:收款找零原逻辑
      * @return
      */
    public boolean isFreshnessReceivePay(){
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshnessReceivePay());
    }

    /**
     * 判断是否时效打印
     * @return
     */
    public boolean isPrintIntUnite(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsPrintIntUnite());
    }

    /**
     * 获取量方设备的默认激活码
     * @return
     */
    public String getBoxMeasureActivateCode(){
        // The activation code is returned as the raw configured string. Empty or missing values
        // are passed on to the caller unchanged.
        return getValueConfigBean().getBoxMeasureActivateCode();
    }


    /**
     * 是否为测试员工判断
     * @return
     */
    public boolean isBoxMeasureTestStaff(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBoxMeasureTestStaff());
    }


    /**
     * 是否禁止从CX获取地址
     * @return
     */
    public boolean isDisableGetAddrFromCX() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableGetAddrFromCX());
    }

    /**
     * 是否禁止发送电话号码
     * @return
     */
    public boolean isDisableSendTelephone() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDisableSendTelephone());
    }

    /**
     * 是否展示消防宣传信息
     * @return
     */
    public boolean isFirePropagandaFlag() {
        // Only the exact lowercase text true turns this on. True, 1 and null all give false.
        return "true".equals(getValueConfigBean().getFirePropagandaFlag());
    }
    /**
     * 是否开启crash处理
     * @return
     */
    public boolean isTurnOnCrashHandle() {
        return isFunctionEnable(getSwitchOPSConfigBean().getCrashOpenZone());
    }

    /**
     * 开启性能上传Sdk,开关，上传sdk分析以及系统性能问题
     * @return
     */
    public boolean isOpenPerformanceSdk(){
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenPerformanceSdk());
    }
    /**
     * 是否开启主线程监控Sdk,开关，开启主线程监控以及系统性能问题
     * @return
     */
    public boolean isBlockCannaryTurnOn() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBlockCannaryZone());
    }

    /**
     * 打印二维码专用域名
     * @return
     */
    public String getPrintQRDomain(){
        // The QR-code print domain is returned as configured, with no validation or trimming.
        return getValueConfigBean().getPrintQRDomain();
    }


    /**
     * 支付方式测试地区
     * @return
     */
    public boolean isTestPointPayOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPayMethodArea());
    }
    /**
     * 需要拍摄开箱照片的网点
     * @return
     */
    public boolean needOpenBoxPicture(){
        // Either path enables the picture requirement: the open-box-picture switch being 1, or the
        // logged-in courier matching the value bean's open-box-picture list. The list check runs
        // only when the switch is off.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenBoxPictureCity())
                ||
                isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getOpenBoxPictureCity());
    }

    /**
     * 身份识别OPS
     * @return
     */
    public boolean identityAuthentication(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIdentityCity());
    }


    /**
     * 标记顺丰优品测试网点的ops
     *
     * @return
     */
    public boolean isTestZoneForProduct() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferProductZone());
    }


    /**
     * 推单推件同步的ops
     *
     * @return
     */
    public boolean isSyncPushAndDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSyncPushAndDetail());
    }

    /**
     * 物品保价的地区
     *
     * @return
     */
    public boolean isValueInsured() {
        return isFunctionEnable(getSwitchOPSConfigBean().getValueInsured());
    }



    /**
     * 标记大客户物流渠道是否支持
     * @return
     */
    public boolean isBigCustomerChannelEnable(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerArea());
    }

    /**
     * 是否支持批量揽件标识
     * @return
     */
    public boolean isSupportBatchPickup(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickup());
    }

    /**
     * 是否隐藏收派件MPS标识
     * @return
     */
    public boolean isHidePickupArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupArea());
    }

    /**
     * 是否隐藏扫码揽件入口
     * @return
     */
    public boolean isHidePickupViewArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePickupViewArea());
    }

    /**
     * 是否支持转移广播
     * @return
     */
    public boolean isSupporTransferBroadcast(){
      // Reads the transfer-broadcast switch through isFunctionEnable.
      return isFunctionEnable(getSwitchOPSConfigBean().getTransferBroadcast());
    }

    public boolean isNewTicketInsure(){
        // Reads the new ticket-insure switch. The result is true only when it is 1.
        return isFunctionEnable(getSwitchOPSConfigBean().getNewTicketInsure());
    }

    /**
     * 当前时间是否在顺丰券配置的时间段内
     * @return
     */
    public boolean isSfCouponLimitTime(){
        // Expects the value as start,end separated by one ASCII comma. A missing value, any other
        // number of parts, an empty part or a date that DateUtil.getDateTime cannot parse all give
        // false.
        String time = getValueConfigBean().getSfCouponLimitTime();
        if (N.isEmpty(time)){
            return false;
        }
        // Only the ASCII comma separates the two times here. A full-width comma leaves a single
        // part, so the length check rejects it.
        String[] times = time.split(",");
        if (times == null || times.length != 2){
            return false;
        }
        String startTimeStr = times[0];
        String endTimeStr = times[1];
        if (N.isEmpty(startTimeStr) || N.isEmpty(endTimeStr)){
            return false;
        }
        Date startDate = DateUtil.getDateTime(startTimeStr);
        Date endDate = DateUtil.getDateTime(endTimeStr);
        if (startDate == null || endDate == null){
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        // The window includes its start and excludes its end. For start 10:00 and end 12:00 on the
        // same day, 10:00 is inside and 12:00 is not. Both ends are compared as epoch milliseconds
        // against the current clock.
        return currentTime >= startTime && currentTime < endTime;
    }

    /**
     * DDS交接模式地区
     *
     * @return
     */
    public boolean isDDSHandoverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsHandoverArea());

    }


    /**
     * 是否支持DDS车辆地区
     * @return
     */
    public boolean isSupportDdsVehicleArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getDdsVehicle());
    }



    /**
     * 打包交接测试地区（默认关闭）
     *
     * @return
     */
    public boolean isPackageHandOverTestArea() {
        // Reads the same packaging-zone switch as isConfigPackageZone, so the two methods always
        // return the same value.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackageZoneCodes());
    }
    /**
     * 掌上营业厅电子签收配置，默认不开启
     *
     * @return 是否配置电子签收
     */
    public boolean isTestSignDistrict() {
        // Reads the same electronic-sign zone switch as isConfigElectronicSign, so both answer
        // identically.
        return isFunctionEnable(getSwitchOPSConfigBean().getElectronicSignZone());
    }

    /**
     * 是否使用新的支付平台
     *
     * @return
     */
    public boolean isSupportPayPlatform() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportPayPlatform());
    }

    /**
     * ocr是否使用新的模块
     *
     * @return
     */
    public boolean isOcrNewModel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOcrNewModel());
    }

    /**
     * 是否登录地区
     *
     * @return
     */
    public boolean checkBelongArea() {
        // The result is true only when the login-zone switch holds 1.
        boolean isPilotArea = isFunctionEnable(getSwitchOPSConfigBean().getLoginZone());
        return isPilotArea;
    }

    /**
     *  根据网点编码或者城区编码或userId来确定是否在该集合中
     * @param scrums 网点编码集合 城区编码集合
     * @param userNetCode 用户网点编码
     * @param userAreaCode 用户城区编码
     * @param userId 用户ID
     * eg: 10001,10002,10013....
     * or 10001，10002，10112....
     * @return
     */

    private boolean isNetOrAreaOrUserIdInConfigSet(String scrums, String userNetCode, String userAreaCode,String userId){
        // Whitespace is stripped first, so a list such as 10001, 10002 still splits into exact
        // codes. A null or empty list never matches, and neither does one that is blank after
        // stripping.
        String scrumsWithoutSpace = removeAllWhiteSpace(scrums);
        if(scrumsWithoutSpace == null || StringUtils.isEmpty(scrums)){
            return false;
        }
        // The word all in any letter case, once whitespace is removed, matches every user without
        // looking at any code.
        if ("all".equalsIgnoreCase(scrumsWithoutSpace)) {
            return true;
        }
        // Full-width commas become ASCII commas, so lists typed with either separator split the
        // same way: 10001，10002 becomes two entries.
        scrumsWithoutSpace = scrumsWithoutSpace.replaceAll("，", ",");
        String[] strs = scrumsWithoutSpace.split(",");
        boolean hasInScrum = false;

        // When both codes are known, either may match. When only one is known, only that one is
        // compared. Matching is exact equality: for the list 10001,10002, net code 10002 matches
        // but 1000 does not.
        if (!StringUtils.isEmpty(userAreaCode) && !StringUtils.isEmpty(userNetCode)){
            for (String str : strs){
                if (str.equals(userNetCode) || str.equals(userAreaCode)){
                    hasInScrum = true;
                    break;
                }
            }
        }else if (!StringUtils.isEmpty(userAreaCode)){
            for (String str : strs) {
                if (str.equals(userAreaCode)) {
                    hasInScrum = true;
                    break;
                }
            }
        }else if (!StringUtils.isEmpty(userNetCode)){
            for (String str : strs) {
                if (str.equals(userNetCode)) {
                hasInScrum = true;
                break;
                }
            }
        }
        // The user ID is tried only after both codes have failed. It therefore adds individual
        // users on top of the net and area entries in the same list.
        if (!hasInScrum && !StringUtils.isEmpty(userId)){
                for (String str : strs) {
                    if (str.equals(userId)) {
                        return true;
                    }
                }
        }
        // False when neither code nor the user ID is present, or when none of them equals any
        // entry.
        return hasInScrum;
    }
    private boolean isNetOrAreaOrUserIdInConfigSetNew(String scrums){
        // Reads the courier now held by UserInfoManager on every call, so results follow whoever
        // is logged in. The username is passed as the user ID for the list match.
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        String userNetCode = userInfoBean.getNetCode();
        String userAreaCode = userInfoBean.getAreaCode();
        String userId = userInfoBean.getUsername();
        return isNetOrAreaOrUserIdInConfigSet(scrums,userNetCode,userAreaCode,userId);
    }
    /**
     * Returns null for null, so the caller's null check can reject an absent list. Otherwise every
     * whitespace run is deleted: " a , b " becomes "a,b".
     */
    private static String removeAllWhiteSpace(String text) {
        if (text == null) {
            return null;
        } else {
            return whiteSpacePattern.matcher(text).replaceAll("");
        }

    }

    /**
     * 是否是顺丰丰桥大客户单号
     * @return
     */
    public boolean isGProjectCustomerBillCode(String billCode) {
        // The bill code is passed in the net-code position, with an empty area code and user ID,
        // so only the net-code branch of the list matcher runs. It is true for an exact entry or
        // for the word all.
        return isNetOrAreaOrUserIdInConfigSet(getValueConfigBean().getgProjectCustomerBillCode(),billCode,"","");

    }




    /**
     * 判断是否开启外呼
     * @return
     */
    public boolean isOpenOutGoingCall(){
        // Reads the outgoing-call switch through isFunctionEnable.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenOutGoingCall());
    }

    /**
     * 运营配置决定蓝牙模块是否初始化
     * @return
     */
    public boolean shouldBlueToothInit(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBlueToothInit());
    }

    /**
     * 获取本地录音缓存时间
     * @return
     */
    public long getRecordRetentionTime(){
        // 15 is handed to NumberParseUtils.parseInt as the default for the configured text. The
        // int result widens to the long return type.
        final int DEFAULT_RETENION_TIME_IN_DAY = 15;
        String recordRetentionTime = getValueConfigBean().getRecordRetentionTime();
        return NumberParseUtils.parseInt(recordRetentionTime,DEFAULT_RETENION_TIME_IN_DAY);
    }
    /**
     * 决定是否采用way4作为升级服务地址
     * @return
     */
    public boolean isServiceDbUpdateWay4(){
        // Reads the way4 database-update switch. Callers decide elsewhere which update address to
        // use.
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpdateWay4());
    }

    /**
     * 是否开启SQL更新
     * @return
     */
    public boolean isOpenSqlUpdate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSqlUpdate());
    }

    /**
     * 是否是小票区
     * @return
     */
    public boolean isSmallTicketArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSmallTicketArea());
    }
    /**
     * 是否是自寄自取区
     * @return
     */
    public boolean isSelfSendPickNewArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSelfSendPickNewArea());
    }

    /**
     * 调度区
     * @return
     */
    public boolean isSchedulingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSchedulingArea());
    }


    /**
     * 费用明细/转寄退回区
     * @return
     */
    public boolean isForwardReturnArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getFeeDetailOrForwardReturnArea());
    }

    /**
     * 无详情拍运单照片
     * @return
     */
    public boolean noDetailWaybillNoPhoto(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNoDetailWaybillNoPhoto());
    }

    /**
     * 用户安全监控区
     * @return
     */
    public boolean isUserSafetyMonitorArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getUserSafetyMonitorArea());
    }

    /**
     * 是否支持学生单
     * @return
     */
    public boolean supportSchoolBill(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSchoolBill());
    }


    /**
     * 木质包装件地区
     * @return
     */
    public boolean isWoodPackagingArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWoodPackagingArea());
    }

    /**
     * 双人派送地区
     * @return
     */
    public boolean isDoubleManDeliverArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDoubleManDeliver());
    }

    /**
     * 账单派送地区
     * @return
     */
    public boolean isBillDeliveryArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBillDeliveryArea());
    }
    /**
     * 内地转港澳台新领单规则是否上线
     * @return
     */
    public boolean isNewMainLandToIntel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMainLandToIntel());
    }


    /**
     * 中国转国际新领单规则是否上线
     * @return
     */
    public boolean isNewChinaToIntel(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChinaToIntel());
    }

    /**
     * 大客户妥投认证地区
     * @return
     */
    public boolean isBigCustomerDeliverAuthArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBigCustomerDeliverAuthArea());
    }

    /**
     * 调查页面
     * @return
     */
    public boolean isEnableInvestPage(){
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableInvestPage());
    }

    /**
     * 网络状态异常上报区
     */
    public boolean isEnableUploadInternetStatus(){
        // Reads the newer internet-status upload field from the switch bean.
        return isFunctionEnable(getSwitchOPSConfigBean().getUploadInternetStatusNew());
    }

    /**
     * 亲子件可合并功能上线区域
     * @return
     */
    public boolean isChildParentCollectArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getChildParentCollect());
    }

    /**
     * 是否记录用户
     * @return
     */
    public boolean isRecordUser(){
        return isFunctionEnable(getSwitchOPSConfigBean().getRecordUser());
    }


    /**
     *  是否上报滞留原因
     * @return
     */
    public boolean isRetentionReason(){
        return isFunctionEnable(getSwitchOPSConfigBean().getRetentionReasons());
    }


    /**
     * 是否查询产品服务
     * @return
     */
    public boolean isQueryProductServiceArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryProductServiceArea());
    }

    /**
     * 当本地产品与IDSS校验产品不符时，强制重置为IDSS返回产品
     * @return
     */
    public boolean isForceResetWhenProductNotMatch(){
        // Reads the force-reset switch. The result is true only when that flag is 1.
        return isFunctionEnable(getSwitchOPSConfigBean().getForceResetWhenProductNotMatch());
    }

    /**
     * 新IDSS服务开关
     * @return
     */
    public boolean isOpenNewIdssArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNewIdssArea());
    }

    /**
     * 新的打印设置区
     * @return
     */
    public boolean isNewPrintSettingArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPrintSettingArea());
    }

    /**
     *数据库更新采用DataBinding的方式进行升级
     * @return
     */
    public boolean isUseDataBindingUpdateDB(){
        return isFunctionEnable(getSwitchOPSConfigBean().getDataBindingUpdateDB());
    }


    /**
     * 派件预警推单到派件详情
     * @return
     */
    public boolean isSendDetailPre(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSendDetailPre());
    }


    /**
     * 新消息中心
     * @return
     */
    public boolean isNewMessageUi(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMessageUi());
    }

    /**
     * 大包批量揽件打印面单区
     * @return
     */
    public boolean isBatchBigPickUpPrint(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchBigPickUpPrint());
    }

    /**
     * BZ客户编码集合
     * @return
     */
    public HashSet<String> getBzCustIdSet(){
        // Builds a new set on every call, empty when nothing is configured, so callers may change
        // it freely.
        HashSet<String> custIdSet = new HashSet<>();
        String s = getValueConfigBean().getBzCustId();
        if(StringUtils.isEmpty(s)){
            return custIdSet;
        }
        // Splits on full-width commas, ASCII commas or single spaces, then trims each token. Two
        // adjacent separators such as ", " leave an empty token that is also added: "A, B" gives
        // A, an empty string and B.
        String[] custIds = getValueConfigBean().getBzCustId().split("，|,| ");
        for (String custId : custIds) {
            custIdSet.add(custId.trim());
        }
        return custIdSet;
    }

    /**
     * 打印成功后，不允许修改
     * @return
     */
    public boolean isUnchangeableAfterPrint(){
        return isFunctionEnable(getSwitchOPSConfigBean().getUnchangeableAfterPrint());
    }

    /**
     * 需要特殊处理的城市code
     * @return
     */
    public HashMap<String, String> getSpecialDestCityCode(){
        // Parses bracketed pairs into a fresh map on each call. Each pair's first code becomes the
        // key and its second the value.
        HashMap<String, String> specialDestCityCode = new HashMap<>();
        String s = getValueConfigBean().getSpecialDestCityCode();

        // The literal text null, in any case, gives an empty map. An empty value gives one
        // built-in pair instead, so the two are not the same.
        if("null".equalsIgnoreCase(s)){
            return specialDestCityCode;
        }
        if(StringUtils.isEmpty(s)){
            specialDestCityCode.put("897", "891");
            return specialDestCityCode;
        }
        // Splits between pairs at a closing bracket, comma and opening bracket, so the comma
        // inside each pair survives. For example (100,200),(300,400) gives "(100,200" and
        // "300,400)".
        String[] pairs = s.split("\\)[,，]\\(");
        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i];
            // The remaining brackets are removed and the pair is split on either comma. Anything
            // other than exactly two parts is skipped, and a repeated key keeps the last value
            // seen.
            String[] split = pair.replaceAll("\\(|\\)", "").split(",|，");
            if (split.length == 2) {
                specialDestCityCode.put(split[0], split[1]);
            }
        }
        return specialDestCityCode;
    }


    /**
     * Reads the control-strategy area switch through isFunctionEnable.
     */
    public boolean isQueryControlStrategyArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryControlStrategyArea());
    }

    /**
     * 统一揽派件优惠合并返回地区
     * @return true 按新逻辑处理 false 按旧逻辑处理
     */
    public boolean isPreferentialMergeArea(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialMergeArea());
    }

    /**
     * 是否是特殊月结卡处理
     * @param monthlyCard
     * @return
     */
    public boolean isSpecialMonthlyCard(String monthlyCard){
        // An unset list gives false. Otherwise the card must equal one entry exactly after
        // full-width commas are normalised.
        String specialMonthlyCard = getValueConfigBean().getSpecialMonthlyCard();
        if (StringUtil.isEmpty(specialMonthlyCard)) {
            return false;
        }
        try {
            specialMonthlyCard = specialMonthlyCard.replaceAll("，", ",");
            // Entries are not trimmed, so the list "A, B" holds " B", which does not match the
            // card B. A null card never matches.
            String[] specialMonthlyCards = specialMonthlyCard.split(",");
            List<String> list = Arrays.asList(specialMonthlyCards);
            if (list.contains(monthlyCard)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否需要进行支付扫码的验证
     * @return
     */
    public boolean isPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPayScanEnable());
    }

    /**
     * 支付扫码
     * @return
     */
    public boolean isSendPayScanEnable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSendPayScanEnable());
    }

    /**
     * 无详情免拍件的地区
     * @return
     */
    public boolean isDeliveryWithoutDetail() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryWithoutDetail());
    }


    /**
     * 新物料扫描页面开关
     * @return
     */
    public boolean newMaterialScanActivity() {
        // Also one of the two alternatives that isPackagingMaterialOptimizeForBatchPickup2
        // accepts.
        return isFunctionEnable(getSwitchOPSConfigBean().getNewMaterialScanActivity());
    }

    /**
     * 批量揽件包材使用运营开关
     * @return
     */
    private boolean isPackagingMaterialOptimizeForBatchPickup(){
        // Private, because its only use is as the first condition of
        // isPackagingMaterialOptimizeForBatchPickup2.
        return isFunctionEnable(getSwitchOPSConfigBean().getPackagingMaterialBatchPickup());
    }

    /**
     * 批量揽件包材优化最终开关
     * @return
     */
    public boolean isPackagingMaterialOptimizeForBatchPickup2(){
        // Needs the packaging switch, plus either the new material-scan page switch or the
        // material-scan-online switch. For example, packaging 1, new page 0 and scan online 1
        // gives true, while packaging 0 gives false whatever the others hold.
        return isPackagingMaterialOptimizeForBatchPickup()
                && (newMaterialScanActivity() || isMaterialScanOnline());
    }

    /**
     * 历史页面新刷新方式
     * @return
     */
    public boolean isNewRefreshInHistory(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHistoryViewRefreshArea());
    }

    // 是否开启运单规则校验
    public boolean isOpenWaybillRuleCheck() {
        // Returns true without reading either bean, so configuration cannot turn this check off.
        return true;
    }

    /**
     * Reads the open-all-waybill-check switch from the switch bean.
     */
    public boolean isOpenIncrementWaybillCheck() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenAllWaybillCheck());
    }

    /**
     * Returns the upstairs-pay product string unchanged from the value bean.
     */
    public String getEnableUpStairPayProduct() {
        return getValueConfigBean().getEnableUpStairPayProduct();
    }

    public String getEnableOverLongHeavyPayProduct() {
        // Reads the value bean's over-size pay product field for this over-long, over-heavy query.
        return getValueConfigBean().getEnableOverSizePayProduct();
    }
    /**
     * 判断是否需要处理一手发的单子
     * @return
     */
    public boolean shouldHandle1ShouFaOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getShouldHandle1ShouFaOrder());
    }

    //判断是否开启了特殊保价申报的OPS
    public boolean isSpecialSecurityInsureDeclare(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialSecurityInsureDeclare());
    }



    /**
     * 支持重置重量
     */
    public boolean supportResetWeight(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSupportResetWeight());
    }

    /**
     * 是否跳过输入电话
     *
     * @return
     */
    public boolean isSkipInputTel() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSkipInputTel());
    }

    /**
     * Reads the new pay gateway switch. The result is true only when that flag is 1.
     */
    public boolean enableNewPayGw() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableNewPayGw());
    }

    /**
     * 是否开启苹果支付
     * @return
     */
    public boolean enableApplePay(){
        return  isFunctionEnable(getSwitchOPSConfigBean().getEnableApplePay());
    }


    /**
     * Reads the unified pickup entry switch through isFunctionEnable.
     */
    public boolean isUnifyPickupEntry(){
        return isFunctionEnable(getSwitchOPSConfigBean().getUnifyPickupEntry());
    }

    /**
     * Reads the batch-delivery change switch, which decides whether callers use the changed
     * delivery URL.
     */
    public boolean isBatchDeliveryUrlChange(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchDeliveryChange());
    }
    /**
     * 自助下单禁止实名认证的运营开关
     * @return
     */
    public boolean forbidRealNameAuthForCustomer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidRealNameAuthForCustomer());
    }

    /**
     * 是否隐藏跳过IDSS选项
     *
     * @return
     */
    public boolean hideSkipIDSSOption() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHideSkipIDSSOption());
    }

    /**
     * 是否启用新的NFC缓存流程
     *
     * @return
     */
    public boolean isEnableNewNFCCacheFollow() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsEnableNewNFCCacheFollow());
    }

    /**
     * Reads the switch that blocks editing of the insured value.
     */
    public boolean isForbidModifyValueInsure() {
        return isFunctionEnable(getSwitchOPSConfigBean().getForbidModifyValueInsure());
    }

    /**
     * Reads the thunder switch. The result is true only when that flag is 1.
     */
    public boolean isOpenSFThunder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSFThunder());
    }

    /**
     * 数据采集入口开关
     *
     * @return
     */
    public boolean isOpenDataCollectionEntry(){return isFunctionEnable(getSwitchOPSConfigBean().getDataCollectionEntry());}

    /**
     * 重货入口开关
     * @return
     */
    public boolean isOpenHeavyCarEntry(){return isFunctionEnable(getSwitchOPSConfigBean().getHeavyCarEntry());}


    /**
     * 是否启用短信模板
     *
     * @return
     */
    public boolean enableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getEnableSMSTemplate());
    }
    /**
     * 是否启用新版短信模板
     *
     * @return
     */
    public boolean newEnableSMSTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewEnableSMSTemplate());
    }

    /**
     * 收件人允许银行卡支付
     *
     * @return
     */
    public boolean enableReceiverBankCardPay() {
        return isFunctionEnable(getSwitchOPSConfigBean().getReceiverBankCardPay());
    }

    /**
     * 批量微信订单
     *
     * @return
     */
    public boolean enableBatchWechatOrder() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchWechatOrder());
    }


    /**
     * Reads the port query guarantee switch through isFunctionEnable.
     */
    public boolean enablePortQueryGuarantee() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPortQueryGuarantee());
    }

    /**
     * 偏远地区费支持
     *
     * @return
     */
    public boolean isRemoteAreaCharge() {
        return isFunctionEnable(getSwitchOPSConfigBean().getRemoteAreaCharge());
    }

   /**
    * Reads the international service fee call switch.
    */
   public boolean isItlServiceFeeCall(){
        return isFunctionEnable(getSwitchOPSConfigBean().getItlServiceFeeCall());
   }

    /**
     * Used by isCustIdNeedTakePhoto. It tests a single value against a comma list with looser
     * rules than isNetOrAreaOrUserIdInConfigSet: no whitespace removal, no full-width comma
     * handling, and no exact match.
     */
    private static boolean isMatchOps(String msg, String list){
        // A list equal to all, or merely containing that text anywhere, matches everything. An
        // entry such as "ball" therefore also makes every msg match.
        if ("all".equalsIgnoreCase(list) || (!N.isEmpty(list) && list.contains("all")) ) {
            return true;
        } else {
            if (!StringUtils.isEmpty(msg) && !StringUtils.isEmpty(list)) {
                // Each entry is tested as a substring of msg, not for equality: the list 123,456
                // matches the msg A123B. An empty entry, such as from "a,,b", matches any
                // non-empty msg.
                String[] entries = list.split(",");
                for (String entry : entries) {
                    if (msg.contains(entry)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 是否自动开启订单预警
     * @return
     */
    public boolean isAutoOpenOrderWarning()
    {
        return isFunctionEnable(getSwitchOPSConfigBean().getAutoOpenOrderWarning());
    }

    /**
     * Reads the new order-warning switch. isAutoOpenOrderWarning below reads a separate field.
     */
    public boolean isNewOrderWarning(){
        return isFunctionEnable(getSwitchOPSConfigBean().getNewOrderWarning());
    }

    /**
     * 是否强制录入体积重量
     * @return
     */
    public boolean enableForceVolumeWeight()
    {
        return isFunctionEnable(getSwitchOPSConfigBean().getForceVolumeWeight());
    }

    /**
     * 是否清除定时任务
     * @return
     */
    public boolean enableClearTimeTask()
    {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsClearTimeTask());
    }


    /**
     * 群发短信助手新模板开关
     *
     * @return
     */
    public boolean enableGroupSMSAssistantNewTemplate() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGroupSMSAssistantNewTemplate());
    }



    /**
     * 判断揽件是否调用同步接口
     *
     * @return
     */
    public boolean isPickupSyncInterface() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPickupSyncInterface());
    }


    /**
     * 春节附加费时间
     * @return
     */
    public String getSpringFestivalFeeTime()
    {
        // Returns the configured fee time text as is. Interpreting it is left to the caller.
        return getValueConfigBean().getSpringFestivalFeeTime();
    }

    /**
     * 春节附加费运单配置
     * @return
     */
    public String getSpringFestivalFeeWaybill()
    {
        // Returns the configured waybill text unchanged.
        return getValueConfigBean().getSpringFestivalFeeWaybill();
    }



    /**
     * 判断是否是新的运价模块
     *
     * @return
     */
    public boolean isNewPriceModule() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriceModule());
    }

    /**
     * 判断派件优先规则是否调整
     *
     * @return
     */
    public boolean isNewPriorityDeliveryRule() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewPriorityDeliveryRule());
    }

    /**
     * 扫我揽件是否通过微信小程序获取二维码
     */
    public boolean enableScanMePickupGetQrcodeByWxApp(){
       return isFunctionEnable(getSwitchOPSConfigBean().getScanMePickupGetQrcodeByWxApp());
    }

    /**
     * 大件家居开关
     * @return
     */
    public boolean isLargeSizeHouseHold() {
        return isFunctionEnable(getSwitchOPSConfigBean().getLargeSizeHouseHold());
    }

    /**
     * 密码签收增值服务地区
     * @return
     */
    public boolean isPwdSignAddServiceArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSignAddServiceArea());
    }

    /**
     * BSP特殊产品限制
     * @return
     */
    public boolean isBspSpecialProductLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBspSpecialProductLimit());
    }

    /**
     * 掌上营业厅WIFI连接
     * @return
     */
    public boolean isWifiEnableConnect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWifiEnableConnect());
    }

    /**
     * Reads the new special into-warehouse switch through isFunctionEnable.
     */
    public boolean isSpecialIntoWarehouseNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSpecialIntoWarehouseNew());
    }

    /**
     * 密码签收地区
     */
    public boolean isPwdSignIN59Area(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPwdSingArea());
    }
    /**
     * 重货打印机网点所属地区
     * @return
     */
    public boolean isHeavyPrintCity(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHeavyPrintCity());
    }
    /**
     * 是否开启平台消息中心入口
     * @return
     */
    public boolean isOpenPlatformMessageCentor()
    {
        return isFunctionEnable(getSwitchOPSConfigBean().getIsOpenPlatformMessageCentor());
    }

    /**
     * 是否采用服务器返回的时效和价格
     *
     * @return true ： 采用服务器返回
     * false ：时效和价格由其他逻辑计算
     */
    public boolean isUseServerFreightArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getUseServerFreightArea());
    }


    /**
     * 纸质运单是否隐藏不拍照选项
     * @return
     */
    public boolean hidePaperWaybillTakeNoPhoto(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHidePaperWaybillTakeNoPhoto());
    }

    /**
     * 运营开关：用户画像入口改为从H5进入
     * （当运营开关配置返回为1时，需要从H5端进入，否则走原有逻辑）
     * @return
     */
    public boolean isUserOirtrayalFromH5(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsUserPortrayalFromH5());
    }

    /**
     * 收派件是否在打印的时候揽件
     * @return
     */
    public boolean isPerformPickupWhenPrint(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPerformPickupWhenPrint());
    }
    /**
     * Reads the GIS task area switch.
     */
    public boolean isOpenGisTask() {
        return isFunctionEnable(getSwitchOPSConfigBean().getGisTaskArea());
    }
    /**
     * 快件分拣运营开关
     * @return
     */
    public boolean isExpressSort(){
        // True when the express-sort switch is 1, or when the courier matches the value bean's
        // express-sort list. As with the other either-or checks, user info is read only when the
        // switch is off.
        return isFunctionEnable(getSwitchOPSConfigBean().getExpressSort())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getExpressSort());
    }

    /**
     * 查询收益入口
     * @return
     */
    public boolean queryEarnEntrance(){
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryEarnEntrance());
    }

    /**
     * 转寄新地址运营开关
     * @return
     */
    public boolean isForwardNewAddress() {
        // The same either-or rule as isExpressSort, using the forward-new-address flag and list.
        return isFunctionEnable(getSwitchOPSConfigBean().getForwardNewAddress())
                || isNetOrAreaOrUserIdInConfigSetNew(getValueConfigBean().getForwardNewAddress());
    }

    /**
     * 新顺丰券开关
     *
     * @return
     */
    public boolean isNewSfCoupon() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewSfCoupon());
    }

    /**
     * 发件批量集单入口
     *
     * @return
     */
    public boolean isOpenSendBatchEntry() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenSendBatchEntry());
    }

    /**
     * 蓝牙检测开放地区
     *
     * @return
     */
    public boolean isBleCheckOpenArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBleCheckOpenArea());
    }
    /**
     * 风小哥提示开关
     *
     * @return
     */
    public boolean isFengXiaoGeMessageArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getFengXiaoGeMessageArea());
    }

    /**
     * 是否打印三星送修模板
     * @return
     */
    public boolean isPrintSamsungTempalte(String custId) {
        // Needs a non-empty customer ID and a configured list. The ID must equal one entry exactly
        // after full-width commas become ASCII commas, and entries are not trimmed.
        if (StringUtil.isEmpty(custId)) {
            return false;
        }
        String samsungSendRepairs = getValueConfigBean().getSamsungSendRepairs();
        if (StringUtil.isEmpty(samsungSendRepairs)) {
            return false;
        }
        try {
            samsungSendRepairs = samsungSendRepairs.replaceAll("，", ",");
            String[] samsungSendRepairCards = samsungSendRepairs.split(",");
            List<String> list = Arrays.asList(samsungSendRepairCards);
            // 提前判空
            if (list == null || list.isEmpty()) {
                return false;
            }
            if (list.contains(custId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 新查件
     * @return
     */
    public boolean isQueryNew() {
        return isFunctionEnable(getSwitchOPSConfigBean().getQueryNew());
    }
    /**
     * Reads the Hht5 display switch.
     */
    public boolean isHht5Show() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHht5Show());
    }
    /**
     * Reads the mobile phone collection area switch.
     */
    public boolean isMobilePhoneCollectionArea() {
        return isFunctionEnable(getSwitchOPSConfigBean().getMobilePhoneCollectionArea());
    }

    /**
     * Reads the out-of-scope task limit switch.
     */
    public boolean isOutOfScopeTaskLimit() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOutOfScopeTaskLimit());
    }

    /**
     * Pad版批量揽件
     *
     * @return
     */
    public boolean isBatchPickupForSFPad() {
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupForSFPad());
    }

    /**
     * 首页Banner开关
     * @return
     */
    public boolean isOpenHomePageBanner() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHomePageBanner());
    }

    /**
     * 批量揽件鉴权优化
     *
     * @return
     */
    public boolean isBatchPickupAuthenticationOptimize() {
        // Also the first condition of isNeedQueryIddsAuth.
        return isFunctionEnable(getSwitchOPSConfigBean().getBatchPickupAuthoptimize());
    }

    /**
     * 是否提示IDDS升级
     * @return
     */
    public boolean hasUpgradeIDDSHint() {
        // Also the second condition of isNeedQueryIddsAuth, which reads it only when the
        // batch-pickup authentication switch is on.
        return isFunctionEnable(getSwitchOPSConfigBean().getUpgradeIDDSHint());
    }

    /**
     * 是否使用新历史列表
     * @return
     */
    public boolean isNewHistoryList() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewHistoryList());
    }

    /**
     * 月结卡是否在禁止无密码发件未勾选的配置中
     * @return
     */
    public boolean disablePwdSendUnchecked(String monthCard) {
        String cusIds = getValueConfigBean().getDisablePwdSendUnchecked();
        // Gives false when either the list or the card is empty.
        if (N.isEmpty(cusIds) || N.isEmpty(monthCard))
            return false;
        // Splits on ASCII commas only and matches exactly. Cards separated by a full-width comma
        // stay joined in one entry and will not match on their own.
        String[] cardNOs = cusIds.split(",");
        HashSet<String> set = new HashSet<>(Arrays.asList(cardNOs));
        return set.contains(monthCard);
    }

    /**
     * 子运单是否需要15位
     * @return
     */
    public boolean isNeedFifteenChildWaybillNo() {
        // Always returns true; neither bean is consulted.
        return true;
    }

    /**
     * 签回单是否需要15位
     * @return
     */
    public boolean isNeedFifteenSignBackWaybillNo() {
        // Always returns true, like isNeedFifteenChildWaybillNo.
        return true;
    }

    /**外部物料选择**/
    public boolean isExternalMaterialSelect() {
        return isFunctionEnable(getSwitchOPSConfigBean().getExternalMaterialSelect());
    }

    public boolean openNetWorkSpeedWindow() {
        // Needs the network-speed switch to be 1 and PhoneInfoUtil.validDevice to return true. The
        // device check runs only when the switch is on.
        return isFunctionEnable(getSwitchOPSConfigBean().getOpenNetWorkSpeedWindow()) && PhoneInfoUtil.validDevice();
    }

    /**
     * 增值服务上线区
     * @return
     */
    public boolean isAddServiceOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getAddServiceOnline());
    }

    /**
     * 是否支持交接到门店
     * @return
     */
    public boolean isHandoverToStore() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHandoverToStore());
    }

    /**
     * 不允许修改门店
     */
    public boolean isCannotModifyStore(){
        return isFunctionEnable(getSwitchOPSConfigBean().getCannotModifyStore());
    }

    /**
     * 配送计费
     */
    public boolean isDeliveryServiceFee() {
        return isFunctionEnable(getSwitchOPSConfigBean().getDeliveryServiceFee());
    }

    /**
     * 支付优惠为0
     */
    public boolean isPayDiscountFeeZero(){
        return isFunctionEnable(getSwitchOPSConfigBean().getPayDiscountFeeZero());
    }

    /**
     * 验证手机号
     */
    public boolean isCheckMobile(){
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckMobile());
    }

    /**
     * db优化是否上线
     */
    public boolean isDbOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getDbOnline());
    }
    /**
     * 货位上线
     */
    public boolean isWarehouseOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getWarehouseOnline());
    }

    /**
     * 累计称重是否上线
     */
    public boolean isCumulativeWeight(){
        return isFunctionEnable(getSwitchOPSConfigBean().getCumulativeWeight());
    }

    /**
     * 附加信息变更时校验客户
     */
    public boolean checkCustWhenAdditionChanged() {
        // Reads the switch for checking the customer when addition data changes.
        return isFunctionEnable(getSwitchOPSConfigBean().getCheckCustAddChange());
    }


    /**
     * 是否开启平台WEEX页面
     *
     * @return
     */
    public boolean isOpenPlatformWeexPage() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPlatformWeexPage());
    }
    /**
     * ops  运单定价是否使用新接口
     */
    public boolean isFreightOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getFreightOnline());
    }

    /**
     * ops  手写单信息编辑是否使用弹窗
     */
    public boolean isEditWrittenInfoDialog(){
        return isFunctionEnable(getSwitchOPSConfigBean().getEditWrittenInfoDialog());
    }

    /**
     * 禁止发件人(月结卡)
     * */
    public boolean isBlCustId(String custId) {
        String rawBlCustIdList = getValueConfigBean().getBlCustId();
        if (N.isEmpty(rawBlCustIdList) || N.isEmpty(custId)) {
            return false;
        }
        // Splits on ASCII or full-width commas without trimming. The customer ID must equal an
        // entry exactly, and an empty ID or an empty list gives false.
        String[] blCustList = rawBlCustIdList.split(",|，");
        HashSet<String> blCustIdSet = new HashSet<>(Arrays.asList(blCustList)); // 黑名单
        return blCustIdSet.contains(custId);
    }

    public boolean isMaterialScanOnline(){
        // Also the second alternative in isPackagingMaterialOptimizeForBatchPickup2.
        return isFunctionEnable(getSwitchOPSConfigBean().getMaterialScanOnline());
    }

    /**
     * 自由切换网点开关
     * @return
     */
    public boolean enableSwitchNetCode(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSwitchNetCode());
    }
    /**
     * 目的地运输风险
     */
    public boolean isDangerousRoads(){
        return isFunctionEnable(getSwitchOPSConfigBean().getDangerousRoads());
    }
    /**
     * 同城转运
     * @return
     */
    public boolean isSameCityTransfer() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSameCityTransfer());
    }

    /**
     * 服务器下派可见产品
     */
    public String[] getProductVisibleFromUp(){
        String productStr = getValueConfigBean().getProductVisibleFromUp();
        // Does not return null: an unset value gives an empty array. Otherwise the entries are
        // split on either comma and returned untrimmed.
        if (!N.isEmpty(productStr))
            return productStr.split(",|，");
        else
            return new String[0];
    }

    /**
     *  是否启用新的托寄物选择
     * @return
     */
    public boolean isNewChoiceOfConsignment() {
        return isFunctionEnable(getSwitchOPSConfigBean().getNewChoiceOfConsignment());
    }

    /**
     * 是否支持便利支付
     * @return
     */
    public boolean isConveniencePayOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getConveniencePayOnline());
    }

    /**
     * 获取手机版本配置
     */
    public String getMobileVersion(){
        // Returns the configured mobile version string as is.
        return getValueConfigBean().getMobileVersion();
    }
    /**
     * 微信下单是否上线
     */
    public boolean enableWechatOrderOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getWechatOrderOnline());
    }

    /**
     * 是否禁用超长超重
     * @return
     */
    public boolean isOverLongHeavyDisable() {
        return isFunctionEnable(getSwitchOPSConfigBean().getOverLongHeavyDisable());
    }

    /**
     * 是否开启黑名单操作限制
     */
    public boolean isBlacklistProhibition(){
        return isFunctionEnable(getSwitchOPSConfigBean().getBlacklistProhibition());
    }

    /**
     * 是否开启时效校验
     */
    public boolean isTimeCheck(){
        return isFunctionEnable(getSwitchOPSConfigBean().getTimeCheck());
    }

    /**
     * 是否开启简易db库
     */
    public boolean isSimpleDb(){
        return isFunctionEnable(getSwitchOPSConfigBean().getSimpleDb());
    }

    /**
     * 是否开启优惠上线
     * @return
     */
    public boolean isPreferentialOnline() {
        return isFunctionEnable(getSwitchOPSConfigBean().getPreferentialOnline());
    }

    /**
     * 部分零值件需要拍照
     * */
    public boolean isNeedTakePhotoSomeZero() {
        return isFunctionEnable(getSwitchOPSConfigBean().getSomeZeroNeedTakePhoto());
    }

    /**
     * 高货值投诉通道
     * */
    public boolean isHightClaimComplain() {
        return isFunctionEnable(getSwitchOPSConfigBean().getHightClaimComplain());
    }

    /**
     * 是否开启历史新界面
     * */
    public boolean isHistoryNew(){
        return isFunctionEnable(getSwitchOPSConfigBean().getHistoryNew());
    }

    public boolean isCustIdNeedTakePhoto(String custId){
        String opsCustId = getValueConfigBean().getCustIdNeedTakePhoto();
        // Delegates to isMatchOps, so a customer ID matches when it contains any listed entry, or
        // when the list contains the text all.
        return isMatchOps(custId,opsCustId);
    }
    /**
     * 生鲜服务校验上线
     * @return
     * */
    public boolean isFreshServiceCheckOnline(){
        return isFunctionEnable(getSwitchOPSConfigBean().getFreshServiceCheckOnline());
    }


    /**
     * 是否不使用虚拟号
     * */
    public boolean isDoNotUseVirtualNumber(){
        return isFunctionEnable(getSwitchOPSConfigBean().getDoNotUseVirtualNumber());
    }

    /**
     * Reads the IDDS cache switch. The cache duration comes separately from iddsCacheTime.
     */
    public boolean isIddsCache(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIddsCache());
    }

    public int iddsCacheTime(){
        // Converts the value bean's cache time text with the one-argument
        // NumberParseUtils.parseInt. Unlike getRecordRetentionTime, it supplies no default of its
        // own.
        return NumberParseUtils.parseInt(getValueConfigBean().getIddsCacheTime());
    }

    /**
     * Reads the switch for adding the position name.
     */
    public boolean isAddPositionName(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsAddPositionName());
    }

    /**
     * 是否调用virtual接口
     */
    public boolean getIsRequestVirtualNum(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsRequestVirtualNum());
    }

    /**
     * 除HHT外拨打电话是否使用虚拟号
     */
    public boolean getIsCallUseVirtualNumExceptHHT(){
        return isFunctionEnable(getSwitchOPSConfigBean().getIsCallUseVirtualNumExceptHHT());
    }

    /**
     * db库升级是服务器是否带数据回去
     * @return
     */
    public boolean isDbUpgradeOnline() {
        // Reads the database upgrade online switch through isFunctionEnable.
        return isFunctionEnable(getSwitchOPSConfigBean().getDbUpgradeOnline());
    }

    /**
     * Reads the IDSS plugin switch.
     */
    public boolean isIdssPlugin() {
        return isFunctionEnable(getSwitchOPSConfigBean().getIdssPlugin());
    }


    /**
     * Initialization-on-demand holder. The nested class is loaded only when getInstance first
     * reads sInstance.
     */
    private static class SingletonHolder{
        private static final OPSConfigManager sInstance = new OPSConfigManager();
    }

    /**
     * Called from setOPSConfigBean after the beans are replaced, on the caller's thread. onUpdate
     * carries no data, so listeners re-read what they need through the manager.
     */
    public interface OnUpdateListener{
        void onUpdate();
    }

}
