/*
 * Builds the entry lists shown on the launcher's home, work and mine pages. buildInApp assembles
 * built-in entries, and some of them appear only when a per-user ops-config value or
 * DeviceUtils.validDevice() allows it. getHomePageList turns the micro-service, plugin and React
 * Native lists held by their managers into items. While it scans, it also stores selected beans in
 * public static fields and in FuncsIntroduceActivity.url, so those fields hold values only after
 * refreshLocalMicroApp or getHomePageList has run. The remaining methods return fixed lists of
 * default titles.
 */
package com.elmelix.unite.digitalplatform.repo.homepage;

import android.content.Context;
import android.text.TextUtils;

import com.caldalor.scan.b.DdScanUtil;
import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.DynamicClickBean;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.MicroServiceItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.PluginAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.RNAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.RNLocationEntryAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.DressVerifyItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.FinanceAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.FusionItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.LeafnetItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.PODAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.CyraBexItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfPayAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.SfTransAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.ShunBianGuiItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.ShunLuItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special.XMFItem;
import com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the item fields below are shared by every caller in the process and
 * keep their last assigned value until another scan overwrites them.
 */
public class AppRepo {
    /**
     * getHomePageList assigns this to the visible React Native item whose rnName is "fhdApp". It
     * stays null until such an item is found and keeps its old value if a later scan finds none.
     */
    public static RNAppItem fhdItem;
    public static MicroServiceBean pdCalculateItem;
    private static MicroServiceBean awsmItem;
    /**
     * setLocalMicroApp sets this for appId "ccpfundapp" or "ccpfund". If both appear, the one
     * later in list order wins.
     */
    public static MicroServiceBean minePayItem;
    /**
     * setLocalMicroApp sets this for appId "flcommis". It is never cleared, so a bean that later
     * disappears from the list stays here.
     */
    public static MicroServiceBean countItem;

    /**
     * Returns a new list whose order is the order of the add calls below. Most entries carry the
     * pd category name; the Fusion, ShunBianGui, ShunLu and XMF entries carry the "other"
     * category. Native page entries are appended last.
     */
    public static List<ItemModel> buildInApp(Context mContext) {
        List<ItemModel> applist = new ArrayList<ItemModel>();
        // The fourth constructor argument is a target string whose meaning depends on the AppType.
        // For the LOCAL_PAGE entries in getNativePageItem it is a fully qualified activity class
        // name.
        applist.add(new DefaultAppItem(mContext.getString(R.string.unite_ghost_print), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_print), AppType.PICK_RN_PAGE, "PrintType", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.unite_ghost_task_history), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_mark), AppType.DELIVERY_RN_PAGE, "TaskHistoryList", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.unite_ghost_search), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_search), AppType.PICK_RN_PAGE, "QueryMain", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.courier_main_international_package),  mContext.getResources().getDrawable(R.mipmap.icon_fast_entrance_inter_package), AppType.PICK_RN_PAGE, "IntlParcelPickupPage", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.courier_main_ccp_bill), mContext.getResources().getDrawable(R.mipmap.icon_fast_entrance_ccp), AppType.PICK_RN_PAGE, "CcpBillQuery" , mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.unite_ghost_abnormal), mContext.getResources().getDrawable(R.mipmap.icon_digital_exception), AppType.DELIVERY_RN_PAGE, "BatchMarkException", mContext.getString(R.string.app_category_zh_name_for_pd)));
        // Each ops-config lookup is keyed by the current username, this app's package name and the
        // setting key, and yields null when no row exists.
        DispositionMsgDto pickupTrans = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), mContext.getPackageName(), "enablePickupTransport");
        // Only the exact, case-sensitive content "true" adds the entry. A missing row, "TRUE" or
        // "1" all leave it out.
        if (pickupTrans != null && "true".equals(pickupTrans.dispositionContent)){
            applist.add(new DefaultAppItem(mContext.getString(R.string.market_pickuo_feeder), mContext.getResources().getDrawable(R.mipmap.icon_digital_customerappointment), AppType.PICK_RN_PAGE, "TransportHome", mContext.getString(R.string.app_category_zh_name_for_pd)));
        }
        DispositionMsgDto minepayOps = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), mContext.getPackageName(), "Minepay");
        // This check is inverted compared with the others: the entry shows when the row is missing
        // or its content is "0", and any other content, such as "1", hides it.
        if (minepayOps == null || "0".equals(minepayOps.dispositionContent)){
            applist.add(new FinanceAppItem(mContext.getString(R.string.my_finance), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_public_money), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));

        }
        applist.add(new LeafnetItem(mContext.getString(R.string.leafnet), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_leafnet), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new SfPayAppItem(mContext.getString(R.string.sfpay), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_sfpay), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.text_upload_pic), mContext.getResources().getDrawable(R.mipmap.icon_upload_pic), AppType.PICK_RN_PAGE, "UploadCourierPicPage", mContext.getString(R.string.app_category_zh_name_for_pd)));
        applist.add(new SfTransAppItem(mContext.getString(R.string.sftrans), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_sftrans), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));

        DispositionMsgDto fCBoxOps = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), mContext.getPackageName(), "showFcShortcut");
        // This key needs exactly "1"; the content "true" does not show the entry.
        if (fCBoxOps != null && "1".equals(fCBoxOps.dispositionContent)) {
            applist.add(new DefaultAppItem(mContext.getString(R.string.home_icon_fengcaogui),  mContext.getResources().getDrawable(R.mipmap.icon_fengcaogui), AppType.DELIVERY_RN_PAGE, "SearchFcBox", mContext.getString(R.string.app_category_zh_name_for_pd)));
        }

        DispositionMsgDto dispositionBatch = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(), mContext.getPackageName(), "openSendBatchEntry");
        // This key accepts "true" in any letter case or "1". For example, "TRUE" shows the entry
        // and "yes" does not.
        if (dispositionBatch != null && ("true".equalsIgnoreCase(dispositionBatch.dispositionContent) || "1".equals(dispositionBatch.dispositionContent))) {
            applist.add(new DefaultAppItem(ResUtil.getString(R.string.batchDispatch), ResUtil.getDrawable(R.mipmap.icon_batch_dispatch), AppType.DELIVERY_RN_PAGE, "SelectPayMethodPage", mContext.getString(R.string.app_category_zh_name_for_pd)));
        }

        // The PODAppItem entry is added only when DeviceUtils.validDevice() returns true.
        if (DeviceUtils.validDevice()){
            applist.add(new PODAppItem(mContext.getString(R.string.courier_main_Policy_delivery_icon), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_protectprice), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));
        }

        applist.add(new FusionItem(mContext.getString(R.string.text_fusion), mContext.getResources().getDrawable(R.mipmap.icon_work_fusion), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_other)));
        applist.add(new ShunBianGuiItem(mContext.getString(R.string.text_shunbiangui), mContext.getResources().getDrawable(R.mipmap.icon_work_shunbiangui), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_other)));
        applist.add(new ShunLuItem(mContext.getString(R.string.text_shunlu), mContext.getResources().getDrawable(R.mipmap.icon_work_shunlu), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_other)));
        applist.add(new XMFItem(mContext.getString(R.string.text_xmf), mContext.getResources().getDrawable(R.mipmap.icon_work_xmf), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_other)));
        applist.add(new DefaultAppItem(mContext.getString(R.string.text_member_exchange), mContext.getResources().getDrawable(R.mipmap.icon_member_integral_exchange), AppType.PICK_RN_PAGE, "MemberExchange", mContext.getString(R.string.app_category_zh_name_for_pd)));
        // Native page entries go after everything else, so their position does not depend on which
        // conditional entries above were added.
        applist.addAll(getNativePageItem(mContext));

        // The whole list is logged through its toString only in debug builds.
        if (AppInfoUtil.isDebug()){
            DigitalplatformLogUtils.d("AppRepo.buildInApp()-applist: " + applist);
        }

        return applist;
    }

    /**
     * Always returns exactly one pick item, and it has an empty category. Its visiable flag comes
     * from ops config, so the item is present even when it is marked hidden.
     */
    public static List<DefaultAppItem> getFixedEntries(Context mContext){
        List<DefaultAppItem> arrayList = new ArrayList<>();
        DefaultAppItem pickArticleItem = new DefaultAppItem(mContext.getString(R.string.unite_ghost_pick_article), mContext.getResources().getDrawable(R.mipmap.icon_digital_pick), AppType.PICK_RN_PAGE, "Handover", "");
        pickArticleItem.visiable = shouldShowPickItem(mContext);
        arrayList.add(pickArticleItem);
        return arrayList;
    }

    /**
     * Returns two or three items: the pick item first, the CyraBexItem only on a valid device, and
     * the upload-picture item last. Unlike getFixedEntries, no visibility flag is set here, and
     * the pick item carries the pd category.
     */
    public static List<ItemModel> getWorkFixedEntries(Context mContext){
        List<ItemModel> arrayList = new ArrayList<>();
        DefaultAppItem defaultAppItemPickArticle = new DefaultAppItem(mContext.getString(R.string.unite_ghost_pick_article), mContext.getResources().getDrawable(R.mipmap.icon_digital_pick), AppType.PICK_RN_PAGE, "Handover", mContext.getString(R.string.app_category_zh_name_for_pd));
        arrayList.add(defaultAppItemPickArticle);
        if (DeviceUtils.validDevice()){
            arrayList.add(new CyraBexItem(mContext.getString(R.string.text_octopus_card_enquiry), mContext.getResources().getDrawable(R.mipmap.icon_courierm_home_cyrabex), AppType.EXTRA_APP, "", mContext.getString(R.string.app_category_zh_name_for_pd)));
        }
        DefaultAppItem uploadCourierPicPage = new DefaultAppItem(mContext.getString(R.string.text_upload_pic), mContext.getResources().getDrawable(R.mipmap.icon_upload_pic), AppType.PICK_RN_PAGE, "UploadCourierPicPage", mContext.getString(R.string.app_category_zh_name_for_pd));
        arrayList.add(uploadCourierPicPage);
        return arrayList;
    }

    /**
     * A showDeliverShotcut row, when present, decides the result on its own: "true" shows the item
     * and anything else, including "1", hides it. Only when that row is missing is
     * hideDeliverShotcut consulted. For example, with neither row present the item is shown.
     */
    private static boolean shouldShowPickItem(Context context) {
        DispositionMsgDto showDeliverShotcutDto = getMsgDto(context, "showDeliverShotcut");
        if (showDeliverShotcutDto != null) {
            return TextUtils.equals(showDeliverShotcutDto.dispositionContent, "true");
        } else {
            return !shouldHideTheItem(context, "hideDeliverShotcut");
        }
    }

    /**
     * Returns true only when the row exists and its content is exactly "1". A missing row or any
     * other value means the item is not hidden.
     */
    private static boolean shouldHideTheItem(Context context, String key) {
        DispositionMsgDto hideDeliverShotcutDto = AppRepo.getMsgDto(context, key);
        return hideDeliverShotcutDto != null && TextUtils.equals(hideDeliverShotcutDto.dispositionContent, "1");
    }

    /**
     * Runs the same user-, package- and key-scoped lookup that buildInApp runs inline.
     */
    private static DispositionMsgDto getMsgDto(Context context, String key) {
        return OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForAppAndKey_Sync(UserInfoManager.getInstance().getUsername(),
                context.getPackageName(), key);
    }

    /**
     * Reapplies setLocalMicroApp to every micro-service bean without building any items, so the
     * static fields can be refreshed apart from getHomePageList. The manager's list is iterated
     * directly and must not be null.
     */
    public static void refreshLocalMicroApp(){
        List<MicroServiceBean> microServiceBeanList = MicroServiceManager.getInstance().getMicroServiceList();
        for (MicroServiceBean microServiceBean : microServiceBeanList){
            setLocalMicroApp(microServiceBean);
        }
    }

    /**
     * A null bean is skipped. The appId checks are separate ifs, but their strings differ, so one
     * bean matches at most one branch. Fields are only ever overwritten here, never reset to null.
     */
    private static void setLocalMicroApp(MicroServiceBean microServiceBean){
        if(microServiceBean == null){
            return;
        }
        // Writes the bean's index into FuncsIntroduceActivity.url, a static field, so that value
        // changes on every scan that contains this appId.
        if("funcsIntroduce".equals(microServiceBean.appId)){
            FuncsIntroduceActivity.url = microServiceBean.getIndex();
        }

        if("awsmTask".equals(microServiceBean.appId) || "awsmtask".equals(microServiceBean.appId)){
            awsmItem = microServiceBean;
        }
        // Both spellings of the appId map to the same field.
        if("ccpfundapp".equals(microServiceBean.appId) || "ccpfund".equals(microServiceBean.appId)){
            minePayItem = microServiceBean;
        }
        if("flcommis".equals(microServiceBean.appId)){
            countItem = microServiceBean;
        }
    }

    /**
     * Items are ordered as micro-services first, then plugins, then React Native apps, each group
     * in its manager's list order. The result is a new list on every call.
     */
    public static List<ItemModel> getHomePageList(){
        List<ItemModel> mList = new ArrayList<ItemModel>();

        List<MicroServiceBean> microServiceBeanList = MicroServiceManager.getInstance().getMicroServiceList();
        for (MicroServiceBean microServiceBean :
                microServiceBeanList) {
            // setLocalMicroApp runs before the visibility check, so hidden micro-services still
            // update the static fields even though they get no item.
            setLocalMicroApp(microServiceBean);
            if (!microServiceBean.getVisiable()) {
                continue;
            }
            MicroServiceItem microServiceItem = new MicroServiceItem(microServiceBean);

            mList.add(microServiceItem);
        }

        List<PluginExtraInfo> pluginExtraInfoList = PluginExtraManager.getInstance().getPluginExtraList();
        for (PluginExtraInfo pluginExtraInfo:
                pluginExtraInfoList) {
            PluginVersionInfoBean pluginVersionInfoBean = pluginExtraInfo.getUpdateInfoBean();
            // A plugin is skipped when it has no update info, when that info is not visible, or
            // when checkPluginValid() returns false.
            if(pluginVersionInfoBean == null){
                continue;
            }
            if(! pluginVersionInfoBean.getVisiable() || !pluginExtraInfo.checkPluginValid()){
                continue;
            }
            // A plugin whose titleName equals the localized text_cangguanjia string is excluded.
            // The comparison uses the current locale's string, so a title stored in another
            // language does not match.
            if (ResUtil.getString(R.string.text_cangguanjia).equals(pluginVersionInfoBean.titleName)) {
                continue;
            }
            // The item's title and icon come from the plugin's version info, and the
            // PluginExtraInfo itself is kept on the item.
            PluginAppItem pluginAppItem = new PluginAppItem(pluginVersionInfoBean.titleName, pluginVersionInfoBean.icon, pluginExtraInfo);
            mList.add(pluginAppItem);
        }

        List<ReactNativeInfoObject> reactNativeList = ReactNativeManager.getInstance().getReactNativeList();
        for (ReactNativeInfoObject reactNativeInfoObject :
                reactNativeList) {
            //应用数据
            RNDBInfoBean rndbInfoBean = reactNativeInfoObject.getUpdateInfoBean();

            // React Native apps without database info, or marked invisible, get no item and cannot
            // become fhdItem.
            if(rndbInfoBean == null){
                continue;
            }

            if(! rndbInfoBean.getVisiable()){
                //隐藏图标不处理
                continue;
            }
            // The title comes from the info object while the icon comes from the database bean.
            RNAppItem rnAppItem = new RNAppItem(reactNativeInfoObject.getTitleName(), rndbInfoBean.icon, reactNativeInfoObject);
            // fhdItem is set before the item is added. With several "fhdApp" entries, the last
            // visible one is kept.
            if("fhdApp".equals(rndbInfoBean.rnName)){
                fhdItem = rnAppItem;
            }
            mList.add(rnAppItem);
        }
        if (AppInfoUtil.isDebug()){
            DigitalplatformLogUtils.d("AppRepo.getHomePageList()-applist: " + mList);
        }
        return mList;
    }

    /**
     * Returns a new empty mutable list on every call.
     */
    public static List<ItemModel> getMinePageList(){
        return new ArrayList<ItemModel>();
    }

    /**
     * Returns titles in a fixed order. The safety-verify title is inserted between the fixed
     * entries only when DressVerifyItem.shouldShow() returns true. Titles come from mContext
     * except one that is read through ResUtil.
     */
    public static List<String> getDefaultPageList(Context mContext){
        List<String> defaultList = new ArrayList<>();
        defaultList.add(mContext.getString(R.string.unite_ghost_pick_article));
        defaultList.add(mContext.getString(R.string.text_octopus_card_enquiry));
        defaultList.add(mContext.getString(R.string.unite_ghost_print));
        defaultList.add(mContext.getString(R.string.unite_ghost_task_history));
        defaultList.add(mContext.getString(R.string.unite_ghost_record_find));
        defaultList.add(mContext.getString(R.string.unite_ghost_abnormal));
        defaultList.add(mContext.getString(R.string.sfpay));
        defaultList.add(mContext.getString(R.string.unite_ghost_pick_article));
        defaultList.add(mContext.getString(R.string.my_finance));
        defaultList.add(ResUtil.getString(R.string.text_sandanlongzhuashou));
        if (DressVerifyItem.shouldShow()) {
            defaultList.add(mContext.getResources().getString(R.string.mic_service_safety_verify));
        }
        defaultList.add(mContext.getString(R.string.text_fusion));
        defaultList.add(mContext.getString(R.string.text_shunlu));
        defaultList.add(mContext.getString(R.string.text_shunbiangui));
        defaultList.add(mContext.getString(R.string.text_xmf));

        return defaultList;
    }

    /**
     * 原生页面
     * @param context
     * @return
     */
    private static List<DefaultAppItem> getNativePageItem(Context context) {
        // The record entry is always present. The mobile-bill entry is added only when the
        // "mobilebill" ops value exists, OPSConfigUtils.isOn accepts its content, and
        // DdScanUtil.isBaQiang() returns false. This lookup passes only the key to OPSConfigUtils
        // instead of the username and package used elsewhere.
        List<DefaultAppItem> defaultAppItems = new ArrayList<>();

        // The activity is named by a string, so renaming or moving that class is not caught at
        // compile time, and this string must be updated along with it.
        defaultAppItems.add(new DefaultAppItem(context.getString(R.string.unite_ghost_record_find), context.getResources().getDrawable(R.mipmap.icon_digital_record_sound),
                AppType.LOCAL_PAGE, "com.elmelix.unite.RecordListActivity", context.getString(R.string.app_category_zh_name_for_pd))
        );

        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("mobilebill");
        if (dispositionMsgDto != null && OPSConfigUtils.isOn(dispositionMsgDto.dispositionContent) && !DdScanUtil.isBaQiang()) {
            defaultAppItems.add(new DefaultAppItem(context.getString(R.string.unite_mobile_bill_upload), context.getResources().getDrawable(R.mipmap.ic_mobile_bill_icon),
                    AppType.LOCAL_PAGE,
                    "com.elmelix.unite.digitalplatform.mobilebill.MobileBillUploadActivity", context.getString(R.string.app_category_zh_name_for_other))
            );
        }

        return defaultAppItems;
    }

    /**
     * 判断h5 页面是否显示右上角按钮
     * @param serviceId
     * @return
     */
    public static boolean isShowH5RightTitle(String serviceId) {
        // serviceId must not be null, because equals is called on it. Only the exact,
        // case-sensitive value "mhfc" returns true.
        if (serviceId.equals("mhfc")) {
            return true;
        }
        return false;
    }


    /**
     * Returns four fixed titles, newly built on each call.
     */
    public static List<String> getPDDefaultPageList(Context mContext){
        List<String> defaultList = new ArrayList<>();
        defaultList.add(mContext.getString(R.string.unite_ghost_record_find));
        defaultList.add(mContext.getString(R.string.leafnet));
        defaultList.add(mContext.getString(R.string.sfpay));
        defaultList.add(mContext.getString(R.string.unite_ghost_abnormal));

        return defaultList;
    }

    /**
     * Returns six fixed titles, all read through ResUtil.
     */
    public static List<String> getOtherDefaultPageList(Context mContext){
        List<String> defaultList = new ArrayList<>();
        defaultList.add(ResUtil.getString(R.string.text_sales_assistant));
        defaultList.add(ResUtil.getString(R.string.text_sandanlongzhuashou));
        defaultList.add(ResUtil.getString(R.string.text_gold_finger));
        defaultList.add(ResUtil.getString(R.string.text_abnormal_task));
        defaultList.add(ResUtil.getString(R.string.text_city_express_promotion));
        defaultList.add(ResUtil.getString(R.string.text_new_materials));

        return defaultList;
    }

    /**
     * Builds four DynamicClickBean entries from titles alone, in a fixed order.
     */
    public static List<DynamicClickBean> getPanelDataCommList(){
        List<DynamicClickBean> defaultList = new ArrayList<>();
        defaultList.add(new DynamicClickBean(ResUtil.getString(R.string.text_pd_history)));
        defaultList.add(new DynamicClickBean(ResUtil.getString(R.string.text_print)));
        defaultList.add(new DynamicClickBean(ResUtil.getString(R.string.text_search)));
        defaultList.add(new DynamicClickBean(ResUtil.getString(R.string.text_my_money)));

        return defaultList;
    }

    /**
     * Returns a new empty mutable list on every call.
     */
    public static List<String> getPanelDataFixedList(){
        return new ArrayList<>();
    }

    /**
     * All four entries share the same React Native object looked up once by "dqcApp". The result
     * of that lookup is not checked, so the items are built whatever it returns. Each entry has a
     * literal title, a null second argument and its own drawable resource.
     */
    public static List<ItemModel> getFighterItemList() {
        List<ItemModel> mList = new ArrayList<ItemModel>();

        ReactNativeInfoObject dqcApp = ReactNativeManager.getInstance().getReactNative("dqcApp");

        mList.add(new RNLocationEntryAppItem("区域竞投",null,dqcApp, R.drawable.ic_mine_area_bid_disable));
        mList.add(new RNLocationEntryAppItem("人才浮出",null,dqcApp, R.drawable.ic_mine_talent_appear_disable));
        mList.add(new RNLocationEntryAppItem("免息贷款",null,dqcApp, R.drawable.ic_mine_freeloans_disable));
        mList.add(new RNLocationEntryAppItem("保险赠送",null,dqcApp, R.drawable.ic_mine_insurance_gift_disable));
        return mList;
    }



}
